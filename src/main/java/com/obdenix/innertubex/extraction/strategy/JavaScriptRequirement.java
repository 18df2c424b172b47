/*
 * Whether JavaScript is needed: NEVER, RESPONSE_DEPENDENT or REQUIRED; getEntries returns a single
 * entries list made once from values().
 */
package com.obdenix.innertubex.extraction.strategy;

import kotlin.enums.EnumEntries;

import com.music.bitchord.compat.Okio;

public enum JavaScriptRequirement {
    NEVER,
    RESPONSE_DEPENDENT,
    REQUIRED;

    private static final EnumEntries<JavaScriptRequirement> $ENTRIES = Okio.enumEntries(values());

    public static EnumEntries<JavaScriptRequirement> getEntries() {
        return $ENTRIES;
    }
}
