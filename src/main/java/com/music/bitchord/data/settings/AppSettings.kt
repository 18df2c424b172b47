/*
 * Keeps every setting as a MutableStateFlow made by pref, which records the flow's storage key in
 * keys and adds a loader to loaders as the object's properties initialize from top to bottom.
 * Writes go through save, which sets the flow first and then writes the value into prefs according
 * to its runtime type. readAll runs the loaders and then parses spotifyCopies by hand. A few
 * values are derived rather than stored: the stream quality and its kbps ceiling combine the Wi-Fi
 * and cellular choices with meteredConnection, which updateNetworkState sets, and with any
 * streamCeilingOverride. prefs is lateinit, so it must be assigned before readAll or any setter
 * runs.
 */
package com.music.bitchord.data.settings

import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.music.bitchord.auth.AuthStore
import com.music.bitchord.data.lyrics.LyricsSource
import java.util.IdentityHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The app's persisted settings. Each setting is a flow that holds its value in memory; its setter
 * (or a caller writing the same key) also stores it in [prefs], and [readAll] loads every stored
 * value. Enums are stored by name. Flows without a key are runtime state that is never stored.
 */
object AppSettings {

    /** A copied Spotify entry: its browse id and title. */
    data class SpotifyCopy(val browseId: String, val title: String)

    /** Assigned by the application ("bitchord_settings") before any setter runs. */
    lateinit var prefs: SharedPreferences

    /** The signed-in accounts' store, handed over by the application at start. */
    lateinit var authStore: AuthStore

    /**
     * These are declared before every setting because an object's property initializers run in
     * source order. pref writes into both tables, so if they were declared later they would still
     * be null when the first setting is built. keys is looked up by the flow object itself, so
     * each flow maps only to the key it was created with.
     */
    private val keys = IdentityHashMap<MutableStateFlow<*>, String>()
    private val loaders = ArrayList<(SharedPreferences) -> Unit>()

    /**
     * Creates a setting's flow at its default and registers it twice: the key is for save and the
     * loader is for readAll. The read lambda receives the default so each typed helper can pass it
     * to the matching SharedPreferences getter.
     */
    private fun <T> pref(key: String, default: T, read: SharedPreferences.(T) -> T): MutableStateFlow<T> =
        MutableStateFlow(default).also { flow ->
            keys[flow] = key
            // The loader touches the flow only when the key exists, so a setting that was never
            // stored keeps the default it was built with. If reading throws, for example because
            // the key holds a value of another type, the flow gets the default instead.
            loaders += { p -> if (p.contains(key)) flow.value = runCatching { p.read(default) }.getOrDefault(default) }
        }

    private fun bool(key: String, default: Boolean) = pref(key, default) { getBoolean(key, it) }
    private fun int(key: String, default: Int) = pref(key, default) { getInt(key, it) }
    private fun long(key: String, default: Long) = pref(key, default) { getLong(key, it) }
    private fun float(key: String, default: Float) = pref(key, default) { getFloat(key, it) }
    /**
     * getString can return null, and the setting's own default is used in that case.
     */
    private fun string(key: String, default: String = "") = pref(key, default) { getString(key, it) ?: it }
    /**
     * A stored name that matches no constant of E falls back to the default instead of failing.
     */
    private inline fun <reified E : Enum<E>> enum(key: String, default: E) =
        pref(key, default) { d -> getString(key, null)?.let { n -> enumValues<E>().firstOrNull { it.name == n } } ?: d }
    private inline fun <reified E : Enum<E>> enumOrNull(key: String) =
        pref<E?>(key, null) { getString(key, null)?.let { n -> enumValues<E>().firstOrNull { it.name == n } } }

