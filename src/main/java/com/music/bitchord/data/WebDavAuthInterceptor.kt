package com.music.bitchord.data

import com.music.bitchord.data.webdav.WebDavAuth
import okhttp3.Interceptor
import okhttp3.Response

// Adds the WebDAV `Authorization` header to requests bound for the configured host
// (from [WebDavAuth]). Non-matching hosts pass through untouched.
class WebDavAuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()
        // An existing Authorization header is never replaced.
        if (req.header("Authorization") != null) return chain.proceed(req)  // caller already set one
        val host = req.url.host
        val base = WebDavAuth.host
        val header = WebDavAuth.authHeader
        // The host must match exactly, ignoring case. Ports are not compared and subdomains do not
        // match. A blank header counts as unset.
        if (base != null && header != null && header.isNotBlank() && host.equals(base, ignoreCase = true)) {
            val withAuth = req.newBuilder().header("Authorization", header).build()
            return chain.proceed(withAuth)
        }
        return chain.proceed(req)
    }
}
