/*
 * The instance's kind picks one of fifteen bodies, numbered 0 to 14. Drawing and haze bodies turn
 * value into a Color with value.toULong(). Other bodies use value as a raw Long in comparisons, a
 * clamped sum, a timeout and a URL query parameter. Any kind outside that range returns value
 * itself, boxed, and ignores arg. Each body casts arg to the one type it expects, so passing the
 * wrong argument type throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.music.bitchord

import androidx.compose.animation.core.EaseInOut
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import coil3.util.createHandleImage
import com.music.bitchord.playback.StreamChoice
import com.music.bitchord.ui.components.BLUR_MAX
import com.music.bitchord.ui.graphics.FadingEdgesKtExternalSyntheticLambda3
import com.music.bitchord.ui.player.BOTTOM_ACTIVE_TILE_CORNER
import com.music.bitchord.ui.player.BOTTOM_ACTIVE_TILE_SIZE
import dev.chrisbanes.haze.HazeEffectNode
import dev.chrisbanes.haze.HazeInputScale
import dev.chrisbanes.haze.HazeProgressive
import io.ktor.client.plugins.HttpTimeoutConfig
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Merged one-argument callbacks: [kind] selects the body, [value] is the
 * captured long (a packed color, an offset, a time or an id).
 */
class MainActivityExternalSyntheticLambda5(
    @JvmField val value: Long,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                // The rectangle is drawn before drawContent, so the color sits behind the content
                // as a background.
                val scope = arg as ContentDrawScope
                scope.drawRect(Color(value.toULong()))
                scope.drawContent()
                return unit
            }
            1 -> {
                val scope = arg as CacheDrawScope
                // The radius is half the width. For example, a 40 px wide cache scope gives a
                // radius of 20 for both the handle image and the draw lambda.
                val radius = scope.size.width / 2.0f
                val bitmap = createHandleImage(scope, radius)
                // SrcIn keeps only the image's shape and fills it with the captured color.
                val filter = BlendModeColorFilter(Color(value.toULong()), BlendMode.SrcIn)
                return scope.onDrawWithContent(FadingEdgesKtExternalSyntheticLambda3(radius, bitmap, filter, 3))
            }
            2 -> {
                val receiver = arg as SemanticsPropertyReceiver
                // Offset(value) reads the long as an already packed offset. It is not a coordinate
                // to be split here.
                receiver[SelectionHandleInfoKey] =
                    SelectionHandleInfo(Handle.Cursor, Offset(value), SelectionHandleAnchor.Middle, true)
                return unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val awaiter = arg as BroadcastFrameClock.FrameAwaiter<Any?>
                val onFrame = awaiter.onFrame
                // If either onFrame or continuation is null, the awaiter is left alone and nothing
                // is resumed.
                if (onFrame != null) {
                    val continuation = awaiter.continuation
                    if (continuation != null) {
                        // The callback gets value as its frame time. Any exception it throws is
                        // wrapped in Result.failure, so the waiting coroutine resumes with that
                        // error instead of the error leaving this call.
                        val result = try {
                            Result.success(onFrame.invoke(value))
                        } catch (e: Throwable) {
                            Result.failure(e)
                        }
                        continuation.resumeWith(result)
                    }
                }
                return unit
            }
            4 -> {
                val pair = arg as Pair<*, *>
                // The comparison is strict. With value 10, a second element of 10 gives false and
                // 11 gives true.
                return (pair.second as Number).toLong() > value
            }
            5 -> {
                val config = arg as HttpTimeoutConfig
                // The captured long becomes the request timeout in milliseconds.
                config.requestTimeoutMillis = value
                return unit
            }
            6 -> {
                val token = arg as String
                // This builds a request URL with the track id taken from value and the user token
                // passed in as arg. Kind 7 builds the same URL but without the subtitle_format
                // parameter.
                val builder = "https://apic.musixmatch.com/ws/1.1/track.subtitle.get".toHttpUrl().newBuilder()
                builder.addQueryParameter("app_id", "YOUR_APP_ID")
                builder.addQueryParameter("format", "json")
                builder.addQueryParameter("track_id", value.toString())
                builder.addQueryParameter("subtitle_format", "mxm")
                builder.addQueryParameter("usertoken", token)
                return builder.build()
            }
            7 -> {
                val token = arg as String
                val builder = "https://apic.musixmatch.com/ws/1.1/track.richsync.get".toHttpUrl().newBuilder()
                builder.addQueryParameter("app_id", "YOUR_APP_ID")
                builder.addQueryParameter("format", "json")
                builder.addQueryParameter("track_id", value.toString())
                builder.addQueryParameter("usertoken", token)
                return builder.build()
            }
            8 -> {
                // Negative sums are clamped to zero. For example, arg -500 and value 200 give
                // -300, so the result is 0. A Long overflow that wraps to a negative number is
                // also returned as 0.
                val sum = (arg as Long) + value
                return if (sum < 0L) 0L else sum
            }
            9 -> {
                val entry = arg as Map.Entry<*, *>
                // This is true only when value exceeds the choice's at by more than 900000. For
                // example, value 1000000 and at 50000 give 950000, which is true. A difference of
                // exactly 900000 is false.
                return value - (entry.value as StreamChoice.Choice).at > 900000L
            }
            10 -> {
                val scope = arg as DrawScope
                // drawRect's default top-left is zero and its default size is the full scope. So
                // this fills the whole area, just as kind 11 does with its explicit size. Neither
                // of them calls drawContent.
                scope.drawRect(Color(value.toULong()))
                return unit
            }
            11 -> {
                val scope = arg as DrawScope
                scope.drawRect(color = Color(value.toULong()), size = scope.size)
                return unit
            }
            12 -> {
                val node = arg as HazeEffectNode
                val background = Color(value.toULong())
                // Each property is written only when it differs from the node's current value.
                // inputScale is the exception: it gets a new Fixed(0.33f) on every call.
                if (background != node.backgroundColor) {
                    node.backgroundColor = background
                }
                if (node.tints.isNotEmpty()) {
                    node.tints = emptyList()
                }
                if (BLUR_MAX != node.blurRadius) {
                    node.blurRadius = BLUR_MAX
                }
                if (0.0f != node.noiseFactor) {
                    node.noiseFactor = 0.0f
                }
                node.inputScale = HazeInputScale.Fixed(0.33f)
                // The gradient runs from the top edge down to an infinite y, with EaseInOut
                // easing.
                val gradient = HazeProgressive.LinearGradient(
                    EaseInOut,
                    Offset(0.0f, 0.0f),
                    Offset(0.0f, Float.POSITIVE_INFINITY),
                )
                if (gradient != node.progressive) {
                    node.progressive = gradient
                }
                return unit
            }
            13 -> {
                val scope = arg as ContentDrawScope
                scope.drawContent()
                // drawContent runs first, so the tile is painted over the content. For example, a
                // 100 by 60 px scope with a 40 px tile gives left 30 and top 10.
                val tileSize = with(scope) { BOTTOM_ACTIVE_TILE_SIZE.toPx() }
                val tileCorner = with(scope) { BOTTOM_ACTIVE_TILE_CORNER.toPx() }
                val left = (scope.size.width - tileSize) / 2.0f
                val top = (scope.size.height - tileSize) / 2.0f
                scope.drawRoundRect(
                    color = Color(value.toULong()),
                    topLeft = Offset(left, top),
                    size = Size(tileSize, tileSize),
                    cornerRadius = CornerRadius(tileCorner, tileCorner),
                )
                return unit
            }
            14 -> {
                val scope = arg as ContentDrawScope
                scope.drawCircle(Color(value.toULong()))
                // The icon square is 56% of the shorter side. For example, a 50 by 50 px circle
                // gives side 28 and step about 1.167 px.
                val side = scope.size.minDimension * 0.56f
                // The play triangle is laid out on a 24-unit grid.
                val step = side / 24.0f
                val left = (scope.size.width - side) / 2.0f
                val top = (scope.size.height - side) / 2.0f
                val path = Path()
                path.moveTo(left + 6.8f * step, 4.8f * step + top)
                path.lineTo(left + 19.2f * step, 12.0f * step + top)
                path.lineTo(left + 6.8f * step, top + 19.2f * step)
                // The triangle's points are at 6.8 and 19.2 units across, and 4.8, 12 and 19.2
                // units down.
                path.close()
                val black = Color.Black
                scope.drawPath(path, black)
                // A round-joined stroke two steps wide, drawn over the fill, rounds the corners
                // and pushes the outline out by one step.
                scope.drawPath(
                    path,
                    black,
                    style = Stroke(width = step * 2.0f, cap = StrokeCap.Round, join = StrokeJoin.Round),
                )
                return unit
            }
            else -> return value
        }
    }
}
