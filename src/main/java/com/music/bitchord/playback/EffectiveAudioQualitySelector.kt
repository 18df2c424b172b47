package com.music.bitchord.playback

import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.AudioQuality

/**
 * Re-evaluates the effective audio quality whenever one of the
 * quality inputs changes; the value itself comes from AppSettings.
 */
suspend fun effectiveAudioQualitySelector(
    raw: AudioQuality,
    wifi: AudioQuality,
    wifiConnected: Boolean?,
    mobile: AudioQuality
): AudioQuality = AppSettings.effectiveAudioQuality
