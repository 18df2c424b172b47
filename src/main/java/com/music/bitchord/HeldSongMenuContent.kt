/*
 * Builds the long-press action menu for one song. An instance is made once through create, holding
 * the screen's callbacks and shared state holders, and is then called per song as a Function3 of
 * Song, Composer and change flags. Content first works out the effective song item, filling in a
 * missing album or artist from a background lookup keyed on the video id. It then wraps each menu
 * entry in a remembered action object, most of which also receive previousSongState, or leaves it
 * null when its conditions fail. All of them go into one positional SongActionsMenu call, and
 * reading the state holders during composition makes the menu recompose when they change.
 */
package com.music.bitchord

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ClipboardManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.session.MediaController
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.webdav.WebDavConfig
import com.music.bitchord.data.webdav.WebDavUploads
import com.music.bitchord.playback.AudioCache
import com.music.bitchord.playback.PlayerState
import com.music.bitchord.playback.hasYouTubeOriginal
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.SongActionsMenu
import com.music.bitchord.compat.call
import com.turboflix.music.R
import kotlinx.coroutines.CoroutineScope

/**
 * Implementing Function3 lets an instance be passed where a composable lambda taking a Song is
 * expected. Its fields are never reassigned here, so every song's menu shares the same callbacks
 * and state holders.
 */
