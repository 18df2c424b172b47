/*
 * Holds only a client that is created lazily on the first read of its delegate.
 */
package com.music.bitchord.data.sources;

import com.music.bitchord.data.model.TopPick$$ExternalSyntheticLambda0;

import kotlin.LazyKt;
import kotlin.Lazy;

public abstract class StreamLengthProbe {

    public static final Lazy client$delegate = LazyKt.lazy(new TopPick$$ExternalSyntheticLambda0(13));
}
