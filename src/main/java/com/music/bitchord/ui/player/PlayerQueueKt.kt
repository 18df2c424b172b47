/*
 * Renders the player's inline queue with Compose. InlineQueue groups the queue's songs through
 * queueTracks into the playing track and per-section track lists, then lays them all out in one
 * LazyColumn, with a heading row ahead of some sections. Each row is drawn by QueueRow, which gets
 * its tap, menu and optional play-next actions as closures that turn the row's timeline index or
 * song into calls on the caller's untyped callbacks. QueueHeading and AutoplayHeading use the same
 * player gutter as the rows, so headings line up with the row thumbnails.
 */
package com.music.bitchord.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.rounded.ClearAll
import androidx.compose.material.icons.rounded.GraphicEq
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.QueuePlayNext
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import coil3.compose.AsyncImage
import com.music.bitchord.data.model.Song
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AllInclusive
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call

/**
 * The queue as callers reach it, `PlayerQueueKt.member(...)`: a section heading with an optional
 * trailing slot, the autoplay heading, and the inline queue list.
 */
object PlayerQueueKt {
    /** A queue section's heading; [trailing] (a composable) sits at its end. */
    @JvmStatic
    fun QueueHeading(text: String?, modifier: Modifier?, trailing: Function2<*, *, *>?, composer: Composer, changed: Int, defaults: Int) {
        // The slot arrives untyped and is treated as a composable that takes the composer and its
        // changed flags; a null slot leaves the row with only the text.
        @Suppress("UNCHECKED_CAST")
        val end = trailing as? Function2<Composer, Int, Unit>
        composer.call {
            Row((modifier ?: Modifier).fillMaxWidth().padding(horizontal = NowPlayingScreenKt.PLAYER_GUTTER.dp), verticalAlignment = Alignment.CenterVertically) {
                // The text takes weight 1, so it fills the row and pushes the trailing slot to the
                // far end; a null text shows as empty.
                Text(
                    text.orEmpty(),
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold,
                    color = Color.White,
                    modifier = Modifier.weight(1f),
                )
                // The slot is called with the current composer and 0 as its changed flags, so it
                // composes inside this row.
                end?.invoke(currentComposer, 0)
            }
        }
    }

    /** The heading over the autoplay tracks; the glyph is lit while autoplay is [enabled]. */
    @JvmStatic
    fun AutoplayHeading(enabled: Boolean, modifier: Modifier?, composer: Composer, changed: Int) {
        composer.call {
            Row((modifier ?: Modifier).fillMaxWidth().padding(horizontal = NowPlayingScreenKt.PLAYER_GUTTER.dp), verticalAlignment = Alignment.CenterVertically) {
                // The glyph and the label both drop to half alpha while autoplay is off, so the
                // heading still shows but reads as inactive.
                Icon(Icons.Rounded.AllInclusive, contentDescription = null, tint = Color.White.copy(alpha = if (enabled) 1f else 0.5f))
                Spacer(Modifier.width(8.dp))
                Text("Autoplay", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold, color = Color.White.copy(alpha = if (enabled) 1f else 0.5f))
            }
        }
    }

