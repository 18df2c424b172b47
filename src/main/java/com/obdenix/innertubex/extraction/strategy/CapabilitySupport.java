/*
 * Four support levels for a capability, SUPPORTED, LIMITED, UNKNOWN and UNSUPPORTED, with a cached
 * entries list returned by getEntries.
 */
package com.obdenix.innertubex.extraction.strategy;

import kotlin.enums.EnumEntries;

import com.music.bitchord.compat.Okio;

public enum CapabilitySupport {
    SUPPORTED,
    LIMITED,
    UNKNOWN,
    UNSUPPORTED;

    private static final EnumEntries<CapabilitySupport> $ENTRIES = Okio.enumEntries(values());

    public static EnumEntries<CapabilitySupport> getEntries() {
        return $ENTRIES;
    }
}
