package com.music.bitchord.playback.smart;

import kotlin.LazyKt__LazyJVMKt;
import kotlin.SynchronizedLazyImpl;

/**
 * Availability flag for native analysis, computed lazily on first access.
 */
public abstract class NativeAnalysisLibrary {

    public static final SynchronizedLazyImpl available$delegate = (SynchronizedLazyImpl) LazyKt__LazyJVMKt.lazy(
            new AudioDecoder$$ExternalSyntheticLambda2(16));

    /**
     * The first call runs the initializer once under the lazy's lock; later calls return the
     * cached flag.
     */
    public static boolean getAvailable() {
        return ((Boolean) available$delegate.getValue()).booleanValue();
    }
}
