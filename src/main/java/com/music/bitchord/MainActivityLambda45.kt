/*
 * Bundles many small MainActivity callbacks into one function object: each instance holds two
 * captured values and an integer kind, and invoke casts those values to the types that kind
 * expects, then runs the matching branch. Most branches forward a stored value or state to a
 * captured lambda. Others persist a sort, remove a source, measure a track's bitrate in the
 * background, hand video output between texture views, or compute layout and visibility values. A
 * mismatched kind and pair of values fails with a ClassCastException when invoked, not when built,
 * and any unmatched kind falls through to the visibility check.
 */
package com.music.bitchord

import android.content.Context
import android.view.TextureView
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.ExoPlayer
import androidx.mediarouter.media.MediaRouter
import com.music.bitchord.account.AccountManager
import com.music.bitchord.account.ConnectedDevice
import com.music.bitchord.auth.GoogleAccountSession
import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.data.model.ArtistCredit
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.LocalMusicSort
import com.music.bitchord.data.settings.SongSort
import com.music.bitchord.data.sources.SourceConfig
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.data.sources.addon.AddonAuth
import com.music.bitchord.playback.AudioCache
import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.playback.TransitionFilterProcessor
import com.music.bitchord.ui.components.floatingtabbar.FloatingTabBarTab
import com.music.bitchord.ui.components.floatingtabbar.GlassPillMotion
import com.music.bitchord.ui.haptics.Haptic
import com.music.bitchord.ui.player.DockFrame
import com.music.bitchord.ui.player.MusicVideoEngine
import com.music.bitchord.ui.player.PlayerArtwork
import com.music.bitchord.ui.player.PlayerDock
import com.turboflix.music.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.util.ArrayList

