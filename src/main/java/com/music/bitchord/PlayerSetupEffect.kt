/*
 * Resets playback state, then loads the URL from showUpdateDialog into the ExoPlayer and prepares
 * it. It first clears onboardingComplete, zeroes the float state and calls the stored callback
 * with 0. The MIME type is guessed from the URL's extension, and bannerShown supplies the start
 * position in milliseconds.
 */
package com.music.bitchord

import android.net.Uri

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

import com.music.bitchord.ui.player.ResumeGate

import java.util.Locale

class PlayerSetupEffect(
    private val gate: ResumeGate,
    private val player: ExoPlayer,
    private val onboardingComplete: MutableState<Boolean>,
    private val bannerNotice: MutableFloatState,
    private val showDiwali: State<(Float) -> Unit>,
    private val showUpdateDialog: State<String?>,
    private val bannerShown: State<Number>
) : Function0<Unit> {
    override fun invoke() {
        onboardingComplete.value = false
        bannerNotice.floatValue = 0f
        showDiwali.value(0f)
        val url = showUpdateDialog.value
        val uri = url?.let { Uri.parse(it) }
        // Guess the MIME type from the URL path, ignoring any query string.
        val path = (url ?: return).substringBefore('?').lowercase(Locale.ROOT)
        // Matching is done on the lowercased path, so "a.M3U8?t=1" gives ".m3u8" and an HLS type.
        // Any other extension leaves the type null.
        val mimeType = when {
            path.endsWith(".m3u8") -> "application/x-mpegURL"
            path.endsWith(".mp4") -> "video/mp4"
            else -> null
        }
        // toLong drops any fraction, so 1500.9 becomes 1500 ms. A value of 0 or less means the
        // player starts from the beginning.
        val startMs = bannerShown.value.toLong()
        val hasVideo = startMs > 0L
        // The gate is told to hold still only when playback resumes partway into the media.
        gate.holdingStill = hasVideo
        player.setMediaItem(
            MediaItem.Builder().setUri(uri).setMimeType(mimeType).build(),
            startMs
        )
        player.prepare()
    }
}