    /** Sets the flow and stores the value under the flow's key. */
    private fun <T> MutableStateFlow<T>.save(value: T) {
        // The flow is updated before anything is written, so collectors see the new value at once
        // even though the disk write that follows is asynchronous.
        this.value = value
        // getValue throws NoSuchElementException for a flow not made by pref, such as
        // spotifyCopies or the runtime-state flows, so only registered settings can be saved.
        val key = keys.getValue(this)
        val edit = prefs.edit()
        // The branch depends on the value's runtime type. Sets are stored as string sets, and
        // lists as one comma-joined string, with enum elements written by name and others by
        // toString; for example, the list [-1.5, 2.0] is stored as "-1.5,2.0". Any other type
        // throws, after the flow has already changed.
        when (value) {
            // Saving null removes the key, so on the next readAll the loader skips it and the flow
            // keeps its null default.
            null -> edit.remove(key)
            is Boolean -> edit.putBoolean(key, value)
            is Int -> edit.putInt(key, value)
            is Long -> edit.putLong(key, value)
            is Float -> edit.putFloat(key, value)
            is String -> edit.putString(key, value)
            is Enum<*> -> edit.putString(key, value.name)
            is Set<*> -> edit.putStringSet(key, value.mapTo(HashSet()) { (it as? Enum<*>)?.name ?: it.toString() })
            is List<*> -> edit.putString(key, value.joinToString(",") { (it as? Enum<*>)?.name ?: it.toString() })
            else -> error("unsupported setting type for $key")
        }
        // apply updates the in-memory preferences right away and writes to disk in the background,
        // so setters never wait on storage.
        edit.apply()
    }

    /** Sets a setting picked on a settings choice page and stores it. */
    fun <T> setChoice(flow: MutableStateFlow<T>, value: T) = flow.save(value)

    /** Loads every stored setting into its flow; settings never stored keep their defaults. */
    fun readAll() {
        // Loaders run in the order the settings were declared, and each one reads prefs.
        loaders.forEach { it(prefs) }
        // spotifyCopies has no registered key, so it is parsed here. Each line must split on tabs
        // into exactly a key, a browse id and a title; other lines are dropped, and a repeated key
        // keeps its last line. For example, "a\tb\tc" maps a to SpotifyCopy(b, c), and an absent
        // entry gives an empty map.
        spotifyCopies.value = prefs.getString("spotify_copies", null).orEmpty().lineSequence()
            .mapNotNull { line -> line.split('\t').takeIf { it.size == 3 } }
            .associate { (key, browseId, title) -> key to SpotifyCopy(browseId, title) }
    }

    // Appearance
    val themeMode = enum("theme_mode", ThemeMode.SYSTEM)
    val appFont = enum("app_font", AppFont.Default)
    /**
     * A default of entries.first() is whichever constant is declared first, so reordering
     * PlayerTheme changes the theme for anyone with nothing stored.
     */
    val playerTheme = enum("player_theme", PlayerTheme.entries.first())
    val liquidGlass = bool("liquid_glass", true)
    val glassPerformance = bool("glass_performance", false)
    val progressiveBlur = bool("progressive_blur", true)
    val reduceDynamicBlur = bool("reduce_dynamic_blur", false)
    val disableBlendEffects = bool("disable_blend_effects", false)
    val reduceAnimation = bool("reduce_animation", false)
    val highPerformanceMode = bool("high_performance_mode", false)
    val performanceRefreshRate = int("performance_refresh_rate", 0)
    val fullBleedArtwork = bool("full_bleed_artwork", false)
    val fullBleedDetailArtwork = bool("full_bleed_detail_artwork", false)
    val animatedCanvas = bool("animated_canvas", true)
    val canvasOverCellular = bool("canvas_over_cellular", false)
    val prioritizeSpotifyCanvas = bool("prioritize_spotify_canvas", false)
    val squareVideoThumbnails = bool("square_video_thumbnails", false)
    val hideStatusBarInPlayer = bool("hide_status_bar_in_player", false)
    val hideVolumeBar = bool("hide_volume_bar", false)
    val hideSongStatus = bool("hide_song_status", false)
    val hideHomeVideos = bool("hide_home_videos", false)
    val hideHomeMoods = bool("hide_home_moods", false)
    val hideTopPicks = bool("hide_top_picks", false)
    val hideRecents = bool("hide_recents", false)
    val showNerdStats = bool("show_nerd_stats", false)
    val showQueueHistory = bool("show_queue_history", false)
    val showCacheFolder = bool("show_cache_folder", false)
    val showListenTogetherButton = bool("show_listen_together_button", true)
    val swipeToPlayNext = bool("swipe_to_play_next", true)
    /**
     * save stores this list comma-joined, and reading splits on commas and drops empty pieces. So
     * an empty list, which is saved as an empty string, reads back as empty instead of as one
     * blank name.
     */
    val pinnedPlaylists = pref("pinned_playlists", emptyList<String>()) { d -> getString("pinned_playlists", null)?.split(',')?.filter { it.isNotEmpty() } ?: d }

