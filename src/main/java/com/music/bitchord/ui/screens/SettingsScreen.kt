/*
 * Builds the settings screens in Compose from three kinds of rows: switches that flip a boolean
 * AppSettings value in place, choice rows that open a page listing a setting's values, and route
 * rows that hand an AppRoute to the caller's onOpen. Rows bound to a setting collect its
 * AppSettings StateFlow as Compose state, so they show the value the flow holds when they compose
 * and read it again when tapped. A choice page passes the tapped value back through onSelect, and
 * applyChoice stores it by its runtime type. The routed pages keep their dialogs, drafts and probe
 * results in remembered state of their own, and start login, probe or install work from coroutine
 * scopes and effects tied to their composition.
 */
@file:JvmName("SettingsScreenComposables")

package com.music.bitchord.ui.screens

import android.content.Context
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.music.bitchord.account.PanelNotices
import com.music.bitchord.lastfmLogin
import com.music.bitchord.ui.components.LastfmLoginAlert
import com.music.bitchord.ui.components.ListenBrainzTokenAlert
import com.music.bitchord.ui.components.IosSwitch
import com.music.bitchord.ui.components.PillTextField
import com.music.bitchord.MainActivityLambda248
import com.music.bitchord.MainActivityLambda330
import com.music.bitchord.ui.player.NowPlayingScreenLambda0
import com.music.bitchord.MainActivityKtExternalSyntheticLambda17
import dev.chrisbanes.haze.HazeState
import com.music.bitchord.auth.DiscordLoginScreen
import com.music.bitchord.data.AppUpdateChecker
import com.music.bitchord.data.model.Account
import com.music.bitchord.data.settings.AppFont
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.AudioQuality
import com.music.bitchord.data.settings.AutomixPerformanceMode
import com.music.bitchord.data.settings.BitPerfectMode
import com.music.bitchord.data.settings.DownloadQuality
import com.music.bitchord.data.settings.OutputPcmMode
import com.music.bitchord.data.settings.ThemeMode
import com.music.bitchord.data.sources.SourceConfig
import com.music.bitchord.data.sources.SourceHealth
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.playback.AudioOutputStatus
import com.music.bitchord.data.sources.DeviceCodecs
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.navigation.AndroidAutoGuide
import com.music.bitchord.ui.navigation.AppRoute
import com.music.bitchord.ui.navigation.Discord
import com.music.bitchord.ui.navigation.Notices
import com.music.bitchord.ui.navigation.WearOs
import com.music.bitchord.wear.WatchAppStatus
import com.music.bitchord.wear.WatchInstaller
import com.music.bitchord.wear.WatchPairingState
import com.music.bitchord.wear.WatchUpdateState
import com.music.bitchord.wear.refreshSources
import com.turboflix.music.R
import io.ktor.http.`Url$$ExternalSyntheticLambda1`
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// The settings screens the navigator opens: the root list of categories (AppRoute.Settings), the
// page of each category (AppRoute.SettingsSection), the pages that pick one value
// (AppRoute.SettingsChoice), and the pages the rows lead to (account and scrobbling, sources, Wear
// OS, Android Auto, notices, Discord). The rows are the sheet's row bodies, bound to AppSettings.

/** The title of a settings category. */
private val SettingsCategory.titleRes: Int
    get() = when (this) {
        // The when has no else, so a new SettingsCategory entry won't compile until it gets a
        // title here and an icon in the property below.
        SettingsCategory.APPEARANCE -> R.string.settings_appearance
        SettingsCategory.PLAYBACK -> R.string.settings_playback
        SettingsCategory.AUDIO -> R.string.settings_audio
        SettingsCategory.PLAYER -> R.string.settings_player
        SettingsCategory.LYRICS -> R.string.settings_lyrics
        SettingsCategory.LIBRARY -> R.string.library
        SettingsCategory.DOWNLOADS -> R.string.downloads
        SettingsCategory.LISTEN_TOGETHER -> R.string.listen_together
        SettingsCategory.INTEGRATIONS -> R.string.settings_integrations
        SettingsCategory.BACKUP -> R.string.settings_backup
        SettingsCategory.UPDATES -> R.string.software_update
        SettingsCategory.ABOUT -> R.string.settings_about
    }

/**
 * The icon beside each category in the root list. Like titleRes it is exhaustive, so it needs one
 * entry per category.
 */
private val SettingsCategory.icon: ImageVector
    get() = when (this) {
        SettingsCategory.APPEARANCE -> SfIcons.Appearance
        SettingsCategory.PLAYBACK -> SfIcons.PlayCircle
        SettingsCategory.AUDIO -> SfIcons.GraphicEq
        SettingsCategory.PLAYER -> SfIcons.MusicNote
        SettingsCategory.LYRICS -> SfIcons.Notes
        SettingsCategory.LIBRARY -> SfIcons.LibraryMusic
        SettingsCategory.DOWNLOADS -> SfIcons.Download
        SettingsCategory.LISTEN_TOGETHER -> SfIcons.Groups
        SettingsCategory.INTEGRATIONS -> SfIcons.Extension
        SettingsCategory.BACKUP -> SfIcons.Storage
        SettingsCategory.UPDATES -> SfIcons.Upgrade
        SettingsCategory.ABOUT -> SfIcons.Info
    }

/** The settings' root list: one row per category; a tap opens its page through [onSelect]. */
@Composable
fun SettingsCategoryList(onSelect: (SettingsCategory) -> Unit) {
    // The root list is one untitled group with a divider before every row but the first, so the
    // twelve categories give eleven dividers.
    SettingsGroup(null) {
        // entries follow declaration order, so the order of the SettingsCategory enum is the order
        // on screen, and reordering the enum reorders the list.
        SettingsCategory.entries.forEachIndexed { i, category ->
            if (i > 0) RowDivider()
            // Each row captures its own category, and the caller's onSelect decides where that
            // leads.
            SettingsRow(category.icon, stringResource(category.titleRes), onClick = { onSelect(category) })
        }
    }
}

/** AppRoute.Settings: the list of categories. */
@Composable
fun SettingsScreen(onSelect: (SettingsCategory) -> Unit, contentPadding: PaddingValues, modifier: Modifier = Modifier) {
    // The whole category list is a single LazyColumn item, so all its rows compose together; the
    // LazyColumn only adds scrolling and the content padding.
    LazyColumn(modifier, contentPadding = contentPadding) {
        item { SettingsCategoryList(onSelect) }
    }
}

