/*
 * Two SABR media types, AUDIO and VIDEO, with an entries list cached at class load for getEntries.
 */
package com.obdenix.innertubex.sabr;

import kotlin.enums.EnumEntries;

import com.music.bitchord.compat.Okio;

public enum SabrMediaType {
    AUDIO,
    VIDEO;

    private static final EnumEntries<SabrMediaType> $ENTRIES = Okio.enumEntries(values());

    public static EnumEntries<SabrMediaType> getEntries() {
        return $ENTRIES;
    }
}