    /** How long the DAC volume overlay stays up after the last change, in seconds. */
    val dacVolumeHudDurationSeconds = 1.5f

    // Library
    val localMusicFolderUri = string("local_music_folder_uri")
    /**
     * This defaults to LocalMusicSort's first declared constant, as do downloadedMusicSort and
     * equalizerMode.
     */
    val localMusicSort = enum("local_music_sort", LocalMusicSort.entries.first())
    val localMusicViewType = enum("local_music_view_type", LibraryViewType.LIST)
    val downloadedMusicSort = enum("downloaded_music_sort", LocalMusicSort.entries.first())
    val downloadedMusicViewType = enum("downloaded_music_view_type", LibraryViewType.LIST)
    val filterNonMusicAudio = bool("filter_non_music_audio", true)
    /**
     * This flow is not made by pref, so it has no key: save and setChoice throw on it, and readAll
     * fills it from the spotify_copies string directly.
     */
    val spotifyCopies = MutableStateFlow<Map<String, SpotifyCopy>>(emptyMap())
    val spotifySpdcToken = string("spotify_spdc_token")

    // Playback
    val playbackSpeed = float("playback_speed", 1f)
    val repeatMode = int("repeat_mode", 0)
    val shuffleEnabled = bool("shuffle_enabled", false)
    val autoplay = bool("autoplay", true)
    val dontRepeatSuggestions = bool("dont_repeat_suggestions", false)
    val preferMusicOnly = bool("prefer_music_only", false)
    val replayGenres = bool("replay_genres", true)
    val skipSilence = bool("skip_silence", false)
    val stopOnTaskRemoved = bool("stop_on_task_removed", false)
    val crossfadeSeconds = int("crossfade_seconds", 0)
    val automixPerformanceMode = enum("automix_performance_mode", AutomixPerformanceMode.BALANCED)
    val smartFadeEnabled = bool("smart_fade_enabled", false)
    val smartVersionAlignment = bool("smart_version_alignment", false)
    val upgradeLengthSlackSeconds = int("upgrade_length_slack_seconds", 2)
    val directSourceStream = bool("direct_source_stream", false)
    /**
     * The 2L makes the arithmetic Long, because 2 × 1024³ is 2,147,483,648, one more than
     * Int.MAX_VALUE, and Int math would overflow.
     */
    val audioCacheLimitBytes = long("audio_cache_limit_bytes", 2L * 1024 * 1024 * 1024)

    // Audio output and effects
    val loudnessNormalization = bool("loudness_normalization", false)
    val loudnessOffOnSpeaker = bool("loudness_off_on_speaker", false)
    val spatialAudio = bool("spatial_audio", false)
    val dolbyAtmos = bool("dolby_atmos", false)
    val outputPcmMode = enum("output_pcm_mode", OutputPcmMode.PCM_16)
    val bitPerfectMode = enum("bit_perfect_mode", BitPerfectMode.OFF)
    val preferUsbDac = bool("prefer_usb_dac", true)
    val usbAllowFixedVolume = bool("usb_allow_fixed_volume", false)
    val convertForLimitedDac = bool("convert_for_limited_dac", true)
    val equalizerEnabled = bool("equalizer_enabled", false)
    val equalizerMode = enum("equalizer_mode", EqualizerMode.entries.first())
    val equalizerToneX = int("equalizer_tone_x", 0)
    val equalizerToneY = int("equalizer_tone_y", 0)
    val equalizerFocused = bool("equalizer_focused", false)
    val equalizerBalance = float("equalizer_balance", 0f)
    /**
     * Reading splits on commas and keeps only pieces that parse as floats, so "1.5,x,-3" gives
     * [1.5, -3.0] and an empty stored string gives an empty list.
     */
    val equalizerBands = pref("equalizer_bands", emptyList<Float>()) { d -> getString("equalizer_bands", null)?.split(',')?.mapNotNull { it.toFloatOrNull() } ?: d }