/** A row whose switch is the sheet's switch [switchId] over [flow]; a tap on the row flips it too. */
@Composable
private fun SwitchRow(icon: ImageVector?, title: Int, subtitle: Int?, flow: StateFlow<Boolean>, switchId: Int, set: (Boolean) -> Unit) {
    // Kept as a State rather than delegated, so the click lambda reads the value at tap time: if
    // the flow holds true when the row is tapped, set(false) is called.
    val state = flow.collectAsState()
    // The trailing switch is SettingsSheetLambda2, built from this same state and switchId and
    // invoked at once inside the trailing slot with the current composer, so switch and row read
    // one state.
    SettingsRow(icon, stringResource(title), subtitle?.let { stringResource(it) }, onClick = { set(!state.value) },
        trailingContent = { SettingsSheetLambda2(state, switchId)(currentComposer, 0) })
}

/** A row whose switch is the settings' control [kind] over [flow] (SettingsControlContent); a tap on the row flips it too. */
@Composable
private fun ControlRow(icon: ImageVector, title: Int, flow: StateFlow<Boolean>, kind: Int, set: (Boolean) -> Unit) {
    // Same tap-to-flip shape as SwitchRow, but the trailing switch comes from
    // SettingsControlContent, chosen by kind. These kind numbers go to a different function from
    // SwitchRow's switchId numbers.
    val state = flow.collectAsState()
    @Suppress("UNCHECKED_CAST")
    SettingsRow(icon, stringResource(title), onClick = { set(!state.value) },
        trailingContent = { SettingsControlContent(state as State<Any?>, kind)(currentComposer, 0) })
}

/** A row that opens a choice page, showing the value chosen now. */
@Composable
private fun ChoiceRow(icon: ImageVector, title: Int, value: String, kind: SettingsChoiceKind, onOpenChoice: (SettingsChoiceKind) -> Unit) =
    SettingsRow(icon, stringResource(title), value = value, onClick = { onOpenChoice(kind) })

/** A row that opens another page. */
@Composable
private fun RouteRow(icon: ImageVector, title: Int, route: AppRoute, onOpen: (AppRoute) -> Unit, subtitle: String? = null) =
    SettingsRow(icon, stringResource(title), subtitle, onClick = { onOpen(route) })

/**
 * AppRoute.SettingsSection: the rows of [category]. A row that picks a value opens its choice page
 * through [onOpenChoice]; a row that leads elsewhere opens its route through [onOpen].
 */
@Composable
fun SettingsSectionPage(
    category: SettingsCategory,
    onOpenChoice: (SettingsChoiceKind) -> Unit,
    onOpen: (AppRoute) -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // Remembered above the list and passed both to NetworkLibraryRows inside it and to
    // NetworkLibraryAlerts outside it, so the two share one pair of states. Both start as false
    // and are typed MutableState<Any?>.
    val webdav = remember { mutableStateOf<Any?>(false) }
    val smb = remember { mutableStateOf<Any?>(false) }
    // The Box stacks the list and NetworkLibraryAlerts; Box draws later children over earlier
    // ones, so the alerts come after the rows.
    Box(modifier) {
    LazyColumn(Modifier, contentPadding = contentPadding) {
        item {
            // Each category page is one group, headed by the same title its row carries in the
            // root list.
            SettingsGroup(stringResource(category.titleRes)) {
                // Exhaustive over SettingsCategory with no else, so a new category needs a branch
                // here too. The longer pages are the private row functions below, and the short
                // ones are written inline.
                when (category) {
                    SettingsCategory.APPEARANCE -> AppearanceRows(onOpenChoice)
                    SettingsCategory.PLAYBACK -> PlaybackRows(onOpenChoice)
                    SettingsCategory.AUDIO -> AudioRows(onOpenChoice, onOpen)
                    SettingsCategory.PLAYER -> PlayerRows()
                    SettingsCategory.LYRICS -> {
                        SwitchRow(SfIcons.Notes, R.string.synced_lyrics, null, AppSettings.syncedLyrics, 23, AppSettings::setSyncedLyrics)
                        RowDivider()
                        SwitchRow(SfIcons.BlurOn, R.string.lyrics_blur, null, AppSettings.lyricsBlur, 29, AppSettings::setLyricsBlur)
                    }
                    SettingsCategory.LIBRARY -> {
                        RouteRow(SfIcons.Extension, R.string.sources, AppRoute.Sources, onOpen)
                        // Follows the sources row with no divider added here, and gets the page's
                        // two shared states.
                        NetworkLibraryRows(webdav, smb)
                        RowDivider()
                        SwitchRow(SfIcons.FilterAlt, R.string.filter_non_music_audio, null, AppSettings.filterNonMusicAudio, 24, AppSettings::setFilterNonMusicAudio)
                        RowDivider()
                        SwitchRow(SfIcons.Folder, R.string.show_cache_folder, null, AppSettings.showCacheFolder, 16, AppSettings::setShowCacheFolder)
                        RowDivider()
                        SwitchRow(SfIcons.Draw, R.string.artist_signatures, null, AppSettings.signatureApiEnabled, 8, AppSettings::setSignatureApiEnabled)
                    }
                    SettingsCategory.DOWNLOADS -> DownloadRows(onOpenChoice, onOpen)
                    SettingsCategory.LISTEN_TOGETHER -> {
                        RouteRow(SfIcons.Groups, R.string.listen_together, AppRoute.ListenTogether, onOpen, stringResource(R.string.listen_together_subtitle))
                        RowDivider()
                        // The row for showing the listen-together button is SettingsSheetLambda48
                        // with variant 3. It is built from the label and the collected state, then
                        // called with no arguments.
                        SettingsSheetLambda48(stringResource(R.string.show_listen_together_button), AppSettings.showListenTogetherButton.collectAsState(), 3)()
                    }
                    SettingsCategory.INTEGRATIONS -> {
                        RouteRow(SfIcons.Person, R.string.account_and_scrobbling, AppRoute.AccountScrobbling, onOpen)
                        RowDivider()
                        // Discord, AndroidAutoGuide, WearOs and Notices are imported routes rather
                        // than AppRoute members. RouteRow takes them as an AppRoute, so they are
                        // AppRoute values all the same.
                        RouteRow(SfIcons.Bell, R.string.discord, Discord, onOpen)
                        RowDivider()
                        RouteRow(SfIcons.LibraryMusic, R.string.spotify, AppRoute.Spotify, onOpen)
                        RowDivider()
                        RouteRow(SfIcons.Apps, R.string.android_auto, AndroidAutoGuide, onOpen)
                        RowDivider()
                        RouteRow(SfIcons.Watch, R.string.wear_os, WearOs, onOpen)
                    }
                    SettingsCategory.BACKUP -> BackupRows()
                    SettingsCategory.UPDATES -> UpdateRows()
                    SettingsCategory.ABOUT -> {
                        RouteRow(SfIcons.Bell, R.string.notices_center_title, Notices, onOpen)
                        RowDivider()
                        RouteRow(SfIcons.Key, R.string.subscription_plan, AppRoute.Subscription, onOpen)
                    }
                }
            }
        }
    }
    // Composed on every category page, not only LIBRARY, because it sits outside the when.
    NetworkLibraryAlerts(webdav, smb)
    }
}

