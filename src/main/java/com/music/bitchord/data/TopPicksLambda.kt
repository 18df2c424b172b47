/*
 * One Function1 class stands in for many small lambdas: the classId fixed at construction picks
 * the body, and the argument is cast to the type that body expects, so a mismatched argument
 * throws ClassCastException. The bodies set up Json builders, read JSON fields, configure an HTTP
 * client, filter shelf items and format log lines.
 */
package com.music.bitchord.data

import com.music.bitchord.data.model.HomeShelf
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import java.util.Date

class TopPicksLambda(private val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Any classId outside 0 to 14 falls to the last branch, which lazily sequences a
        // HomeShelf's items.
        val obj: Any? = when (classId) {
            0 -> { (p1 as JsonBuilder).ignoreUnknownKeys = true; Unit }
            1 -> { (p1 as JsonBuilder).ignoreUnknownKeys = true; Unit }
            2 -> (p1 as JsonElement).jsonObject
            // A missing artistLinkUrl becomes an empty string and so yields false.
            3 -> { val v = p1 as JsonObject; AppleArtistPhotos.string(v, "artistLinkUrl").orEmpty().startsWith("https://music.apple.com/") }
            // Dropping the query part makes links that differ only in parameters compare equal.
            4 -> (p1 as JsonObject).let { AppleArtistPhotos.string(it, "artistLinkUrl")?.substringBefore('?') }
            5 -> { (p1 as JsonBuilder).ignoreUnknownKeys = true; Unit }
            6 -> { (p1 as JsonBuilder).ignoreUnknownKeys = true; Unit }
            7 -> { (p1 as JsonBuilder).ignoreUnknownKeys = true; Unit }
            8 -> { (p1 as JsonBuilder).ignoreUnknownKeys = true; Unit }
            // Non-objects, a missing text key or a JSON null all give an empty string.
            9 -> (p1 as JsonElement).let { (it as? JsonObject)?.get("text")?.let { v -> (v as? JsonPrimitive)?.contentOrNull } }.orEmpty()
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val v = p1 as HttpClientConfig<OkHttpConfig>
                // Cases 11 and 12 run against the engine and timeout receivers.
                v.engine { TopPicksLambda(11).invoke(this) }
                v.install(HttpTimeout) { TopPicksLambda(12).invoke(this) }
                Unit
            }
            11 -> { (p1 as OkHttpConfig).preconfigured = Http.client; Unit }
            // Caps each whole request at 15 seconds.
            12 -> { (p1 as HttpTimeoutConfig).requestTimeoutMillis = 15_000; Unit }
            13 -> (p1 as HomeShelf).items.filter { it.browseId?.startsWith("VL") == true }
            14 -> (p1 as TrackLog.Line).let { "${TrackLog.CLOCK.format(Date(it.at))} ${it.level} ${it.text}" }
            else -> (p1 as HomeShelf).items.asSequence()
        }
        return obj
    }
}
