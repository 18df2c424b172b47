/*
 * Wraps one of many small, unrelated one-argument actions in a single function object, chosen by
 * the case number given at construction. Each call to invoke casts the stored value and the
 * argument to the types that case expects, then runs that case's body. The bodies cover several
 * jobs: flagging cache and writer failures, recording snapshot reads, resolving fonts, formatting
 * edit commands and transformation keys, building songs and JSON fields, computing a low-pass
 * filter kernel, drawing and clipping, and storing layout coordinates. The only state shared
 * between calls is whatever mutable object was stored, such as the counters in cases 4 and 26.
 */
package coil3.disk

import android.os.Build
import android.view.Window
import androidx.collection.MutableObjectIntMap
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.Transition
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.ParcelableSnapshotMutableLongState
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.SetComposingRegionCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.media3.datasource.cache.CacheWriter
import coil.request.RequestService
import coil3.transform.Transformation
import com.obdenix.innertubex.extraction.YtConfigParserImpl
import com.music.bitchord.data.canvas.SpotifyToken
import com.music.bitchord.data.lyrics.ProviderLyrics
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.VersionTimeMap
import com.music.bitchord.data.settings.AudioQuality
import com.music.bitchord.data.settings.permits
import com.music.bitchord.data.sources.AddonSource
import com.music.bitchord.data.sources.ModuleSource
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.data.sources.addon.AddonTrack
import com.music.bitchord.playback.PlaybackServiceSwapIn62
import com.music.bitchord.playback.dsd.DsdFormat
import com.music.bitchord.ui.components.AnchorCoordinates
import com.music.bitchord.ui.components.HeldPosition
import com.music.bitchord.ui.components.HoldCapture
import com.music.bitchord.ui.components.DacVolumeHudKtDacVolumeKeysInterceptingCallback
import com.music.bitchord.ui.components.DacVolumeHudKtDacVolumeKeysOnDispose
import com.music.bitchord.ui.components.backdrop.backdrops.SnapshotBackdrop
import com.music.bitchord.ui.festive.GoldGlow
import com.music.bitchord.ui.components.PLAYING_BAR_MINIMUMS
import com.music.bitchord.ui.player.DockFrame
import com.music.bitchord.ui.player.PlayerSheetMotion
import io.ktor.http.`CodecsKt$$ExternalSyntheticLambda2`
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put
import kotlin.jvm.internal.Ref

/**
 * The case number is fixed for the object's lifetime, so one instance always runs the same branch;
 * a stored value or argument of the wrong type fails with a ClassCastException at the cast.
 */
class DiskLruCacheExternalSyntheticLambda0(private val f0: Any?, private val classId: Int) : (Any?) -> Any? {

