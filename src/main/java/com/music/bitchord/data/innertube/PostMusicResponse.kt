/*
 * Sends a JSON POST to any youtubei v1 endpoint and returns the parsed JSON response. Each request
 * carries the music web headers, the language and the caller's query parameters. When a cookie is
 * stored, sign-in headers are added as well. The body holds a context from MainActivityKtLambda18
 * followed by bodyExtras.
 */
package com.music.bitchord.data.innertube

import com.music.bitchord.MainActivityKtLambda18
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonObject

internal suspend fun postMusicResponse(endpoint: String, query: Map<String, String>, clientVersion: String, session: Innertube.SessionScope?, bodyExtras: JsonObjectBuilder.() -> Unit, region: String, clientName: String = "WEB_REMIX"): JsonObject {
    val client = Innertube.client
    return client.post {
        method = HttpMethod.Post
        url("${Innertube.baseUrl}/youtubei/v1/$endpoint")
        contentType(ContentType.Application.Json)
        parameter("prettyPrint", "false")
        parameter("hl", Innertube.currentLanguage)
        header("Accept-Language", Innertube.acceptLanguageHeader)
        // Query entries are appended after prettyPrint and hl. A key that already exists gets a
        // second value instead of replacing the first.
        for ((key, value) in query) {
            parameter(key, value)
        }
        header("X-Origin", "https://music.youtube.com")
        header("Origin", "https://music.youtube.com")
        header("Referer", "https://music.youtube.com/")
        header("X-YouTube-Client-Name", "67")
        header("X-YouTube-Client-Version", clientVersion)
        Innertube.visitorData?.let { header("X-Goog-Visitor-Id", it) }
        
        val ck = Innertube.cookie
        if (ck != null) {
            header("Cookie", ck)
            // The AuthUser value comes from the session, so different sessions can send different
            // values with the same cookie.
            header("X-Goog-AuthUser", Innertube.authUserFor(session))
            // An active channel override decides the page id, even when it has none
            val channel = Innertube.channelOverride
            val onBehalf = if (channel != null) channel.pageId else session?.pageId
            onBehalf?.let { header("X-Goog-PageId", it) }
            val sapisid = Innertube.sapisidFrom(ck)
            // If no SAPISID can be read from the cookie, the cookie is still sent but without an
            // Authorization header.
            if (sapisid != null) header("Authorization", Innertube.sapisidHash(sapisid, "https://music.youtube.com"))
        }
        
        setBody(buildJsonObject {
            // clientName is only written inside the context, while the X-YouTube-Client-Name
            // header stays 67.
            putJsonObject("context") { MainActivityKtLambda18(27, clientVersion, region, session, clientName).invoke(this) }
            bodyExtras()
        })
    }.body<JsonObject>()
}