    // Stream quality and network
    val audioQualityWifi = enum("audio_quality_wifi", AudioQuality.HIGH)
    val audioQualityCellular = enum("audio_quality_cellular", AudioQuality.MEDIUM)
    val wifiOnlyDownloads = bool("wifi_only_downloads", false)
    val downloadQuality = enum("download_quality", DownloadQuality.HIGH)
    val syncDownloadedPlaylists = bool("sync_downloaded_playlists", false)
    val exportDownloads = bool("export_downloads", false)

    /** Whether the default network is metered; null while there is none. */
    val meteredConnection = MutableStateFlow<Boolean?>(null)

    /** A ceiling that a connected device puts on the stream quality for as long as it is set. */
    val streamCeilingOverride = MutableStateFlow<AudioQuality?>(null)

    /** The quality streams are asked for now: the one chosen for this network, under any ceiling. */
    val effectiveAudioQuality: AudioQuality
        get() = effectiveQuality(audioQualityWifi.value, audioQualityCellular.value, meteredConnection.value, streamCeilingOverride.value)

    /**
     * The effectiveAudioQuality getter and the combine behind maxStreamKbps both call this, so
     * they apply the same rule. maxStreamKbps starts from the defaults before readAll runs, and
     * collects eagerly on an Unconfined scope, so it updates on whichever thread changes an input.
     */
    private fun effectiveQuality(wifi: AudioQuality, cellular: AudioQuality, metered: Boolean?, ceiling: AudioQuality?): AudioQuality {
        // Only metered == true picks the cellular choice; false and null (no network known) both
        // pick the Wi-Fi choice.
        val chosen = if (metered == true) cellular else wifi
        // AudioQuality compares by declaration order, so the ceiling wins only when its constant
        // is declared before the chosen one. A null ceiling, or one declared after the chosen
        // quality, leaves the chosen quality as it is.
        return if (ceiling != null && ceiling < chosen) ceiling else chosen
    }

    /** [effectiveAudioQuality]'s bitrate ceiling, kept current as its inputs change. */
    val maxStreamKbps: StateFlow<Int> =
        combine(audioQualityWifi, audioQualityCellular, meteredConnection, streamCeilingOverride, ::effectiveQuality)
            .map { it.maxKbps }
            .stateIn(CoroutineScope(Dispatchers.Unconfined), SharingStarted.Eagerly, effectiveAudioQuality.maxKbps)

    /** Downloads may start unless they are held to Wi-Fi and the network is metered. */
    val downloadsAllowedNow: Boolean
        get() = !wifiOnlyDownloads.value || meteredConnection.value != true

