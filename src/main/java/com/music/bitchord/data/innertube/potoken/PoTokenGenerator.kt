package com.music.bitchord.data.innertube.potoken

import android.webkit.WebView
import okhttp3.OkHttpClient

/**
 * Makes proof-of-origin tokens in a WebView. Holds what it works with: a factory for the WebView
 * (called on the main thread) and one for the HTTP client its requests go through.
 */
class PoTokenGenerator(
    val webViewFactory: suspend () -> WebView,
    val httpClientFactory: () -> OkHttpClient,
)
