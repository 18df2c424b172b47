/*
 * Lays out the full player for one song and keeps only local view state: which pane is open
 * (queue, lyrics or the audio output sheet), the scrub in progress, and a sampled position for the
 * timeline and time labels. The PlaybackPosition passed in feeds two readers: a polling effect
 * copies it into nowMs for the scrubber and labels, and a LyricPlayhead, updated after each
 * composition, drives the lyrics panel. The queue and lyrics panes take the artwork's place, and
 * their toggles close each other. Every playback change leaves through a callback, and nothing is
 * drawn while there is no song.
 */
@file:JvmName("NowPlayingScreenFile")

package com.music.bitchord.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.MoreHoriz
import androidx.compose.material.icons.rounded.QueuePlayNext
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.PlaybackPosition
import dev.chrisbanes.haze.HazeState
import kotlinx.coroutines.delay

/**
 * The now-playing screen: the party banner, the artwork, title and artist credits, the timeline,
 * the transport row and the action row over the artwork's backdrop, with the queue (and the autoplay recommendations) or the
 * current lyric lines in place of the artwork when opened. Every action goes out through its
 * callback; the screen holds only what is open and the position it shows while scrubbing.
 */
@Composable
fun NowPlayingScreen(
    song: Song?,
    partyStarterName: String?,
    isPlaying: Boolean,
    showArtwork: Boolean,
    position: PlaybackPosition,
    durationMs: Long,
    isShuffleOn: Boolean,
    isQualityUpgraded: Boolean,
    queue: List<Song>,
    queueIndex: Int,
    hasPrevious: Boolean,
    hasNext: Boolean,
    repeatMode: Int,
    isLiked: Boolean,
    showLyrics: Boolean,
    isDownloaded: Boolean,
    accountName: String?,
    likeStatus: LikeStatus,
    onSelect: () -> Unit,
    controlsEnabled: Boolean,
    onOpenLyrics: () -> Unit,
    onCollapse: () -> Unit,
    onPlayPause: () -> Unit,
    onNext: () -> Unit,
    onClose: () -> Unit,
    onSeek: (Long) -> Unit,
    onRepeatModeChange: (Int) -> Unit,
    onPrevious: () -> Unit,
    onToggleShuffle: () -> Unit,
    onSeekBack: () -> Unit,
    onSkipTo: (Int) -> Unit,
    onRemove: (Int) -> Unit,
    onMove: (Int, Int) -> Unit,
    onSpeedChange: (Float) -> Unit,
    onSeekForward: () -> Unit,
    onOpenMenu: () -> Unit,
    onAddToPlaylist: (String) -> Unit,
    onStartRadio: (String, String) -> Unit,
    onOpenSource: () -> Unit,
    onOpenAccount: () -> Unit,
    lyricLines: List<LyricLine>?,
    lyricsSource: LyricsSource?,
    translations: Map<String, String>,
    onSelectLyricsProvider: (LyricsSource) -> Unit,
    isLyricsLoading: Boolean,
    isExpanded: Boolean,
    onCollapseExpanded: () -> Unit,
    minHeight: Dp,
    maxHeight: Dp,
    onCloseMenu: () -> Unit,
    onMenuVisibleChange: (Boolean) -> Unit,
    modifier: Modifier? = null,
) {
    // With no song the screen emits nothing and remembers no state, so the panes' open flags start
    // fresh when a song arrives.
    if (song == null) return
    // Saveable, so an open queue or lyrics pane survives recreation. The lyrics flag takes
    // showLyrics only as its first value, and later changes to that argument are ignored.
    var queueOpen by rememberSaveable { mutableStateOf(false) }
    var lyricsOpen by rememberSaveable { mutableStateOf(showLyrics) }
    // Plain remember: the output sheet closes if the screen is recreated.
    var outputOpen by remember { mutableStateOf(false) }
    // Holds whether a drag is in progress and its value as a fraction of totalMs, which the
    // timeline, the time label and the seek on release all read.
    val scrub = remember { PlayerScrub() }
    // The shown position follows the clock while playing; a scrub holds its own value.
    var nowMs by remember { mutableLongStateOf(position.positionMs) }
    // Restarts with each new position object. When it is not advancing, the effect reads it once
    // and stops. Otherwise it samples every 250 ms, so the label moves in quarter-second steps.
    LaunchedEffect(position) {
        while (true) {
            nowMs = position.positionMs
            if (!position.advancing) break
            delay(250)
        }
    }
    // The lyrics panel follows the player frame by frame from this playhead.
    val playhead = remember { LyricPlayhead(position) }
    SideEffect { playhead.position = position }
    // Falls back to the position's own duration when the argument is 0 or negative: durationMs 0
    // with position.durationMs 180000 gives 180000.
    val totalMs = durationMs.takeIf { it > 0 } ?: position.durationMs
    // The screen stays on only while the lyrics are open and playing.
    LyricFocusKt.KeepScreenOn(0, currentComposer, lyricsOpen && isPlaying)
    // Back is intercepted only while a pane is open, and it closes both panes at once.
    LyricFocusKt.PlayerBackHandler(queueOpen || lyricsOpen, { queueOpen = false; lyricsOpen = false }, currentComposer, 0)

    Box((modifier ?: Modifier).fillMaxSize().heightIn(min = minHeight)) {
    // Passes the current artwork and the next track's. getOrNull gives null at the end of the
    // queue or for an index that is out of range.
    NowPlayingScreenKt.PlayerMeshBackdrop(song.thumbnailUrl, queue.getOrNull(queueIndex + 1)?.thumbnailUrl, { 0f }, { 0f }, { isPlaying }, currentComposer, 0)
    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        // Header: collapse, the party banner (or the source), the menu.
        Row(Modifier.fillMaxWidth().height(NowPlayingScreenKt.HEADER_HEIGHT.dp).padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // An expanded player first leaves its expanded state; otherwise the whole player
            // collapses.
            IconButton(onClick = if (isExpanded) onCollapseExpanded else onCollapse) {
                Icon(Icons.Rounded.KeyboardArrowDown, contentDescription = null, tint = Color.White)
            }
            // Party starter first, then the radio name, then the playback source. If all are null
            // the text is empty and taps are disabled.
            val banner = partyStarterName ?: song.radioName ?: song.playbackSource
            Text(
                banner.orEmpty(),
                color = Color.White.copy(alpha = 0.7f),
                style = MaterialTheme.typography.labelMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f).clickable(enabled = banner != null, onClick = onOpenSource),
            )
            IconButton(onClick = onOpenMenu) { Icon(Icons.Rounded.MoreHoriz, contentDescription = null, tint = Color.White) }
            IconButton(onClick = onClose) { Icon(Icons.Rounded.Close, contentDescription = null, tint = Color.White) }
        }

        Box(Modifier.weight(1f).fillMaxWidth()) {
            // Order decides precedence: the queue hides the lyrics, and either hides the artwork.
            // With neither open and showArtwork false, the area stays empty.
            when {
                queueOpen -> QueuePane(queue, queueIndex, isPlaying, onSkipTo, onRemove, onMove)
                lyricsOpen -> LyricsPane(song.videoId, lyricLines, translations, isLyricsLoading, playhead, onSeek)
                showArtwork -> AsyncImage(
                    model = song.thumbnailUrl,
                    contentDescription = song.title,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = NowPlayingScreenKt.PLAYER_GUTTER.dp)
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color.White.copy(alpha = 0.08f))
                        .clickable(onClick = onSelect),
                )
            }
        }

        Spacer(Modifier.height(NowPlayingScreenKt.ART_TITLE_GAP.dp))
        Column(Modifier.padding(horizontal = NowPlayingScreenKt.PLAYER_GUTTER.dp)) {
            PlayerControlsKt.MarqueeText_IkByU14(
                song.title, MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold),
                PlayerChromeKt.chromeWhite(1f, currentComposer), Modifier,
                true, null, null, currentComposer, 0, 0,
            )
            // Credits are rebuilt only when one of the three artist fields changes, not on every
            // recomposition.
            val credits = remember(song.artist, song.artistId, song.artists) { artistCredits(song.artist, song.artistId, song.artists) }
            PlayerControlsKt.ArtistCreditsMarquee_8r3B23s(
                song.artist, credits, MaterialTheme.typography.titleMedium, PlayerChromeKt.chromeWhite(0.7f, currentComposer),
                { browseId: String, title: String -> onStartRadio(browseId, title) }, null, true, 3000L, currentComposer, 0, 0,
            )
        }

        // The timeline: the played fraction, or the scrub's value while dragging.
        Spacer(Modifier.height(8.dp))
        // The progress lambda gives the scrub's fraction while dragging, otherwise nowMs over
        // totalMs (30000 of 120000 gives 0.25), and 0 with no duration. Dragging is allowed only
        // with controls enabled and a known duration.
        PlayerControlsKt.PlayerScrubber(
            { if (scrub.scrubbing) scrub.value else if (totalMs > 0) nowMs.toFloat() / totalMs else 0f },
            totalMs, isPlaying, controlsEnabled && totalMs > 0, null,
            { v: Float -> scrub.scrubbing = true; scrub.value = v },
            {
                // Release converts the fraction back to milliseconds (0.5 of 200000 gives 100000).
                // nowMs is set before onSeek, so the label shows the target instead of the old
                // position until a new position arrives.
                scrub.scrubbing = false
                val target = (scrub.value * totalMs).toLong()
                nowMs = target
                onSeek(target)
            },
            null, currentComposer, 0,
        )
        Row(Modifier.fillMaxWidth().padding(horizontal = NowPlayingScreenKt.PLAYER_GUTTER.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // While dragging, the label follows the finger, not playback.
            Text(formatTime(if (scrub.scrubbing) (scrub.value * totalMs).toLong() else nowMs), color = Color.White.copy(alpha = 0.6f), style = MaterialTheme.typography.labelSmall)
            PlaybackQualityLabel(song, isQualityUpgraded)
            Text(formatTime(totalMs), color = Color.White.copy(alpha = 0.6f), style = MaterialTheme.typography.labelSmall)
        }

        val buffering = remember { mutableStateOf(false) }
        // Called in the screen's own group, so it is forced (changed bit 0): a skip here would end that group.
        NowPlayingTransportContent(
            isPlaying, hasPrevious, hasNext, scrub.scrubbing, controlsEnabled, true,
            onPrevious, onPlayPause, onNext, true, buffering,
        ).invoke(currentComposer, 1)

        // Opening lyrics closes the queue and calls onOpenLyrics only on opening, not on closing.
        // Toggling the queue likewise closes the lyrics.
        PlayerControlsKt.PlayerActionRow(
            false, queueOpen, lyricsOpen, repeatMode, isShuffleOn,
            { lyricsOpen = !lyricsOpen; queueOpen = false; if (lyricsOpen) onOpenLyrics() },
            // Repeat cycles off, all, one (Media3's REPEAT_MODE_OFF, ALL, ONE are 0, 2, 1).
            { onRepeatModeChange(when (repeatMode) { 0 -> 2; 2 -> 1; else -> 0 }) },
            onToggleShuffle,
            { queueOpen = !queueOpen; lyricsOpen = false },
            onOpenMenu, { outputOpen = true }, onOpenMenu, onOpenMenu,
            currentComposer, 0,
        )
        // The sheet's dismiss callback clears the flag that shows it.
        if (outputOpen) AudioOutputSheet { outputOpen = false }
        Spacer(Modifier.height(24.dp))
    }
    // Drawn after the column inside the same Box, so the mix overlay sits above all the player
    // content.
    MixViewOverlay(remember { HazeState() })
    }
}