class HeldSongMenuContent(
    val context: Context,
    val onOpen: () -> Unit,
    val model: MainViewModel,
    val controller: MediaController?,
    val selectedSong: MutableState<Song?>,
    val appContext: Context,
    val scope: CoroutineScope,
    val page: DetailPage?,
    val queue: List<String>,
    val likeStatusOf: (Song) -> LikeStatus,
    val currentPage: DetailPage?,
    val onSongAction: (Song) -> Unit,
    val clipboardItems: SnapshotStateList<String>,
    val clipboard: ClipboardManager,
    val onLike: (Song) -> Unit,
    val onDislike: (Song) -> Unit,
    val onAddToQueue: (Song) -> Unit,
    val onPlayNext: (Song) -> Unit,
    val onRemove: (Song) -> Unit,
    val onShare: (Song) -> Unit,
    val playerState: PlayerState,
    val videoIdState: MutableState<Boolean>,
    val previousSongState: MutableState<Song?>,
    val downloadState: MutableState<Song?>,
    val playingState: MutableState<String?>,
    val ownedState: MutableState<String?>,
    val pendingState: MutableState<String?>,
    val onToggle: (Set<String>) -> Unit,
    val activeSongState: MutableState<Song?>,
    val videoState: MutableState<String?>,
    val idsState: MutableState<Set<String>>,
    val flagState: MutableState<Boolean>,
    val webDavState: MutableState<String?>,
    val feedbackState: MutableState<Boolean>,
    val loadingState: MutableState<Boolean>,
    val youTubeOwnIds: State<Set<String>>,
    val contentsState: State<Set<String>>,
    val uploadState: MutableState<Boolean>,
    val lastState: MutableState<Boolean>,
    val confirmState: MutableState<Boolean>
) : Function3<Song, Composer, Int, Unit> {
    /** Runs [Content] in [composer], as the compiled composable lambda of a Song does. */
    override fun invoke(song: Song, composer: Composer, changed: Int) {
        composer.call { Content(song) }
    }

    // On each composition this runs in a fixed order: resolve the effective item, derive one
    // action or null per menu entry, then make a single SongActionsMenu call.
    @Composable
    fun Content(song: Song) {
        // item is a var so the lookup result can replace it. Everything from localFile onward
        // reads item rather than song, so any enrichment flows into every action.
        var item = song
        val artistId = song.artistId
        val albumId = song.albumId
        val videoId = song.videoId
        // fromPlayer gates the player-only entries (copy, upload, smart fade and the two
        // YouTube-original actions). It also turns off the lookup and the playlist-removal action.
        val fromPlayer = videoIdState.value
        // Online songs missing album or artist are looked up once per video id.
        val needsLookup = !fromPlayer && song.localUri == null && !videoId.isBlank() &&
            (albumId == null || artistId == null)
        // Both holders are keyed on videoId, so opening the menu for another song drops the
        // previous result. lookingUp starts equal to needsLookup, which lets the loading flag show
        // before the effect has run.
        val lookedUpSong = remember(videoId) { mutableStateOf<Song?>(null) }
        val lookingUp = remember(videoId) { mutableStateOf(needsLookup) }
        // The effect restarts whenever videoId or needsLookup changes. Its block is remembered on
        // its inputs, so a new heldSongLookup instance is built only when one of them changes.
        LaunchedEffect(
            videoId,
            needsLookup,
            remember(needsLookup, lookingUp, lookedUpSong, song) {
                heldSongLookup(needsLookup, song, lookingUp, lookedUpSong)
            },
        )
        // The result is merged only while a lookup is still needed and its videoId matches the
        // current song, which keeps a late answer for an earlier song from leaking in. Values
        // already present win. For example, a song with albumId "A" and no artistId keeps "A" and
        // takes only the artistId from the result.
        lookedUpSong.value
            ?.takeIf { needsLookup && it.videoId == videoId }
            ?.let { enriched ->
                item = song.copy(
                    artistId = artistId ?: enriched.artistId,
                    albumId = albumId ?: enriched.albumId,
                    albumName = song.albumName ?: enriched.albumName,
                )
            }
        val localFile: String? = item.localUri
        val resolvedSongId: String = item.videoId
        // Rebuilt whenever item changes, including after enrichment. It is offered as openAction
        // only when the video id is non-blank.
        val force =
            remember(item, context) {
                HeldSongMenuAction(10, context, item, previousSongState)
            }
        // Shared by the album and artist pickers further down, which call it with different ids,
        // labels and browse types.
        val createAlbum =
            remember(onOpen, item, model) {
                HeldSongPlaylistAction(onOpen, item, model, previousSongState)
            }
        // The alternate audio/video version, if it belongs to this song.
        val onEditSongClickedWrapper: Song =
            downloadState.value?.takeIf { usable ->
                usable.videoId == playingState.value ||
                    usable.videoId == ownedState.value ||
                    usable.videoId == pendingState.value ||
                    usable.videoId == YtMusicRepository.cachedAudioVersion(resolvedSongId)?.videoId ||
                    usable.videoId == YtMusicRepository.cachedVideoVersion(resolvedSongId)?.videoId
            } ?: item
        // When an alternate version is set, this is true exactly when that alternate is not a
        // video. Without one it is false if the item is a video or ownedState holds this song's
        // id, and true otherwise. For example, with no alternate and an audio item whose id
        // differs from ownedState, it is true.
        val fallsThroughToDownloadExclusion =
            when {
                downloadState.value != null -> !downloadState.value!!.isVideo
                item.isVideo || ownedState.value == resolvedSongId -> false
                else -> true
            }
        // A null controller gives a null mediaId, which never equals the id, so the switch-version
        // action then stays null.
        val sameItem =
            controller?.currentMediaItem?.mediaId == resolvedSongId
        val propositionalOracleCount =
            if (sameItem) {
                remember(
                    selectedSong,
                    appContext,
                    controller,
                    item,
                    onEditSongClickedWrapper,
                    scope,
                ) {
                    SwitchVersionAction(
                        controller,
                        item,
                        onEditSongClickedWrapper,
                        scope,
                        previousSongState,
                        pendingState,
                        clipboardItems,
                        downloadState,
                    )
                }
            } else {
                null
            }
        // The effect restarts per resolvedSongId. Its block is remembered on model and item.
        LaunchedEffect(
            resolvedSongId,
            remember(model, item) {
                trackLogForTrack(item)
            },
        )
        // Only playlists the user owns allow removing a song from them.
        val songsOfUser =
            page
                ?.browseId
                ?.takeIf { model._playlistOwned.value[it] == true }
                ?.let { bid ->
                    model._playlists.value.find { it.browseId == bid }
                }
                ?.takeIf { !fromPlayer && item.setVideoId != null }
        // Collected with lifecycle awareness, so toggling the setting recomposes the menu and adds
        // or removes the smart-fade entry.
        val smartFadeEnabled = AppSettings.smartFadeEnabled.collectAsStateWithLifecycle()
        // Used only as a produceState key, so the cached check below runs again each time
        // AudioCache reports a change.
        val cacheVersion = AudioCache.contentsChanged.collectAsStateWithLifecycle()
        // Starts false, so the dependent action is absent until the producer sets true. It
        // restarts when the video id or the cache version changes.
        val allDownloadedSongsExcludedInfo =
            produceState(
                false,
                item.videoId,
                cacheVersion.value,
                remember(item) {
                    songCachedProducer(item)
                },
            )
        val history = flagState.value
        val hasQueue = queue.isNotEmpty()
        // The like status comes from the caller's function, evaluated for the enriched item on
        // every composition.
        val localFileFailure = likeStatusOf(item)
        // Offered only when WebDAV is configured for the current setting and the item is
        // uploadable. The action is rebuilt when any of the remember keys change.
        val changed =
            if (WebDavConfig.isConfigured(webDavState.value) &&
                WebDavUploads.isUploadable(item)
            ) {
                remember(scope, context, currentPage, model, item) {
                    WebDavUploadAction(
                        item,
                        previousSongState,
                        scope,
                        context,
                    )
                }
            } else {
                null
            }
        // Picks at most one action. The owned-playlist one with code 7 takes precedence. Otherwise
        // code 11 is used when the page's browseId starts with "local:offline:", the item has a
        // local file and the menu is not from the player. For example, browseId "local:offline:x"
        // with a localUri set gives code 11, and the full browseId is passed as offlineId.
        val buildFingerprint =
            songsOfUser?.let { playlist ->
                remember(model, playlist, item) {
                    SongModelAction(model, playlist, item, previousSongState, 7)
                }
            } ?: page
                ?.browseId
                ?.takeIf { !fromPlayer && localFile != null && it.startsWith("local:offline:") }
                ?.let { offlineId ->
                    remember(offlineId, item) {
                        HeldSongMenuAction(11, offlineId, item, previousSongState)
                    }
                }
        // Present only while the produced cached flag is true, so it appears or disappears as the
        // cache contents change.
        val deviceLibraryDownloadDirectoryObserver =
            if (allDownloadedSongsExcludedInfo.value) {
                remember(onSongAction, item) {
                    SongCallbackAction(onSongAction, item, previousSongState, 3)
                }
            } else {
                null
            }
        // Requires both a feedback token on the item and feedbackState being true. Otherwise it is
        // null.
        val wholeLibraryLastDownloadDownloadId =
            item.feedbackToken
                ?.takeIf { feedbackState.value }
                ?.let { tok ->
                    remember(model, tok, context) {
                        SongModelAction(model, tok, previousSongState, context, 8, false)
                    }
                }
        // In the player the flag mirrors loadingState. Elsewhere it is true only while a needed
        // lookup is still running.
        val completeLocalDownloadFailed =
            if (fromPlayer) {
                loadingState.value
            } else {
                needsLookup && lookingUp.value
            }
        // Requires the player, a YouTube original for the item, no local file, the controller
        // currently playing this song, and the song not already being the YouTube-own version.
        val currentSediment =
            if (fromPlayer &&
                hasYouTubeOriginal(item) &&
                localFile == null &&
                !youTubeOwnIds.value.contains(resolvedSongId) &&
                !playingYouTubesOwn(controller, resolvedSongId) &&
                controller?.currentMediaItem?.mediaId == resolvedSongId
            ) {
                // Keyed only on controller, so the same instance serves every song while the
                // controller is unchanged.
                remember(controller) {
                    YouTubeOriginalAction(controller, previousSongState, 0)
                }
            } else {
                null
            }
        // Requires the own-version check to hold, which is the opposite of the previous block's
        // check. At most one of the two YouTube-original actions is therefore non-null.
        val remainingQualityScriptShapes =
            if (fromPlayer &&
                (youTubeOwnIds.value.contains(resolvedSongId) ||
                    playingYouTubesOwn(controller, resolvedSongId)) &&
                localFile == null &&
                controller?.currentMediaItem?.mediaId == resolvedSongId
            ) {
                remember(controller) {
                    YouTubeOriginalAction(controller, previousSongState, 1)
                }
            } else {
                null
            }
        // Membership in contentsState counts only inside the player and is always false elsewhere.
        val inPlayerSet = fromPlayer && contentsState.value.contains(resolvedSongId)
        // Reading the snapshot list here recomposes the menu whenever clipboardItems gains or
        // loses this id.
        val listed = clipboardItems.contains(resolvedSongId)
        val openAction = if (!resolvedSongId.isBlank()) force else null
        val copyAction =
            if (fromPlayer) {
                remember(scope, item, clipboard, context) {
                    HeldSongCopyLogAction(previousSongState, item, clipboard)
                }
            } else {
                null
            }
        val uploadAction =
            if (fromPlayer) {
                // Remembered with no keys, so one instance lasts for as long as this call site
                // stays in composition.
                remember { MenuStateAction(previousSongState, uploadState, 1) }
            } else {
                null
            }
        val smartFadeAction =
            if (fromPlayer && smartFadeEnabled.value) {
                remember { StateUpdateLambda(previousSongState as MutableState<Any?>, 6) }
            } else {
                null
            }
        // Like, dislike and add-to-queue wrap the caller's callbacks with codes 0, 1 and 2. Each
        // is rebuilt when its callback or the item changes.
        val likeAction =
            remember(onLike, item) {
                SongCallbackAction(onLike, item, previousSongState, 0)
            }
        val dislikeAction =
            remember(onDislike, item) {
                SongCallbackAction(onDislike, item, previousSongState, 1)
            }
        val addToQueueAction =
            remember(onAddToQueue, item) {
                SongCallbackAction(onAddToQueue, item, previousSongState, 2)
            }
        // The keys include page, so the action is rebuilt when the page changes, even though page
        // is not passed in.
        val detailAction =
            remember(fromPlayer, page, onPlayNext, item, onRemove) {
                DetailNavigationAction(fromPlayer, onPlayNext, item, onRemove)
            }
        val shareAction =
            remember(onShare, item) {
                SongFunctionAction(onShare, item, 1)
            }
        val playerAction =
            remember(model, item, playerState, controller) {
                SongModelAction(model, item, playerState, controller, 6)
            }
        // Built from model and two state holders, but keyed on item and model, so it is recreated
        // for each new item.
        val confirmAction =
            remember(item, model) {
                HeldSongAddToPlaylistAction(model, lastState, confirmState)
            }
        // The album label falls back to the title. For example, albumName null with title "X"
        // opens the album page labelled "X" with the artist as subtitle.
        val playlistPicker =
            remember(createAlbum, item) {
                { albumId: String -> createAlbum(albumId, item.albumName ?: item.title, item.artist, BrowseType.ALBUM) }
            }
        // Opens an artist page titled with the item's artist, using the localized artist string as
        // subtitle.
        val playlistContextPicker =
            remember(createAlbum, item, context) {
                { artistId: String -> createAlbum(artistId, item.artist, context.getString(R.string.artist), BrowseType.ARTIST) }
            }
        // Arguments are positional, and the fifteenth slot is always null. Any reordering here has
        // to match SongActionsMenu's parameter list exactly.
        SongActionsMenu(
            item,
            history,
            hasQueue,
            localFileFailure,
            likeAction,
            dislikeAction,
            addToQueueAction,
            detailAction,
            changed,
            shareAction,
            playerAction,
            confirmAction,
            playlistPicker,
            playlistContextPicker,
            null,
            buildFingerprint,
            deviceLibraryDownloadDirectoryObserver,
            wholeLibraryLastDownloadDownloadId,
            fromPlayer,
            currentSediment,
            remainingQualityScriptShapes,
            inPlayerSet,
            propositionalOracleCount,
            fallsThroughToDownloadExclusion,
            listed,
            openAction,
            copyAction,
            uploadAction,
            smartFadeAction,
            completeLocalDownloadFailed,
        )
    }

    // create passes every argument through unchanged and in the same order. It takes MutableState
    // for youTubeOwnIds and contentsState, which the constructor widens to read-only State.
    companion object {
        /**
         * Lets Java callers reach create as a static method on the class.
         */
        @JvmStatic
        fun create(
            context: Context,
            onOpen: () -> Unit,
            model: MainViewModel,
            controller: MediaController?,
            selectedSong: MutableState<Song?>,
            appContext: Context,
            scope: CoroutineScope,
            page: DetailPage?,
            queue: List<String>,
            likeStatusOf: (Song) -> LikeStatus,
            currentPage: DetailPage?,
            onSongAction: (Song) -> Unit,
            clipboardItems: SnapshotStateList<String>,
            clipboard: ClipboardManager,
            onLike: (Song) -> Unit,
            onDislike: (Song) -> Unit,
            onAddToQueue: (Song) -> Unit,
            onPlayNext: (Song) -> Unit,
            onRemove: (Song) -> Unit,
            onShare: (Song) -> Unit,
            playerState: PlayerState,
            videoIdState: MutableState<Boolean>,
            previousSongState: MutableState<Song?>,
            downloadState: MutableState<Song?>,
            playingState: MutableState<String?>,
            ownedState: MutableState<String?>,
            pendingState: MutableState<String?>,
            onToggle: (Set<String>) -> Unit,
            activeSongState: MutableState<Song?>,
            videoState: MutableState<String?>,
            idsState: MutableState<Set<String>>,
            flagState: MutableState<Boolean>,
            webDavState: MutableState<String?>,
            feedbackState: MutableState<Boolean>,
            loadingState: MutableState<Boolean>,
            youTubeOwnIds: MutableState<Set<String>>,
            contentsState: MutableState<Set<String>>,
            uploadState: MutableState<Boolean>,
            lastState: MutableState<Boolean>,
            confirmState: MutableState<Boolean>
        ): HeldSongMenuContent =
            HeldSongMenuContent(
                context,
                onOpen,
                model,
                controller,
                selectedSong,
                appContext,
                scope,
                page,
                queue,
                likeStatusOf,
                currentPage,
                onSongAction,
                clipboardItems,
                clipboard,
                onLike,
                onDislike,
                onAddToQueue,
                onPlayNext,
                onRemove,
                onShare,
                playerState,
                videoIdState,
                previousSongState,
                downloadState,
                playingState,
                ownedState,
                pendingState,
                onToggle,
                activeSongState,
                videoState,
                idsState,
                flagState,
                webDavState,
                feedbackState,
                loadingState,
                youTubeOwnIds,
                contentsState,
                uploadState,
                lastState,
                confirmState,
            )
    }
}
