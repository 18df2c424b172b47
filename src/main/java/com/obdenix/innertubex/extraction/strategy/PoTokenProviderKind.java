/*
 * Five kinds of PoToken provider, from WEB_BOTGUARD to EXTERNAL; getEntries returns one entries
 * list built from values() when the class loads.
 */
package com.obdenix.innertubex.extraction.strategy;

import kotlin.enums.EnumEntries;

import com.music.bitchord.compat.Okio;

public enum PoTokenProviderKind {
    WEB_BOTGUARD,
    WEBPAGE_ATTESTATION,
    ANDROID_DROIDGUARD,
    IOS_ATTESTATION,
    EXTERNAL;

    private static final EnumEntries<PoTokenProviderKind> $ENTRIES = Okio.enumEntries(values());

    public static EnumEntries<PoTokenProviderKind> getEntries() {
        return $ENTRIES;
    }
}
