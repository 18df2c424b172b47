package com.music.bitchord

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import com.music.bitchord.data.OfflinePlaylists
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.editPlaylistVideos
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.SearchFilter
import com.music.bitchord.data.model.SearchResult
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UserPlaylist
import com.music.bitchord.data.model.WatchTarget
import com.music.bitchord.data.removeFromHistory
import com.music.bitchord.data.webdav.WebDavUploads
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.sources.TrackMatcher
import com.music.bitchord.download.Downloads
import com.music.bitchord.playback.OriginalVersion
import com.music.bitchord.playback.PlayerState
import com.music.bitchord.playback.playSongs
import com.music.bitchord.ui.MainViewModel
import com.turboflix.music.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The actions of the held-song menu (HeldSongMenuContent). Each one closes the menu first by
// clearing [menu], the song the menu is open for, then does its work.

/** Looks up the album and artist of an online song that lacks them, once per song. */
fun heldSongLookup(
    needsLookup: Boolean,
    song: Song,
    lookingUp: MutableState<Boolean>,
    lookedUp: MutableState<Song?>,
): suspend CoroutineScope.() -> Unit = { resolveSongLinksLoading(needsLookup, song, lookingUp, lookedUp) }

/** Notes in the track's log that its menu was opened, so a copied log shows what was asked. */
fun trackLogForTrack(song: Song): suspend CoroutineScope.() -> Unit = {
    TrackLog.d("BitChord", "menu opened for '${song.title}'", song.videoId)
}

/** Whether a whole copy of [song] is in the audio cache, read off the main thread. */
fun songCachedProducer(song: Song): suspend ProduceStateScope<Boolean>.() -> Unit = {
    value = withContext(Dispatchers.IO) { Downloads.servableFromCache(song.videoId) }
}

/** Whether the controller plays [videoId] now, pinned to YouTube's own stream. */
fun playingYouTubesOwn(controller: MediaController?, videoId: String): Boolean =
    controller?.currentMediaItem?.mediaId == videoId && OriginalVersion.isPinned(videoId)

/** classId 10 downloads [song] ([target] is a Context); 11 takes it off the offline playlist [target]. */
class HeldSongMenuAction(
    private val classId: Int,
    private val target: Any,
    private val song: Song,
    private val menu: MutableState<Song?>,
) : () -> Unit {
    override fun invoke() {
        menu.value = null
        when (classId) {
            10 -> Downloads.enqueue(target as Context, song, null)
            else -> OfflinePlaylists.removeSong(target as String, song)
        }
    }
}

/** Opens a page (id, title, subtitle, type) of the song from its menu: the album or the artist. */
class HeldSongPlaylistAction(
    private val onOpen: () -> Unit,
    private val song: Song,
    private val model: MainViewModel,
    private val menu: MutableState<Song?>,
) : (String, String, String, BrowseType) -> Unit {
    override fun invoke(browseId: String, title: String, subtitle: String, type: BrowseType) {
        menu.value = null
        onOpen()
        model.openDetail(browseId, title, subtitle, song.thumbnailUrl.takeIf { type == BrowseType.ALBUM }, type)
    }
}

/**
 * Switches the playing song to its other version (audio or music video), [target]. With no other
 * version known, a music video's audio recording is looked up; the version switched to is held in
 * [version]. With none found, the song is marked as having none in [missing].
 */
class SwitchVersionAction(
    private val controller: MediaController?,
    private val song: Song,
    private val target: Song,
    private val scope: CoroutineScope,
    private val menu: MutableState<Song?>,
    private val pending: MutableState<String?>,
    private val missing: SnapshotStateList<String>,
    private val version: MutableState<Song?>,
) : () -> Unit {
    override fun invoke() {
        menu.value = null
        val player = controller ?: return
        scope.launch {
            val other = target.takeIf { it.videoId != song.videoId }
                ?: song.takeIf { it.isVideo }?.let { audioVersionOf(it) }
            if (other == null) {
                if (song.videoId !in missing) missing.add(song.videoId)
                return@launch
            }
            version.value = other
            pending.value = other.videoId
            val extras = Bundle().apply { putString("videoId", other.videoId) }
            player.sendCustomCommand(SessionCommand("com.music.bitchord.action.SWAP_TO_VERSION", Bundle.EMPTY), extras)
        }
    }
}

/** The audio recording of the music video [song] in the catalogue, remembered as its audio version. */
suspend fun audioVersionOf(song: Song): Song? {
    val found = withContext(Dispatchers.IO) {
        YtMusicRepository.search("${song.title} ${song.artist}", SearchFilter.SONGS).getOrNull()
    }.orEmpty().mapNotNull { (it as? SearchResult.Track)?.song }
    val audio = TrackMatcher.best(TrackMatcher.targetOf(song).copy(isVideo = false), found)?.takeIf { !it.isVideo }
    audio?.let { YtMusicRepository.audioVersionCache[song.videoId] = it }
    return audio
}

/** Sends [song]'s file to the WebDAV folder of the settings. */
class WebDavUploadAction(
    private val song: Song,
    private val menu: MutableState<Song?>,
    private val scope: CoroutineScope,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        menu.value = null
        val file = WebDavUploads.fileOf(song) ?: return
        val app = context.applicationContext
        scope.launch {
            val sent = WebDavUploads.upload(
                AppSettings.webdavUrl.value,
                AppSettings.webdavUsername.value,
                AppSettings.webdavPassword.value,
                listOf(WebDavUploads.Sendable(WebDavUploads.UploadSource(file)) { Unit }),
            )
            sent.onFailure { Toast.makeText(app, it.message ?: it.toString(), Toast.LENGTH_SHORT).show() }
        }
    }
}

