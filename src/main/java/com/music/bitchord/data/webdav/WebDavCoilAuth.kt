package com.music.bitchord.data.webdav

import coil3.intercept.Interceptor
import coil3.network.httpHeaders
import coil3.request.ImageResult
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Gives image requests for the WebDAV host (from [WebDavAuth]) its `Authorization` header, so
 * covers on the server load; other hosts, and requests that set their own, pass untouched.
 */
class WebDavCoilAuth : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val request = chain.request
        val host = (request.data as? String)?.toHttpUrlOrNull()?.host
        val base = WebDavAuth.host
        val header = WebDavAuth.authHeader
        if (host == null || base == null || header.isNullOrBlank() || !host.equals(base, ignoreCase = true) ||
            request.httpHeaders["Authorization"] != null
        ) {
            return chain.proceed()
        }
        val headers = request.httpHeaders.newBuilder().set("Authorization", header).build()
        return chain.withRequest(request.newBuilder().httpHeaders(headers).build()).proceed()
    }
}
