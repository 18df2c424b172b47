/*
 * Holds two string-array resource delegates, each created by lazy from a TopPick factory object
 * given its own integer argument, 24 or 25.
 */
package com.music.bitchord.sharedui.resources;

import com.music.bitchord.data.model.TopPick$$ExternalSyntheticLambda0;

import com.music.bitchord.compat.LazyKt__LazyJVMKt;
import com.music.bitchord.compat.SynchronizedLazyImpl;

import org.jetbrains.compose.resources.StringArrayResource;

public abstract class Array0_commonMainKt {

    public static final SynchronizedLazyImpl lyrics_intro_lines$delegate = LazyKt__LazyJVMKt.lazy(
            new TopPick$$ExternalSyntheticLambda0(24));

    public static final SynchronizedLazyImpl lyrics_loading_lines$delegate = LazyKt__LazyJVMKt.lazy(
            new TopPick$$ExternalSyntheticLambda0(25));

    /**
     * Only the loading-lines delegate has a getter here, which reads its value and casts it to
     * StringArrayResource.
     */
    public static final StringArrayResource getLyrics_loading_lines() {
        return (StringArrayResource) lyrics_loading_lines$delegate.getValue();
    }
}
