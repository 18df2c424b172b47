package com.music.bitchord.ui.components

import android.os.SystemClock
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.material.icons.rounded.ThumbDown
import androidx.compose.material.icons.rounded.ThumbDownOffAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.Song
import com.music.bitchord.download.DownloadSession
import com.music.bitchord.download.DownloadState
import com.music.bitchord.download.Downloads
import com.music.bitchord.playback.SleepTimer
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.theme.ArtworkPalette
import com.turboflix.music.R
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * The actions menu of a song, as its popover shows it: like, dislike and share first, then the
 * rows of [SongActionsMenuLambda31]; the sleep timer opens in its place. A null action hides its
 * row.
 */
@Composable
fun SongActionsMenu(
    song: Song,
    canChangePlaylist: Boolean,
    hasSleepTimer: Boolean,
    likeStatus: LikeStatus,
    onLike: () -> Unit,
    onDislike: () -> Unit,
    onAddToQueue: () -> Unit,
    onPlayNext: () -> Unit,
    onWebDavUpload: (() -> Unit)?,
    onShare: () -> Unit,
    onStartRadio: () -> Unit,
    onAddToPlaylist: () -> Unit,
    onOpenAlbum: ((String) -> Unit)?,
    onOpenArtist: ((String) -> Unit)?,
    modifier: Modifier?,
    onRemoveFromPlaylist: (() -> Unit)?,
    onRemoveFromCache: (() -> Unit)?,
    onRemoveFromHistory: (() -> Unit)?,
    inPlayer: Boolean,
    onRevertToOriginal: (() -> Unit)?,
    onUpgradeSource: (() -> Unit)?,
    isSaving: Boolean,
    onSwitchVersion: (() -> Unit)?,
    offersVideo: Boolean,
    noOtherVersion: Boolean,
    onDownload: (() -> Unit)?,
    onCopyLog: (() -> Unit)?,
    onLyricsOffset: (() -> Unit)?,
    onAutomixOverview: (() -> Unit)?,
    isLoading: Boolean,
) {
    val scheme = MaterialTheme.colorScheme
    val palette = ArtworkPalette(scheme.background, scheme.onBackground, scheme.onSurfaceVariant, scheme.primary, scheme.surfaceVariant)
    val infoVisible = remember(song.videoId) { mutableStateOf(false) }
    val sleepRequested = remember(song.videoId) { mutableStateOf(false) }
    Column((modifier ?: Modifier).fillMaxWidth()) {
        if (infoVisible.value) SongInfoDialog(song) { infoVisible.value = false }
        if (sleepRequested.value) {
            SleepTimerRows { sleepRequested.value = false }
            return@Column
        }
        IosMenuQuickActions {
            val liked = likeStatus == LikeStatus.LIKE
            val disliked = likeStatus == LikeStatus.DISLIKE
            IosMenuQuickAction(if (liked) Icons.Rounded.Favorite else Icons.Rounded.FavoriteBorder, stringResource(R.string.like), palette.accent.takeIf { liked }, onClick = onLike)
            IosMenuQuickAction(if (disliked) Icons.Rounded.ThumbDown else Icons.Rounded.ThumbDownOffAlt, stringResource(R.string.dislike), onClick = onDislike)
            IosMenuQuickAction(SfIcons.Share, stringResource(R.string.share), onClick = onShare)
        }
        IosMenuSeparator()
        SongActionsMenuLambda31(
            isLocal = song.localUri != null,
            isSaving = isSaving,
            canChangePlaylist = canChangePlaylist,
            onUpgradeQuality = null,
            onRevertQuality = onRevertToOriginal,
            onQualityFallback = onUpgradeSource,
            onConvertFormat = onSwitchVersion,
            onRemoveFromPlaylist = onRemoveFromPlaylist,
            palette = palette,
            onAddToPlaylist = onAddToPlaylist,
            onStartRadio = onStartRadio,
            onPlayNext = onPlayNext,
            onAddToQueue = onAddToQueue,
            song = song,
            onDownload = onDownload ?: {},
            onRemoveFromCache = onRemoveFromCache,
            onWebDavUpload = onWebDavUpload,
            onRemoveFromHistory = onRemoveFromHistory,
            isLoading = isLoading,
            onOpenAlbum = onOpenAlbum,
            onOpenArtist = onOpenArtist,
            infoVisible = infoVisible,
            hasSleepTimer = hasSleepTimer,
            onLyricsOffset = onLyricsOffset,
            onAutomixOverview = onAutomixOverview,
            onCopyLog = onCopyLog,
            canShowQuality = inPlayer,
            onQualityNote = null,
            isVideoAvailable = song.isVideo,
            onQualityDetails = null,
            canUpgrade = inPlayer && onUpgradeSource != null,
            isVideo = offersVideo,
            isMissingCounterpart = noOtherVersion,
            sleepRequested = sleepRequested,
        ).invoke(this)
    }
}

/**
 * One row of the actions menu: [icon] (in [iconTint], else [color] unless it is clear), [label], an
 * optional value on the right; a row that is not [enabled] says why under its label
 * ([disabledReason]).
 */
@Composable
fun ActionRow(
    icon: ImageVector,
    label: String,
    trailingValue: String? = null,
    iconTint: Color? = null,
    color: Color = Color.Unspecified,
    enabled: Boolean = true,
    disabledReason: String? = null,
    onClick: () -> Unit,
) {
    IosMenuRow(
        label, icon, onClick, secondary = disabledReason.takeIf { !enabled }, detail = trailingValue,
        tint = iconTint ?: color.takeIf { it.isSpecified && it.alpha > 0f }, enabled = enabled,
    )
}

