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
internal fun observeDiscordQuality(snapshot: NerdStats.Snapshot, enabled: Boolean): String? =
    discordAudioQualityLine(snapshot).takeIf { enabled }
