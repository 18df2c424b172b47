/*
 * Three SABR failure kinds, PROTOCOL, ATTESTATION_REQUIRED and RELOAD_PLAYER; getEntries returns
 * an entries list made once from values().
 */
package com.obdenix.innertubex.sabr;

import kotlin.enums.EnumEntries;

import com.music.bitchord.compat.Okio;

public enum SabrFailureKind {
    PROTOCOL,
    ATTESTATION_REQUIRED,
    RELOAD_PLAYER;

    private static final EnumEntries<SabrFailureKind> $ENTRIES = Okio.enumEntries(values());

    public static EnumEntries<SabrFailureKind> getEntries() {
        return $ENTRIES;
    }
}
