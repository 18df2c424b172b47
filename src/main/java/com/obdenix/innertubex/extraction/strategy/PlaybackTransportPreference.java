/*
 * Preferred transport, either AUTO or one of DIRECT, SABR and HLS; unlike PlaybackTransport it has
 * no DASH entry, and it caches its entries list.
 */
package com.obdenix.innertubex.extraction.strategy;

import kotlin.enums.EnumEntries;

import com.music.bitchord.compat.Okio;

public enum PlaybackTransportPreference {
    AUTO,
    DIRECT,
    SABR,
    HLS;

    private static final EnumEntries<PlaybackTransportPreference> $ENTRIES = Okio.enumEntries(values());

    public static EnumEntries<PlaybackTransportPreference> getEntries() {
        return $ENTRIES;
    }
}
