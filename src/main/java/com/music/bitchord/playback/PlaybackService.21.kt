package com.music.bitchord.playback

import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaLibraryService
import com.music.bitchord.data.NerdStats
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.innertube.StreamResolver
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.sources.TrackMatcher
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PlaybackService : MediaLibraryService() {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    var outputReconfigureJob: Job? = null

    /** Recovery attempts per media id. */
    val recoveries = LinkedHashMap<String, Int>()

    /** Swaps the failing item for a YouTube-audio version of it. Returns true when a
     *  replacement was found and queued. */
    fun replaceWithYouTube(
        item: MediaItem,
        original: Uri,
        resumeAt: Long,
        playWhenReady: Boolean,
        reason: String,
    ): Boolean {
        val videoId = original.getQueryParameter("v")
        val metadata = item.mediaMetadata
        val song = item.toSong()
        val substitute = when {
            // Tracks with a YouTube original play that video directly.
            song.hasYouTubeOriginal() -> {
                song.toMediaItem().buildUpon()
                    .setUri("bitchord://watch?v=${song.videoId}${song.matchQuery()}&direct_youtube=1&q=original")
                    .build()
            }
            item.localConfiguration?.uri?.authority == "source" -> {
                val cleared = metadata.buildUpon()
                // The extras are copied into a new Bundle, so removing the key leaves the failing
                // item's own metadata untouched.
                val extras = Bundle(metadata.extras ?: Bundle())
                extras.remove("bitchord.qualityUpgraded")
                cleared.setExtras(extras)
                val clearedMeta = cleared.build()
                // Rebuild the source URI with the direct-YouTube flags, keeping its other
                // query parameters and its fragment.
                val source = item.localConfiguration!!.uri.toString()
                val hash = source.indexOf('#')
                val beforeFragment = if (hash >= 0) source.substring(0, hash) else source
                val fragment = if (hash >= 0) source.substring(hash) else ""
                val question = beforeFragment.indexOf('?')
                val path = if (question >= 0) beforeFragment.substring(0, question) else beforeFragment
                val kept = if (question >= 0) {
                    beforeFragment.substring(question + 1).split('&')
                        .filter {
                            val key = it.substringBefore('=')
                            // Earlier flags are dropped so the rebuilt URI never carries them
                            // twice.
                            key != "direct_youtube" && key != "q" && key != "manifest_reopen"
                        }
                        .filter { !it.isBlank() }
                } else {
                    emptyList()
                }
                item.buildUpon()
                    .setUri(path + "?" + (kept + "direct_youtube=1" + "q=original").joinToString("&") + fragment)
                    .setMimeType(null)
                    .setMediaMetadata(clearedMeta)
                    .build()
            }
            else -> null
        } ?: return false
        val mediaId = item.mediaId
        // Drop the upgrade state and keep this track from being upgraded again.
        QualityUpgrade.forget(mediaId)
        QualityUpgrade.refuseUpgrades(mediaId)
        // Remember the refused video so it is not chosen as a substitute again.
        if (videoId != null) {
            // The list is capped at 32 by clearing it entirely, not by evicting the oldest entry.
            if (StreamChoice.refusedSubstitutes.size >= 32) {
                StreamChoice.refusedSubstitutes.clear()
            }
            StreamChoice.refusedSubstitutes[videoId] = SystemClock.elapsedRealtime()
            StreamChoice.chosen.remove(videoId)
        }
        NerdStats.clearDeclared(mediaId)
        // The item is being replaced, so its recovery count starts over.
        recoveries.remove(mediaId)
        TrackLog.w("BitChord", "$mediaId $reason; falling back to YouTube audio", mediaId)
        // The swap runs later on the main dispatcher, so true is returned before the queue
        // changes.
        scope.launch(TrackLog.about(mediaId)) {
            sessions.firstOrNull()?.player?.apply {
                val index = currentMediaItemIndex
                // The item is patched in place only if its slot still exists in the timeline.
                if (index in 0 until mediaItemCount) {
                    removeMediaItem(index)
                    insertMediaItem(index, substitute)
                    // TIME_UNSET means there is no position to restore, so playback starts from
                    // the default.
                    if (resumeAt != C.TIME_UNSET) seekTo(resumeAt)
                    this.playWhenReady = playWhenReady
                    prepare()
                } else {
                    // The timeline changed meanwhile; there is no slot left to patch.
                    setMediaItem(substitute, resumeAt)
                    this.playWhenReady = playWhenReady
                    prepare()
                }
            }
        }
        return true
    }

    /** Starts an output reconfiguration, cancelling one that is still running. */
    fun requestOutputReconfiguration(restorePlay: Boolean) {
        // The earlier job is cancelled before the new one starts.
        outputReconfigureJob?.cancel()
        outputReconfigureJob = scope.launch {
            audioLifecycle.resume(restorePlay)
        }
    }

    fun resolveActiveOutputDevice(): AudioDeviceInfo? {
        val manager = getAudioManager() ?: return null
        // If listing devices throws, this is treated as having no output.
        val outputs = runCatching {
            manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        }.getOrNull() ?: return null
        // A selected device wins, then a preferred USB DAC, then the active output.
        val preferred = AudioRouting.infoFor(manager, AudioRouting.selectedId.value)
            ?: preferredUsbDevice().takeIf { AppSettings.preferUsbDac.value }
        return preferred ?: AudioRouting.activeOf(outputs, null)
    }

    /** Asks the add-ons for a direct stream of the track. When none serves one, the track
     *  plays from YouTube; if that fails too, a still-running add-on lookup is awaited. */
    suspend fun resolveDirect(original: String, target: TrackMatcher.Target): Resolved {
        val direct = runCatching { DirectSourceGate.lookup(original, target) }
        val failure = direct.exceptionOrNull()
        // runCatching also catches cancellation; rethrowing it keeps this coroutine cancellable.
        if (failure is CancellationException) throw failure
        direct.getOrNull()?.let { return Resolved.Module(it) }
        val raced = DirectSourceGate.lookups[original]
        val pendingRace = raced?.work
        TrackLog.d("BitChord",
            if (pendingRace != null) {
                "no addon answered for '${target.title}' within 15s; " +
                    "starting it on YouTube and still looking"
            } else {
                "no addon served '${target.title}' directly; playing it from YouTube"
            }, original)
        val signedUrl = try {
            StreamResolver.resolve(original)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // YouTube failed too: fall back to the pending add-on lookup, if there is one.
            return pendingRace
                ?.await()?.let(Resolved::Module)
                ?: throw e
        }
        // This is recorded only once the YouTube URL has resolved.
        DirectSourceGate.startedOnYouTube(original, target)
        return Resolved.YouTube(signedUrl)
    }
}