/**
 * classId 7 takes [song] off the user's playlist [target] (a UserPlaylist); 8 removes it from the
 * watch history by its feedback token [target]; 6 starts the song's radio in [target] (a
 * PlayerState) through [controller].
 */
class SongModelAction(
    private val model: MainViewModel,
    private val target: Any,
    private val song: Song?,
    private val menu: MutableState<Song?>?,
    private val context: Context?,
    private val controller: MediaController?,
    private val classId: Int,
) : () -> Unit {
    constructor(model: MainViewModel, playlist: UserPlaylist, song: Song, menu: MutableState<Song?>, classId: Int) :
        this(model, playlist, song, menu, null, null, classId)

    constructor(model: MainViewModel, token: String, menu: MutableState<Song?>, context: Context, classId: Int, unused: Boolean) :
        this(model, token, null, menu, context, null, classId)

    constructor(model: MainViewModel, song: Song, player: PlayerState, controller: MediaController?, classId: Int) :
        this(model, player, song, null, null, controller, classId)

    override fun invoke() {
        menu?.value = null
        when (classId) {
            7 -> {
                val playlist = target as UserPlaylist
                val removed = song!!
                model.viewModelScope.launch {
                    YtMusicRepository.editPlaylistVideos(playlist.browseId.removePrefix("VL"), listOf(removed))
                    model.reloadRemoteDetail(playlist.browseId)
                }
            }
            8 -> model.viewModelScope.launch {
                YtMusicRepository.removeFromHistory(target as String).onFailure {
                    Toast.makeText(context!!, R.string.remove_from_history_failed, Toast.LENGTH_SHORT).show()
                }
                model.loadHistory()
            }
            else -> {
                val player = controller ?: return
                val seed = song!!
                // The song's radio on YouTube Music: the mix seeded with it ("RDAMVM" + its id).
                model.viewModelScope.launch {
                    YtMusicRepository.watchQueue(WatchTarget("RDAMVM${seed.videoId}", seed.videoId))
                        .onSuccess { if (it.isNotEmpty()) playSongs(player, it, 0) }
                        .onFailure { model._messages.tryEmit(model.friendly(it)) }
                }
            }
        }
    }
}

/** Calls [callback] with [song] once the menu is closed (like, dislike, add to queue, remove from cache). */
class SongCallbackAction(
    private val callback: (Song) -> Unit,
    private val song: Song,
    private val menu: MutableState<Song?>,
    @Suppress("unused") private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        menu.value = null
        callback(song)
    }
}

/** Calls [callback] with [song], leaving the menu as it is (sharing opens over it). */
class SongFunctionAction(
    private val callback: (Song) -> Unit,
    private val song: Song,
    @Suppress("unused") private val classId: Int,
) : () -> Unit {
    override fun invoke() = callback(song)
}

/** Play next: the player queues [song] after the current one; a page's row hands it over the same way. */
class DetailNavigationAction(
    private val fromPlayer: Boolean,
    private val onPlayNext: (Song) -> Unit,
    private val song: Song,
    private val onRemove: (Song) -> Unit,
) : () -> Unit {
    // In the player the song is already queued: it leaves its place before it is queued next.
    override fun invoke() {
        if (fromPlayer) onRemove(song)
        onPlayNext(song)
    }
}

/** classId 0: the playing song goes back to its YouTube original; 1: to a better source again. */
class YouTubeOriginalAction(
    private val controller: MediaController?,
    private val menu: MutableState<Song?>,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        menu.value = null
        val action = if (classId == 0) "REVERT_TO_ORIGINAL" else "UPGRADE_QUALITY"
        controller?.sendCustomCommand(SessionCommand("com.music.bitchord.action.$action", Bundle.EMPTY), Bundle.EMPTY)
    }
}

/** Copies the log lines about [song] to the clipboard. */
class HeldSongCopyLogAction(
    private val menu: MutableState<Song?>,
    private val song: Song,
    private val clipboard: ClipboardManager,
) : () -> Unit {
    override fun invoke() {
        menu.value = null
        val text = (TrackLog.headerLines() + TrackLog.lines(song.videoId).map { "${TrackLog.CLOCK.format(it.at)} ${it.level} ${it.text}" })
            .joinToString("\n")
        clipboard.setText(AnnotatedString(text))
    }
}

/**
 * Add to playlist: the menu turns to its playlist picker ([menuPage] off, [picker] on), with the
 * user's playlists loaded when they are not yet.
 */
class HeldSongAddToPlaylistAction(
    private val model: MainViewModel,
    private val menuPage: MutableState<Boolean>,
    private val picker: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (!model.playlistsLoaded) model.loadPlaylists()
        menuPage.value = false
        picker.value = true
    }
}

/** Closes the menu and shows the sheet [shown] stands for (the lyrics offset). */
class MenuStateAction(
    private val menu: MutableState<Song?>,
    private val shown: MutableState<Boolean>,
    @Suppress("unused") private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        menu.value = null
        shown.value = true
    }
}
