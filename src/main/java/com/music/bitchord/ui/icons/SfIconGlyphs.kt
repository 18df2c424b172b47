/*
 * Maps each of the app's icon names to a Material rounded icon, one function per name with no
 * drawing of its own. Every function returns the library's ImageVector as it is, leaving size and
 * tint to whatever draws it. The file-level suppression lets entries that the library marks
 * deprecated, such as the plain ArrowBack, compile without warnings. Because the functions are
 * internal, only this module can call them.
 */
@file:Suppress("DEPRECATION")

package com.music.bitchord.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.*
import androidx.compose.ui.graphics.vector.ImageVector

// The glyphs behind the lazy icons of SfIcons: each is drawn from the rounded Material icon of the
// same meaning (SfIcons.bold derives the heavier variants from these).

internal fun buildAccountPlaceholder(): ImageVector = Icons.Rounded.AccountCircle
/**
 * Names and icons need not match: each name is the app's meaning and the right-hand icon is the
 * picture chosen for it. Renaming a function here does not change what is drawn.
 */
internal fun buildAdd(): ImageVector = Icons.Rounded.Add
internal fun buildAddToPlaylist(): ImageVector = Icons.Rounded.PlaylistAdd
internal fun buildAlbum(): ImageVector = Icons.Rounded.Album
internal fun buildAnimation(): ImageVector = Icons.Rounded.Animation
internal fun buildAppearance(): ImageVector = Icons.Rounded.Palette
internal fun buildApps(): ImageVector = Icons.Rounded.Apps
/**
 * This plain ArrowBack points left in every layout direction; it is not the library's
 * auto-mirrored variant, which flips for right-to-left text.
 */
internal fun buildArrowBack(): ImageVector = Icons.Rounded.ArrowBack
/**
 * An artist is pictured by RecordVoiceOver, a head with sound waves, while buildPerson further
 * down keeps the plain Person.
 */
internal fun buildArtist(): ImageVector = Icons.Rounded.RecordVoiceOver
internal fun buildAutoAwesome(): ImageVector = Icons.Rounded.AutoAwesome
internal fun buildBarChart(): ImageVector = Icons.Rounded.BarChart
internal fun buildBell(): ImageVector = Icons.Rounded.Notifications
internal fun buildBluetooth(): ImageVector = Icons.Rounded.Bluetooth
internal fun buildBlurOff(): ImageVector = Icons.Rounded.BlurOff
internal fun buildBlurOn(): ImageVector = Icons.Rounded.BlurOn
internal fun buildBug(): ImageVector = Icons.Rounded.BugReport
internal fun buildCached(): ImageVector = Icons.Rounded.Cached
internal fun buildCheck(): ImageVector = Icons.Rounded.Check
internal fun buildChevronRight(): ImageVector = Icons.Rounded.ChevronRight
internal fun buildClock(): ImageVector = Icons.Rounded.Schedule
internal fun buildClose(): ImageVector = Icons.Rounded.Close
internal fun buildCloud(): ImageVector = Icons.Rounded.Cloud
internal fun buildCloudDone(): ImageVector = Icons.Rounded.CloudDone
internal fun buildCloudOff(): ImageVector = Icons.Rounded.CloudOff
internal fun buildContentCopy(): ImageVector = Icons.Rounded.ContentCopy
internal fun buildDeleteSweep(): ImageVector = Icons.Rounded.DeleteSweep
internal fun buildDns(): ImageVector = Icons.Rounded.Dns
/**
 * buildDownload and buildFileDownload return two distinct library icons, and buildDownloaded's
 * DownloadDone is a third, so swapping one leaves the others untouched.
 */
internal fun buildDownload(): ImageVector = Icons.Rounded.Download
internal fun buildDownloaded(): ImageVector = Icons.Rounded.DownloadDone
internal fun buildDragHandle(): ImageVector = Icons.Rounded.DragHandle
internal fun buildDraw(): ImageVector = Icons.Rounded.Draw
internal fun buildErrorOutline(): ImageVector = Icons.Rounded.ErrorOutline
internal fun buildExtension(): ImageVector = Icons.Rounded.Extension
internal fun buildFileDownload(): ImageVector = Icons.Rounded.FileDownload
internal fun buildFileDownloadOff(): ImageVector = Icons.Rounded.FileDownloadOff
internal fun buildFileUpload(): ImageVector = Icons.Rounded.FileUpload
internal fun buildFilterAlt(): ImageVector = Icons.Rounded.FilterAlt
internal fun buildFolder(): ImageVector = Icons.Rounded.Folder
internal fun buildFont(): ImageVector = Icons.Rounded.FontDownload
internal fun buildFrameRate(): ImageVector = Icons.Rounded.SlowMotionVideo
internal fun buildFullscreen(): ImageVector = Icons.Rounded.Fullscreen
internal fun buildGradient(): ImageVector = Icons.Rounded.Gradient
internal fun buildGraphicEq(): ImageVector = Icons.Rounded.GraphicEq
internal fun buildGroups(): ImageVector = Icons.Rounded.Groups
internal fun buildHistory(): ImageVector = Icons.Rounded.History
internal fun buildInfo(): ImageVector = Icons.Rounded.Info
internal fun buildKey(): ImageVector = Icons.Rounded.Key
internal fun buildLabel(): ImageVector = Icons.Rounded.Label
internal fun buildLanguage(): ImageVector = Icons.Rounded.Language
internal fun buildLibraryMusic(): ImageVector = Icons.Rounded.LibraryMusic
internal fun buildLocalOffer(): ImageVector = Icons.Rounded.LocalOffer
internal fun buildLock(): ImageVector = Icons.Rounded.Lock
internal fun buildLogin(): ImageVector = Icons.Rounded.Login
internal fun buildLogout(): ImageVector = Icons.Rounded.Logout
/**
 * MoreHoriz, three dots in a row, stands for the miscellaneous group.
 */
