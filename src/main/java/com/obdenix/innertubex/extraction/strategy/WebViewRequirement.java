/*
 * Four WebView needs, from NONE through optional and required token minting to FULL_PLAYER;
 * getEntries returns a cached entries list.
 */
package com.obdenix.innertubex.extraction.strategy;

import kotlin.enums.EnumEntries;

import com.music.bitchord.compat.Okio;

public enum WebViewRequirement {
    NONE,
    OPTIONAL_TOKEN_MINTING,
    REQUIRED_TOKEN_MINTING,
    FULL_PLAYER;

    private static final EnumEntries<WebViewRequirement> $ENTRIES = Okio.enumEntries(values());

    public static EnumEntries<WebViewRequirement> getEntries() {
        return $ENTRIES;
    }
}