    /**
     * The queue inline under the player: the playing track, then the user's picks, the context and
     * the autoplay tracks (under the autoplay heading). A tap plays a track ([onTap] with its
     * timeline index), the menu glyph opens its menu, the play-next glyph moves it right after the
     * playing one ([onMove] from, to); the clear glyph on the user's picks calls [onClearUser].
     */
    @JvmStatic
    fun InlineQueue(
        queue: List<*>, currentIndex: Int, isPlaying: Boolean, isShuffleEnabled: Boolean,
        onTap: Function1<*, *>, onOpenTrackMenu: Function1<*, *>, onMove: Function2<*, *, *>, onShuffle: Function0<*>,
        onSeekBy: Function1<*, *>?, onControl: Function1<*, *>, isAutoplayEnabled: Boolean,
        onClearUser: Function0<*>?, onClearAll: Function0<*>?, modifier: Modifier?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        // The callbacks come untyped and are cast to their use: tap takes a timeline index, menu a
        // Song, and move a from and a to timeline index. Any queue element that is not a Song is
        // dropped before grouping.
        @Suppress("UNCHECKED_CAST")
        val tap = onTap as (Int) -> Any?
        @Suppress("UNCHECKED_CAST")
        val menu = onOpenTrackMenu as (Song) -> Any?
        @Suppress("UNCHECKED_CAST")
        val move = onMove as (Int, Int) -> Any?
        val tracks = queueTracks(queue.filterIsInstance<Song>(), currentIndex)
        composer.call {
            LazyColumn((modifier ?: Modifier).fillMaxSize()) {
                // The playing track gets its own first row, marked current and given isPlaying;
                // when queueTracks finds no playing track, the list starts with the sections.
                tracks.nowPlaying?.let { now ->
                    item(key = now.key) { QueueRow(now, true, isPlaying, { tap(now.timelineIndex) }, { menu(now.song) }, null) }
                }
                // Sections are walked in their enum order, and a section with no tracks is skipped
                // whole, heading included.
                for (section in QueueSection.entries) {
                    val list = tracks.get(section)
                    if (list.isEmpty()) continue
                    // Only AUTOPLAY and USER get a heading row. Their fixed keys must stay
                    // distinct from every track key, because LazyColumn rejects duplicate keys.
                    when (section) {
                        QueueSection.AUTOPLAY -> item(key = "heading-autoplay") {
                            AutoplayHeading(isAutoplayEnabled, Modifier.padding(top = 16.dp, bottom = 4.dp), currentComposer, 0)
                        }
                        QueueSection.USER -> item(key = "heading-user") {
                            Row(Modifier.fillMaxWidth().padding(horizontal = NowPlayingScreenKt.PLAYER_GUTTER.dp), horizontalArrangement = Arrangement.End) {
                                // The user section's heading is only a clear button at the end of
                                // the row; with a null onClearUser a tap on it does nothing.
                                IconButton(onClick = { onClearUser?.invoke() }) { Icon(Icons.Rounded.ClearAll, contentDescription = null, tint = Color.White.copy(alpha = 0.6f)) }
                            }
                        }
                        QueueSection.CONTEXT -> Unit
                    }
                    // Section rows are never marked current or playing, so only the first row can
                    // show the equalizer glyph.
                    items(list, key = { it.key }) { track ->
                        val next = currentIndex + 1
                        // Play next is offered only for tracks beyond the slot right after the
                        // playing one. With currentIndex 3, next is 4: the track at 7 gets move(7,
                        // 4), while the track at 4 gets no button.
                        QueueRow(
                            track, false, false, { tap(track.timelineIndex) }, { menu(track.song) },
                            if (track.timelineIndex > next) ({ move(track.timelineIndex, next) }) else null,
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun QueueRow(track: QueueTrack, current: Boolean, playing: Boolean, onTap: () -> Unit, onMenu: () -> Unit, onPlayNext: (() -> Unit)?) {
        // clickable and background come before padding, so the whole row, gutter included, takes
        // the tap, and the current row's tint spans the full width.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onTap)
                .background(if (current) Color.White.copy(alpha = 0.08f) else Color.Transparent)
                .padding(horizontal = NowPlayingScreenKt.PLAYER_GUTTER.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The thumbnail is cropped into a THUMB_SIZE square with rounded corners.
            AsyncImage(track.song.thumbnailUrl, null, Modifier.size(NowPlayingScreenKt.THUMB_SIZE.dp).clip(RoundedCornerShape(6.dp)), contentScale = ContentScale.Crop)
            Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                // Only the current row's title is bold; null keeps the text style's default
                // weight.
                Text(track.song.title, color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis, fontWeight = if (current) FontWeight.SemiBold else null)
                Text(track.song.artist, color = Color.White.copy(alpha = 0.6f), style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            // The equalizer glyph appears only on the current row while playback runs.
            if (current && playing) Icon(Icons.Rounded.GraphicEq, contentDescription = null, tint = Color.White)
            // The play-next glyph sits before the menu glyph and is left out when the caller
            // passes no action.
            if (onPlayNext != null) {
                IconButton(onClick = onPlayNext) { Icon(Icons.Rounded.QueuePlayNext, contentDescription = null, tint = Color.White.copy(alpha = 0.6f)) }
            }
            IconButton(onClick = onMenu) { Icon(Icons.Rounded.MoreVert, contentDescription = null, tint = Color.White.copy(alpha = 0.6f)) }
        }
    }
}