/**
 * Theme opens its choice page through ChoiceRow and font through SettingsRowContent. Liquid glass
 * is told whether the device runs Android 12 or later, and the other rows are switches over
 * AppSettings flows.
 */
@Composable
private fun AppearanceRows(onOpenChoice: (SettingsChoiceKind) -> Unit) {
    // Delegated with by, so this row recomposes whenever themeMode emits and shows the label of
    // the current mode.
    val theme by AppSettings.themeMode.collectAsState()
    ChoiceRow(SfIcons.Appearance, R.string.theme, stringResource(theme.labelRes), SettingsChoiceKind.THEME, onOpenChoice)
    RowDivider()
    // Font opens its choice page like a ChoiceRow but is drawn by SettingsRowContent variant 2,
    // which gets the collected appFont state. The SettingsRowContent, SettingsSheetLambda37 and
    // SettingsSheetLambda100 bodies are called with the current composer and 0, while the
    // SettingsSheetLambda48 and 54 ones are called with no arguments.
    SettingsRowContent(stringResource(R.string.font), { onOpenChoice(SettingsChoiceKind.FONT) }, AppSettings.appFont.collectAsState(), 2)(currentComposer, 0)
    RowDivider()
    // Liquid glass blurs through RenderEffect, which the platform has from Android 12 on.
    SettingsSheetLambda37(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S, stringResource(R.string.liquid_glass), AppSettings.liquidGlass.collectAsState(), 1)(currentComposer, 0)
    RowDivider()
    SwitchRow(SfIcons.Animation, R.string.animated_canvas, null, AppSettings.animatedCanvas, 0, AppSettings::setAnimatedCanvas)
    RowDivider()
    SwitchRow(SfIcons.Fullscreen, R.string.full_bleed_artwork, null, AppSettings.fullBleedArtwork, 7, AppSettings::setFullBleedArtwork)
    RowDivider()
    SwitchRow(SfIcons.Fullscreen, R.string.full_bleed_detail_artwork, null, AppSettings.fullBleedDetailArtwork, 17, AppSettings::setFullBleedDetailArtwork)
    RowDivider()
    SwitchRow(SfIcons.MotionPhotosOff, R.string.reduce_animation, null, AppSettings.reduceAnimation, 28, AppSettings::setReduceAnimation)
    RowDivider()
    // ControlRow kinds (4, 2 and 6 on this page) go to SettingsControlContent, apart from the
    // sheet's switch ids, so this kind 2 is passed to a different function from switch id 2 on the
    // scrobbling page.
    ControlRow(SfIcons.BlurOff, R.string.reduce_dynamic_blur, AppSettings.reduceDynamicBlur, 4, AppSettings::setReduceDynamicBlur)
    RowDivider()
    ControlRow(SfIcons.Gradient, R.string.disable_blend_effects, AppSettings.disableBlendEffects, 2, AppSettings::setDisableBlendEffects)
    RowDivider()
    ControlRow(SfIcons.Video, R.string.square_video_thumbnails, AppSettings.squareVideoThumbnails, 6, AppSettings::setSquareVideoThumbnails)
    RowDivider()
    SwitchRow(SfIcons.Video, R.string.hide_home_videos, null, AppSettings.hideHomeVideos, 21, AppSettings::setHideHomeVideos)
    RowDivider()
    SwitchRow(SfIcons.Gradient, R.string.hide_home_moods, null, AppSettings.hideHomeMoods, 10, AppSettings::setHideHomeMoods)
    RowDivider()
    SwitchRow(SfIcons.Star, R.string.hide_top_picks, null, AppSettings.hideTopPicks, 11, AppSettings::setHideTopPicks)
    RowDivider()
    SwitchRow(SfIcons.History, R.string.hide_recents, null, AppSettings.hideRecents, 9, AppSettings::setHideRecents)
}

@Composable
private fun PlaybackRows(onOpenChoice: (SettingsChoiceKind) -> Unit) {
    // Only the Wi-Fi quality is shown on this row, though the choice page it opens lists a Wi-Fi
    // group and a cellular group.
    val wifi by AppSettings.audioQualityWifi.collectAsState()
    ChoiceRow(SfIcons.Wifi, R.string.audio_quality, localizedLabel(wifi), SettingsChoiceKind.AUDIO_QUALITY, onOpenChoice)
    RowDivider()
    // Automix is drawn by SettingsSheetLambda100 with variant 0, from the collected
    // smartFadeEnabled state.
    SettingsSheetLambda100(stringResource(R.string.automix), AppSettings.smartFadeEnabled.collectAsState(), 0)(currentComposer, 0)
    RowDivider()
    SettingsRowContent(stringResource(R.string.automix_performance), { onOpenChoice(SettingsChoiceKind.AUTOMIX_PERFORMANCE) },
        AppSettings.automixPerformanceMode.collectAsState(), 0)(currentComposer, 0)
    RowDivider()
    // Skip silence's row is given the live audio output state as well as its own setting.
    SettingsSheetLambda54(stringResource(R.string.skip_silence), AppSettings.skipSilence.collectAsState(), AudioOutputStatus.current.collectAsState(), 0)()
    RowDivider()
    SettingsSheetLambda48(stringResource(R.string.stop_music_on_close), AppSettings.stopOnTaskRemoved.collectAsState(), 1)()
    RowDivider()
    // The upgrade slack control comes right after this row with no divider, so the two stay
    // together.
    SettingsSheetLambda48(stringResource(R.string.smart_version_alignment), AppSettings.smartVersionAlignment.collectAsState(), 7)()
    // How much longer than the original a better version may run and still replace it.
    SettingsControlContent(AppSettings.upgradeLengthSlackSeconds.collectAsState(), 7)(currentComposer, 0)
    RowDivider()
    ControlRow(SfIcons.Label, R.string.replay_genres, AppSettings.replayGenres, 5, AppSettings::setReplayGenres)
    RowDivider()
    SwitchRow(SfIcons.MusicNote, R.string.prefer_music_only, null, AppSettings.preferMusicOnly, 20, AppSettings::setPreferMusicOnly)
    RowDivider()
    SwitchRow(SfIcons.Radio, R.string.dont_repeat_suggestions, null, AppSettings.dontRepeatSuggestions, 26, AppSettings::setDontRepeatSuggestions)
    RowDivider()
    SwitchRow(SfIcons.PlayNext, R.string.swipe_to_play_next, null, AppSettings.swipeToPlayNext, 25, AppSettings::setSwipeToPlayNext)
}

