/*
 * Holds one eight-second duration, converted once in the static initializer through
 * InstantKt.toDuration and returned by the static getter as its raw long value.
 */
package com.obdenix.innertubex.extraction;

import kotlin.time.Duration;
import kotlin.time.DurationUnit;
import com.music.bitchord.compat.InstantKt;

public final class TokenProviderKt {
    private static final long TV_BEARER_MINIMUM_LIFETIME;

    static {
        Duration.Companion companion = Duration.Companion;
        TV_BEARER_MINIMUM_LIFETIME = InstantKt.toDuration(8, DurationUnit.SECONDS);
    }

    public static final long getTV_BEARER_MINIMUM_LIFETIME() {
        return TV_BEARER_MINIMUM_LIFETIME;
    }
}
