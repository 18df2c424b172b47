/*
 * Four log levels, whose ordinals follow declaration order from DEBUG to ERROR.
 */
package com.obdenix.innertubex;

import kotlin.enums.EnumEntries;

import com.music.bitchord.compat.Okio;

public enum InnerTubeLogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR;

    /**
     * Built once from values() and shared by every getEntries call.
     */
    private static final EnumEntries<InnerTubeLogLevel> $ENTRIES = Okio.enumEntries(values());

    public static EnumEntries<InnerTubeLogLevel> getEntries() {
        return $ENTRIES;
    }
}