@Composable
private fun AudioRows(onOpenChoice: (SettingsChoiceKind) -> Unit, onOpen: (AppRoute) -> Unit) {
    // Delegated here, and read again below to decide whether the row bodies are bypassed.
    val bitPerfect by AppSettings.bitPerfectMode.collectAsState()
    val pcm by AppSettings.outputPcmMode.collectAsState()
    // Kept as a State, not delegated, so the same state object goes to both the audio output row
    // and the USB DAC row.
    val output = AudioOutputStatus.current.collectAsState()
    RouteRow(SfIcons.Sliders, R.string.equalizer, AppRoute.Equalizer, onOpen)
    RowDivider()
    ChoiceRow(SfIcons.Usb, R.string.bit_perfect, localizedLabel(bitPerfect), SettingsChoiceKind.BIT_PERFECT, onOpenChoice)
    RowDivider()
    // The PCM mode's own label is shown as it is, not passed through localizedLabel like the
    // bit-perfect mode.
    ChoiceRow(SfIcons.Waves, R.string.output_pcm, pcm.label, SettingsChoiceKind.OUTPUT_PCM, onOpenChoice)
    RowDivider()
    // The audio output now, with the PCM format picker under it, and the USB DAC preference.
    SettingsSheetLambda54(stringResource(R.string.audio_output), output, AppSettings.outputPcmMode.collectAsState(), 2)()
    // Here the setting's state comes first and the output state second, the reverse of the audio
    // output row above.
    SettingsSheetLambda54(stringResource(R.string.prefer_usb_dac), AppSettings.preferUsbDac.collectAsState(), output, 3)()
    RowDivider()
    // True for every bit-perfect mode except OFF: INTERNAL_MIXER gives true and OFF gives false.
    // Loudness normalization and spatial audio get this flag through BypassedByBitPerfect.
    val bypassed = bitPerfect != BitPerfectMode.OFF
    BypassedByBitPerfect(bypassed) {
        SettingsSheetLambda48(stringResource(R.string.loudness_normalization), AppSettings.loudnessNormalization.collectAsState(), 0)()
    }
    RowDivider()
    BypassedByBitPerfect(bypassed) {
        // Spatial audio is also given DeviceCodecs.playsDolbyAtmos, as the Dolby Atmos row is.
        SettingsSheetLambda37(DeviceCodecs.playsDolbyAtmos, stringResource(R.string.spatial_audio), AppSettings.spatialAudio.collectAsState(), 2)(currentComposer, 0)
    }
    RowDivider()
    // Dolby Atmos sits outside BypassedByBitPerfect, so it doesn't get the bypass flag.
    SettingsSheetLambda37(DeviceCodecs.playsDolbyAtmos, stringResource(R.string.dolby_atmos), AppSettings.dolbyAtmos.collectAsState(), 0)(currentComposer, 0)
}

/**
 * Five rows of SettingsSheetLambda48. Across this file that lambda is used with each variant from
 * 0 to 8 exactly once, each number paired with one setting, so keep number and setting together
 * when moving rows.
 */
@Composable
private fun PlayerRows() {
    SettingsSheetLambda48(stringResource(R.string.hide_volume_bar), AppSettings.hideVolumeBar.collectAsState(), 2)()
    RowDivider()
    SettingsSheetLambda48(stringResource(R.string.hide_status_bar_in_player), AppSettings.hideStatusBarInPlayer.collectAsState(), 4)()
    RowDivider()
    SettingsSheetLambda48(stringResource(R.string.show_queue_history), AppSettings.showQueueHistory.collectAsState(), 5)()
    RowDivider()
    SettingsSheetLambda48(stringResource(R.string.hide_song_status), AppSettings.hideSongStatus.collectAsState(), 6)()
    RowDivider()
    SettingsSheetLambda48(stringResource(R.string.show_nerd_stats), AppSettings.showNerdStats.collectAsState(), 8)()
}

/**
 * The downloads page: the route to the downloads list, download quality drawn by
 * SettingsRowContent variant 1 and opening its choice page, and the Wi-Fi-only switch.
 */
@Composable
private fun DownloadRows(onOpenChoice: (SettingsChoiceKind) -> Unit, onOpen: (AppRoute) -> Unit) {
    RouteRow(SfIcons.Downloaded, R.string.downloads, AppRoute.Downloads, onOpen)
    RowDivider()
    SettingsRowContent(stringResource(R.string.download_quality), { onOpenChoice(SettingsChoiceKind.DOWNLOAD_QUALITY) },
        AppSettings.downloadQuality.collectAsState(), 1)(currentComposer, 0)
    // Downloads held to Wi-Fi are blocked while the network is metered.
    val metered = AppSettings.meteredConnection.collectAsState()
    // Wi-Fi-only is SettingsSheetLambda54 with variant 1; it gets its own setting first and the
    // metered state second.
    SettingsSheetLambda54(stringResource(R.string.wifi_only_downloads), AppSettings.wifiOnlyDownloads.collectAsState(), metered, 1)()
}

/** Export and import of the listening stats through the system's document pickers. */
@Composable
private fun BackupRows() {
    // The picker callbacks get the application context, not the Activity, so work they start holds
    // no Activity reference.
    val context = LocalContext.current.applicationContext
    // Cancelled when BackupRows leaves the composition, for instance when the backup page is
    // closed. Both picker callbacks get this scope.
    val scope = rememberCoroutineScope()
    // While null the export row shows its fixed subtitle, and once a message is stored it takes
    // that place. The same status goes to both callbacks but shows only on the export row.
    val status = remember { mutableStateOf<String?>(null) }
    // CreateDocument gives the new document's Uri, or null when the picker is cancelled. Both
    // launchers hand their result to ExportPickerLambda with the same scope, context and status;
    // only the last number differs, 0 here and 1 for the open picker.
    val export = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) {
        ExportPickerLambda(scope, context, status, 0)(it)
    }
    // OpenDocument lets the user pick an existing document of the listed types.
    val import = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) {
        ExportPickerLambda(scope, context, status, 1)(it)
    }
    // The export picker is launched with a fixed suggested file name.
    SettingsRow(SfIcons.FileUpload, stringResource(R.string.export_data), status.value ?: stringResource(R.string.export_data_subtitle),
        onClick = { export.launch("bitchord-backup.json") })
    RowDivider()
    SettingsRow(SfIcons.FileDownload, stringResource(R.string.import_data), stringResource(R.string.import_data_subtitle),
        onClick = { import.launch(arrayOf("application/json", "*/*")) })
}

