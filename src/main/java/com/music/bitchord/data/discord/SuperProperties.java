package com.music.bitchord.data.discord;

import com.music.bitchord.account.SessionGateKt$$ExternalSyntheticLambda0;

import kotlin.LazyKt__LazyJVMKt;
import kotlin.SynchronizedLazyImpl;

/**
 * Each value below is computed on first access and then cached; the lazy holder synchronizes, so
 * racing first reads compute it once.
 */
public abstract class SuperProperties {
    public static final SynchronizedLazyImpl superProperties$delegate = LazyKt__LazyJVMKt.lazy(new SessionGateKt$$ExternalSyntheticLambda0(13));
    public static final SynchronizedLazyImpl superPropertiesBase64$delegate = LazyKt__LazyJVMKt.lazy(new SessionGateKt$$ExternalSyntheticLambda0(14));
    public static final SynchronizedLazyImpl userAgent$delegate = LazyKt__LazyJVMKt.lazy(new SessionGateKt$$ExternalSyntheticLambda0(15));
}