internal fun buildMiscellaneous(): ImageVector = Icons.Rounded.MoreHoriz
internal fun buildMotionPhotosOff(): ImageVector = Icons.Rounded.MotionPhotosOff
internal fun buildMusicNote(): ImageVector = Icons.Rounded.MusicNote
internal fun buildMusicOff(): ImageVector = Icons.Rounded.MusicOff
internal fun buildNotes(): ImageVector = Icons.Rounded.Notes
internal fun buildOpen(): ImageVector = Icons.Rounded.OpenInNew
internal fun buildPencil(): ImageVector = Icons.Rounded.Edit
internal fun buildPerformance(): ImageVector = Icons.Rounded.Speed
internal fun buildPerson(): ImageVector = Icons.Rounded.Person
internal fun buildPin(): ImageVector = Icons.Rounded.PushPin
internal fun buildPlay(): ImageVector = Icons.Rounded.PlayArrow
internal fun buildPlayCircle(): ImageVector = Icons.Rounded.PlayCircle
/**
 * Play-last and play-next get distinct queue icons: QueueMusic for adding to the end,
 * QueuePlayNext for the slot after the current track.
 */
internal fun buildPlayLast(): ImageVector = Icons.Rounded.QueueMusic
internal fun buildPlayNext(): ImageVector = Icons.Rounded.QueuePlayNext
internal fun buildPlaylistPlay(): ImageVector = Icons.Rounded.PlaylistPlay
internal fun buildRadio(): ImageVector = Icons.Rounded.Radio
internal fun buildRadioButtonChecked(): ImageVector = Icons.Rounded.RadioButtonChecked
internal fun buildRemoveFromPlaylist(): ImageVector = Icons.Rounded.PlaylistRemove
internal fun buildReorder(): ImageVector = Icons.Rounded.Reorder
/**
 * Undo stands in for revert, so a revert action shows the same arrow an undo would.
 */
internal fun buildRevert(): ImageVector = Icons.Rounded.Undo
internal fun buildSettings(): ImageVector = Icons.Rounded.Settings
internal fun buildShare(): ImageVector = Icons.Rounded.Share
internal fun buildShowChart(): ImageVector = Icons.Rounded.ShowChart
internal fun buildShuffle(): ImageVector = Icons.Rounded.Shuffle
internal fun buildSignalCellularAlt(): ImageVector = Icons.Rounded.SignalCellularAlt
internal fun buildSleepTimer(): ImageVector = Icons.Rounded.Bedtime
/**
 * Sliders map to Equalizer, the vertical bars icon, while buildTune keeps the horizontal slider
 * icon.
 */
internal fun buildSliders(): ImageVector = Icons.Rounded.Equalizer
internal fun buildSmartButton(): ImageVector = Icons.Rounded.SmartButton
/**
 * The star pair toggles by fill: buildStar gives the hollow StarBorder and buildStarFill the solid
 * Star. This is the same outline-and-fill pairing that BitChordIcons.star draws by hand.
 */
internal fun buildStar(): ImageVector = Icons.Rounded.StarBorder
internal fun buildStarFill(): ImageVector = Icons.Rounded.Star
internal fun buildStorage(): ImageVector = Icons.Rounded.Storage
internal fun buildSurroundSound(): ImageVector = Icons.Rounded.SurroundSound
internal fun buildSwitchAccount(): ImageVector = Icons.Rounded.SwitchAccount
internal fun buildTranslate(): ImageVector = Icons.Rounded.Translate
/**
 * Delete is the bin icon behind trash; buildDeleteSweep above is a separate sweep variant.
 */
internal fun buildTrash(): ImageVector = Icons.Rounded.Delete
internal fun buildTune(): ImageVector = Icons.Rounded.Tune
internal fun buildUpgrade(): ImageVector = Icons.Rounded.Upgrade
internal fun buildUpload(): ImageVector = Icons.Rounded.Upload
internal fun buildUsb(): ImageVector = Icons.Rounded.Usb
internal fun buildVideo(): ImageVector = Icons.Rounded.OndemandVideo
/**
 * The Off icons here and above (VisibilityOff, VolumeOff, CloudOff, MusicOff and the rest) are the
 * library's slashed variants. Each is its own vector rather than the base icon with a stroke drawn
 * over it.
 */
internal fun buildVisibilityOff(): ImageVector = Icons.Rounded.VisibilityOff
internal fun buildVolumeOff(): ImageVector = Icons.Rounded.VolumeOff
internal fun buildVolumeUp(): ImageVector = Icons.Rounded.VolumeUp
internal fun buildWarning(): ImageVector = Icons.Rounded.Warning
internal fun buildWatch(): ImageVector = Icons.Rounded.Watch
internal fun buildWaves(): ImageVector = Icons.Rounded.Waves
internal fun buildWebAssetOff(): ImageVector = Icons.Rounded.WebAssetOff
internal fun buildWifi(): ImageVector = Icons.Rounded.Wifi
/**
 * DataUsage, a partly filled ring, pictures the user's data.
 */
internal fun buildYourData(): ImageVector = Icons.Rounded.DataUsage
