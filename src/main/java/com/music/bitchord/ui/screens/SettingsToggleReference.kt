/*
 * Turns a Boolean toggle into a settings update, choosing the setting by the classId fixed at
 * construction. Ids 0 to 28 each map to one setting. Some branches set the observable value and
 * write it under a preference key themselves, while the rest call an AppSettings setter.
 */
package com.music.bitchord.ui.screens

import com.music.bitchord.data.settings.AppSettings
import kotlin.jvm.internal.FunctionReferenceImpl

class SettingsToggleReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val classId: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The argument must be a Boolean; any other type fails with a ClassCastException before
        // any setting is touched.
        val enabled = p1 as Boolean
        // Any id outside 0 to 28, including a negative one, reaches the else branch and changes
        // the hide-home-videos setting.
        when (this.classId) {
            0 -> {
                // The in-memory value is set first so observers update at once; apply then saves
                // the preference asynchronously without blocking the caller.
                AppSettings.wifiOnlyDownloads.value = enabled
                AppSettings.prefs.edit().putBoolean("wifi_only_downloads", enabled).apply()
            }
            1 -> {
                AppSettings.glassPerformance.value = enabled
                AppSettings.prefs.edit().putBoolean("glass_performance", enabled).apply()
            }
            2 -> {
                AppSettings.progressiveBlur.value = enabled
                AppSettings.prefs.edit().putBoolean("progressive_blur", enabled).apply()
            }
            // Setter branches hand the whole update to AppSettings; nothing is written to prefs
            // here.
            3 -> AppSettings.setFullBleedArtwork(enabled)
            4 -> AppSettings.setFilterNonMusicAudio(enabled)
            5 -> AppSettings.setShowCacheFolder(enabled)
            6 -> AppSettings.setReplayGenres(enabled)
            7 -> AppSettings.setSmartVersionAlignment(enabled)
            8 -> AppSettings.setShowNerdStats(enabled)
            9 -> AppSettings.setSwipeToPlayNext(enabled)
            10 -> AppSettings.setDontRepeatSuggestions(enabled)
            11 -> AppSettings.setStopOnTaskRemoved(enabled)
            12 -> AppSettings.setHideVolumeBar(enabled)
            13 -> AppSettings.setShowListenTogetherButton(enabled)
            14 -> AppSettings.setHideStatusBarInPlayer(enabled)
            15 -> AppSettings.setShowQueueHistory(enabled)
            16 -> AppSettings.setHideSongStatus(enabled)
            17 -> AppSettings.setDolbyAtmos(enabled)
            18 -> {
                AppSettings.exportDownloads.value = enabled
                AppSettings.prefs.edit().putBoolean("export_downloads", enabled).apply()
            }
            19 -> {
                AppSettings.syncDownloadedPlaylists.value = enabled
                AppSettings.prefs.edit().putBoolean("sync_downloaded_playlists", enabled).apply()
            }
            20 -> AppSettings.setSmartFadeEnabled(enabled)
            21 -> AppSettings.setSkipSilence(enabled)
            22 -> AppSettings.setSpatialAudio(enabled)
            23 -> {
                AppSettings.preferUsbDac.value = enabled
                AppSettings.prefs.edit().putBoolean("prefer_usb_dac", enabled).apply()
            }
            24 -> {
                AppSettings.convertForLimitedDac.value = enabled
                AppSettings.prefs.edit().putBoolean("convert_for_limited_dac", enabled).apply()
            }
            25 -> AppSettings.setLoudnessNormalization(enabled)
            26 -> {
                AppSettings.loudnessOffOnSpeaker.value = enabled
                AppSettings.prefs.edit().putBoolean("loudness_off_on_speaker", enabled).apply()
            }
            27 -> AppSettings.setPreferMusicOnly(enabled)
            28 -> AppSettings.setHideRecents(enabled)
            else -> AppSettings.setHideHomeVideos(enabled)
        }
        // Unit is returned so the override satisfies Function1<Any?, Any?>.
        return Unit
    }
}