/**
 * The update page is one row that starts a check and shows its progress and its result.
 */
@Composable
private fun UpdateRows() {
    val scope = rememberCoroutineScope()
    // While a check runs, the subtitle shows the checking text and the row is disabled.
    val checking by AppUpdateChecker.checking.collectAsState()
    // Non-null once a newer version is known. Its version then fills the row's value slot;
    // otherwise the slot is empty.
    val available by AppUpdateChecker.available.collectAsState()
    // The check runs in this composable's scope, so leaving the page cancels it.
    SettingsRow(
        SfIcons.Upgrade, stringResource(R.string.software_update),
        stringResource(if (checking) R.string.update_checking else R.string.update_check_now_subtitle),
        value = available?.let { stringResource(R.string.update_available, it.version) }, enabled = !checking,
        onClick = { scope.launch { AppUpdateChecker.check() } },
    )
}

/**
 * Whether this Android version has the output path [mode] takes: the USB mixer routes need Android
 * 14, the wired-output ones 8.1 (as the bit-perfect output checks when it looks for the device).
 */
fun isSupported(mode: BitPerfectMode): Boolean = when (mode) {
    // USB_MIXER and EXTERNAL_UAC need API 34 or higher, so on an API 33 device both give false.
    BitPerfectMode.USB_MIXER, BitPerfectMode.EXTERNAL_UAC -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
    // The internal modes need API 27 or higher, so the same API 33 device gives true for them.
    // Every other mode, OFF included, falls to else and gives true.
    BitPerfectMode.INTERNAL_SPEAKER, BitPerfectMode.INTERNAL_MIXER -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1
    else -> true
}

/**
 * The label of each theme mode, used by both the appearance row and the theme choice page. It is
 * exhaustive over the three modes.
 */
private val ThemeMode.labelRes: Int
    get() = when (this) {
        ThemeMode.SYSTEM -> R.string.theme_system
        ThemeMode.LIGHT -> R.string.theme_light
        ThemeMode.DARK -> R.string.theme_dark
    }

/**
 * AppRoute.SettingsChoice: the values of [kind], the chosen one checked; a tap hands the value to
 * [onSelect] (see [applyChoice]).
 */
@Composable
fun SettingsChoicePage(
    kind: SettingsChoiceKind,
    onBack: () -> Unit,
    onSelect: (Any) -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // Each choice page is a single LazyColumn item that holds its groups.
    LazyColumn(modifier, contentPadding = contentPadding) {
        item {
            // Exhaustive over SettingsChoiceKind, so every kind needs a branch, even one like
            // TRANSITION_WINDOW that shows nothing.
            when (kind) {
                // Two groups of the same AudioQuality entries, each checked at its own network's
                // value. SettingsSheetLambda153 is built with true for the Wi-Fi group and false
                // for the cellular group, wrapping onSelect, then called with the tapped quality.
                SettingsChoiceKind.AUDIO_QUALITY -> {
                    val wifi by AppSettings.audioQualityWifi.collectAsState()
                    val cellular by AppSettings.audioQualityCellular.collectAsState()
                    // Each network's quality is stored by the sheet's quality picker.
                    ChoiceGroup(AudioQuality.entries, wifi, { Text(stringResource(R.string.quality_hourly, it.detail, it.hourly)) },
                        stringResource(R.string.quality_wifi), onSelect = { SettingsSheetLambda153(true, { onSelect(it) }, 0)(it) })
                    ChoiceGroup(AudioQuality.entries, cellular, { Text(stringResource(R.string.quality_hourly, it.detail, it.hourly)) },
                        stringResource(R.string.quality_cellular), onSelect = { SettingsSheetLambda153(false, { onSelect(it) }, 0)(it) })
                }
                SettingsChoiceKind.DOWNLOAD_QUALITY -> {
                    val quality by AppSettings.downloadQuality.collectAsState()
                    // Each download quality shows its detail and its per-track figure through one
                    // format string.
                    ChoiceGroup(DownloadQuality.entries, quality, { Text(stringResource(R.string.quality_per_track, it.detail, it.perTrack)) },
                        stringResource(R.string.download_quality), onSelect = { onSelect(it) })
                }
                SettingsChoiceKind.AUTOMIX_PERFORMANCE -> {
                    val mode by AppSettings.automixPerformanceMode.collectAsState()
                    ChoiceGroup(AutomixPerformanceMode.entries, mode, { Text(localizedLabel(it)) }, stringResource(R.string.automix_performance),
                        onSelect = { onSelect(it) })
                }
                SettingsChoiceKind.THEME -> {
                    val theme by AppSettings.themeMode.collectAsState()
                    ChoiceGroup(ThemeMode.entries, theme, { Text(stringResource(it.labelRes)) }, stringResource(R.string.theme), onSelect = { onSelect(it) })
                }
                // Font is the only page with a subtitle per entry: Legacy gets its own, and every
                // other font gets the default one.
                SettingsChoiceKind.FONT -> {
                    val font by AppSettings.appFont.collectAsState()
                    ChoiceGroup(AppFont.entries, font, { Text(localizedLabel(it)) }, stringResource(R.string.font),
                        { Text(stringResource(if (it == AppFont.Legacy) R.string.font_legacy_subtitle else R.string.font_default_subtitle)) },
                        { onSelect(it) })
                }
                // HomeScreenLambda4 built with 22 is applied to each mode, and a mode is kept only
                // when the result equals true; false or null drops it.
                SettingsChoiceKind.BIT_PERFECT -> {
                    val mode by AppSettings.bitPerfectMode.collectAsState()
                    // Only the modes this Android version has are offered.
                    ChoiceGroup(BitPerfectMode.entries.filter { HomeScreenLambda4(22)(it) == true }, mode, { Text(localizedLabel(it)) }, stringResource(R.string.bit_perfect), onSelect = { onSelect(it) })
                }
                // PCM modes show their own label, not a localized one.
                SettingsChoiceKind.OUTPUT_PCM -> {
                    val pcm by AppSettings.outputPcmMode.collectAsState()
                    ChoiceGroup(OutputPcmMode.entries, pcm, { Text(it.label) }, stringResource(R.string.output_pcm), onSelect = { onSelect(it) })
                }
                // The transition window is set on the player's scrubber, not picked from a list.
                SettingsChoiceKind.TRANSITION_WINDOW -> {}
            }
        }
    }
}