  /**
   * Builds a case 3 object around the command passed in, so that command is the one marked as
   * current when the list is formatted.
   */
  constructor(command: EditCommand, service: RequestService) : this(command, 3)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p0: Any?): Any? {
    // Any case number not listed, including negative ones, falls through to the final branch that
    // stores landscape art coordinates.
    when (this.classId) {
        0 -> {
            val cache: DiskLruCache = this.f0 as DiskLruCache
            val it: IOException = p0 as IOException
            // Any IOException reported here only raises the journal error flag; the exception
            // itself is not kept.
            cache.hasJournalErrors = true
            return Unit
        }
        1 -> {
            val observer = this.f0 as SnapshotStateObserver
            // Holding the observer's lock keeps the lazy creation of the read set and the read
            // recording below atomic with respect to other threads using the same maps.
            synchronized(observer.observedScopeMapsLock) {
                // Both non-null assertions require an observation to be in progress; a read
                // reported outside one throws here.
                val currentMap = observer.currentMap!!
                val currentScope = currentMap.currentScope!!
                val token = currentMap.currentToken
                var scopeSet = currentMap.currentScopeReads
                // The per-scope read set is created on the first read and registered in
                // scopeToValues, so later reads in the same scope reuse it instead of replacing
                // it.
                if (scopeSet == null) {
                    scopeSet = MutableObjectIntMap()
                    currentMap.currentScopeReads = scopeSet
                    currentMap.scopeToValues[currentScope] = scopeSet
                }
                currentMap.recordRead(p0, token, currentScope, scopeSet)
            }
            return Unit
        }
        2 -> {
            val resolver: FontFamilyResolverImpl = this.f0 as FontFamilyResolverImpl
            val it: TypefaceRequest = p0 as TypefaceRequest
            // The request is rebuilt with a null font family while weight, style, synthesis and
            // cache key are kept, and the resolved typeface value is returned.
            return resolver.resolve(TypefaceRequest(null, it.fontWeight, it.fontStyle, it.fontSynthesis, it.resourceLoaderCacheKey)).value
        }
        3 -> {
            val current: EditCommand = this.f0 as EditCommand
            val it: EditCommand = p0 as EditCommand
            // Text-bearing commands report only the text length and cursor position, not the text
            // itself.
            var editCommandName = when {
                it is CommitTextCommand -> "CommitTextCommand(text.length=${it.annotatedString.text.length}, newCursorPosition=${it.newCursorPosition})"
                it is SetComposingTextCommand -> "SetComposingTextCommand(text.length=${it.annotatedString.text.length}, newCursorPosition=${it.newCursorPosition})"
                it is SetComposingRegionCommand -> it.toString()
                it is DeleteSurroundingTextCommand -> it.toString()
                it is DeleteSurroundingTextInCodePointsCommand -> it.toString()
                it is SetSelectionCommand -> it.toString()
                it is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                it is DeleteAllCommand -> "DeleteAllCommand()"
                else -> "Unknown EditCommand: ${it::class.simpleName ?: "{anonymous EditCommand}"}"
            }
            // The current command is compared by identity, so an equal but separate command is not
            // marked with the arrow.
            val prefix = if (current === it) " > " else "   "
            return prefix + editCommandName
        }
        4 -> {
            val index: Ref.IntRef = this.f0 as Ref.IntRef
            val transformation: Transformation = p0 as Transformation
            // The post-increment numbers transformations in call order from the counter's starting
            // value; from 0, keys a and b give "0:a" then "1:b".
            return "${index.element++}:${transformation.cacheKey}"
        }
        5 -> {
            val parser: YtConfigParserImpl = this.f0 as YtConfigParserImpl
            return YtConfigParserImpl.`$r8$lambda$js3r1xyXxXyj0akMNwbURdQjt6k`(parser, p0 as String)
        }
        6 -> {
            val motion: PlayerSheetMotion = this.f0 as PlayerSheetMotion
            val density: Density = p0 as Density
            val held = motion.held
            // A missing sheet, a missing state, or an offset that cannot be read yet all end up as
            // NaN and then as 0.
            val sheetY = (try { motion.sheet?.anchoredDraggableState?.requireOffset() ?: Float.NaN } catch (e: IllegalStateException) { Float.NaN }).takeIf { !it.isNaN() } ?: 0f
            // With no held position, the call only samples the sheet's motion and returns a zero
            // offset.
            val offsetPx = if (held.isNaN()) {
                val now = System.nanoTime()
                motion.sheetSampleAt.takeIf { !it.isNaN() }?.let { last ->
                    val dt = (now - motion.sheetSampleNanos) / 1e9f
                    // Velocity is smoothed as 40% of the old value plus 60% of the new; for
                    // example, 100 px/s before and a move of 10 px in 0.05 s gives 40 + 120 = 160
                    // px/s.
                    if (dt > 0f) motion.sheetVelocity = motion.sheetVelocity * 0.4f + ((sheetY - last) / dt) * 0.6f
                }
                motion.sheetSampleAt = sheetY
                motion.sheetSampleNanos = now
                0
            } else held.toInt() - sheetY.toInt()
            return IntOffset(x = 0, y = offsetPx)
        }
        7 -> {
            val page: DetailPage = this.f0 as DetailPage
            val track: Song = p0 as Song
            return when (page.type) {
                // Only album pages fill a missing album name with the page title; a name already
                // present is kept.
                BrowseType.ALBUM -> track.copy(albumName = track.albumName ?: page.title)
                else -> track
            }
        }
        8 -> {
            val quality: AudioQuality = this.f0 as AudioQuality
            val it: Song = p0 as Song
            // A video id that does not parse as a track key, or a source with no config, yields
            // false.
            val cap = SourceRegistry.parseTrackKey(it.videoId)?.first
                ?.let(SourceRegistry::config)?.kind ?: return false
            // Returns true only when the chosen quality does not permit this source's kind.
            return (!quality.permits(cap))
        }
        9 -> {
            val scope: CoroutineScope = this.f0 as CoroutineScope
            val input: String = p0 as String
            // The coroutine is launched in the given scope and the call returns at once without
            // waiting for it.
            scope.launch(block = PlaybackServiceSwapIn62(1, input, null))
            return Unit
        }
        10 -> {
            val sessionInfo: SpotifyToken.SessionInfo = this.f0 as SpotifyToken.SessionInfo
            val it: JsonObjectBuilder = p0 as JsonObjectBuilder
            it.put("device_brand", "unknown")
            it.put("device_model", "unknown")
            it.put("os", "android")
            // Falls back to an empty version string when the platform release is null.
            it.put("os_version", Build.VERSION.RELEASE ?:"")
            it.put("device_id", sessionInfo.deviceId)
            it.put("device_type", "smartphone")
            return Unit
        }
        11 -> {
            val json: JsonObject = this.f0 as JsonObject
            val key: String = p0 as String
            // A missing key yields null without calling the extractor.
            val value = json[key] ?:return null
            return ProviderLyrics.extract(value)
        }
        12 -> {
            val source: AddonSource = this.f0 as AddonSource
            val t: AddonTrack = p0 as AddonTrack
            // The track is stored in the source's rows under its own id before the song is built,
            // replacing any earlier track with that id.
            source.rows[t.id] = t
            return Song(
                videoId = SourceRegistry.trackKey(source.config.id, t.id),
                title = t.title,
                artist = t.artist,
                thumbnailUrl = t.artwork,
                durationText = t.durationSec?.let {
                    // Fractional seconds are dropped, then split into minutes and zero-padded
                    // seconds; 185.9 becomes "3:05".
                    val seconds = it.toInt()
                    "${seconds / 60}:${"%02d".format(Locale.ROOT, seconds % 60)}"
                },
                albumName = t.album.takeIf { it.isNotBlank() },
                audioQuality = when {
                    // Dolby Atmos tracks are labelled "DOLBY" and are never marked hi-res,
                    // whatever their hi-res flag says.
                    t.isDolbyAtmos -> "DOLBY"
                    else -> ModuleSource.qualityTier("${t.audioQuality} ${t.format}")
                },
                isHiResAudio = !t.isDolbyAtmos && t.isHiRes,
            )
        }
        13 -> {
            val writer: CacheWriter = this.f0 as CacheWriter
            val throwable: Throwable = p0 as Throwable
            // Any failure cancels the writer; the throwable is not inspected.
            writer.isCanceled = true
            return Unit
        }
        14 -> {
            val timeMap: VersionTimeMap = this.f0 as VersionTimeMap
            val it: Long = p0 as Long
            // Mapped times below zero are clamped to 0.
            return timeMap.map(it).coerceAtLeast(0L)
        }
        15 -> {
            val format: DsdFormat = this.f0 as DsdFormat
            val decimation: Int = p0 as Int
            // Normalized Blackman-windowed sinc low-pass kernel.
            val taps = format.bitRate / 2_822_400 * 512
            val kernel = DoubleArray(taps) { i ->
                val x = (i - (taps - 1) / 2.0)
                // The cutoff is 48_000 / decimation as a fraction of the bit rate, scaled to
                // radians per tap.
                val cutoff = (2.0 * kotlin.math.PI * (48_000.0 / decimation / format.bitRate)) * x
                val window = 0.42 - 0.5 * kotlin.math.cos(2.0 * kotlin.math.PI * i / (taps - 1)) +
                    0.08 * kotlin.math.cos(4.0 * kotlin.math.PI * i / (taps - 1))
                kotlin.math.sin(cutoff) / (kotlin.math.PI * x) * window
            }
            val sum = kernel.sum()
            // Dividing by the sum makes the taps add up to 1, so a constant input passes with
            // unchanged level.
            for (i in kernel.indices) kernel[i] /= sum
            return kernel
        }
        16 -> {
            val state: SwipeToDismissBoxState = this.f0 as SwipeToDismissBoxState
            val it: LayoutNodeDrawScope = p0 as LayoutNodeDrawScope
            // An offset that cannot be read is treated as 0.
            val offset = try { state.anchoredDraggableState.requireOffset() } catch (e: Exception) { 0f }
            if (offset > 0f) {
                // A right swipe shows only the strip from the left edge to the offset.
                with(it) { clipRect(right = offset) { drawContent() } }
            } else if (offset < 0f) {
                // A left swipe shows only a strip of width equal to the negative offset at the
                // right edge.
                with(it) { clipRect(left = this.size.width + offset, right = this.size.width, bottom = this.size.height) { drawContent() } }
            }
            return Unit
        }
        17 -> {
            val t: ParcelableSnapshotMutableLongState = this.f0 as ParcelableSnapshotMutableLongState
            val it: DrawScope = p0 as DrawScope
            with(it) {
                val barWidth = 3.dp.toPx()
                val slot = barWidth + 2.dp.toPx()
                val radius = CornerRadius(minOf(2.dp.toPx(), barWidth / 2))
                // Divides the stored long by 1_000_000, so a value in nanoseconds becomes
                // milliseconds.
                val ms = t.longValue / 1_000_000L
                // Each bar bounces between its minimum and full height on its own period.
                PLAYING_BAR_MINIMUMS.forEachIndexed { i, minimum ->
                    val h = size.height
                    // Later bars get longer periods, so the bars drift out of step.
                    val span = 520 + 130 * i
                    val full = 260 + 50 * i
                    // Folds time into a triangle wave from 0 up to span and back; for bar 0, with
                    // span 520, 700 ms maps to 340.
                    val pos = (ms % (2 * span)).toInt().let { if (it <= span) it else 2 * span - it }
                    val fraction = when {
                        // Height rises linearly from the minimum at 0 to full at full, then falls
                        // back to the minimum at span; bar 0 at 130 ms is halfway between its
                        // minimum and full height.
                        pos <= full -> minimum + (1f - minimum) * pos / full
                        else -> 1f - (1f - minimum) * (pos - full) / (span - full)
                    }
                    val barHeight = h * fraction
                    drawRoundRect(
                        color = Color.White,
                        topLeft = Offset(slot * i, h - barHeight),
                        size = Size(barWidth, barHeight),
                        cornerRadius = radius,
                    )
                }
            }
            return Unit
        }
        18 -> {
            val window: Window = this.f0 as Window
            val it: DisposableEffectScope = p0 as DisposableEffectScope
            val prev: Window.Callback? = window.callback
            // The new callback wraps the previous one, which may be null.
            val dacVolumeKeysInterceptingCallback = DacVolumeHudKtDacVolumeKeysInterceptingCallback(prev)
            window.callback = dacVolumeKeysInterceptingCallback
            // The returned disposal object receives the window, the new callback and the previous
            // one.
            return DacVolumeHudKtDacVolumeKeysOnDispose(0, window, dacVolumeKeysInterceptingCallback, prev)
        }
        19 -> {
            val block: `CodecsKt$$ExternalSyntheticLambda2` = this.f0 as `CodecsKt$$ExternalSyntheticLambda2`
            val it: ReusableGraphicsLayerScope = p0 as ReusableGraphicsLayerScope
            block.invoke(it)
            // The strategy is set after the block runs, so offscreen compositing applies whatever
            // the block set.
            it.compositingStrategy = androidx.compose.ui.graphics.CompositingStrategy.Offscreen
            return Unit
        }
        20 -> {
            val capture: HoldCapture = this.f0 as HoldCapture
            val it: LayoutCoordinates = p0 as LayoutCoordinates
            capture.coordinates = it
            return Unit
        }
        21 -> {
            val position: HeldPosition = this.f0 as HeldPosition
            val it: LayoutCoordinates = p0 as LayoutCoordinates
            // Stores the centre of the bounds as they stand in window coordinates at this call.
            position.center = it.boundsInWindow().center
            return Unit
        }
        22 -> {
            val anchor: AnchorCoordinates = this.f0 as AnchorCoordinates
            val it: LayoutCoordinates = p0 as LayoutCoordinates
            anchor.coordinates = it
            return Unit
        }
        23 -> {
            val backdrop: SnapshotBackdrop = this.f0 as SnapshotBackdrop
            val it: LayoutCoordinates = p0 as LayoutCoordinates
            backdrop.sourceCoordinates = it
            return Unit
        }
        24 -> {
            val segment: Transition.Segment<*> = this.f0 as Transition.Segment<*>
            val config: KeyframesSpec.KeyframesSpecConfig<Float> = p0 as KeyframesSpec.KeyframesSpecConfig<Float>
            // The duration is set for every target state; keyframes are added only when entering
            // Visible.
            config.durationMillis = 150
            if (segment.targetState == EnterExitState.Visible) {
                with(config) {
                    // With 150 ms, the value is 0 at 75 ms, easing with FastOutSlowIn, and reaches
                    // 1 at 120 ms.
                    0f at Math.round(durationMillis * 0.5f) using FastOutSlowInEasing
                    1f at Math.round(durationMillis * 0.8f)
                }
            }
            return Unit
        }
        25 -> {
            val painter: Painter = this.f0 as Painter
            val it: DrawScope = p0 as DrawScope
            // Draws at 70% alpha, and SrcIn keeps the painter's shape while replacing its colour
            // with GoldGlow.
            with(painter) { it.draw(it.size, 0.7f, BlendModeColorFilter(GoldGlow, BlendMode.SrcIn)) }
            return Unit
        }
        26 -> {
            val t0: Ref.LongRef = this.f0 as Ref.LongRef
            val padding: Long = p0 as Long
            // Long.MIN_VALUE marks an unset origin, so the first value becomes time zero.
            if (t0.element == Long.MIN_VALUE) t0.element = padding
            // Returns whole units elapsed since the origin; values 5_000_000 then 25_000_000 give
            // 0 then 20.
            return (padding - t0.element) / 1_000_000L
        }
        27 -> {
            val focusOwner: FocusOwner = this.f0 as FocusOwner
            val it: Offset = p0 as Offset
            // Clears focus on any offset; the position is not used.
            focusOwner.clearFocus()
            return Unit
        }
        28 -> {
            val channel: SendChannel<Float> = this.f0 as Channel<Float>
            val it: Float = p0 as Float
            // trySend never suspends; its result is not checked, so a value the channel refuses is
            // not retried.
            channel.trySend(it)
            return Unit
        }
        else -> {
            val frame: DockFrame = this.f0 as DockFrame
            val it: LayoutCoordinates = p0 as LayoutCoordinates
            // Stores the latest coordinates, replacing any earlier ones.
            frame.landscapeArt = it
            return Unit
        }
    }
  }
}
