/*
 * Three levels of PoToken need, NONE, OPTIONAL and REQUIRED, with an entries list built once for
 * getEntries.
 */
package com.obdenix.innertubex.extraction.strategy;

import kotlin.enums.EnumEntries;

import com.music.bitchord.compat.Okio;

public enum PoTokenRequirement {
    NONE,
    OPTIONAL,
    REQUIRED;

    private static final EnumEntries<PoTokenRequirement> $ENTRIES = Okio.enumEntries(values());

    public static EnumEntries<PoTokenRequirement> getEntries() {
        return $ENTRIES;
    }
}
