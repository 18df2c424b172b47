/*
 * Checked exception that carries only a message string.
 */
package com.music.bitchord.data.innertube.potoken;

public final class BadWebViewException extends Exception {
    public BadWebViewException(String str) {
        super(str);
    }
}
