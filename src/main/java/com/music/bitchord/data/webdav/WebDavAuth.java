/*
 * Two shared strings, volatile so that a write is seen by any thread.
 */
package com.music.bitchord.data.webdav;

public final class WebDavAuth {

    public static volatile String authHeader;
    public static volatile String host;
}
