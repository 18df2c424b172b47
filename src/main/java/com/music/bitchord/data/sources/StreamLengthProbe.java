package com.music.bitchord.data.sources;

import com.music.bitchord.data.model.TopPick$$ExternalSyntheticLambda0;

import kotlin.LazyKt__LazyJVMKt;
import kotlin.SynchronizedLazyImpl;

public abstract class StreamLengthProbe {

    /**
     * The client is built once on first access and then shared.
     */
    public static final SynchronizedLazyImpl client$delegate = LazyKt__LazyJVMKt.lazy(new TopPick$$ExternalSyntheticLambda0(13));
}