    /**
     * meteredConnection changes only when this runs. If there is no active network, or no
     * capabilities for it, the flow becomes null. downloadsAllowedNow treats null as allowed, and
     * effectiveQuality treats it as Wi-Fi.
     */
    fun updateNetworkState(connectivityManager: ConnectivityManager) {
        val capabilities = connectivityManager.activeNetwork?.let(connectivityManager::getNetworkCapabilities)
        // A network counts as metered when it lacks NET_CAPABILITY_NOT_METERED.
        meteredConnection.value = capabilities?.let { !it.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) }
    }

    // Lyrics
    val syncedLyrics = bool("synced_lyrics", true)
    val lyricsBlur = bool("lyrics_blur", true)
    val prioritizeSyllableSync = bool("prioritize_syllable_sync", false)
    /**
     * save stores this as a string set, which keeps no order. Reading drops names that match no
     * LyricsSource and keeps the rest in a LinkedHashSet. The ranked order is held separately in
     * lyricsSourceOrder.
     */
    val lyricsSources = pref("lyrics_sources", LyricsSource.offered.toSet()) { d ->
        getStringSet("lyrics_sources", null)?.mapNotNullTo(LinkedHashSet()) { n -> LyricsSource.entries.firstOrNull { it.name == n } } ?: d
    }
    /**
     * This is read as a comma-joined list of names, skipping any name that matches no
     * LyricsSource, so the list shrinks instead of failing.
     */
    val lyricsSourceOrder = pref("lyrics_source_order", LyricsSource.offered) { d ->
        getString("lyrics_source_order", null)?.split(',')?.mapNotNull { n -> LyricsSource.entries.firstOrNull { it.name == n } } ?: d
    }
    val translationLanguage = string("translation_language")
    val paxSenixApiKey = string("paxsenix_api_key")
    val signatureApiEnabled = bool("signature_api_enabled", false)
    val signatureApiUrl = string("signature_api_url")

    /**
     * trimEnd removes every trailing slash, not just one, so "  host/api//  " becomes "host/api".
     */
    fun normalizeSignatureApiUrl(raw: String): String = raw.trim().trimEnd('/')

    // Remote libraries
    val webdavUrl = string("webdav_url")
    val webdavUsername = string("webdav_username")
    val webdavPassword = string("webdav_password")
    val smbHost = string("smb_host")
    val smbShare = string("smb_share")
    val smbBasePath = string("smb_base_path")
    val smbUsername = string("smb_username")
    val smbPassword = string("smb_password")

    // Scrobbling
    /** Whether this build offers scrobbling at all. */
    val scrobblingAvailable = true
    val lastfmEnabled = bool("lastfm_enabled", false)
    val lastfmScrobbleEnabled = bool("lastfm_scrobble_enabled", true)
    val lastfmNowPlaying = bool("lastfm_now_playing", true)
    val lastfmPrimaryArtistOnly = bool("lastfm_primary_artist_only", false)
    val lastfmSessionKey = string("lastfm_session_key")
    val lastfmUsername = string("lastfm_username")
    val lastfmApiKey = string("lastfm_api_key")
    val lastfmSecret = string("lastfm_secret")
    val lastfmEndpoint = string("lastfm_endpoint")
    val scrobbleMinDuration = int("scrobble_min_duration", 30)
    val scrobbleDelayPercent = float("scrobble_delay_percent", 0.5f)
    val scrobbleDelaySeconds = int("scrobble_delay_seconds", 240)
    val listenBrainzEnabled = bool("listenbrainz_enabled", false)
    val listenBrainzToken = string("listenbrainz_token")
    val listenBrainzPrimaryArtistOnly = bool("listenbrainz_primary_artist_only", false)

    // Discord presence
    val discordRpcEnabled = bool("discord_rpc_enabled", false)
    val discordToken = string("discord_token")
    val discordUsername = string("discord_username")
    val discordName = string("discord_name")
    /**
     * The default is null, so the getter returns the stored string or null, and saving null
     * removes the key.
     */
    val discordAvatar = pref<String?>("discord_avatar", null) { getString("discord_avatar", it) }
    val discordAdvancedMode = bool("discord_advanced_mode", false)
    val discordUseDetails = bool("discord_use_details", true)
    val discordShowAudioQuality = bool("discord_show_audio_quality", false)
    /** Which field Discord shows in the member list (0 name, 1 state, 2 details). */
    val discordStatus = int("discord_status", 0)
    /** Discord's activity type; 2 is "Listening to". */
    val discordActivityType = int("discord_activity_type", 2)
    val discordActivityName = string("discord_activity_name")
    val discordButton1Text = string("discord_button_1_text")
    val discordButton1Visible = bool("discord_button_1_visible", true)
    val discordButton2Text = string("discord_button_2_text")
    val discordButton2Visible = bool("discord_button_2_visible", true)
    val discordInfoDismissed = bool("discord_info_dismissed", false)

    // One-time notices
    val onboardingComplete = bool("onboarding_complete", false)
    val signInBannerDismissed = bool("sign_in_banner_dismissed", false)
    val diwaliGreetingShown = bool("diwali_greeting_2026_shown", false)

    // Runtime state published by playback for the UI; never stored.
    val audioSessionId = MutableStateFlow(0)
    val versionAlignmentInProgress = MutableStateFlow(false)
    val mixViewOpen = MutableStateFlow(false)
    val smartMixInProgress = MutableStateFlow(false)
    val smartMixProgress = MutableStateFlow(0f)
    val smartMixBlend = MutableStateFlow<MixBlend?>(null)
    val smartMixView = MutableStateFlow<MixTransitionView?>(null)
    val smartMixPreview = MutableStateFlow<MixTransitionView?>(null)
    val smartTransitionWindow = MutableStateFlow<TransitionWindow?>(null)
    val smartAnalysis = MutableStateFlow(SmartAnalysis())

    /**
     * Each setter below is save on a single flow: the flow changes at once and the value is queued
     * for disk, with no check on the input unless one is shown.
     */
    fun setFullBleedArtwork(value: Boolean) = fullBleedArtwork.save(value)
    fun setFullBleedDetailArtwork(value: Boolean) = fullBleedDetailArtwork.save(value)
    fun setAnimatedCanvas(value: Boolean) = animatedCanvas.save(value)
    fun setLiquidGlass(value: Boolean) = liquidGlass.save(value)
    fun setReduceDynamicBlur(value: Boolean) = reduceDynamicBlur.save(value)
    fun setDisableBlendEffects(value: Boolean) = disableBlendEffects.save(value)
    fun setReduceAnimation(value: Boolean) = reduceAnimation.save(value)
    fun setHighPerformanceMode(value: Boolean) = highPerformanceMode.save(value)
    fun setPerformanceRefreshRate(value: Int) = performanceRefreshRate.save(value)
    fun setSquareVideoThumbnails(value: Boolean) = squareVideoThumbnails.save(value)
    fun setHideStatusBarInPlayer(value: Boolean) = hideStatusBarInPlayer.save(value)
    fun setHideVolumeBar(value: Boolean) = hideVolumeBar.save(value)
    fun setHideSongStatus(value: Boolean) = hideSongStatus.save(value)
    fun setHideHomeVideos(value: Boolean) = hideHomeVideos.save(value)
    fun setHideHomeMoods(value: Boolean) = hideHomeMoods.save(value)
    fun setHideTopPicks(value: Boolean) = hideTopPicks.save(value)
    fun setHideRecents(value: Boolean) = hideRecents.save(value)
    fun setShowNerdStats(value: Boolean) = showNerdStats.save(value)
    fun setShowQueueHistory(value: Boolean) = showQueueHistory.save(value)
    fun setShowCacheFolder(value: Boolean) = showCacheFolder.save(value)
    fun setShowListenTogetherButton(value: Boolean) = showListenTogetherButton.save(value)
    fun setSwipeToPlayNext(value: Boolean) = swipeToPlayNext.save(value)
    fun setLocalMusicFolderUri(value: String) = localMusicFolderUri.save(value)
    fun setFilterNonMusicAudio(value: Boolean) = filterNonMusicAudio.save(value)
    fun setSpotifySpdcToken(value: String) = spotifySpdcToken.save(value)
    fun setOnboardingComplete(value: Boolean) = onboardingComplete.save(value)

    /** Stores the song order chosen on one detail page. */
    fun setDetailSongSort(browseId: String, sort: SongSort) {
        // This writes straight to prefs under one key per browse id and has no flow; readAll does
        // not load these keys.
        prefs.edit().putString("detail_song_sort_$browseId", sort.name).apply()
    }

    fun setRepeatMode(value: Int) = repeatMode.save(value)
    fun setShuffleEnabled(enabled: Boolean) = shuffleEnabled.save(enabled)
    fun setAutoplay(value: Boolean) = autoplay.save(value)
    fun setDontRepeatSuggestions(value: Boolean) = dontRepeatSuggestions.save(value)
    fun setPreferMusicOnly(value: Boolean) = preferMusicOnly.save(value)
    fun setReplayGenres(value: Boolean) = replayGenres.save(value)
    fun setSkipSilence(value: Boolean) = skipSilence.save(value)
    fun setStopOnTaskRemoved(value: Boolean) = stopOnTaskRemoved.save(value)
    fun setSmartFadeEnabled(value: Boolean) = smartFadeEnabled.save(value)
    fun setSmartVersionAlignment(value: Boolean) = smartVersionAlignment.save(value)
    fun setDirectSourceStream(value: Boolean) = directSourceStream.save(value)
    fun setUpgradeLengthSlack(seconds: Int) = upgradeLengthSlackSeconds.save(seconds)
    fun setLoudnessNormalization(value: Boolean) = loudnessNormalization.save(value)
    fun setSpatialAudio(value: Boolean) = spatialAudio.save(value)
    fun setDolbyAtmos(value: Boolean) = dolbyAtmos.save(value)
    fun setPreferUsbDac(value: Boolean) = preferUsbDac.save(value)
    fun setUsbAllowFixedVolume(value: Boolean) = usbAllowFixedVolume.save(value)
    fun setEqualizerEnabled(value: Boolean) = equalizerEnabled.save(value)
    fun setEqualizerMode(value: EqualizerMode) = equalizerMode.save(value)
    /**
     * The value is clamped before saving, so 1.4 is stored as 1.0 and -2 as -1.0.
     */
    fun setEqualizerBalance(value: Float) = equalizerBalance.save(value.coerceIn(-1f, 1f))
    fun setEqualizerFocused(value: Boolean) = equalizerFocused.save(value)
    /**
     * These are two separate saves, each with its own apply, so a collector of both flows can
     * briefly see the new x with the old y.
     */
    fun setEqualizerTone(x: Int, y: Int) {
        equalizerToneX.save(x)
        equalizerToneY.save(y)
    }
    /**
     * The list is stored as given, with no check on its length or values.
     */
    fun setEqualizerBands(bandsDb: List<Float>) = equalizerBands.save(bandsDb)
    fun setWifiOnlyDownloads(value: Boolean) = wifiOnlyDownloads.save(value)

    fun setSyncedLyrics(value: Boolean) = syncedLyrics.save(value)
    fun setLyricsBlur(value: Boolean) = lyricsBlur.save(value)
    fun setPrioritizeSyllableSync(value: Boolean) = prioritizeSyllableSync.save(value)
    fun setLyricsSources(sources: Set<LyricsSource>) = lyricsSources.save(sources)
    fun setLyricsSourceOrder(order: List<LyricsSource>) = lyricsSourceOrder.save(order)
    fun setTranslationLanguage(value: String) = translationLanguage.save(value)
    fun setSignatureApiEnabled(value: Boolean) = signatureApiEnabled.save(value)
    /**
     * The URL is normalized first, so the flow and prefs both hold the trimmed form without
     * trailing slashes.
     */
    fun setSignatureApiUrl(url: String) = signatureApiUrl.save(normalizeSignatureApiUrl(url))

    fun setWebDavUrl(value: String) = webdavUrl.save(value)
    fun setWebDavUsername(value: String) = webdavUsername.save(value)
    fun setWebDavPassword(value: String) = webdavPassword.save(value)
    fun setSmbHost(value: String) = smbHost.save(value)
    fun setSmbShare(value: String) = smbShare.save(value)
    fun setSmbBasePath(value: String) = smbBasePath.save(value)
    fun setSmbUsername(value: String) = smbUsername.save(value)
    fun setSmbPassword(value: String) = smbPassword.save(value)

    fun setLastfmEnabled(value: Boolean) = lastfmEnabled.save(value)
    fun setLastfmScrobbleEnabled(value: Boolean) = lastfmScrobbleEnabled.save(value)
    fun setLastfmNowPlaying(value: Boolean) = lastfmNowPlaying.save(value)
    fun setLastfmPrimaryArtistOnly(value: Boolean) = lastfmPrimaryArtistOnly.save(value)
    fun setLastfmSessionKey(value: String) = lastfmSessionKey.save(value)
    fun setLastfmUsername(value: String) = lastfmUsername.save(value)
    fun setListenBrainzToken(value: String) = listenBrainzToken.save(value)
    fun setListenBrainzPrimaryArtistOnly(value: Boolean) = listenBrainzPrimaryArtistOnly.save(value)

    fun setDiscordRpcEnabled(value: Boolean) = discordRpcEnabled.save(value)
    fun setDiscordToken(value: String) = discordToken.save(value)
    fun setDiscordAdvancedMode(value: Boolean) = discordAdvancedMode.save(value)
    fun setDiscordUseDetails(value: Boolean) = discordUseDetails.save(value)
    fun setDiscordShowAudioQuality(value: Boolean) = discordShowAudioQuality.save(value)
    fun setDiscordButton1Visible(value: Boolean) = discordButton1Visible.save(value)
    fun setDiscordButton2Visible(value: Boolean) = discordButton2Visible.save(value)

    /** The signed-in Discord user; blank values and a null avatar sign out. */
    fun setDiscordAccount(username: String, name: String, avatar: String?) {
        // These are three saves, each applied on its own; a null avatar removes its key instead of
        // storing a value.
        discordUsername.save(username)
        discordName.save(name)
        discordAvatar.save(avatar)
    }
}
