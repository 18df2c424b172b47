/*
 * Audio quality choices AUTO, LOW, HIGH and MP4; getEntries returns a list built once at class
 * load from values().
 */
package com.obdenix.innertubex.extraction;

import kotlin.enums.EnumEntries;

import com.music.bitchord.compat.Okio;

public enum AudioQuality {
    AUTO,
    LOW,
    HIGH,
    MP4;

    private static final EnumEntries<AudioQuality> $ENTRIES = Okio.enumEntries(values());

    public static EnumEntries<AudioQuality> getEntries() {
        return $ENTRIES;
    }
}
