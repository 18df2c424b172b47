/*
 * Sets one fixed User-Agent header on every request, replacing any earlier value, for the OkHttp
 * client that BitChordApplication gives Coil.
 */
package com.music.bitchord

import okhttp3.Interceptor
import okhttp3.Response

class CoilHttpClientUserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        requestBuilder.header(
            name = "User-Agent",
            value = "BitChord/2.0.6 (Android; +https://app.example)"
        )
        return chain.proceed(requestBuilder.build())
    }
}