/** Stores a value picked on a choice page in its setting. */
fun applyChoice(value: Any) {
    // Matches on the value's runtime type. Download quality, automix mode, font and bit-perfect
    // mode go to AppSettings.setChoice with their flow. Theme and PCM mode are passed by ordinal
    // to HomeScreenLambda4 built with 24 and 27, so reordering those enums changes the number
    // sent. Any other type, AudioQuality included, matches no branch, and nothing is stored here.
    when (value) {
        is DownloadQuality -> AppSettings.setChoice(AppSettings.downloadQuality, value)
        is AutomixPerformanceMode -> AppSettings.setChoice(AppSettings.automixPerformanceMode, value)
        is ThemeMode -> HomeScreenLambda4(24)(value.ordinal)
        is AppFont -> AppSettings.setChoice(AppSettings.appFont, value)
        is BitPerfectMode -> AppSettings.setChoice(AppSettings.bitPerfectMode, value)
        is OutputPcmMode -> HomeScreenLambda4(27)(value.ordinal)
    }
}

/**
 * AppRoute.AccountScrobbling: the YouTube Music account ([signedIn], [account] once loaded) with
 * its sign-in, switch and sign-out, then Last.fm (signing in through its login alert) and
 * ListenBrainz scrobbling (switched on through its token alert when no token is stored).
 */
@Composable
fun AccountAndScrobblingScreen(
    signedIn: Boolean,
    account: Account?,
    onSignIn: () -> Unit,
    onSwitchAccount: () -> Unit,
    onSignOut: () -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // The composition's context, not the application context as in BackupRows; it is passed to
    // lastfmLogin.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The Last.fm user name, shown as the subtitle once connected.
    val lastfmUser by AppSettings.lastfmUsername.collectAsState()
    // The session key alone decides whether Last.fm counts as connected.
    val lastfmSession by AppSettings.lastfmSessionKey.collectAsState()
    // Held as a State for the ListenBrainz switch handler, and delegated as listenBrainzToken for
    // the subtitle.
    val listenBrainzTokenState = AppSettings.listenBrainzToken.collectAsState()
    val listenBrainzToken by listenBrainzTokenState
    val listenBrainzEnabled by AppSettings.listenBrainzEnabled.collectAsState()
    // Typed MutableState<Any?>. The alert below casts the draft back to String, so only a String
    // may be stored in it, and the flag shows the alert only while it holds true.
    val listenBrainzDraft = remember { mutableStateOf<Any?>("") }
    val showListenBrainzAlert = remember { mutableStateOf<Any?>(false) }
    // The Last.fm alert's state. lastfmLogin gets these MutableState objects themselves, not their
    // current values.
    val showLastfmLogin = remember { mutableStateOf(false) }
    val username = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val lastfmError = remember { mutableStateOf<String?>(null) }
    val lastfmLoading = remember { mutableStateOf(false) }
    LazyColumn(modifier, contentPadding = contentPadding) {
        item {
            SettingsGroup(stringResource(R.string.account_and_scrobbling)) {
                // With no account signed in, only the sign-in row shows.
                if (signedIn) {
                    // While account is still null, the row falls back to the generic signed-in
                    // title and passes null as its subtitle.
                    SettingsRow(SfIcons.Person, account?.name ?: stringResource(R.string.signed_in), account?.email)
                    RowDivider()
                    SettingsRow(SfIcons.SwitchAccount, stringResource(R.string.switch_account), onClick = onSwitchAccount)
                    RowDivider()
                    DestructiveRow(stringResource(R.string.account_sign_out), onClick = onSignOut)
                } else {
                    SettingsRow(SfIcons.Login, stringResource(R.string.sign_in), stringResource(R.string.not_signed_in), onClick = onSignIn)
                }
            }
            SettingsGroup(stringResource(R.string.lastfm)) {
                // A blank session key shows the connect prompt and makes the row tappable; a
                // stored key shows the user name and leaves the row with no click handler.
                val connected = lastfmSession.isNotBlank()
                SettingsRow(SfIcons.ShowChart, stringResource(R.string.lastfm),
                    if (connected) lastfmUser else stringResource(R.string.tap_to_connect),
                    onClick = if (connected) null else ({ lastfmError.value = null; showLastfmLogin.value = true }))
                // The scrobble options and the disconnect row exist only while connected.
                if (connected) {
                    RowDivider()
                    SwitchRow(null, R.string.lastfm_scrobble, null, AppSettings.lastfmScrobbleEnabled, 1, AppSettings::setLastfmScrobbleEnabled)
                    RowDivider()
                    SwitchRow(null, R.string.lastfm_now_playing, null, AppSettings.lastfmNowPlaying, 3, AppSettings::setLastfmNowPlaying)
                    RowDivider()
                    SwitchRow(null, R.string.primary_artist_only, null, AppSettings.lastfmPrimaryArtistOnly, 2, AppSettings::setLastfmPrimaryArtistOnly)
                    RowDivider()
                    // Disconnect turns Last.fm off, then clears the session key and the user name.
                    // Once the session key flow is blank, the group goes back to the connect
                    // prompt.
                    DestructiveRow(stringResource(R.string.disconnect)) {
                        AppSettings.setLastfmEnabled(false)
                        AppSettings.setLastfmSessionKey("")
                        AppSettings.setLastfmUsername("")
                    }
                }
            }
            SettingsGroup(stringResource(R.string.listenbrainz)) {
                // Switching on without a token opens the token alert first.
                val onListenBrainzSwitch = NowPlayingScreenLambda0({ listenBrainzDraft.value = ""; showListenBrainzAlert.value = true }, listenBrainzTokenState, 3)
                // The subtitle follows whether a token is stored, not the switch. Tapping the row
                // and toggling the switch both go through onListenBrainzSwitch with the flipped
                // value.
                SettingsRow(SfIcons.ShowChart, stringResource(R.string.listenbrainz),
                    stringResource(if (listenBrainzToken.isNotBlank()) R.string.connected else R.string.not_signed_in),
                    onClick = { onListenBrainzSwitch(!listenBrainzEnabled) },
                    trailingContent = { IosSwitch(listenBrainzEnabled, { onListenBrainzSwitch(it) }) })
                RowDivider()
                SwitchRow(null, R.string.primary_artist_only, null, AppSettings.listenBrainzPrimaryArtistOnly, 4, AppSettings::setListenBrainzPrimaryArtistOnly)
            }
        }
    }
    // Composed outside the list, and shown only while showLastfmLogin is true.
    if (showLastfmLogin.value) {
        LastfmLoginAlert(
            remember { HazeState() }, username.value, { username.value = it }, password.value, { password.value = it },
            lastfmError.value.orEmpty(), lastfmLoading.value,
            {
                // Loading is set before the coroutine starts, so the alert gets it at once. The
                // login runs in this screen's scope and is cancelled if the screen leaves the
                // composition.
                lastfmLoading.value = true
                scope.launch { lastfmLogin(context, username, password, showLastfmLogin, lastfmError, lastfmLoading) }
            },
            { showLastfmLogin.value = false },
        )
    }
    // Compared with true because the flag is typed Any?.
    if (showListenBrainzAlert.value == true) {
        // The confirm action is MainActivityKtExternalSyntheticLambda17 with variant 7, built from
        // the draft and flag states. Dismissing only hides the alert and leaves the draft as
        // typed.
        ListenBrainzTokenAlert(
            remember { HazeState() }, listenBrainzDraft.value as String, { listenBrainzDraft.value = it },
            MainActivityKtExternalSyntheticLambda17(listenBrainzDraft, showListenBrainzAlert, 7),
        ) { showListenBrainzAlert.value = false }
    }
}

