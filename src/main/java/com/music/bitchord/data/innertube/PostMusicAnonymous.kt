/*
 * Sends a JSON POST to the search endpoint with the music web origin headers and client name 67,
 * then returns the parsed JSON response. No cookie or Authorization header is sent. The body's
 * context object is filled by DownloadsLambda7 from clientVersion, region and 7. bodyExtras then
 * adds the caller's fields at the top level.
 */
package com.music.bitchord.data.innertube

import com.music.bitchord.download.DownloadsLambda7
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

internal suspend fun postMusicAnonymous(clientVersion: String, bodyExtras: JsonObjectBuilder.() -> Unit, region: String): JsonObject {
    val client = Innertube.client
    return client.post {
        method = HttpMethod.Post
        url("${Innertube.baseUrl}/youtubei/v1/search")
        contentType(ContentType.Application.Json)
        parameter("prettyPrint", "false")
        header("X-Origin", "https://music.youtube.com")
        header("Origin", "https://music.youtube.com")
        header("Referer", "https://music.youtube.com/")
        header("X-YouTube-Client-Name", "67")
        header("X-YouTube-Client-Version", clientVersion)
        header("Accept-Language", Innertube.acceptLanguageHeader)
        parameter("hl", Innertube.currentLanguage)
        // The visitor id header is sent only after visitorData has been set.
        Innertube.visitorData?.let { header("X-Goog-Visitor-Id", it) }
        
        setBody(buildJsonObject {
            putJsonObject("context") { DownloadsLambda7(clientVersion, region, 7).invoke(this) }
            // bodyExtras runs after context is written, so if it puts a context key, that key
            // replaces the built one.
            bodyExtras()
        })
    }.body<JsonObject>()
}
