package com.obdenix.innertubex

import io.ktor.http.HeadersBuilder
import java.security.MessageDigest

/**
 * The InnerTube client: which client it speaks as and the signed-in session its requests carry.
 */
class InnerTube(
    val clientName: String = "WEB_REMIX",
    val clientNameId: Int = 67,
    val clientVersion: String = "1.20250101.01.00",
    val origin: String = "https://music.youtube.com",
) {
    /** The session values of one request, read once so that the request sees one session. */
    data class SessionSnapshot(
        val visitorData: String? = null,
        val cookie: String? = null,
        val dataSyncId: String? = null,
    )

    @Volatile
    var session: SessionSnapshot = SessionSnapshot()

    companion object {
        /**
         * Adds the client's identity and the [snapshot]'s session to a request: the visitor id, the
         * cookie and, when the cookie holds a SAPISID, the SAPISIDHASH authorization signed for
         * [innerTube]'s origin.
         */
        @JvmStatic
        fun applySessionHeaders(snapshot: SessionSnapshot, innerTube: InnerTube, headers: HeadersBuilder) {
            headers["X-YouTube-Client-Name"] = innerTube.clientNameId.toString()
            headers["X-YouTube-Client-Version"] = innerTube.clientVersion
            headers["X-Origin"] = innerTube.origin
            headers["Referer"] = innerTube.origin + "/"
            snapshot.visitorData?.let { headers["X-Goog-Visitor-Id"] = it }
            val cookie = snapshot.cookie ?: return
            headers["Cookie"] = cookie
            val sapisid = cookie.split(';').map { it.trim() }
                .firstOrNull { it.startsWith("SAPISID=") }?.substringAfter('=') ?: return
            val time = System.currentTimeMillis() / 1000
            val digest = MessageDigest.getInstance("SHA-1").digest("$time $sapisid ${innerTube.origin}".toByteArray())
            headers["Authorization"] = "SAPISIDHASH ${time}_" + digest.joinToString("") { "%02x".format(it) }
        }
    }
}