/**
 * AppRoute.Sources: every music source the registry holds, each with its health (probed once on
 * opening) and a switch that turns it on or off, an added one with its remove button; the last
 * row adds an add-on by its URL (SourceAlerts). Under them, the switch that streams a song from an
 * add-on holding it (AppSettings.directSourceStream, read by DirectSourceGate).
 */
@Composable
fun SourcesScreen(contentPadding: PaddingValues, modifier: Modifier = Modifier) {
    // The rows come straight from the registry's configs.
    val configs by SourceRegistry.configs.collectAsState()
    // A copy of the config list, handed to refreshSources together with the health map.
    val sources = remember { mutableStateOf<List<SourceConfig>>(emptyList()) }
    // Health per source id. An id with no entry yet shows no subtitle. The map lasts across
    // recompositions but not past leaving the page.
    val health = remember { mutableStateMapOf<String, SourceHealth>() }
    // Keyed on configs, so each new list is copied and probed again. A new list that arrives while
    // a probe runs cancels that run and starts over.
    LaunchedEffect(configs) {
        sources.value = configs
        refreshSources(sources, health)
    }
    val adding = remember { mutableStateOf<Any?>(false) }
    val removing = remember { mutableStateOf<Any?>(null) }
    Box(modifier) {
    LazyColumn(Modifier, contentPadding = contentPadding) {
        item {
            SettingsGroup(stringResource(R.string.sources)) {
                // A divider goes before every row but the first, and i is also the index
                // MoveSourceUpButton gets.
                configs.forEachIndexed { i, config ->
                    if (i > 0) RowDivider()
                    // As an expression, this when covers every SourceHealth value plus null: Ok
                    // shows connected, Unreachable shows its own message, and a source not yet
                    // probed shows no subtitle.
                    val subtitle = when (val h = health[config.id]) {
                        SourceHealth.Ok -> stringResource(R.string.connected)
                        is SourceHealth.Unreachable -> h.message
                        null -> null
                    }
                    // The title is the label if set, else the name, else the kind's enum name when
                    // the name is blank. The row tap and the switch set enabled by id, using the
                    // config as it was last collected.
                    SettingsRow(SfIcons.Extension, config.label ?: config.name.ifBlank { config.kind.name }, subtitle,
                        onClick = { SourceRegistry.setEnabled(config.id, !config.enabled) },
                        trailingContent = {
                            MoveSourceUpButton(configs, i)
                            RemoveSourceButton(config, removing)
                            com.music.bitchord.ui.components.IosSwitch(config.enabled, { SourceRegistry.setEnabled(config.id, it) })
                        })
                }
                RowDivider()
                // The add row only sets adding; SourceAlerts below reads that state.
                AddSourceRow({ adding.value = true }, currentComposer, 0)
            }
        }
        // Direct streaming has its own untitled group under the sources.
        item {
            SettingsGroup(null) {
                val direct = AppSettings.directSourceStream.collectAsState()
                SettingsRow(SfIcons.Extension, stringResource(R.string.direct_source_stream), stringResource(R.string.direct_source_stream_subtitle),
                    onClick = { AppSettings.setDirectSourceStream(!direct.value) },
                    trailingContent = { com.music.bitchord.ui.components.IosSwitch(direct.value, AppSettings::setDirectSourceStream) })
            }
        }
    }
    // Gets the adding and removing states the rows set, and is composed outside the list.
    SourceAlerts(adding, removing)
    }
}

/**
 * WearOs: the watches paired with this phone (looked for on opening) and, for each, whether the
 * watch app is on it, with its install or update sent through the watch channel; then the install
 * over wireless debugging: while the page is open the watch's pairing service is looked for, and
 * once it is found the code the watch shows pairs with it and installs the watch app.
 */
