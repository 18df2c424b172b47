package com.music.bitchord.auth

import android.webkit.CookieManager

/**
 * The sign-in web view's cookie jar: the origins a YouTube Music session's cookies live on, and
 * clearing the Google cookies before a new sign-in or an account's cookies are put back.
 */
object BrowserSession {
    val YOUTUBE_ORIGINS = listOf(
        "https://music.youtube.com",
        "https://www.youtube.com",
        "https://youtube.com",
        "https://accounts.google.com",
        "https://www.google.com",
    )

    /** Expires every cookie set on [YOUTUBE_ORIGINS]; a web view that cannot start is left alone. */
    fun clearGoogleCookies() {
        val manager = runCatching { CookieManager.getInstance() }.getOrNull() ?: return
        for (origin in YOUTUBE_ORIGINS) {
            val cookies = manager.getCookie(origin) ?: continue
            val labels = origin.substringAfter("://").split('.')
            for (part in cookies.split(';')) {
                val name = part.substringBefore('=').trim()
                if (name.isNotEmpty()) {
                    manager.setCookie(origin, "$name=; Max-Age=0; Path=/; Secure")
                    for (i in 0..labels.size - 2) {
                        val domain = labels.drop(i).joinToString(".")
                        manager.setCookie(origin, "$name=; Max-Age=0; Path=/; Secure; Domain=$domain")
                    }
                }
            }
        }
        runCatching { manager.flush() }
    }
}
