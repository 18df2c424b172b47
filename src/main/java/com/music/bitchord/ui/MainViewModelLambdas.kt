/*
 * Implements one Function1 whose integer kind picks one of twenty-nine numbered branches or a
 * fallback, with first and second holding captured values and arg supplying the per-call input.
 * Each branch casts all three to the types it expects, and the casts are unchecked, so a kind
 * paired with the wrong captured values fails with ClassCastException only when invoked. Some
 * branches return a rebuilt map or list, or a Boolean from a filter test, so callers can swap
 * state atomically or filter entries. Others register disposal cleanup, keep frame-time
 * bookkeeping, place or draw content, or forward an index or tap to a captured callback. Instances
 * hold no state of their own; any mutation lands in the captured objects.
 */
@file:Suppress("UNCHECKED_CAST")

package com.music.bitchord.ui

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.model.UserPlaylist
import com.music.bitchord.data.sources.SourceStream
import com.music.bitchord.data.spotify.SpotifyTrack
import com.music.bitchord.data.stats.ReplaySummary
import com.music.bitchord.download.DownloadTarget
import com.music.bitchord.download.SavedCollection
import com.music.bitchord.download.SavedSongMetadata
import com.music.bitchord.playback.DirectSourceGate
import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.playback.StreamChoice
import com.music.bitchord.ui.components.backdrop.BackdropEffectScope
import com.music.bitchord.ui.components.backdrop.DrawBackdropNode
import com.music.bitchord.ui.components.backdrop.backdrops.LayerBackdropNode
import com.music.bitchord.ui.components.backdrop.effects.lens
import com.music.bitchord.ui.components.floatingtabbar.GlassPillMotion
import com.music.bitchord.ui.components.floatingtabbar.LENS_AMOUNT
import com.music.bitchord.ui.components.floatingtabbar.LENS_HEIGHT
import com.music.bitchord.ui.graphics.smootherStep
import com.music.bitchord.ui.player.DockFrame
import com.music.bitchord.ui.player.MixPulse
import com.music.bitchord.ui.player.PlayerDock
import com.music.bitchord.ui.player.TranslationParticle
import kotlin.jvm.internal.Ref
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * A single callback class shared by several call sites: [kind] selects the behaviour,
 * [first] and [second] hold the values captured for it.
 */
