/*
 * Five modes for choosing clients, from AUTOMATIC to DISABLED; getEntries hands out one entries
 * list created from values() at class load.
 */
package com.obdenix.innertubex.extraction.strategy;

import kotlin.enums.EnumEntries;

import com.music.bitchord.compat.Okio;

public enum ClientSelectionMode {
    AUTOMATIC,
    MANUAL_ONLY,
    PROBE_ONLY,
    API_ONLY,
    DISABLED;

    private static final EnumEntries<ClientSelectionMode> $ENTRIES = Okio.enumEntries(values());

    public static EnumEntries<ClientSelectionMode> getEntries() {
        return $ENTRIES;
    }
}
