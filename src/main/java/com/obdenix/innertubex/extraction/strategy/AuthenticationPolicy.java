/*
 * Three levels of authentication need, from UNSUPPORTED to REQUIRED; getEntries returns the
 * entries list built once at class load.
 */
package com.obdenix.innertubex.extraction.strategy;

import kotlin.enums.EnumEntries;

import com.music.bitchord.compat.Okio;

public enum AuthenticationPolicy {
    UNSUPPORTED,
    OPTIONAL,
    REQUIRED;

    private static final EnumEntries<AuthenticationPolicy> $ENTRIES = Okio.enumEntries(values());

    public static EnumEntries<AuthenticationPolicy> getEntries() {
        return $ENTRIES;
    }
}
