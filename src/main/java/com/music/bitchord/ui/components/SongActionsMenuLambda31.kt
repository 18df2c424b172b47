/*
 * Composes the body of a song's action menu inside a column, stacking optional sections in a fixed
 * order. The order is quick actions, quality and format rows, and playlist rows, then the
 * always-shown queue, download and upload rows, then album, artist and info links, and finally an
 * optional tools footer. Most rows appear only when their nullable callback is non-null, so
 * callers hide a row by passing null. The local hasSectionAbove flag runs through the top sections
 * so separators go only between sections that were drawn. The info and sleep rows only flip
 * MutableState flags owned by the caller.
 */
package com.music.bitchord.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.SleepTimer
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.theme.ArtworkPalette

class SongActionsMenuLambda31(
    private val isLocal: Boolean,
    private val isSaving: Boolean,
    private val canChangePlaylist: Boolean,
    private val onUpgradeQuality: (() -> kotlin.Unit)?,
    private val onRevertQuality: (() -> kotlin.Unit)?,
    private val onQualityFallback: (() -> kotlin.Unit)?,
    private val onConvertFormat: (() -> kotlin.Unit)?,
    private val onRemoveFromPlaylist: (() -> kotlin.Unit)?,
    private val palette: ArtworkPalette,
    private val onAddToPlaylist: () -> kotlin.Unit,
    private val onStartRadio: () -> kotlin.Unit,
    private val onPlayNext: () -> kotlin.Unit,
    private val onAddToQueue: () -> kotlin.Unit,
    private val song: Song,
    private val onDownload: () -> kotlin.Unit,
    private val onRemoveFromCache: (() -> kotlin.Unit)?,
    private val onWebDavUpload: (() -> kotlin.Unit)?,
    private val onRemoveFromHistory: (() -> kotlin.Unit)?,
    private val isLoading: Boolean,
    private val onOpenAlbum: ((String) -> kotlin.Unit)?,
    private val onOpenArtist: ((String) -> kotlin.Unit)?,
    private val infoVisible: MutableState<Boolean>,
    private val hasSleepTimer: Boolean,
    private val onLyricsOffset: (() -> kotlin.Unit)?,
    private val onAutomixOverview: (() -> kotlin.Unit)?,
    private val onCopyLog: (() -> kotlin.Unit)?,
    private val canShowQuality: Boolean,
    private val onQualityNote: (() -> kotlin.Unit)?,
    private val isVideoAvailable: Boolean,
    private val onQualityDetails: (() -> kotlin.Unit)?,
    private val canUpgrade: Boolean,
    private val isVideo: Boolean,
    private val isMissingCounterpart: Boolean,
    private val sleepRequested: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // True when the song is local or currently saving, and either one alone is enough:
        // isLocal=false with isSaving=true gives true.
        val hasQuickActions: Boolean = isLocal || isSaving
        // The add-to-playlist row is offered whenever quick actions exist, even if
        // canChangePlaylist is false.
        val showPlaylistActions: Boolean = hasQuickActions || canChangePlaylist
        // Local songs never get the upgrade callback. For isLocal=true the quick-actions block
        // still shows, but only because hasQuickActions is already true.
        val effectiveUpgrade: (() -> kotlin.Unit)? = if (isLocal) null else onUpgradeQuality
        // Tracks whether a section was drawn, so the next one starts with a separator
        var hasSectionAbove = false
        // The quick-actions strip is delegated to SongActionsMenuLambda37 along with the flags it
        // needs. Drawing it marks a section, so the next block opens with a separator.
        if (hasQuickActions || effectiveUpgrade != null) {
            IosMenuQuickActions(
                SongActionsMenuLambda37(
                    hasQuickActions,
                    canShowQuality,
                    palette,
                    onQualityNote,
                    isSaving,
                    isLocal,
                    isVideoAvailable,
                    onQualityDetails,
                    effectiveUpgrade,
                )
            )
            hasSectionAbove = true
        }
        // This block appears when at least one of its three callbacks is given. It starts with a
        // separator only if quick actions were drawn above it.
        if (onRevertQuality != null || onQualityFallback != null || onConvertFormat != null) {
            if (hasSectionAbove) {
                IosMenuSeparator()
            }
            // Revert takes priority over the fallback. When both are set, only revert is shown and
            // the fallback callback goes unused.
            val degradeAction: (() -> kotlin.Unit)? = if (onRevertQuality != null) {
                onRevertQuality
            } else {
                onQualityFallback
            }
            if (degradeAction != null) {
                // The icon and label are picked together. A revert shows the Revert icon and text
                // and is always enabled. A fallback shows the Upgrade icon and text and is enabled
                // only when canUpgrade is false, so a fallback with canUpgrade=true yields a
                // visible but disabled row.
                val isOriginalRevert: Boolean = onRevertQuality != null
                ActionRow(
                    icon = if (isOriginalRevert) {
                        SfIcons.Revert
                    } else {
                        SfIcons.Upgrade
                    },
                    label = androidx.compose.ui.res.stringResource(
                        id = if (isOriginalRevert) {
                            com.turboflix.music.R.string.revert_to_original
                        } else {
                            com.turboflix.music.R.string.upgrade_quality
                        }
                    ),
                    iconTint = palette.accent,
                    enabled = onRevertQuality != null || !canUpgrade,
                    onClick = degradeAction
                )
            }
            // The convert row's icon follows isVideo. When the counterpart is missing, the label
            // reads as no video or no audio version and the row is disabled. Otherwise it offers
            // conversion to video or audio.
            if (onConvertFormat != null) {
                ActionRow(
                    icon = if (isVideo) {
                        SfIcons.Video
                    } else {
                        SfIcons.MusicNote
                    },
                    label = androidx.compose.ui.res.stringResource(
                        id = if (isMissingCounterpart) {
                            if (isVideo) {
                                com.turboflix.music.R.string.no_video_version
                            } else {
                                com.turboflix.music.R.string.no_audio_version
                            }
                        } else if (isVideo) {
                            com.turboflix.music.R.string.convert_to_video
                        } else {
                            com.turboflix.music.R.string.convert_to_audio
                        }
                    ),
                    iconTint = palette.accent,
                    enabled = !isMissingCounterpart,
                    onClick = onConvertFormat
                )
            }
            hasSectionAbove = true
        }
        // The add row shows when showPlaylistActions is true, and the remove row shows only with a
        // non-null callback. Either one alone is enough to draw this section.
        if (showPlaylistActions || onRemoveFromPlaylist != null) {
            if (hasSectionAbove) {
                IosMenuSeparator()
            }
            if (showPlaylistActions) {
                ActionRow(
                    icon = SfIcons.AddToPlaylist,
                    label = androidx.compose.ui.res.stringResource(id = com.turboflix.music.R.string.add_to_playlist),
                    iconTint = palette.accent,
                    onClick = onAddToPlaylist
                )
            }
            if (onRemoveFromPlaylist != null) {
                ActionRow(
                    icon = SfIcons.RemoveFromPlaylist,
                    label = androidx.compose.ui.res.stringResource(id = com.turboflix.music.R.string.remove_from_playlist),
                    iconTint = palette.accent,
                    onClick = onRemoveFromPlaylist
                )
            }
            hasSectionAbove = true
        }
        // The core actions below always render, so a separator goes before them only when an
        // earlier section was drawn. With nothing above, the menu starts directly with the radio
        // row.
        if (hasSectionAbove) {
            IosMenuSeparator()
        }
        ActionRow(
            icon = SfIcons.Radio,
            label = androidx.compose.ui.res.stringResource(id = com.turboflix.music.R.string.start_radio),
            iconTint = palette.accent,
            onClick = onStartRadio
        )
        ActionRow(
            icon = SfIcons.PlayNext,
            label = androidx.compose.ui.res.stringResource(id = com.turboflix.music.R.string.play_next),
            iconTint = palette.accent,
            onClick = onPlayNext
        )
        ActionRow(
            icon = SfIcons.PlayLast,
            label = androidx.compose.ui.res.stringResource(id = com.turboflix.music.R.string.add_to_queue),
            iconTint = palette.accent,
            onClick = onAddToQueue
        )
        // The download and WebDAV upload rows are always present and receive isLocal as isError.
        // The upload row gets onWebDavUpload even when it is null, leaving that case to
        // WebDavUploadRow.
        DownloadRow(
            song = song,
            palette = palette,
            isError = isLocal,
            onAction = onDownload
        )
        // The cache and history removal rows appear only when their callbacks are given.
        if (onRemoveFromCache != null) {
            ActionRow(
                icon = SfIcons.Trash,
                label = androidx.compose.ui.res.stringResource(id = com.turboflix.music.R.string.remove_from_cache),
                iconTint = palette.accent,
                onClick = onRemoveFromCache
            )
        }
        WebDavUploadRow(
            song = song,
            palette = palette,
            isError = isLocal,
            onAction = onWebDavUpload
        )
        if (onRemoveFromHistory != null) {
            ActionRow(
                icon = SfIcons.History,
                label = androidx.compose.ui.res.stringResource(id = com.turboflix.music.R.string.remove_from_history),
                iconTint = palette.accent,
                onClick = onRemoveFromHistory
            )
        }
        // This separator is unconditional, so the navigation and info rows are always set apart
        // from the rows above.
        IosMenuSeparator()
        // The id is copied to a local val so the smart cast to non-null holds inside the click
        // lambda. If onOpenAlbum is null, the row still shows but tapping it does nothing.
        val albumId: String? = song.albumId
        if (albumId != null) {
            val albumName: String? = song.albumName
            ActionRow(
                icon = SfIcons.Album,
                label = androidx.compose.ui.res.stringResource(id = com.turboflix.music.R.string.open_album),
                iconTint = palette.accent,
                trailingValue = albumName,
                onClick = {
                    onOpenAlbum?.invoke(albumId)
                }
            )
        } else if (isLoading) {
            // Without an album id, a loading placeholder stands in while isLoading is true. Once
            // loading ends with no id, no album row is drawn at all.
            LoadingActionRow(
                icon = SfIcons.Album,
                label = androidx.compose.ui.res.stringResource(id = com.turboflix.music.R.string.open_album),
                palette = palette
            )
        }
        val artistId: String? = song.artistId
        if (artistId != null) {
            // A blank artist name is dropped so the row shows no trailing text. The click passes
            // the artist id, not the name.
            val trailingValue: String? = song.artist.takeIf { !it.isBlank() }
            ActionRow(
                icon = SfIcons.Artist,
                label = androidx.compose.ui.res.stringResource(id = com.turboflix.music.R.string.open_artist),
                iconTint = palette.accent,
                trailingValue = trailingValue,
                onClick = {
                    onOpenArtist?.invoke(artistId)
                }
            )
        } else if (isLoading) {
            LoadingActionRow(
                icon = SfIcons.Artist,
                label = androidx.compose.ui.res.stringResource(id = com.turboflix.music.R.string.open_artist),
                palette = palette
            )
        }
        // The info row only sets the caller's infoVisible state to true. Showing the details is
        // left to whatever reads that state.
        ActionRow(
            icon = SfIcons.Info,
            label = androidx.compose.ui.res.stringResource(id = com.turboflix.music.R.string.song_info),
            iconTint = palette.accent,
            onClick = { infoVisible.value = true }
        )
        // This footer, with its own separator, appears only if at least one of the four tools is
        // available. Inside it, rows go sleep timer, automix, lyrics offset, then copy log.
        if (hasSleepTimer || onLyricsOffset != null || onAutomixOverview != null || onCopyLog != null) {
            IosMenuSeparator()
            if (hasSleepTimer) {
                // afterTrack is collected with lifecycle awareness, so a change recomposes this
                // row and updates its trailing text.
                val isAfter: Boolean by SleepTimer.afterTrack.collectAsStateWithLifecycle()
                // A running countdown wins. With none, the text is the after-this-song string only
                // when afterTrack is true; otherwise the row has no trailing value.
                val countdown: String? =
                    sleepTimerCountdown() ?: run {
                        val afterThisSong = androidx.compose.ui.res.stringResource(
                            id = com.turboflix.music.R.string.after_this_song
                        )
                        if (isAfter) afterThisSong else null
                    }
                // Tapping only sets sleepRequested to true, and the caller reacts to that state.
                ActionRow(
                    icon = SfIcons.SleepTimer,
                    label = androidx.compose.ui.res.stringResource(id = com.turboflix.music.R.string.sleep_timer),
                    countdown,
                    iconTint = palette.accent,
                    onClick = { sleepRequested.value = true }
                )
            }
            if (onAutomixOverview != null) {
                ActionRow(
                    icon = SfIcons.GraphicEq,
                    label = androidx.compose.ui.res.stringResource(id = com.turboflix.music.R.string.automix_overview),
                    iconTint = palette.accent,
                    onClick = onAutomixOverview
                )
            }
            if (onLyricsOffset != null) {
                ActionRow(
                    icon = SfIcons.Sliders,
                    label = androidx.compose.ui.res.stringResource(id = com.turboflix.music.R.string.lyrics_offset),
                    iconTint = palette.accent,
                    onClick = onLyricsOffset
                )
            }
            if (onCopyLog != null) {
                ActionRow(
                    icon = SfIcons.Bug,
                    label = androidx.compose.ui.res.stringResource(id = com.turboflix.music.R.string.copy_log),
                    iconTint = palette.accent,
                    onClick = onCopyLog
                )
            }
        }

    }

}
