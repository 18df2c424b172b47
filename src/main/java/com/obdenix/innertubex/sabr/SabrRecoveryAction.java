/*
 * Two SABR recovery actions, REFRESH_ATTESTATION and EXCLUDE_PROFILE; getEntries returns an
 * entries list built once from values().
 */
package com.obdenix.innertubex.sabr;

import kotlin.enums.EnumEntries;

import com.music.bitchord.compat.Okio;

public enum SabrRecoveryAction {
    REFRESH_ATTESTATION,
    EXCLUDE_PROFILE;

    private static final EnumEntries<SabrRecoveryAction> $ENTRIES = Okio.enumEntries(values());

    public static EnumEntries<SabrRecoveryAction> getEntries() {
        return $ENTRIES;
    }
}
