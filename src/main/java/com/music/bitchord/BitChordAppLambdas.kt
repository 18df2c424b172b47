/*
 * Suspend helpers that drive player-screen UI state from coroutines by writing into the Compose
 * MutableState and Animatable holders they are given, and most of them return at once when the
 * player is hidden. Link lookups go through YtMusicRepository and store null when a lookup fails.
 * Stream matching is passed on to SourceResolver. Replay stats are recomputed each time
 * ArtistFacts.revision emits.
 */
package com.music.bitchord

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.trackLinks
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.MixTransitionView
import com.music.bitchord.data.sources.MusicSource
import com.music.bitchord.data.sources.SourceResolver
import com.music.bitchord.data.sources.SourceStream
import com.music.bitchord.data.sources.StreamRequest
import com.music.bitchord.data.sources.TrackMatcher
import com.music.bitchord.data.stats.ArtistFacts
import com.music.bitchord.data.stats.ListeningStats
import com.music.bitchord.data.stats.ReplayPeriod
import com.music.bitchord.data.stats.ReplaySummary
import com.music.bitchord.playback.PlayerState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop

/**
 * Both states are reset first, so a hidden player or a song that already has both links leaves a
 * null result and no loading flag.
 */
suspend fun resolveSongLinks(playerShowing: Boolean, player: PlayerState, songState: MutableState<Song?>, loadingState: MutableState<Boolean>) {
    songState.value = null
    loadingState.value = false
    if (! playerShowing) return
    // Only songs that lack album or artist links need a lookup
    val song = player.song ?: return
    // A song with albumId set but artistId null still gets a lookup, since only having both links
    // skips it.
    if (song.albumId != null && song.artistId != null) return
    loadingState.value = true
    songState.value = YtMusicRepository.trackLinks(song.videoId).getOrNull()
    loadingState.value = false
}

/**
 * Unlike resolveSongLinks, nothing is cleared beforehand, and the lookup runs even when input
 * already has both links.
 */
suspend fun resolveSongLinksLoading(playerShowing: Boolean, input: Song, flagState: MutableState<Boolean>, songState: MutableState<Song?>) {
    if (!playerShowing) return
    flagState.value = true
    songState.value = YtMusicRepository.trackLinks(input.videoId).getOrNull()
    flagState.value = false
}

/**
 * Returns null without calling onStream when no match is found; otherwise it returns whatever
 * onStream makes from the matched stream.
 */
suspend fun matchAndStreamDownload(
    source: MusicSource,
    target: TrackMatcher.Target,
    request: StreamRequest,
    playerShowing: Boolean,
    onStream: suspend (SourceStream) -> SourceStream
): SourceStream? = SourceResolver.matchAndStream(source, target, request, playerShowing)?.let {
    onStream(it)
}

/**
 * A non-null state always shows the popup. While the player shows with no state, view replaces the
 * content only when the popup is hidden. Otherwise both are cleared after a 240 ms delay.
 */
suspend fun updateMixPopup(state: MixTransitionView?, playerShowing: Boolean, view: MixTransitionView?, viewState: MutableState<MixTransitionView?>, visibleState: MutableState<Boolean>) {
    if (state != null) {
        viewState.value = state
        visibleState.value = true
    } else if (playerShowing) {
        if (!visibleState.value && view != null) viewState.value = view
    } else {
        delay(240)
        viewState.value = null
        visibleState.value = false
    }
}

suspend fun animateThumb(
    playerShowing: Boolean,
    fn: () -> Boolean,
    second: Animatable<Float, AnimationVector1D>,
    t: Animatable<Float, AnimationVector1D>,
    anim: MutableState<Boolean>
) {
    if (! playerShowing) {
        second.animateTo(0f, tween(420, easing = FastOutSlowInEasing))
        anim.value = false
    } else {
        // When fn() is true and second is below 1, second jumps to 1 and t runs from 0 to 1
        // linearly over 700 ms; otherwise t is set to 1 and second eases to 1 over 420 ms,
        // returning before the linear run.
        if (fn() && second.value < 1f) {
            t.snapTo(0f)
            second.snapTo(1f)
        } else {
            t.snapTo(1f)
            anim.value = true
            second.animateTo(1f, tween(420, easing = FastOutSlowInEasing))
            return
        }
        anim.value = true
        t.animateTo(1f, tween(700, easing = LinearEasing))
    }
}

suspend fun loadReplaySummary(playerShowing: Boolean, summaryState: MutableState<ReplaySummary?>, loadingState: MutableState<Boolean>, periodState: MutableState<ReplayPeriod>) {
    if (! playerShowing) return
    // Loading is flagged only when no summary exists yet, so a refresh keeps the old summary on
    // screen.
    loadingState.value = summaryState.value == null
    summaryState.value = ListeningStats.summary(periodState.value)
    loadingState.value = false
    // drop(1) skips the revision value that is current now, since the summary was just computed.
    // collectLatest keeps this function suspended until it is cancelled, and it rereads
    // periodState on each emission.
    ArtistFacts.revision.drop(1).collectLatest {
        summaryState.value = ListeningStats.summary(periodState.value)
    }
}
