/*
 * Hosts a Compose WebView on the Spotify login page and reports the account cookie once sign-in
 * sets it. Navigation to hosts outside the sign-in list is blocked. The system back key walks the
 * WebView history while any exists, and the view is destroyed when Compose releases it.
 */
package com.music.bitchord.auth

import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

private val SPOTIFY_COOKIE_URLS = listOf(
    "https://open.spotify.com",
    "https://accounts.spotify.com",
    "https://www.spotify.com",
    "https://spotify.com",
)

/**
 * A host matches as an exact name or as a dot-separated subdomain, so "accounts.spotify.com"
 * passes but "notspotify.com" does not.
 */
val LOGIN_HOST_SUFFIXES = listOf(
    "spotify.com",
    "scdn.co",
    "google.com",
    "gstatic.com",
    "facebook.com",
    "apple.com",
)

@Composable
fun SpotifyLoginScreen(modifier: Modifier = Modifier, onConnected: (String) -> Unit) {
    // Holds the WebView made in the factory so the back handler outside it can reach it.
    val webView = remember { mutableStateOf<WebView?>(null) }
    val canGoBack = remember { mutableStateOf(false) }
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                CookieManager.getInstance().setAcceptCookie(true)
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                        // Returning true cancels the load, and a URL with no host yields an empty
                        // string, so it is blocked.
                        val host = request.url.host.orEmpty()
                        // Only hosts taking part in the sign-in flow may load inside the view.
                        return LOGIN_HOST_SUFFIXES.none { host == it || host.endsWith(".$it") }
                    }

                    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
                        // Refreshing after each history change keeps BackHandler enabled only
                        // while the page can go back, so back leaves the screen from the first
                        // page.
                        canGoBack.value = view.canGoBack()
                    }

                    override fun onPageFinished(view: WebView, url: String?) {
                        val cookieManager = CookieManager.getInstance()
                        // Takes the first domain whose cookie string contains sp_dc and passes on
                        // that whole string; onConnected can fire again on each later finished
                        // page.
                        val cookie = SPOTIFY_COOKIE_URLS.firstNotNullOfOrNull { cookieUrl ->
                            cookieManager.getCookie(cookieUrl)?.takeIf { "sp_dc=" in it }
                        }
                        if (cookie != null) onConnected(cookie)
                    }
                }
                loadUrl("https://accounts.spotify.com/login")
                webView.value = this
            }
        },
        modifier = modifier.fillMaxSize(),
        onRelease = { it.destroy() },
    )
    BackHandler(enabled = canGoBack.value) {
        webView.value?.goBack()
    }
}
