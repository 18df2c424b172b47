package com.obdenix.innertubex.extraction

import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/** Reads the `ytcfg.set({...})` configuration that a page embeds. */
class YtConfigParserImpl(html: String) {
    /** Every key the page sets, merged in the order the page sets them. */
    val config: Map<String, Any?> = CONFIG.findAll(html).mapNotNull {
        runCatching { Json.parseToJsonElement(it.groupValues[1]).jsonObject }.getOrNull()
    }.fold(emptyMap<String, Any?>()) { all, obj -> all + obj }

    /** The string value of [key], or null when the page does not set it or sets a non-string. */
    fun value(key: String): String? = ((config[key] as? JsonPrimitive)?.takeIf { it.isString })?.content

    companion object {
        private val CONFIG = Regex("""ytcfg\.set\((\{.*?\})\);""", RegexOption.DOT_MATCHES_ALL)

        @JvmStatic
        fun `$r8$lambda$js3r1xyXxXyj0akMNwbURdQjt6k`(parser: YtConfigParserImpl, key: String): String? = parser.value(key)

        /** The page request: a desktop browser's user agent and English answers. */
        @JvmStatic
        fun configureRequest(builder: HttpRequestBuilder) {
            builder.header(HttpHeaders.UserAgent, USER_AGENT)
            builder.header(HttpHeaders.AcceptLanguage, "en-US,en;q=0.9")
        }

        @JvmStatic
        fun configureTimeout(config: HttpTimeoutConfig) {
            config.connectTimeoutMillis = 10_000
            config.requestTimeoutMillis = 15_000
        }

        /** The slower path (player scripts): more time for the whole request. */
        @JvmStatic
        fun configureAlternateTimeout(config: HttpTimeoutConfig) {
            config.connectTimeoutMillis = 10_000
            config.requestTimeoutMillis = 30_000
        }

        const val USER_AGENT =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0 Safari/537.36"
    }
}