/**
 * The download row: download the song, its progress while it is saved, or done once it is. A song
 * played from a local file ([isError]) has nothing to download.
 */
@Composable
fun DownloadRow(song: Song, palette: ArtworkPalette, isError: Boolean, onAction: () -> Unit) {
    if (isError) return
    val saved by Downloads.saved.collectAsStateWithLifecycle()
    val session by DownloadSession.state.collectAsStateWithLifecycle()
    val state = session.items.lastOrNull { it.videoId == song.videoId }?.state
    when {
        song.videoId in saved -> ActionRow(SfIcons.Downloaded, stringResource(R.string.downloaded), iconTint = palette.accent, enabled = false) {}
        state is DownloadState.Queued || state is DownloadState.Running ->
            LoadingActionRow(SfIcons.Download, stringResource(R.string.downloading), palette)
        else -> ActionRow(SfIcons.Download, stringResource(R.string.download), iconTint = palette.accent, onClick = onAction)
    }
}

/** The WebDAV upload row, for a song with a file to send; none for a local file ([isError]) or without [onAction]. */
@Composable
fun WebDavUploadRow(song: Song, palette: ArtworkPalette, isError: Boolean, onAction: (() -> Unit)?) {
    if (onAction == null || isError || song.localUri == null && song.downloadUri == null) return
    ActionRow(SfIcons.Upload, stringResource(R.string.webdav_upload), iconTint = palette.accent, onClick = onAction)
}

/** The time left on the sleep timer as m:ss, ticking each second; null while no timed stop is set. */
@Composable
fun sleepTimerCountdown(): String? {
    val deadline by SleepTimer.deadline.collectAsStateWithLifecycle()
    val left by produceState<Long?>(null, deadline) {
        while (true) {
            value = SleepTimer.remainingMs()
            if (value == null) break
            delay(1_000)
        }
    }
    return left?.let { ms -> String.format(Locale.ROOT, "%d:%02d", ms / 60_000, ms / 1_000 % 60) }
}

/**
 * The quick actions over the quality and format rows: the stream's quality note and details while
 * quality can be shown, upgrading the source, and whether the song is saved or being saved.
 */
@Suppress("FunctionName")
fun SongActionsMenuLambda37(
    hasQuickActions: Boolean,
    canShowQuality: Boolean,
    palette: ArtworkPalette,
    onQualityNote: (() -> Unit)?,
    isSaving: Boolean,
    isLocal: Boolean,
    isVideoAvailable: Boolean,
    onQualityDetails: (() -> Unit)?,
    onUpgrade: (() -> Unit)?,
): @Composable RowScope.() -> Unit = {
    if (hasQuickActions && isLocal) IosMenuQuickAction(SfIcons.Downloaded, stringResource(R.string.downloaded), palette.accent, enabled = false) {}
    if (hasQuickActions && isSaving) IosMenuQuickAction(SfIcons.Download, stringResource(R.string.downloading), enabled = false) {}
    if (canShowQuality && onQualityNote != null) IosMenuQuickAction(SfIcons.Info, stringResource(R.string.pipeline_quality), onClick = onQualityNote)
    if (canShowQuality && onQualityDetails != null) {
        IosMenuQuickAction(if (isVideoAvailable) SfIcons.Video else SfIcons.MusicNote, stringResource(R.string.song_info), onClick = onQualityDetails)
    }
    if (onUpgrade != null) IosMenuQuickAction(SfIcons.Upgrade, stringResource(R.string.upgrade_quality), palette.accent, onClick = onUpgrade)
}

/** The sleep timer's choices in the menu's place: a length, after this song, or off. */
@Composable
private fun SleepTimerRows(onDone: () -> Unit) {
    val minutes by SleepTimer.minutes.collectAsStateWithLifecycle()
    val afterTrack by SleepTimer.afterTrack.collectAsStateWithLifecycle()
    val unit = stringResource(R.string.minutes)
    val accent = MaterialTheme.colorScheme.primary
    for (length in listOf(15, 30, 45, 60, 90)) {
        SongActionsMenuLambda19("$length $unit", minutes == length, accent) {
            SleepTimer.afterTrack.value = false
            SleepTimer.minutes.value = length
            SleepTimer.deadline.value = SystemClock.elapsedRealtime() + length * 60_000L
            onDone()
        }()
    }
    SongActionsMenuLambda19(stringResource(R.string.after_this_song), afterTrack, accent) {
        SleepTimer.minutes.value = null
        SleepTimer.deadline.value = null
        SleepTimer.afterTrack.value = true
        onDone()
    }()
    IosMenuRow(stringResource(R.string.off), SfIcons.Close, {
        SleepTimer.cancel()
        onDone()
    })
}

/** One choice of the sleep timer: [label], ticked in [accent] while it is the running one ([isSelected]). */
@Composable
fun SleepOption(label: String, isSelected: Boolean, accent: Color, onSelect: () -> Unit) {
    IosMenuRow(
        label, SfIcons.SleepTimer, onSelect, tint = accent.takeIf { isSelected },
        trailing = if (isSelected) ({ Icon(SfIcons.Check, contentDescription = null, tint = accent) }) else null,
    )
}
