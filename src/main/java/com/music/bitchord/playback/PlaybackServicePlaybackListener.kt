/*
 * Turns events from the service's player into the service's side effects. These include equalizer
 * session broadcasts, scrobbling and ListenBrainz listens, Discord presence, the lyric ticker,
 * queue pruning, stashing the autoplay tail under repeat-all, and recovery from playback errors.
 * Nearly every callback starts by reading outer.player and does nothing when it is null. All state
 * lives on the PlaybackService instance or in shared objects such as PlaybackTracker, StreamChoice
 * and QualityUpgrade. onPlayerError tries three recoveries on the spot: streaming instead of a
 * missing file, reopening a manifest, or handing the track to YouTube. Anything else goes to
 * continueRecovery in a coroutine.
 */
package com.music.bitchord.playback

import android.content.Intent
import android.media.audiofx.AudioEffect
import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import com.music.bitchord.data.NerdStats
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.innertube.PlaybackTracker
import com.music.bitchord.data.innertube.StreamResolver
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.data.stats.ListeningRecorder
import com.music.bitchord.download.Downloads
import com.music.bitchord.wear.WearBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Player listener of [PlaybackService]; reaches the service through [outer]. */
internal class PlaybackServicePlaybackListener(private val outer: PlaybackService) : Player.Listener {
        /**
         * Runs after every batch of player events. It keeps exactly one advertised audio session:
         * it closes it whenever playback is not audible, and broadcasts only when the session id
         * differs from the one already advertised, so repeated events never re-send the same
         * session.
         */
        override fun onEvents(player: Player, events: Player.Events) {
            val current = outer.player ?: return
            if (player !== current) return
            val sessionId = current.audioSessionId
            // Audible needs a play request, a buffering or ready state, and a real positive
            // session id. For example, a player paused in STATE_READY is not audible, so its
            // session is closed.
            val audible = current.playWhenReady &&
                (current.playbackState == Player.STATE_BUFFERING ||
                    current.playbackState == Player.STATE_READY) &&
                sessionId != C.AUDIO_SESSION_ID_UNSET &&
                sessionId > 0
            if (!audible) {
                outer.closeAudioEffectSession()
                return
            }
            // The previous session is closed before the new id is recorded, so the recorded id
            // always matches the last broadcast.
            if (outer.advertisedAudioEffectSessionId == sessionId) return
            outer.closeAudioEffectSession()
            outer.advertisedAudioEffectSessionId = sessionId
            // Announce the new audio session to equalizer apps.
            outer.sendBroadcast(Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION).apply {
                putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId)
                putExtra(AudioEffect.EXTRA_PACKAGE_NAME, outer.packageName)
                putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC)
            })
        }

        /**
         * Fires on every play/pause edge. Each step below is gated on isPlaying because starting
         * and stopping need opposite work.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            val player = outer.player ?: return
            if (isPlaying) {
                // trackSelectedAt is cleared after logging, so the first-audio timing is logged
                // once per selection and not on later resumes.
                outer.trackSelectedAt?.let { t0 ->
                    TrackLog.d(
                        "BitChord",
                        "TIMING first audio: " +
                            "${SystemClock.elapsedRealtime() - t0}ms since track " +
                            "selected",
                        player.currentMediaItem?.mediaId,
                    )
                    outer.trackSelectedAt = null
                }
                // Only here is the current track actually audible.
                outer.audibleMediaId = player.currentMediaItem?.mediaId
                // A track that really plays ends any run of error skips, so the skip counter
                // starts again from zero.
                outer.consecutiveErrorSkips = 0
            }
            if (isPlaying) outer.registerCurrentPlay()
            if (isPlaying) outer.prefetchAround(player) else outer.cancelPrefetch()
            if (isPlaying) outer.lookForBetterCopy(player)
            outer.savePlaybackState(player)
            outer.publishWidgetState(playingOverride = null)
            val scrobbleSong = player.currentMediaItem?.toSong()
            // Any duration that is not positive becomes null, including C.TIME_UNSET while the
            // duration is still unknown.
            val scrobbleDuration = player.duration.takeIf { it > 0 }
            outer.scrobbleManager?.onPlayerStateChanged(isPlaying, scrobbleSong, scrobbleDuration)
            // ListeningRecorder is told only about stops here; starts are not reported from this
            // callback.
            if (!isPlaying) ListeningRecorder.onStopped()
            if (isPlaying && scrobbleSong != null) {
                val cur = outer.listenBrainzSong
                // Same videoId with a recorded start counts as a resume. For example, pausing at
                // 1:00 and resuming keeps the first start time, and only a duration still missing
                // is filled in.
                if (cur?.videoId == scrobbleSong.videoId && outer.listenBrainzStartMs != 0L) {
                    // Resume of the same track — keep the original start time.
                    if (outer.listenBrainzDurationMs == null) outer.listenBrainzDurationMs = scrobbleDuration
                } else {
                    outer.listenBrainzSong = scrobbleSong
                    outer.listenBrainzStartMs = System.currentTimeMillis()
                    outer.listenBrainzDurationMs = scrobbleDuration
                }
                // Playing-now is re-sent on every resume, carrying the current position.
                outer.submitListenBrainzPlayingNow(
                    scrobbleSong,
                    player.currentPosition,
                    scrobbleDuration,
                )
            }
            if (isPlaying) {
                outer.pushDiscordPresence(player)
                outer.startLyricsTicker()
            } else {
                // Playback stopped — take the Discord presence down.
                outer.discordRpc?.let { rpc ->
                    if (outer.discordPresenceUp) {
                        // The flag is cleared before the clear is launched, so a second pause does
                        // nothing. The pending update job is cancelled first, so an earlier push
                        // cannot land after the clear.
                        outer.discordPresenceUp = false
                        outer.discordUpdateJob?.cancel()
                        outer.discordUpdateJob = outer.scope.launch(Dispatchers.IO) {
                            rpc.clearPresence()
                        }
                    }
                }
                // Paused — stop the lyric ticker.
                outer.lyricsTickerJob?.cancel()
                outer.lyricsTickerJob = null
                // With the ticker stopped, one more update shows the current line.
                outer.updateLyricSubtitle()
            }
        }

        /**
         * Handles every change of the current item, except the one caused by swapping the source
         * of the same track.
         */
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            val player = outer.player ?: return
            // The transition produced by a source swap of the same track: nothing else to do.
            if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED &&
                mediaItem?.mediaId != null && mediaItem.mediaId == outer.swappingMediaId
            ) {
                // The swap marker is consumed once, so later playlist changes for that id go
                // through the full path.
                outer.swappingMediaId = null
                return
            }
            outer.speakers.onLocalTransition(reason, mediaItem)
            // The flag is true only for automatic advances (end of track or repeat); seeks and
            // skips pass false.
            outer.onTrackBecameCurrent(
                mediaItem,
                reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO ||
                    reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT,
                reason,
                false,
            )
            // Once a context track is current, drop the user-queue items that sit before it,
            // one contiguous run at a time from the back.
            val tierOf = { index: Int -> player.queueTierAt(index) }
            val playedTrackIndex = player.currentMediaItemIndex
            // Pruning runs only when the current item is past index 0 and belongs to the context
            // tier.
            if (playedTrackIndex > 0 &&
                player.currentMediaItem != null &&
                tierOf(playedTrackIndex) == QueueTier.CONTEXT
            ) {
                // Removal walks contiguous runs from the back, so earlier indices stay valid.
                // Example: current index 6 with user-queue items at [0,1,3,4,5]. The first pass
                // finds start index 2 and removes items 3 to 5. Then end is 2, and the next pass
                // removes items 0 and 1.
                val staleRun = (0 until playedTrackIndex).filter { tierOf(it) == QueueTier.USER_QUEUE }
                var end = staleRun.size
                while (end > 0) {
                    val last = end - 1
                    var start = last
                    while (start > 0 && staleRun[start - 1] == staleRun[start] - 1) start--
                    player.removeMediaItems(staleRun[start], staleRun[last] + 1)
                    end = start
                }
            }
            // Only automatic advances are reported to the party as a local intent.
            if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
                outer.partySync?.onLocalIntent()
            }
            // The pending autoplay load and its seed are dropped before autoplay and lyrics are
            // loaded for the new current track.
            outer.autoplayLoadJob?.cancel()
            outer.autoplayLoadJob = null
            outer.autoplaySeed = null
            outer.loadAutoplayForCurrentTrack()
            outer.loadLyricsForCurrentTrack()
            // The ticker is restarted only if playback is running; a paused transition leaves it
            // stopped.
            if (player.isPlaying) outer.startLyricsTicker()
            outer.refreshCustomLayouts()
        }

        /**
         * The widget receives the requested play state directly as an override, not the player's
         * isPlaying.
         */
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            if (playWhenReady) outer.player?.let { outer.speakers.onLocalStartedPlaying(it) }
            outer.publishWidgetState(playingOverride = playWhenReady)
            // A pause caused by losing audio focus inside a party is remembered, and any pending
            // party start is called off.
            outer.partySync?.let { partySync ->
                if (playWhenReady) {
                    // Any play request clears the focus-lost mark.
                    partySync.focusLost = false
                } else if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS &&
                    ListenTogether.state.value.inParty
                ) {
                    partySync.focusLost = true
                    // deferredPlayPending sits on PartySync itself, not on this instance. It is
                    // cleared together with cancelling the pending start job.
                    PartySync.deferredPlayPending = false
                    partySync.startJob?.cancel()
                }
            }
        }

        /**
         * Only STATE_ENDED, the natural end of the queue's playback, is handled here.
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            val player = outer.player ?: return
            if (playbackState == Player.STATE_ENDED) {
                SleepTimer.cancel()
                // Close the tracked playback session at the last known position.
                val lastPositionSeconds = outer.lastPositionSeconds
                // The session is cleared before the report is launched, so the end is reported
                // once. The position is captured into a local before being reset to 0.
                PlaybackTracker.session?.let { session ->
                    PlaybackTracker.session = null
                    PlaybackTracker.scope.launch(TrackLog.about(session.videoId)) {
                        PlaybackTracker.reportEnd(session, lastPositionSeconds)
                    }
                }
                outer.lastPositionSeconds = 0L
                // Natural end-of-track: submit the ListenBrainz listen against the captured
                // start time + duration, if we have them.
                outer.listenBrainzSong?.let { song ->
                    val startMs = outer.listenBrainzStartMs
                    // A start of 0 means no listen was begun, so nothing is submitted. The
                    // duration falls back to the player's duration only when that is positive,
                    // otherwise null.
                    if (startMs > 0) {
                        val dur = outer.listenBrainzDurationMs ?: player.duration.takeIf { it > 0 }
                        outer.submitListenBrainzFinished(song, startMs, dur)
                    }
                }
                // Resetting all three fields makes the next onIsPlayingChanged take its new-track
                // branch.
                outer.listenBrainzSong = null
                outer.listenBrainzStartMs = 0L
                outer.listenBrainzDurationMs = null
                outer.refreshAutoplayIfQueueEmpty()
            }
        }

        /**
         * Each failure is counted per mediaId. Each recovery that returns early here removes that
         * count, so a successful recovery starts again at attempt 1.
         */
        override fun onPlayerError(error: PlaybackException) {
            val errorCode = error.errorCode
            val player = outer.player ?: return
            val scope = outer.scope
            val recoveries = outer.recoveries
            val currentMediaItem = player.currentMediaItem ?: return
            val localConfiguration = currentMediaItem.localConfiguration
            val mediaId = currentMediaItem.mediaId
            val uri = localConfiguration?.uri
            val position = player.currentPosition.coerceAtLeast(0L)
            // The first failure of an item gives attempt 1. The count persists across failures
            // until a recovery path removes it.
            val attempt = recoveries.getOrDefault(mediaId, 0) + 1
            recoveries[mediaId] = attempt
            TrackLog.w(
                "BitChord",
                "playback failed for $mediaId" +
                    " at ${position}ms (${error.errorCodeName}), attempt $attempt",
                mediaId,
            )
            // A local file that can no longer be opened: forget the download and stream the
            // track instead, if it has a stream behind it.
            if (errorCode == PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND) {
                val scheme = uri?.scheme
                // Only file and content URIs count as local downloads.
                if (scheme == "file" || scheme == "content") {
                    if (Downloads._saved.value.containsKey(mediaId)) {
                        Downloads.forget(mediaId)
                    }
                    // The item is rebuilt without its download. If the rebuilt URI equals the old
                    // one, there is no stream behind it and the code falls through to the general
                    // path.
                    val streamed = currentMediaItem.toSong().copy(downloadUri = null, autoOffline = false).toMediaItem()
                    if (streamed.localConfiguration?.uri != uri) {
                        TrackLog.w(
                            "BitChord",
                            "$mediaId was downloaded but $uri is gone;" +
                                " streaming it instead",
                            mediaId,
                        )
                        recoveries.remove(mediaId)
                        player.replaceMediaItem(player.currentMediaItemIndex, streamed)
                        // The stream is seeked back to the failing position so playback resumes
                        // where the file broke.
                        player.seekTo(player.currentMediaItemIndex, position)
                        player.prepare()
                        return
                    }
                    TrackLog.w("BitChord", "$mediaId is a local file that is gone and has no stream behind it", mediaId)
                }
            }
            // A manifest served through a progressive source fails to parse; reopen the address
            // in the manifest's own type.
            if (errorCode == 3003 && localConfiguration?.mimeType == null) {
                // Taken only for this error code when the item declared no MIME type; the manifest
                // type comes from StreamContainer.serving.
                val mime = StreamContainer.serving[mediaId]?.let { StreamContainer.manifestMimeOf(it) }
                if (mime != null && uri != null) {
                    var reopen = uri.toString()
                    val mode = when (mime) {
                        "application/dash+xml" -> "dash"
                        "application/x-mpegURL" -> "hls"
                        else -> null
                    }
                    if (mode != null) {
                        val hash = reopen.indexOf('#')
                        val base = if (hash >= 0) reopen.substring(0, hash) else reopen
                        val fragment = if (hash >= 0) reopen.substring(hash) else ""
                        // The mode is added as a query parameter before any fragment. Example:
                        // a?x=1#t with dash becomes a?x=1&manifest_reopen=dash#t, and a with hls
                        // becomes a?manifest_reopen=hls.
                        reopen = base + (if ('?' in base) '&' else '?') + "manifest_reopen=" + mode + fragment
                    }
                    // A MIME type other than DASH or HLS leaves the address unchanged, so this
                    // recovery is skipped.
                    if (reopen != uri.toString()) {
                        TrackLog.w(
                            "BitChord",
                            "$mediaId was served a manifest through a progressive source;" +
                                " reopening it as $mime",
                            mediaId,
                        )
                        recoveries.remove(mediaId)
                        val reopened = currentMediaItem.buildUpon()
                            .setUri(reopen)
                            .setMimeType(mime)
                            .build()
                        // The replacement runs later in the scope and re-reads the player,
                        // stopping if it is gone by then.
                        scope.launch(TrackLog.about(mediaId)) {
                            val current = outer.player ?: return@launch
                            current.replaceMediaItem(current.currentMediaItemIndex, reopened)
                            current.seekTo(current.currentMediaItemIndex, position)
                            current.prepare()
                        }
                        return
                    }
                }
            }
            // A failure on a higher-quality or substituted source hands the track to YouTube.
            val handoff = if (uri != null) {
                // Substitutes are judged by the v query parameter. An address with
                // direct_youtube=1 is never handed off.
                val videoId = uri.getQueryParameter("v")
                val substitute = videoId != null && StreamChoice.isSubstitute(videoId)
                val address = uri.toString()
                if (parameter(address, "direct_youtube") == "1") {
                    false
                } else {
                    val path = address.substringBefore('?').substringBefore('#')
                    val fromHigherQuality = path == "bitchord://source" || run {
                        val quality = parameter(address, "q")
                        // Higher quality means a substitute video or a q parameter of hifi or
                        // hifi-something.
                        substitute || quality == "hifi" || quality?.startsWith("hifi-") == true
                    }
                    if (fromHigherQuality) {
                        // The fourth argument is true for connection failures, timeouts, bad HTTP
                        // status, or when AudioCache reports offline. The Boolean result decides
                        // whether handling stops here.
                        outer.replaceWithYouTube(
                            currentMediaItem,
                            uri,
                            position,
                            errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED ||
                                errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT ||
                                errorCode == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS ||
                                AudioCache.isOffline(),
                            "failed on a higher-quality source",
                        )
                    } else {
                        false
                    }
                }
            } else {
                false
            }
            if (handoff) return

            // Look up to eight causes deep for a track that can never be played.
            var reason: String? = null
            var walker: Throwable? = error
            var hops = 0
            // At most eight throwables are checked, the error itself included. A cause that points
            // to itself ends the walk.
            while (walker != null && hops++ < 8) {
                if (walker is StreamResolver.PermanentlyUnplayableException) {
                    reason = walker.message ?: "This track cannot be played"
                    break
                }
                walker = walker.cause?.takeIf { it !== walker }
            }
            // The third attempt is the first that gives up (3 > 2), unless a permanent reason ends
            // it sooner.
            val giveUp = reason != null || attempt > 2
            // True when this item never became audible; audibleMediaId is set only in
            // onIsPlayingChanged.
            val notAudible = outer.audibleMediaId != mediaId
            if (reason != null) {
                TrackLog.w("BitChord", "$mediaId cannot be played: $reason", mediaId)
            } else if (giveUp) {
                TrackLog.w("BitChord", "$mediaId has failed $attempt times; leaving it alone", mediaId)
            }
            QualityUpgrade.forget(mediaId)
            val hifiTag = uri != null &&
                QualityUpgrade.cacheTag(uri)?.let { it == "hifi" || it.startsWith("hifi-") } == true
            // A hifi cache tag on the failing URI blocks further quality upgrades for this
            // mediaId.
            if (hifiTag) {
                QualityUpgrade.refuseUpgrades(mediaId)
            }
            NerdStats.clearDeclared(mediaId)
            if (uri != null) {
                val videoId = uri.getQueryParameter("v")
                if (videoId != null && (hifiTag || StreamChoice.isSubstitute(videoId))) {
                    val refusedSubstitutes = StreamChoice.refusedSubstitutes
                    // The refused map is cleared wholesale once it holds 32 entries, so it never
                    // grows past 32. Each entry records the elapsed-realtime time of the refusal.
                    if (refusedSubstitutes.size >= 32) {
                        refusedSubstitutes.clear()
                    }
                    refusedSubstitutes[videoId] = SystemClock.elapsedRealtime()
                    TrackLog.w("BitChord", "$videoId broke on a substituted stream; YouTube serves it for now", mediaId)
                    QualityUpgrade.refuseUpgrades(videoId)
                }
            }
            // Any remembered stream choice for this video is dropped.
            uri?.getQueryParameter("v")?.let { StreamChoice.chosen.remove(it) }
            // The same network test as the YouTube handoff; it tells continueRecovery whether the
            // failure came from connectivity.
            val networkLost = errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED ||
                errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT ||
                errorCode == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS ||
                AudioCache.isOffline()
            // Every decision made above is passed along, so continueRecovery re-derives nothing
            // from the error.
            scope.launch(TrackLog.about(mediaId)) {
                recoverFrom(
                    uri,
                    giveUp,
                    outer,
                    reason,
                    error,
                    notAudible,
                    attempt,
                    networkLost,
                    mediaId,
                    position,
                )
            }
        }

        /**
         * Reacts only to seeks, so that position-based outputs follow the new position.
         */
        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) {
            val player = outer.player ?: return
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                outer.lastSeekAt = SystemClock.elapsedRealtime()
                // Seek during playback: refresh the presence so its position follows.
                if (player.isPlaying) outer.pushDiscordPresence(player)
                // Refresh the synced lyric line for the new position.
                outer.updateLyricSubtitle()
                // Re-send the last watch snapshot so it picks up the new position.
                val snapshot = WearBridge.last
                // A watch snapshot is re-published only if one was sent before.
                if (snapshot != null) {
                    WearBridge.publish(outer, snapshot.snapshot, player, null)
                }
            }
        }

        /**
         * oldFun holds the previous mode, so leaving repeat-all can be told apart from other
         * changes.
         */
        override fun onRepeatModeChanged(repeatMode: Int) {
            val oldFun = outer.lastRepeatMode
            outer.lastRepeatMode = repeatMode
            outer.speakers.onLocalRepeatChanged(repeatMode)
            outer.player?.let { player ->
                WearBridge.last?.let { WearBridge.publish(outer, it.snapshot, player, null) }
            }
            // The next item depends on the repeat mode, so the active filter's loudness target is
            // recomputed.
            outer.player?.let { player ->
                (if (outer.activeFilter === outer.transitionFilterA) outer.loudnessA else outer.loudnessB)
                    .nextMediaId = PlaybackService.nextMediaIdOf(player)
            }
            if (repeatMode == Player.REPEAT_MODE_ALL) {
                // Repeat-all: set the autoplay tail aside, remembering which track it followed.
                val player = outer.player
                // A stash is taken only when none exists, so setting repeat-all again cannot
                // overwrite a stash already held. An empty drop leaves the seed unset.
                if (player != null && outer.repeatAllStash.isEmpty()) {
                    val dropped = outer.dropAutoplayTracksFromQueue()
                    if (dropped.isNotEmpty()) {
                        outer.repeatAllStash = dropped
                        outer.repeatAllStashSeed = player.currentMediaItem?.mediaId
                    }
                }
                if (outer.boundedContextWindow != null) {
                    outer.scheduleBoundedContextTopUp()
                }
            } else if (oldFun == Player.REPEAT_MODE_ALL) {
                // Leaving repeat-all: put the stashed tail back if the same track is still current.
                val player = outer.player
                if (player != null) {
                    // The stash and seed are always cleared on leaving repeat-all. They are
                    // restored only when autoplay is enabled and the seed track is still current.
                    val stash = outer.repeatAllStash
                    val stashSeed = outer.repeatAllStashSeed
                    outer.repeatAllStash = emptyList()
                    outer.repeatAllStashSeed = null
                    outer.autoplayLoadJob?.cancel()
                    outer.autoplayLoadJob = null
                    outer.autoplaySeed = null
                    if (stash.isNotEmpty() &&
                        PlaybackService.autoplayEnabled(ListenTogether.state.value) &&
                        player.currentMediaItem?.mediaId == stashSeed
                    ) {
                        val queued = LinkedHashSet<String>()
                        for (i in 0 until player.mediaItemCount) {
                            queued.add(player.getMediaItemAt(i).mediaId)
                        }
                        // Only stashed items whose mediaId is not already queued are appended. For
                        // example, with a stash of [a,b] and b already queued, only a is added.
                        val missing = stash.filter { it.mediaId !in queued }
                        if (missing.isNotEmpty()) {
                            player.addMediaItems(missing)
                        }
                    }
                }
            }
            // Runs after every repeat change, including after the stash was dropped or restored.
            outer.loadAutoplayForCurrentTrack()
        }

        /**
         * Runs for every timeline change, including source updates, so conversions, prefetch and
         * the loudness target always follow the queue.
         */
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            val player = outer.player ?: return
            outer.convertVideosAround(player)
            if (player.isPlaying) outer.prefetchAround(player)
            (if (outer.activeFilter === outer.transitionFilterA) outer.loudnessA else outer.loudnessB)
                .nextMediaId = PlaybackService.nextMediaIdOf(player)
            // Only edits of the queue itself, not source updates.
            if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) {
                // These run only for edits of the queue itself.
                outer.speakers.onLocalQueueChanged()
                outer.saveQueueSnapshot(player)
                outer.refreshCustomLayouts()
                outer.refreshAutoplayIfQueueEmpty()
            }
        }
    }

/** The query parameter [name] of the stream [address], or null. */
private fun parameter(address: String, name: String): String? =
    runCatching { android.net.Uri.parse(address).getQueryParameter(name) }.getOrNull()
