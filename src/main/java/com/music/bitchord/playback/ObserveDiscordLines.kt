package com.music.bitchord.playback

import com.music.bitchord.data.NerdStats

/**
 * Discord status lines: the text is passed on only while enabled and not blank, the
 * audio-quality line only while enabled; otherwise null.
 */
internal fun observeDiscordText(text: String, enabled: Boolean): String? =
    text.takeIf { enabled && it.isNotBlank() }

/**
 * Unlike the text, a blank quality line is not filtered out.
 */
internal fun observeDiscordQuality(snapshot: NerdStats.Snapshot?, enabled: Boolean): String? =
    discordAudioQualityLine(snapshot).takeIf { enabled }

/**
 * The audio-quality line for the presence: the format, then bit depth and sample rate for a
 * lossless stream or the bitrate for a lossy one; empty with nothing playing.
 */
internal fun discordAudioQualityLine(snapshot: NerdStats.Snapshot?): String {
    val s = snapshot ?: return ""
    val format = (s.container ?: s.mimeType?.substringAfter('/'))?.uppercase()
    val detail = if (s.isLossless) {
        listOfNotNull(s.bitDepth?.let { "$it-bit" }, s.sampleRateHz?.let { "%.1f kHz".format(it / 1000f) }).joinToString("/")
    } else {
        s.bitrateKbps?.let { "$it kbps" }.orEmpty()
    }
    return listOfNotNull(format, detail.ifEmpty { null }).joinToString(" · ")
}
