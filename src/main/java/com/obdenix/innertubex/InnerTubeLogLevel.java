package com.obdenix.innertubex;

import kotlin.enums.EnumEntries;

import okio.Okio;

public enum InnerTubeLogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR;

    private static final EnumEntries<InnerTubeLogLevel> $ENTRIES = Okio.enumEntries(values());

    public static EnumEntries<InnerTubeLogLevel> getEntries() {
        return $ENTRIES;
    }
}
