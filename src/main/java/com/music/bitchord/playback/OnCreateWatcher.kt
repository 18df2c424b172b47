/*
 * Runs one of several suspend jobs for a playback service, chosen by an integer when the object is
 * invoked with a coroutine scope. Most branches collect a flow and either hand its values to a
 * collector or redraw layouts and the widget, only when the derived value changes. Branch 7 waits
 * 30 seconds, then prunes the audio cache down to items near the current position. No branch uses
 * the scope argument.
 */
package com.music.bitchord.playback

import androidx.media3.common.C

import com.music.bitchord.account.AccountManager
import com.music.bitchord.auth.SignedIn
import com.music.bitchord.data.LikeState
import com.music.bitchord.data.OfflinePlaylists
import com.music.bitchord.data.spotify.LocalPlaylistStore
import com.music.bitchord.wear.WearBridge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

/** Long-running jobs of [PlaybackService], the job being picked by [classId]. */
class OnCreateWatcher(private val service: PlaybackService, private val classId: Int) :
        suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as the chosen collection runs, while branch 7 returns after its single
     * pruning pass.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            0 -> {
                WearBridge.watchSession.collect(PlaybackServiceCollector(service, 0))
            }
            1 -> {
                AccountManager.state.drop(6).map { it.status }.distinctUntilChanged().collect(PlaybackServiceCollector(service, 19))
            }
            2 -> {
                SignedIn.state(service).drop(0).collectLatest { service.refreshLayoutsAndWidget() }
            }
            3 -> {
                // Reads the override for the current item on each emission, so changes to other
                // items' overrides cause no redraw.
                LikeState.overrides.map { it[service.player?.currentMediaItem?.mediaId] }
                    .distinctUntilChanged().collectLatest { service.refreshLayoutsAndWidget() }
            }
            4 -> {
                LocalPlaylistStore.playlists.map {
                    // A missing player or media item falls back to an empty id.
                    LocalPlaylistStore.isLiked(service.player?.currentMediaItem?.mediaId ?: "")
                }.distinctUntilChanged().collectLatest { service.refreshLayoutsAndWidget() }
            }
            5 -> {
                // Yields null when there is no local URI, and distinctUntilChanged treats null as
                // a value of its own.
                OfflinePlaylists.liked.map { liked ->
                    service.player?.currentMediaItem?.toSong()?.localUri?.let { liked.contains(it) }
                }.distinctUntilChanged().collectLatest { service.refreshLayoutsAndWidget() }
            }
            6 -> {
                service.bluetoothTracker.telemetry.drop(1).distinctUntilChanged()
                    .collect(PlaybackServiceCollector(service, 20))
            }
            7 -> {
                delay(30_000L)
                service.player?.also { player ->
                    // Keep the current item, its near neighbours and the spare player's item cached.
                    val keep = buildSet {
                        player.currentMediaItem?.mediaId?.let { add(it) }
                        val from = player.currentMediaItemIndex
                        if (from != C.INDEX_UNSET) {
                            // With current index 5 this keeps items 4 through 8, and indices
                            // outside 0 until the item count are skipped, so index 0 keeps only 0
                            // through 3.
                            for (i in (from - 1)..(from + 3)) {
                                if (i in 0 until player.mediaItemCount) add(player.getMediaItemAt(i).mediaId)
                            }
                        }
                        service.spare?.currentMediaItem?.mediaId?.let { add(it) }
                    }
                    AudioCache.dropForeignEntries(keep, false)
                }
            }
            else -> {
                // collectLatest cancels the running timer job whenever a new deadline arrives.
                SleepTimer.deadline.collectLatest { PlaybackServiceSleepTimer(service, it).execute() }
                error("SharedFlow never completes, this call should never return.")
            }
        }
    }
}
