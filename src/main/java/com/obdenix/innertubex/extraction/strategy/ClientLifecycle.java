/*
 * Six lifecycle states for a client, from STABLE to BROKEN; the entries list is built from
 * values() once and returned by getEntries.
 */
package com.obdenix.innertubex.extraction.strategy;

import kotlin.enums.EnumEntries;

import com.music.bitchord.compat.Okio;

public enum ClientLifecycle {
    STABLE,
    CANARY,
    EXPERIMENTAL,
    UNRELEASED,
    DEPRECATED,
    BROKEN;

    private static final EnumEntries<ClientLifecycle> $ENTRIES = Okio.enumEntries(values());

    public static EnumEntries<ClientLifecycle> getEntries() {
        return $ENTRIES;
    }
}