class MainViewModelLambdas(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Passes lookup as first and key as second with kind fixed to 4, which is the order branch 4
     * casts them in.
     */
    internal constructor(key: String, lookup: DirectSourceGate.Lookup) : this(lookup, key, 4)

    override fun invoke(arg: Any?): Any? {
        // Any kind outside 0 to 28, negatives included, falls through to the tap branch at the
        // end.
        return when (kind) {
            0 -> {
                val playlist = first as UserPlaylist
                val title = second as String
                val items = arg as List<ShelfItem>
                // Every item whose browseId equals the playlist's is rebuilt with the new title
                // and its other fields kept, so duplicates are all renamed; other items are
                // returned as the same instances.
                items.map { item ->
                    if (item.browseId == playlist.browseId) {
                        ShelfItem(title, item.subtitle, item.thumbnailUrl, item.videoId, item.browseId, item.isVideo)
                    } else {
                        item
                    }
                }
            }
            1 -> {
                val keys = first as Set<String>
                val uri = second as Uri
                val current = arg as Map<String, String>
                // Map plus replaces existing keys. For example, current {a→x} with keys {a, b} and
                // uri u gives {a→u, b→u}, and an empty key set returns the current entries
                // unchanged.
                current + keys.associateWith { uri.toString() }
            }
            2 -> {
                val target = first as DownloadTarget
                val newVideoIds = second as List<String>
                val current = arg as Map<String, SavedCollection>
                val existing = current[target.id]
                // Prefer artwork already stored on the device, then the target's own artwork
                val thumbnailUrl = existing?.thumbnailUrl
                    ?.takeIf { it.startsWith("file:") || it.startsWith("content:") }
                    ?: target.thumbnailUrl
                    ?: existing?.thumbnailUrl
                // Existing ids come first and distinct keeps the first occurrence, so existing [a,
                // b] plus new [b, c] gives [a, b, c] in stable order.
                val videoIds = ((existing?.videoIds ?: emptyList()) + newVideoIds).distinct()
                val collection = SavedCollection(
                    target.id,
                    target.title,
                    target.subtitle,
                    thumbnailUrl,
                    target.playlist,
                    videoIds,
                )
                // The whole entry for target.id is replaced with the merged collection, adding it
                // if none existed.
                current + (target.id to collection)
            }
            3 -> {
                val datesAdded = first as Map<String, Long>
                val formats = second as Map<String, String>
                val metadata = arg as Map<String, SavedSongMetadata>
                // Both fallbacks are looked up by the song's uri, not by the map key, and fill in
                // only values that are null; if the lookup also misses, the field stays null.
                metadata.mapValues { (_, value) ->
                    val dateAddedSeconds = value.dateAddedSeconds ?: datesAdded[value.uri]
                    val downloadFormat = value.downloadFormat ?: formats[value.uri]
                    value.copy(downloadFormat = downloadFormat, dateAddedSeconds = dateAddedSeconds)
                }
            }
            4 -> {
                val lookup = first as DirectSourceGate.Lookup
                val key = second as String
                // The two-argument remove deletes the entry only while key still maps to this
                // exact lookup, so a newer lookup registered under the same key survives.
                DirectSourceGate.lookups.remove(key, lookup)
                Unit
            }
            5 -> {
                val context = first as Context
                val controller = second as MutableState<MediaController?>
                val scope = arg as DisposableEffectScope
                val token = SessionToken(context, ComponentName(context, PlaybackService::class.java))
                // Connects to PlaybackService asynchronously; the listener runs on the main
                // executor, and a failed build is swallowed by runCatching, leaving the state
                // null.
                val future = MediaController.Builder(context, token).buildAsync()
                future.addListener(
                    { runCatching { future.get() }.onSuccess { controller.value = it } },
                    ContextCompat.getMainExecutor(context),
                )
                // Disposal releases the future, whether or not it has completed, and clears the
                // state so the UI stops using a released controller.
                scope.onDispose {
                    MediaController.releaseFuture(future)
                    controller.value = null
                }
            }
            6 -> {
                val kept = first as Set<String>
                val isFresh = second as (SourceStream) -> Boolean
                val (videoId, stream) = arg as Map.Entry<String, SourceStream>
                // True only for streams whose video id is outside the kept set and that fail the
                // freshness test.
                videoId !in kept && !isFresh(stream)
            }
            7 -> {
                val kept = first as Set<String>
                val accepts = second as (SourceStream) -> Boolean
                val (videoId, choice) = arg as Map.Entry<String, StreamChoice.Choice>
                // Unlike branch 6, this is true when the choice's stream passes the test, again
                // only for ids outside the kept set.
                videoId !in kept && accepts(choice.stream)
            }
            8 -> {
                val lifecycle = first as Lifecycle
                val lastEvent = second as MutableState<Lifecycle.Event>
                val scope = arg as DisposableEffectScope
                // Records every lifecycle event into the state; disposal removes the observer so
                // it does not outlive the effect.
                val observer = LifecycleEventObserver { _, event -> lastEvent.value = event }
                lifecycle.addObserver(observer)
                scope.onDispose { lifecycle.removeObserver(observer) }
            }
            9 -> {
                val model = first as MainViewModel
                val pageId = second as String
                val tracks = arg as List<SpotifyTrack>
                // Each track becomes a pending song through the model, and the full list is
                // published for pageId as one Success state.
                val songs = tracks.map { track -> model.asPendingSong(track) }
                model.setSongs(pageId, UiState.Success(songs))
                Unit
            }
            10 -> {
                val lastFrame = first as Ref.LongRef
                val elapsed = second as MutableLongState
                val frameNanos = arg as Long
                // Long.MIN_VALUE marks that no frame has been seen, so the first call only records
                // its timestamp. Later calls add the gap, e.g. last 100 and now 116 adds 16 ns.
                if (lastFrame.element != Long.MIN_VALUE) {
                    elapsed.longValue = frameNanos - lastFrame.element + elapsed.longValue
                }
                lastFrame.element = frameNanos
                Unit
            }
            11 -> {
                val coordinates = first as Array<LayoutCoordinates?>
                val dock = second as PlayerDock
                val scope = arg as DisposableEffectScope
                // Clearing the shared array in place makes every holder of it see null coordinates
                // once the effect leaves composition.
                scope.onDispose {
                    coordinates.fill(null)
                    dock.attached = false
                }
            }
            12 -> {
                val placeable = first as Placeable
                val offsetX = second as State<Float>
                with(arg as Placeable.PlacementScope) {
                    // Only the x offset moves, rounded to whole pixels, e.g. 12.5 places at 13; y
                    // stays 0.
                    placeable.place(offsetX.value.roundToInt(), 0)
                }
                Unit
            }
            13 -> {
                val tabs = first as List<String>
                val selected = second as MutableState<String>
                (arg as LazyListScope).items(tabs, key = { it }) { tab ->
                    SourceTab(tab, tab == selected.value, Modifier.clickable { selected.value = tab })
                }
                Unit
            }
            14 -> {
                val placeable = first as Placeable
                val node = second as DrawBackdropNode
                with(arg as Placeable.PlacementScope) {
                    // Places at the origin in a layer configured by the node's layout layer block.
                    placeable.placeWithLayer(IntOffset.Zero, layerBlock = node.layoutLayerBlock)
                }
                Unit
            }
            15 -> {
                val node = first as LayerBackdropNode
                val contentScope = second as ContentDrawScope
                node.backdrop.onDraw.invoke(contentScope)
                Unit
            }
            16 -> {
                val density = first as Density
                val block = second as DrawScope.() -> Unit
                val scope = arg as DrawScope
                // Swaps in the captured density for the block, and finally restores the previous
                // value even if the block throws, so later drawing in the same scope is
                // unaffected.
                val previous = scope.drawContext.density
                scope.drawContext.density = density
                try {
                    block(scope)
                } finally {
                    scope.drawContext.density = previous
                }
                Unit
            }
            17 -> {
                val motion = first as GlassPillMotion
                val dragging = second as MutableState<Boolean>
                with(arg as BackdropEffectScope) {
                    // The lens is applied only on API 33 or higher and never while dragging; its
                    // height and amount are the constants in pixels scaled by the pill's current
                    // presence and material values.
                    if (!dragging.value && Build.VERSION.SDK_INT >= 33) {
                        lens(
                            motion.glassPresence * LENS_HEIGHT.toPx(),
                            motion.material * LENS_AMOUNT.toPx(),
                            false,
                        )
                    }
                }
                Unit
            }
            18 -> {
                val phase = first as Animatable<Float, *>
                val colors = second as List<Color>
                with(arg as DrawScope) {
                    // Color i uses anchor i and speed i. Each blob orbits its anchor by 16% of the
                    // size, and negative speeds turn the opposite way.
                    val anchors = listOf(
                        Offset(0.2f, 0.25f),
                        Offset(0.8f, 0.2f),
                        Offset(0.75f, 0.8f),
                        Offset(0.25f, 0.75f),
                    )
                    val speeds = listOf(1.0f, -0.7f, 0.85f, -1.15f)
                    val time = phase.value
                    colors.forEachIndexed { index, color ->
                        val anchor = anchors[index]
                        // At index 0 and time 0, cos(0) is 1, so x is (0.16 + 0.2) × width, i.e.
                        // 36% across.
                        val x = (cos(1.7f * index + speeds[index] * time) * 0.16f + anchor.x) * size.width
                        val y = (sin(index * 2.3f + speeds[index] * time * 0.9f) * 0.16f + anchor.y) * size.height
                        val center = Offset(x, y)
                        val radius = size.maxDimension * 0.62f
                        // Seventeen stops at fractions 0, 1/16, … 1, each with alpha 0.85 × (1 −
                        // smootherStep(fraction)), shaping the falloff from the centre outward.
                        val stops = Array(17) { step ->
                            val fraction = step / 16.0f
                            fraction to color.copy(alpha = (1.0f - smootherStep(fraction)) * 0.85f)
                        }
                        drawCircle(Brush.radialGradient(*stops, center = center, radius = radius), radius, center)
                    }
                    // A black wash from 10% alpha at the top to 38% at the bottom is drawn over
                    // all blobs.
                    drawRect(
                        Brush.verticalGradient(
                            listOf(Color.Black.copy(alpha = 0.1f), Color.Black.copy(alpha = 0.38f))
                        )
                    )
                }
                Unit
            }
            19 -> {
                val frame = first as DockFrame
                val dock = second as PlayerDock
                val coordinates = arg as LayoutCoordinates
                // The host is updated on every layout. The anchor is recomputed only when it is
                // absent or the size changed, and only if the dock reports an offset.
                frame.host = coordinates
                if (frame.anchor == null || frame.anchorFor != coordinates.size) {
                    val offset = dock.offset()
                    if (offset != null) {
                        frame.anchorFor = coordinates.size
                        // Screen position of this node's top-left, lifted by the dock offset
                        // truncated to whole pixels; a null offset leaves the anchor as it was, to
                        // be retried on the next layout.
                        frame.anchor = coordinates.localToScreen(Offset.Zero) - Offset(0.0f, offset.toInt().toFloat())
                        if (!dock.attached) {
                            dock.attached = true
                        }
                    }
                }
                Unit
            }
            20 -> {
                val onSeek = first as (Long) -> Unit
                val offsetMs = second as State<Int>
                val position = arg as Long
                // Adds the offset state and clamps at zero, e.g. position 1000 ms with offset
                // −1500 seeks to 0.
                onSeek((position + offsetMs.value).coerceAtLeast(0L))
                Unit
            }
            21 -> {
                val enabled = first as () -> Boolean
                val layer = second as GraphicsLayer
                with(arg as ContentDrawScope) {
                    // When enabled, content is only recorded into the layer and not drawn on this
                    // canvas; otherwise it is drawn directly.
                    if (enabled()) {
                        layer.record { this@with.drawContent() }
                    } else {
                        drawContent()
                    }
                }
                Unit
            }
            22 -> {
                val progress = first as () -> Float
                val offset = second as Animatable<Float, *>
                with(arg as GraphicsLayerScope) {
                    // Alpha is 1 at progress 0, 0.5 at 0.25 and 0 from 0.5 on. Translation shrinks
                    // linearly from the full offset to 0 as progress reaches 1.
                    alpha = (1.0f - progress() * 2.0f).coerceIn(0.0f, 1.0f)
                    val distance = offset.value
                    translationX = (1.0f - progress()) * distance
                }
                Unit
            }
            23 -> {
                val baseLayer = first as GraphicsLayer
                val overlayLayer = second as GraphicsLayer
                with(arg as ContentDrawScope) {
                    // The same content is recorded into both layers, then the base is drawn before
                    // the overlay, so the overlay ends up on top.
                    baseLayer.record { this@with.drawContent() }
                    overlayLayer.record { this@with.drawContent() }
                    drawLayer(baseLayer)
                    drawLayer(overlayLayer)
                }
                Unit
            }
            24 -> {
                val progress = first as State<Float>
                val particles = second as List<TranslationParticle>
                with(arg as ContentDrawScope) {
                    // Content is drawn first, so particles appear above it, and only while
                    // progress is strictly between 0 and 1.
                    drawContent()
                    val time = progress.value
                    if (time > 0.0f && time < 1.0f) {
                        for (particle in particles) {
                            // Each particle's own clock starts after its delay and spans 0.84 of
                            // the progress, e.g. time 0.5 and delay 0.1 gives 0.476.
                            val local = ((time - particle.delay) / 0.84f).coerceIn(0.0f, 1.0f)
                            // Sine of local×π is 0 at both ends and peaks at 0.5, so each particle
                            // fades in and out.
                            val fade = sin(local * PI).toFloat()
                            val remaining = 1.0f - local
                            val eased = 1.0f - remaining * remaining
                            val drift = particle.drift
                            val dx = drift.x * eased
                            // Drift is eased out, while the extra 3 dp term grows with local
                            // squared, pulling the particle downward.
                            val dy = 3.dp.toPx() * local * local + drift.y * eased
                            val center = particle.anchor + Offset(dx, dy)
                            // A wide faint halo at 2.7× radius is drawn under a brighter core,
                            // both scaled by the fade.
                            drawCircle(Color.White, particle.radius * 2.7f, center, alpha = fade * 0.07f)
                            drawCircle(Color.White, particle.radius, center, alpha = fade * 0.58f)
                        }
                    }
                }
                Unit
            }
            25 -> {
                val lastFrame = first as Ref.LongRef
                val pulse = second as MixPulse
                val now = System.nanoTime()
                // Elapsed time is clamped to 0 to 100 ms, so a long pause or a backward clock
                // never jumps the phase far.
                val elapsed = (now - lastFrame.element).coerceIn(0L, 100_000_000L)
                lastFrame.element = now
                val blend = pulse.blend()
                val beatNanos = blend?.beatMs?.takeIf { it > 0.0f }?.let { it * 1e6 }
                val phase = pulse.phase
                val next = if (beatNanos != null && blend != null) {
                    // Phase advances by elapsed over beat length, e.g. 16 ms at a 500 ms beat adds
                    // 0.032.
                    val advanced = elapsed / beatNanos + phase
                    // Distance to the beat grid, wrapped into [-0.5, 0.5)
                    val error = ((Math.floorMod(now - blend.beatAnchorNanos, beatNanos.toLong()) / beatNanos - advanced)
                        % 1.0 + 1.5) % 1.0 - 0.5
                    // The first frame with a beat snaps fully onto the grid; once locked, only 6%
                    // of the error is applied per frame, smoothing drift.
                    val corrected = advanced + if (pulse.locked) error * 0.06 else error
                    pulse.locked = true
                    corrected
                } else {
                    // Without a positive beat the phase free-runs with a 1.8 s period; locked
                    // clears only when a blend exists, and a null blend leaves it unchanged.
                    val free = elapsed / 1.8e9 + phase
                    if (blend != null) {
                        pulse.locked = false
                    }
                    free
                }
                // Keeps only the fractional part, so the phase stays in [0, 1).
                pulse.phase = next - floor(next)
                val wave = cos(pulse.phase.toFloat() * 6.2831855f) * 0.5f + 0.5f
                // Level is 1 at phase 0 and 0 at phase 0.5. Phase 0.25 gives wave 0.5 and level
                // 0.25, and squaring narrows each pulse.
                pulse.level = wave * wave
                Unit
            }
            26 -> {
                val summary = first as ReplaySummary
                val onOpenSong = second as (Any?) -> Unit
                // getOrNull makes an out-of-range index a no-op instead of an exception; branches
                // 27 and 28 do the same for artists and albums.
                val ranked = summary.songs.getOrNull(arg as Int)
                if (ranked != null) {
                    onOpenSong(ranked.song)
                }
                Unit
            }
            27 -> {
                val summary = first as ReplaySummary
                val onOpenArtist = second as (String?, String?) -> Unit
                val entry = summary.artists.getOrNull(arg as Int)
                if (entry != null) {
                    onOpenArtist(entry.browseId, entry.title)
                }
                Unit
            }
            28 -> {
                val summary = first as ReplaySummary
                val onOpenAlbum = second as (String?, String?, String?, String?) -> Unit
                val entry = summary.albums.getOrNull(arg as Int)
                if (entry != null) {
                    onOpenAlbum(entry.browseId, entry.title, entry.subtitle, entry.artworkUrl)
                }
                Unit
            }
            else -> {
                val onTap = first as (Boolean) -> Unit
                val scope = second as PointerInputScope
                val position = arg as Offset
                // Reports true when the tap is at or right of 32% of the width, e.g. x 320 on a
                // 1000 px wide area.
                onTap(position.x >= scope.size.width * 0.32f)
                Unit
            }
        }
    }
}