/** Shared no-argument callback used by several MainActivity screens; [kind] selects which one runs. */
class MainActivityLambda45(private val first: Any?, private val second: Any?, private val kind: Int) : () -> Any? {
    /**
     * Side-effect branches return Unit; kinds 10, 11, 21, 23, 26, 27 and the final branch return a
     * value the caller reads.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> { val page = first as DetailPage?
            val sort = second as SongSort
            // The sort is stored per browse id, so with no page or no browse id nothing is saved.
            val browseId = page?.browseId
            if (browseId != null) {
                // Only ordinal 4 maps to ascending date order; ordinal 3 and every other ordinal
                // store descending date order.
                AppSettings.setDetailSongSort(browseId, when (sort.ordinal) {
                    3 -> SongSort.DATE_ADDED_DESC
                    4 -> SongSort.DATE_ADDED_ASC
                    else -> SongSort.DATE_ADDED_DESC
                })
            }
            Unit
        }
        1 -> { (first as (LocalMusicSort) -> Unit).invoke(second as LocalMusicSort); Unit }
        2 -> { (first as (SongSort) -> Unit).invoke(second as SongSort); Unit }
        3 -> { val config = first as SourceConfig
            val state = second as MutableState<Any?>
            val id = config.id
            val existing = SourceRegistry.config(id)
            // Only sources outside the built-in kinds are removed; a config missing from the
            // registry or of a built-in kind is left alone, but the state is cleared either way.
            if (existing != null && existing.kind !in SourceRegistry.BUILT_IN_KINDS) SourceRegistry.publish(SourceRegistry.configs.value.filterNot { it.id == id }, true)
            state.value = null
            Unit
        }
        4 -> { val scope = first as kotlinx.coroutines.CoroutineScope
            val state = second as MutableState<Boolean>
            // The flag is raised synchronously and lowered inside a coroutine on the given scope,
            // so it stays true at least until that coroutine runs.
            state.value = true
            scope.launch { state.value = false }
            Unit
        }
        5 -> { (first as (AccountManager.RenewPlan) -> Unit).invoke(second as AccountManager.RenewPlan); Unit }
        6 -> { (first as (ConnectedDevice) -> Unit).invoke(second as ConnectedDevice); Unit }
        // The text is read when the callback fires, not when it was built.
        7 -> { (first as (String) -> Unit).invoke((second as MutableState<String>).value); Unit }
        8 -> { val device = first as ConnectedDevice
            val pending = second as MutableState<ConnectedDevice?>
            pending.value = device; Unit }
        9 -> { val output = first as File
            val inputStream = second as FileInputStream
            // Any failure from close is swallowed, so the delete still runs.
            runCatching { inputStream.close() }
            output.delete()
            Unit
        }
        10 -> { val service = first as PlaybackService
            val current = second as Player
            val item = current.currentMediaItem
            val uri = item?.localConfiguration?.uri
            val key = uri?.toString()
            // Returns a cached bitrate in bits per second when one exists; otherwise it may start
            // a background measurement and returns null, so only a later call sees the result.
            when {
                uri == null || key == null -> null
                service.measuredBitrateCache[key] != null -> service.measuredBitrateCache[key]!!.toInt()
                // A measurement starts only for a known positive duration and only when adding the
                // key to measuringBitrate returns true, so a repeat call for a key still present
                // there does not start a second read.
                current.duration
                    .takeIf { it != C.TIME_UNSET && it > 0L }
                    ?.takeIf { service.measuringBitrate.add(key) } != null -> {
                    val audioDuration = current.duration
                    service.scope.launch(Dispatchers.IO) {
                        val measured = runCatching {
                            val dataSource = AudioCache.upstreamFactory!!.createDataSource()
                            try {
                                val totalBytes = dataSource.open(DataSpec(uri))
                                // The read is capped at 16 bytes per millisecond of audio: a
                                // 200000 ms track caps it at 3200000 bytes, or at the source
                                // length if open reports less.
                                val bytesToRead = (audioDuration * 16_000L) / 1_000L
                                val bytesToMeasure = totalBytes.coerceAtMost(bytesToRead)
                                // An unknown length, which open reports as the negative
                                // C.LENGTH_UNSET, ends here with no result.
                                if (bytesToMeasure <= 0L) {
                                    null
                                } else {
                                    val buffer = ByteArray(32 * 1024)
                                    var total = 0L
                                    var remaining = bytesToMeasure
                                    while (remaining > 0L) {
                                        val read = dataSource.read(buffer, 0, minOf(buffer.size.toLong(), remaining).toInt())
                                        // The source can end before the expected length; the loop
                                        // then keeps what was read.
                                        if (read == C.RESULT_END_OF_INPUT) break
                                        total += read
                                        remaining -= read
                                    }
                                    // Bits per second over the full duration: 3200000 bytes over
                                    // 200000 ms gives 128000, which is also the largest value the
                                    // byte cap allows.
                                    if (total > 0L) ((total * 8L * 1_000L) / audioDuration).toInt()
                                    else null
                                }
                            } finally {
                                dataSource.close()
                            }
                        }.getOrNull()
                        // A failure in open or read yields null, so nothing is cached, but the key
                        // is still removed so a later call can try again.
                        measured?.let { service.measuredBitrateCache[key] = it }
                        service.measuringBitrate.remove(key)
                    }
                    null
                }
                else -> null
            }
        }
        // Identity comparison: true only when this exact processor is the active filter; a null
        // processor matches a null active filter.
        11 -> { (first as TransitionFilterProcessor?) === (second as PlaybackService).activeFilter }
        12 -> { (first as MediaRouter).removeCallback(second as MediaRouter.Callback); Unit }
        13 -> { @Suppress("UNCHECKED_CAST") (first as (ArrayList<*>) -> Unit).invoke(second as ArrayList<*>)
            Unit
        }
        14 -> { (first as (GoogleAccountSession) -> Unit).invoke(second as GoogleAccountSession); Unit }
        15 -> { val context = first as Context
            val onRemoved = second as () -> Unit
            // The code is cleared before the toast and before onRemoved, so the callback sees it
            // already gone.
            AddonAuth.setTesterCode(null)
            Toast.makeText(context, R.string.tester_code_removed, Toast.LENGTH_SHORT).show()
            onRemoved()
            Unit
        }
        16 -> { (first as (LyricsSource) -> Unit).invoke(second as LyricsSource); Unit }
        // The callback gets a copy made by toList, so later edits to the snapshot list do not
        // reach it.
        17 -> { (first as (List<LyricLine>?) -> Unit).invoke(((second as SnapshotStateList<LyricLine>).toList())); Unit }
        18 -> { (first as (Int) -> Unit).invoke((second as MutableIntState).intValue); Unit }
        19 -> { val tab = first as String
            (second as MutableState<String>).value = tab; Unit }
        20 -> { val leading = first as () -> Unit
            val tab = second as FloatingTabBarTab
            // The leading action always runs before the tab's own click handler.
            leading()
            tab.onClick()
            Unit
        }
        // Returns the Offset the mapping gives for the pill's current position.
        21 -> { (first as (Float) -> Offset).invoke(((second as GlassPillMotion).position)) }
        22 -> { val haptics = first as com.music.bitchord.ui.haptics.Haptics
            val copiedLyrics = second as MutableState<Boolean>
            haptics.play(Haptic.Tap)
            // Plays the tap haptic, then flips the flag, so each press alternates it.
            copiedLyrics.value = !copiedLyrics.value
            Unit
        }
        23 -> { val selectedIndices = first as State<Set<Int>>
            val lines = second as List<LyricLine?>?
            selectedIndices.value.sumOf { idx ->
                val lineTextLength = lines.orEmpty().getOrNull(idx)?.text?.length ?: 0
                lineTextLength
            }
        }
        24 -> { val texture = first as TextureView
            // The engine has no player until a picture was loaded; then there is no output to move.
            val exo = second as ExoPlayer?
            // Must be read before the removal below, because afterwards top() reports a different
            // surface.
            val wasOnTop = MusicVideoEngine.top() === texture
            MusicVideoEngine.surfaces.removeAll { it.view === texture }
            // Removing a surface that was not on top leaves the player output where it is.
            if (wasOnTop) {
                // The displayed frame was only valid while this exact surface was on screen.
                if (MusicVideoEngine._frameOn.value === texture) MusicVideoEngine._frameOn.value = null
                val previous = MusicVideoEngine.top()
                if (previous != null) {
                    // Hand the output back to the surface below and redraw its frame.
                    exo?.setVideoTextureView(previous)
                    MusicVideoEngine.repaint()
                } else {
                    // Nothing left to show: detach the dying surface and schedule the release.
                    exo?.clearVideoTextureView(texture)
                    MusicVideoEngine.releaseJob = MusicVideoEngine.scope.launch { MusicVideoEngine.release() }
                }
            }
            Unit
        }
        // Copies the container's current max height into the state each time this runs.
        25 -> { (first as androidx.compose.foundation.layout.BoxWithConstraintsScope)
            .maxHeight
            .let { (second as androidx.compose.runtime.MutableState<androidx.compose.ui.unit.Dp>)
                .value = it }
            Unit
        }
        26 -> { val dock = first as PlayerDock?
            val frame = second as DockFrame
            if (dock != null) {
                val openFraction = dock.openFraction()
                // Without a frame anchor or attached mini artwork the dock counts as fully open
                // (1f); otherwise the live open fraction is used.
                if (frame.anchor == null || dock.miniArt?.isAttached != true) 1f else openFraction
            } else 1f }
        // Artwork counts as ready once the resolver has loaded or the outside flag is set.
        27 -> { val resolver = first as PlayerArtwork
            (resolver.loaded || (second as State<Boolean>).value) }
        // Forwards the credit's browse id and name, either of which may be null.
        28 -> { (first as (String?, String?) -> Unit).invoke((second as ArtistCredit)
            .browseId, second.name); Unit }
        else -> { val listState = first as androidx.compose.foundation.lazy.LazyListState
            val anchoredIndex = second as androidx.compose.runtime.State<Int>
            // True when the anchored index is among the items currently laid out as visible;
            // recomputed on every call.
            listState.layoutInfo.visibleItemsInfo.any { it.index == anchoredIndex.value } }
    }

    /**
     * The factories fix kinds 3 and 0 and give their captured values static types.
     */
    companion object {
        @JvmStatic
        fun create(config: SourceConfig, state: MutableState<Any?>) = MainActivityLambda45(config, state, 3)
        @JvmStatic
        fun create(detailPage: DetailPage?, sort: SongSort) = MainActivityLambda45(detailPage, sort, 0)
    }
}
