/*
 * Four playback transports, DIRECT, SABR, HLS and DASH, with one entries list cached at class load
 * for getEntries.
 */
package com.obdenix.innertubex.extraction.strategy;

import kotlin.enums.EnumEntries;

import com.music.bitchord.compat.Okio;

public enum PlaybackTransport {
    DIRECT,
    SABR,
    HLS,
    DASH;

    private static final EnumEntries<PlaybackTransport> $ENTRIES = Okio.enumEntries(values());

    public static EnumEntries<PlaybackTransport> getEntries() {
        return $ENTRIES;
    }
}