/** The queue with the current track marked; a tap plays a track, the close glyph removes it. */
@Composable
private fun QueuePane(
    queue: List<Song>,
    queueIndex: Int,
    isPlaying: Boolean,
    onSkipTo: (Int) -> Unit,
    onRemove: (Int) -> Unit,
    onMove: (Int, Int) -> Unit,
) {
    // Each row's tap plays that index. Remove and play-next act on indices, so they refer to the
    // queue as it was last drawn.
    LazyColumn(Modifier.fillMaxSize()) {
        // Rows without a queueEntryId are keyed by index and videoId (index 3 of video v gives
        // "3:v"), so repeats of one video still get distinct keys.
        itemsIndexed(queue, key = { i, s -> s.queueEntryId ?: "$i:${s.videoId}" }) { i, s ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable { onSkipTo(i) }
                    .background(if (i == queueIndex) Color.White.copy(alpha = 0.08f) else Color.Transparent)
                    .padding(horizontal = NowPlayingScreenKt.PLAYER_GUTTER.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AsyncImage(s.thumbnailUrl, null, Modifier.size(NowPlayingScreenKt.THUMB_SIZE.dp).clip(RoundedCornerShape(6.dp)), contentScale = ContentScale.Crop)
                Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                    Text(s.title, color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis, fontWeight = if (i == queueIndex) FontWeight.SemiBold else null)
                    Text(s.artist, color = Color.White.copy(alpha = 0.6f), style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                // Play next: moves the track right after the current one.
                if (i > queueIndex + 1) {
                    IconButton(onClick = { onMove(i, queueIndex + 1) }) {
                        Icon(Icons.Rounded.QueuePlayNext, contentDescription = null, tint = Color.White.copy(alpha = 0.6f))
                    }
                }
                // The current track has no remove button.
                if (i != queueIndex) {
                    IconButton(onClick = { onRemove(i) }) { Icon(Icons.Rounded.Close, contentDescription = null, tint = Color.White.copy(alpha = 0.6f)) }
                }
            }
        }
    }
}

/** The lyrics panel, its lines' translations under them; a shimmer while they load. */
@Composable
private fun LyricsPane(songId: String, lines: List<LyricLine>?, translations: Map<String, String>, loading: Boolean, playhead: LyricPlayhead, onSeek: (Long) -> Unit) {
    // With no lines, a shimmer shows only while loading. Otherwise the pane is left empty.
    if (lines.isNullOrEmpty()) {
        if (loading) PlayerControlsKt.ShimmerText("…", Modifier.padding(NowPlayingScreenKt.PLAYER_GUTTER.dp), MaterialTheme.typography.headlineSmall, 0f, currentComposer, 0, 0)
        return
    }
    // Each line's translation is looked up by its text and keeps the original's time. Lines
    // without one get an empty sub-line, so the two lists stay index-aligned.
    val subLines = remember(lines, translations) { lines.map { LyricLine(it.timeMs, translations[it.text].orEmpty()) } }
    // isTranslated is true once any translation exists. Copy, romanization and search are turned
    // off here with no-op callbacks and searchable false.
    LyricsPanel(
        lines = lines,
        subLines = subLines,
        subLineKey = songId,
        playhead = playhead,
        mirrorWaves = false,
        waveActive = playhead.advancing,
        wavesFirst = false,
        onSeek = onSeek,
        showTimeline = true,
        onCopied = {},
        copyFailed = {},
        swipeModifier = remember { mutableStateOf(Modifier) },
        showWaves = true,
        isTranslated = translations.isNotEmpty(),
        onToggleTranslation = emptySet(),
        onShowRomanized = {},
        onRomanizeIt = {},
        searchable = false,
        modifier = Modifier.fillMaxSize().padding(horizontal = NowPlayingScreenKt.PLAYER_GUTTER.dp),
    )
}

/** m:ss, or h:mm:ss from an hour on. */
private fun formatTime(ms: Long): String {
    // Whole seconds, truncated, with negatives shown as 0.
    val s = (ms / 1000).coerceAtLeast(0)
    // 65000 ms gives 1:05, and 3725000 ms (3725 s) gives 1:02:05.
    return if (s >= 3600) "%d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60) else "%d:%02d".format(s / 60, s % 60)
}
