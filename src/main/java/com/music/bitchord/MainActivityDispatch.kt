/*
 * Holds many unrelated one-argument bodies behind one callable class, and the integer id picks
 * which body runs. Each branch casts its Any? argument to the type it expects, so passing the
 * wrong argument for an id throws ClassCastException. The branches cover HTTP and timeout setup,
 * stream format helpers, small checks and conversions, JSON builder settings, the navigation
 * transition, hex byte formatting, throwable inspection and reading a JWT's expiry. Branches that
 * only set fields or call a method return Unit as the Any? result.
 */
package com.music.bitchord

import android.webkit.WebView
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import com.obdenix.innertubex.extraction.YtConfigParserImpl
import com.obdenix.innertubex.models.response.PlayerResponse
import com.obdenix.innertubex.sabr.ProtoWriter
import com.obdenix.innertubex.sabr.SabrMediaHeader
import com.obdenix.innertubex.sabr.SabrProtoCodec
import com.obdenix.innertubex.sabr.SabrUmpProcessor
import com.obdenix.innertubex.sabr.handleStreamResponse
import com.obdenix.innertubex.sabr.matchFormat
import com.obdenix.innertubex.sabr.rankFormat
import com.obdenix.innertubex.sabr.selectFormat
import com.music.bitchord.data.canvas.AppleMusicCanvas
import com.music.bitchord.data.innertube.InnertubeParser
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.sources.addon.AddonQualityOption
import com.music.bitchord.ui.navigation.AppDestination
import com.music.bitchord.ui.navigation.AppRoute
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import java.util.Base64
import kotlin.text.Charsets
import kotlinx.serialization.json.JsonBuilder

// Shared single-argument lambda bodies, selected by [id].
internal class MainActivityDispatch(private val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (id) {
        // Id 0 returns the Int argument unchanged, only cast.
        0 -> { val v = (p1 as Int).toInt(); v }
        1 -> YtConfigParserImpl.configureRequest(p1 as HttpRequestBuilder)
        2 -> YtConfigParserImpl.configureTimeout(p1 as HttpTimeoutConfig)
        3 -> YtConfigParserImpl.configureAlternateTimeout(p1 as HttpTimeoutConfig)
        4 -> handleStreamResponse(p1 as HttpResponse)
        5 -> matchFormat(p1 as PlayerResponse.StreamingData.Format)
        6 -> selectFormat(p1 as PlayerResponse.StreamingData.Format)
        7 -> rankFormat(p1 as PlayerResponse.StreamingData.Format)
        8 -> SabrProtoCodec.writeFields(p1 as ProtoWriter)
        9 -> SabrUmpProcessor.handleMediaHeader(p1 as SabrMediaHeader)
        // A null option yields an empty label rather than null.
        10 -> { val option = p1 as AddonQualityOption?; option?.label.orEmpty() }
        11 -> {
            val item = p1 as ShelfItem
            // A shelf item with no videoId maps to null, so no Song is built for it. The artist is
            // read from the subtitle.
            item.videoId?.let { id ->
                Song(
                    videoId = id,
                    title = item.title,
                    artist = InnertubeParser.artistFromSubtitle(item.subtitle),
                    thumbnailUrl = item.thumbnailUrl,
                    isVideo = item.isVideo,
                )
            }
        }
        12 -> {
            // Only checks that the argument is a Boolean; the result is always Unit.
            p1 as Boolean
            Unit
        }
        13 -> {
            val transition = p1 as AnimatedContentTransitionScope<*>
            val initial = transition.initialState as AppDestination
            val target = transition.targetState as AppDestination
            // Switching between two tabs, or between a LibraryShowAll route and Tab(2) in either
            // direction, happens instantly. Every other change cross-fades over 180 ms.
            val bothStableTabs = initial is AppDestination.Tab && target is AppDestination.Tab
            val tabSheet = AppDestination.Tab(2)
            val libraryPick = (initial as? AppDestination.Route)?.entry?.route is AppRoute.LibraryShowAll && target == tabSheet ||
                (target as? AppDestination.Route)?.entry?.route is AppRoute.LibraryShowAll && initial == tabSheet
            if (bothStableTabs || libraryPick) {
                ContentTransform(EnterTransition.None, ExitTransition.None)
            } else {
                ContentTransform(
                    targetContentEnter = fadeIn(animationSpec = tween(durationMillis = 180)),
                    initialContentExit = fadeOut(animationSpec = tween(durationMillis = 180)),
                )
            }
        }
        14 -> {
            val destination = p1 as AppDestination
            destination.key
        }
        15 -> {
            // Destructuring reads the first element, so an empty list throws
            // IndexOutOfBoundsException instead of returning false.
            val (title) = p1 as List<String>
            title.isNotBlank()
        }
        16 -> {
            // Needs at least two elements; any extra elements are ignored.
            val (trackId, title) = p1 as List<String>
            trackId.isNotBlank() && title.isNotBlank()
        }
        17 -> {
            val jc = p1 as JsonBuilder
            jc.ignoreUnknownKeys = true
            jc.isLenient = true
            // Decoding then skips unknown keys and accepts non-strict JSON. With explicitNulls
            // off, null properties are left out when encoding.
            jc.explicitNulls = false
        }
        18 -> {
            val b = p1 as Byte
            // Masking with 255 maps the signed byte into 0..255, so -1 prints as ff.
            String.format("%02x", b.toInt() and 255)
        }
        19 -> {
            val b = p1 as Byte
            String.format("%02x", b.toInt() and 255)
        }
        20 -> {
            val d = p1 as String
            // Limit 2 splits only on the first '=', so "a=b=c" gives [a, b=c]. A string with no
            // '=' gives a one-element list.
            d.split('=', limit = 2)
        }
        21 -> {
            val b = p1 as Byte
            // Formats the Byte directly, without the 255 mask used by ids 18 and 19.
            String.format("%02x", b)
        }
        22 -> {
            val t = p1 as Throwable
            // Yields the cause only when it is non-null and is not the throwable itself, so a
            // self-caused throwable ends a walk along causes.
            t.cause.takeIf { it != null && it !== t }
        }
        23 -> {
            val t = p1 as Throwable
            "${t::class.java.name}: ${t.message}"
        }
        24 -> {
            val webView = p1 as WebView
            webView.destroy()
        }
        25 -> {
            val json = p1 as JsonBuilder
            json.ignoreUnknownKeys = true
        }
        26 -> {
            p1 as WebView
            Unit
        }
        27 -> {
            val builder1 = p1 as JsonBuilder
            builder1.ignoreUnknownKeys = true
            builder1.isLenient = true
        }
        28 -> {
            val slug = p1 as String
            slug !in AppleMusicCanvas.rejected
        }
        else -> {
            // Pairs a JWT with its "exp" claim in milliseconds, or null when it can't be read
            val it = p1 as String
            val exp = runCatching {
                // The payload is the second dot-separated segment. A token with fewer than two
                // segments, or bad Base64, throws, and runCatching turns that into a null exp.
                val payload = Base64.getUrlDecoder().decode(it.split(".")[1]).toString(Charsets.UTF_8)
                Regex("\"exp\"\\s*:\\s*(\\d+)").find(payload)
                    ?.groupValues?.get(1)?.toLong()?.times(1_000)
            }.getOrNull()
            // A missing or non-numeric claim also leaves exp null, and the result is then null
            // rather than a pair.
            if (exp != null) it to exp else null
        }
    }
}