@Composable
fun WearOsScreen(contentPadding: PaddingValues, modifier: Modifier = Modifier) {
    // Handed to the refresh, the discovery effect, each send and the pair action.
    val context = LocalContext.current
    val watches by WatchInstaller.watches.collectAsState()
    val update by WatchInstaller.update.collectAsState()
    val pairing by WatchInstaller.pairing.collectAsState()
    val code = remember { mutableStateOf("") }
    // Keyed on Unit, so the paired watches are looked for once each time the page enters the
    // composition.
    LaunchedEffect(Unit) { WatchInstaller.refresh(context) }
    // The install steps' discovery; leaving the page stops it (WearOsInstallStepsEffect).
    DisposableEffect(Unit) { MainActivityLambda330(context, 3)(this) as DisposableEffectResult }
    LazyColumn(modifier, contentPadding = contentPadding) {
        item {
            SettingsGroup(stringResource(R.string.wear_os)) {
                // Copied to a plain val because a delegated property can't be smart cast; the null
                // check below then holds for list.
                val list = watches
                when {
                    // null means the search hasn't finished; an empty list means it finished with
                    // no watch found.
                    list == null -> SettingsRow(SfIcons.Watch, stringResource(R.string.wear_os_looking))
                    list.isEmpty() -> SettingsRow(SfIcons.Watch, stringResource(R.string.wear_os_no_watch), stringResource(R.string.wear_os_no_watch_subtitle))
                    else -> list.forEachIndexed { i, watch ->
                        if (i > 0) RowDivider()
                        // True only while a send targets this watch, so only its row is disabled
                        // and the other watches stay tappable.
                        val sending = update is WatchUpdateState.Sending && (update as WatchUpdateState.Sending).nodeId == watch.nodeId
                        // Only a missing or outdated watch app gets an action. For any other
                        // status the row has no value and no click handler.
                        val action = when (watch.status) {
                            WatchAppStatus.NOT_INSTALLED -> R.string.wear_os_install
                            WatchAppStatus.UPDATE_AVAILABLE -> R.string.wear_os_update
                            else -> null
                        }
                        // The last send to this watch shows its result: sent, or why it failed.
                        val result = when (val last = update) {
                            is WatchUpdateState.Sent -> stringResource(R.string.wear_os_sent).takeIf { last.nodeId == watch.nodeId }
                            is WatchUpdateState.Failed -> last.reason.takeIf { last.nodeId == watch.nodeId }
                            else -> null
                        }
                        // Install and Update send the bundled watch app off the main thread, one send at a time.
                        SettingsRow(
                            SfIcons.Watch, watch.name, result ?: watch.versionName,
                            value = action?.let { stringResource(it) }, enabled = !sending,
                            onClick = action?.let { { `Url$$ExternalSyntheticLambda1`(context, watch, 20)() } },
                        )
                    }
                }
            }
        }
        item {
            SettingsGroup(null) {
                // Idle gives no subtitle. Every other state gives its message, Found with its host
                // and Failed with its reason.
                val status = when (val state = pairing) {
                    WatchPairingState.Idle -> null
                    WatchPairingState.Searching -> stringResource(R.string.wear_os_pairing_searching)
                    is WatchPairingState.Found -> stringResource(R.string.wear_os_pairing_found, state.host)
                    WatchPairingState.Pairing -> stringResource(R.string.wear_os_pairing)
                    WatchPairingState.Installing -> stringResource(R.string.wear_os_installing)
                    WatchPairingState.Installed -> stringResource(R.string.wear_os_installed)
                    is WatchPairingState.Failed -> stringResource(R.string.wear_os_pairing_failed, state.reason)
                }
                SettingsRow(SfIcons.Watch, stringResource(R.string.wear_os_wireless_debugging), status)
                // A found service takes the code; after a failure it can be typed again.
                if (pairing is WatchPairingState.Found || pairing is WatchPairingState.Failed && WatchInstaller.pairingHost != null) {
                    // && binds tighter than ||, so the code field shows for Found, and for Failed
                    // only while WatchInstaller.pairingHost is non-null.
                    RowDivider()
                    Row(Modifier.padding(horizontal = ROW_INSET, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The typed code lives in code across recompositions, and the pair action
                        // gets that state itself.
                        PillTextField(code.value, { code.value = it }, stringResource(R.string.wear_os_pairing_code), Modifier.weight(1f))
                        // The watch is the listed one when the phone knows it, else the found host.
                        val watch = watches?.firstOrNull()?.nodeId ?: WatchInstaller.pairingHost.orEmpty()
                        // No dialog to close here, so Pair always pairs (flag false).
                        TextButton({ MainActivityLambda248(false, {}, context, watch, code)() }) {
                            Text(stringResource(R.string.wear_os_pair))
                        }
                    }
                }
            }
        }
    }
}

/** AndroidAutoGuide: how to let Android Auto list the app, with its install and settings buttons. */
@Composable
fun AndroidAutoGuideScreen(contentPadding: PaddingValues, modifier: Modifier = Modifier) {
    // A header, then two items from AndroidAutoGuideScreenLambda0.
    val context: Context = LocalContext.current
    LazyColumn(modifier, contentPadding = contentPadding) {
        item { SectionHeader(stringResource(R.string.android_auto)) }
        // Variants 0 and 1 of AndroidAutoGuideScreenLambda0 are separate items, each invoked with
        // its LazyItemScope and the current composer.
        item { AndroidAutoGuideScreenLambda0(context, 0)(this, currentComposer, 0) }
        item { AndroidAutoGuideScreenLambda0(context, 1)(this, currentComposer, 0) }
    }
}

/** Notices: the panel's notices, newest first; opening the page marks them seen. */
@Composable
fun NoticesScreen(listState: LazyListState, contentPadding: PaddingValues, modifier: Modifier = Modifier) {
    // The panel's notices, collected so that new ones recompose the page.
    val notices by PanelNotices.notices.collectAsState()
    // Keyed on the list, so notices that arrive while the page is open are marked seen too.
    LaunchedEffect(notices) { notices.forEach { PanelNotices.markSeen(it.id) } }
    LazyColumn(modifier, listState, contentPadding) {
        item { SectionHeader(stringResource(R.string.notices_center_title)) }
        // Sorted newest first by createdAtUnix. The key is built from the id, and LazyColumn
        // rejects duplicate keys, so ids must be unique within the list.
        items(notices.sortedByDescending { it.createdAtUnix }, key = { "notice:${it.id}" }) { notice ->
            SettingsGroup(null) {
                // A blank title falls back to the untitled string.
                SettingsRow(SfIcons.Bell, notice.title.ifBlank { stringResource(R.string.panel_notices_untitled) }, notice.body)
            }
        }
    }
}

/**
 * Discord: signing in through Discord's own page while no token is stored; then the presence
 * switch, the account with its sign-out, and the presence buttons.
 */
@Composable
fun DiscordScreen(contentPadding: PaddingValues, modifier: Modifier = Modifier) {
    // Both flows are collected before the early return below, so every pass makes the same
    // collectAsState calls.
    val token by AppSettings.discordToken.collectAsState()
    val username by AppSettings.discordUsername.collectAsState()
    // With no token stored, the page is only the login screen, which stores the token it gets.
    // Once the flow holds a non-blank token, the next composition shows the settings instead.
    if (token.isBlank()) {
        DiscordLoginScreen(modifier) { AppSettings.setDiscordToken(it) }
        return
    }
    LazyColumn(modifier, contentPadding = contentPadding) {
        item {
            SettingsGroup(stringResource(R.string.discord)) {
                // Read at tap time, so the row flips whatever value is current then.
                val enabled = AppSettings.discordRpcEnabled.collectAsState()
                // A blank user name gives a null subtitle.
                SettingsRow(SfIcons.Bell, stringResource(R.string.discord_presence), username.ifBlank { null },
                    onClick = { AppSettings.setDiscordRpcEnabled(!enabled.value) },
                    trailingContent = { com.music.bitchord.ui.components.IosSwitch(enabled.value, AppSettings::setDiscordRpcEnabled) })
                RowDivider()
                SwitchRow(null, R.string.first_button, null, AppSettings.discordButton1Visible, 5, AppSettings::setDiscordButton1Visible)
                RowDivider()
                SwitchRow(null, R.string.second_button, null, AppSettings.discordButton2Visible, 6, AppSettings::setDiscordButton2Visible)
                RowDivider()
                // Sign-out clears the token and the account. With the token blank, the page turns
                // back into the login screen.
                DestructiveRow(stringResource(R.string.account_sign_out)) {
                    AppSettings.setDiscordToken("")
                    AppSettings.setDiscordAccount("", "", null)
                }
            }
        }
    }
}
