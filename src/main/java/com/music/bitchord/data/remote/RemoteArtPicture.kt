/*
 * Reads embedded cover art from a remote file over SMB or HTTP, prunes cached audio entries chosen
 * by their metadata tags, and holds small suspend actions for haptic toggles, launching login and
 * requesting focus. The pruning loop reads each entry's content metadata and decides whether it is
 * an addon or an analysis-only entry. When it removes an entry, it also clears that media id from
 * AudioCache's side maps.
 */
package com.music.bitchord.data.remote

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.music.bitchord.data.TrackLog
import com.music.bitchord.playback.AudioCache
import com.music.bitchord.ui.haptics.Haptic
import com.music.bitchord.ui.haptics.Haptics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on the IO dispatcher; a throwable from extract gives null, and the reader is closed either
 * way, with close errors ignored.
 */
suspend fun RemoteArtReader.picture(url: String, isSmb: Boolean): EmbeddedArt.Picture? = withContext(Dispatchers.IO) {
    val reader: EmbeddedArt.Reader = if (isSmb) smb(url) else http(url)
    try {
        extract(reader)
    } catch (e: Throwable) {
        null
    } finally {
        runCatching { reader.close() }
    }
}

/**
 * Drops addon cache entries and, unless [keepAnalysis] is set, analysis-only entries,
 * skipping any whose media id is in [protectedTracks].
 */
suspend fun pruneCache(keepAnalysis: Boolean, protectedTracks: Set<String>) {
    var removed = 0
    // Walks a copy of the keys so that removals inside the loop cannot disturb iteration.
    for (key in AudioCache.cache.keys.toList()) {
        val meta = runCatching {
            AudioCache.cache.getContentMetadata(key)
        }.getOrNull() ?: continue
        // Addon means tagged OTHER plus one of a #hifi key, an incomplete entry or no known
        // container; a complete OTHER entry with a container and a plain key is kept.
        val isAddon = meta.get("bc_origin", null as String?) == "OTHER" &&
                (key.contains("#hifi") || !AudioCache.isComplete(key) || AudioCache.containerOf(key) == null)
        // Analysis-only needs the bc_analysis tag and neither a bc_playback nor a bc_played tag.
        val isAnalysisOnly = !keepAnalysis && meta.get("bc_analysis", null as String?) != null &&
                meta.get("bc_playback", null as String?) == null && meta.get("bc_played", null as String?) == null
        if (!isAddon && !isAnalysisOnly) continue
        val media = meta.get("bc_media_id", null as String?)
        if (media != null && media in protectedTracks) continue
        runCatching { AudioCache.cache.removeResource(key) }
            .onSuccess {
                removed++
                if (media != null) {
                    AudioCache.analysisHeads.remove(media)
                    AudioCache.analysisHeadWant.remove(media)
                    AudioCache.renditionKeys.remove(media)
                }
            }
            .onFailure { TrackLog.d("BitChord", "unkept cache entry $key still in use: ${it.message}") }
    }
    if (removed > 0) TrackLog.d("BitChord", "dropped $removed addon / analysis-only cache entries")
}

suspend fun toggle(
    feedback: Haptics,
    selected: MutableState<Boolean>,
    checked: Boolean
) {
    // No haptic on the first run, only on later changes.
    if (selected.value) feedback.play(if (checked) Haptic.ToggleOn else Haptic.ToggleOff)
    selected.value = true
}

suspend fun checkPalettes(enabled: Boolean, initialPage: MutableIntState, onLaunchLogin: () -> Unit){
    if (enabled && initialPage.intValue == 1) onLaunchLogin()
}

suspend fun focus(enabled: Boolean, focusRequester: FocusRequester, focusSftp: () -> Unit){
    if (enabled) {
        focusRequester.requestFocus()
        focusSftp()
    }
}
