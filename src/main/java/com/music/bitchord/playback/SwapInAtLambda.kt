/*
 * Runs one of five small lookups against a PlaybackService, chosen by classId: a swap point for a
 * media id, a MediaItem wrapped in a LibraryResult, the player's audio format, the player's
 * duration, or publishing nerd stats. Each instance holds the service, the media id and a
 * continuation. create copies these into a fresh instance with the same classId, and invoke builds
 * that copy and runs invokeSuspend on it once. No branch keeps state between calls; each reads the
 * service's player, caches and id fields at the moment it runs. The file-level suppression lets
 * the class extend the internal SuspendLambda base.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.playback

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.LibraryResult
import com.music.bitchord.data.spotify.LocalPlaylistStore
import com.turboflix.music.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Coroutine body shared by several PlaybackService lookups; classId selects which one runs.
internal class SwapInAtLambda(
    private val service: PlaybackService,
    private val mediaId: String,
    completion: Continuation<Any?>?,
    private val classId: Int
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * This constructor takes mediaId first and always sets classId to 1, the MediaItem lookup;
     * create uses it only for that case.
     */
    constructor(
        mediaId: String,
        service: PlaybackService,
        completion: Continuation<Any?>?
    ) : this(service, mediaId, completion, classId = 1)

    /**
     * The unchecked cast is needed because the base class passes a star-projected continuation,
     * while the primary constructor wants Continuation<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val next = completion as Continuation<Any?>
        // Each branch keeps the current classId, so a copy runs the same lookup as its source; the
        // value argument is ignored. Any classId outside 0..3 becomes 4, e.g. 7 copies as 4, and
        // invokeSuspend routes both to its else branch, so behaviour does not change.
        return when (classId) {
            0 -> SwapInAtLambda(service, mediaId, next, classId = 0)
            1 -> SwapInAtLambda(mediaId, service, next)
            2 -> SwapInAtLambda(service, mediaId, next, classId = 2)
            3 -> SwapInAtLambda(service, mediaId, next, classId = 3)
            else -> SwapInAtLambda(service, mediaId, next, classId = 4)
        }
    }

    /**
     * invoke never runs this instance itself: it makes a fresh copy bound to the caller's
     * continuation and runs it with a Unit success result, which invokeSuspend does not read.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        return when (classId) {
            0 -> (create(scope, continuation) as SwapInAtLambda).invokeSuspend(Result.success(Unit))
            1 -> (create(scope, continuation) as SwapInAtLambda).invokeSuspend(Result.success(Unit))
            2 -> (create(scope, continuation) as SwapInAtLambda).invokeSuspend(Result.success(Unit))
            3 -> (create(scope, continuation) as SwapInAtLambda).invokeSuspend(Result.success(Unit))
            else -> {
                // In the nerd-stats case, whatever invokeSuspend returns is discarded and the
                // result is always Unit.
                val o2 = create(scope, continuation) as SwapInAtLambda
                o2.invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    /**
     * No branch returns a suspension marker, so each call finishes in a single step and its value
     * is the lambda's result.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (classId) {
            // The value from service.swapPointFor is passed back unchanged.
            0 -> service.swapPointFor(mediaId)
            // Fixed folder ids map to fixed folders and "msg:" ids map to message items. Other ids
            // come from the song cache or become a playlist placeholder based on their prefix.
            // Whichever item results is wrapped by LibraryResult.ofItem at the end.
            1 -> {
                when (mediaId) {
                    "root" -> MediaItem.Builder()
                        .setMediaId("root")
                        .setMediaMetadata(
                            MediaMetadata.Builder()
                                .setTitle(service.getString(R.string.app_name))
                                .setIsBrowsable(true)
                                .setIsPlayable(false)
                                .setFolderType(MediaMetadata.FOLDER_TYPE_MIXED)
                                .build()
                        )
                        .build()
                    "home" -> service.createFolderItem(
                        id = "home",
                        title = service.getString(R.string.home),
                        folderType = MediaMetadata.FOLDER_TYPE_PLAYLISTS,
                        iconRes = R.drawable.ic_auto_home
                    )
                    "explore" -> service.createFolderItem(
                        id = "explore",
                        title = service.getString(R.string.explore),
                        folderType = MediaMetadata.FOLDER_TYPE_PLAYLISTS,
                        iconRes = R.drawable.ic_auto_explore
                    )
                    "library" -> service.createFolderItem(
                        id = "library",
                        title = service.getString(R.string.library),
                        folderType = MediaMetadata.FOLDER_TYPE_MIXED,
                        iconRes = R.drawable.ic_auto_library
                    )
                    "liked" -> service.createFolderItem(
                        id = "liked",
                        title = service.getString(R.string.auto_liked),
                        folderType = MediaMetadata.FOLDER_TYPE_PLAYLISTS,
                        iconRes = R.drawable.ic_auto_liked
                    )
                    "downloads" -> service.createFolderItem(
                        id = "downloads",
                        title = service.getString(R.string.downloads),
                        folderType = MediaMetadata.FOLDER_TYPE_MIXED,
                        iconRes = R.drawable.ic_auto_downloads
                    )
                    "recents" -> service.createFolderItem(
                        id = "recents",
                        title = service.getString(R.string.auto_recents),
                        folderType = MediaMetadata.FOLDER_TYPE_PLAYLISTS,
                        iconRes = R.drawable.ic_auto_recents
                    )
                    "local_music" -> service.createFolderItem(
                        id = "local_music",
                        title = service.getString(R.string.local_music),
                        folderType = MediaMetadata.FOLDER_TYPE_MIXED,
                        iconRes = R.drawable.ic_auto_local
                    )
                    "spotify" -> service.createFolderItem(
                        id = "spotify",
                        title = service.getString(R.string.auto_spotify),
                        folderType = MediaMetadata.FOLDER_TYPE_PLAYLISTS,
                        iconRes = R.drawable.ic_auto_spotify
                    )
                    "playlists" -> service.createFolderItem(
                        id = "playlists",
                        title = service.getString(R.string.playlists),
                        folderType = MediaMetadata.FOLDER_TYPE_PLAYLISTS,
                        iconRes = R.drawable.ic_auto_playlists
                    )
                    "msg:login_required" -> service.createLoginPromptItem()
                    else -> {
                        // This branch is reached only for "msg:" ids other than
                        // "msg:login_required", because that id matches its exact case first.
                        // These items all show the same unavailable title and subtitle but keep
                        // their own id.
                        if (mediaId.startsWith("msg:")) {
                            service.createInfoItem(
                                mediaId,
                                service.getString(R.string.auto_unavailable_title),
                                service.getString(R.string.auto_unavailable_subtitle)
                            )
                        } else {
                            // The cache is checked before any prefix, so a cached entry wins even
                            // when its id carries a playlist prefix.
                            val cached = service.songCache[mediaId]
                            if (cached != null) {
                                cached.toMediaItem()
                            } else if (mediaId.startsWith("spotifyplaylist:")) {
                                // For example, "spotifyplaylist:abc" gives "abc", which is the key
                                // into spotifyPlaylistNames. A missing name falls back to the
                                // folder's title string.
                                val playlistId = mediaId.removePrefix("spotifyplaylist:")
                                val title = service.spotifyPlaylistNames[playlistId]
                                    ?: service.getString(R.string.auto_spotify)
                                // Placeholder items built here and below have no subtitle or
                                // artwork.
                                service.createGridPlaylistItem(
                                    mediaId,
                                    title,
                                    subtitle = null,
                                    thumbnailUrl = null,
                                    folderType = MediaMetadata.FOLDER_TYPE_PLAYLISTS
                                )
                            } else if (mediaId.startsWith("localplaylist:")) {
                                val pid = mediaId.removePrefix("localplaylist:")
                                // If the store returns null, the title falls back to the generic
                                // playlist string, so an unknown id still yields an item.
                                val pl = LocalPlaylistStore.getPlaylist(pid)
                                service.createGridPlaylistItem(
                                    mediaId,
                                    pl?.title ?: service.getString(R.string.auto_type_playlist),
                                    subtitle = null,
                                    thumbnailUrl = null,
                                    folderType = MediaMetadata.FOLDER_TYPE_PLAYLISTS
                                )
                            } else if (mediaId.startsWith("playlist:") || mediaId.startsWith("browse:")) {
                                // Ids containing "MPREb_" get the literal title "Album" and the
                                // album folder type. Every other "playlist:" or "browse:" id gets
                                // the playlists string and the playlists folder type.
                                val isAlbum = mediaId.contains("MPREb_")
                                service.createGridPlaylistItem(
                                    mediaId,
                                    if (isAlbum) "Album" else service.getString(R.string.playlists),
                                    subtitle = null,
                                    thumbnailUrl = null,
                                    folderType = if (isAlbum) {
                                        MediaMetadata.FOLDER_TYPE_ALBUMS
                                    } else {
                                        MediaMetadata.FOLDER_TYPE_PLAYLISTS
                                    }
                                )
                            } else {
                                // Any other id becomes a message item with "msg:unavailable|" in
                                // front, e.g. "xyz" becomes "msg:unavailable|xyz". A later lookup
                                // of that id therefore takes the "msg:" branch above.
                                service.createInfoItem(
                                    "msg:unavailable|$mediaId",
                                    service.getString(R.string.auto_unavailable_title),
                                    service.getString(R.string.auto_unavailable_subtitle)
                                )
                            }
                        }
                    }
                }.let { item ->
                    LibraryResult.ofItem(item, null)
                }
            }
            2 -> {
                // With no player, this returns null at once.
                val p = service.player ?: return null
                val id = p.currentMediaItem?.mediaId
                // The format is returned only when both the current item's id and
                // service.audioFormatFor equal mediaId. This way a format recorded for another
                // track is never reported for this one.
                if (id == mediaId && service.audioFormatFor == mediaId) p.audioFormat else null
            }
            3 -> {
                val p = service.player
                // The result is 0 when there is no player or a different item is current.
                // Otherwise it is the player's duration, passed through as reported.
                if (p != null && p.currentMediaItem?.mediaId == mediaId) p.duration else 0L
            }
            else -> {
                val p = service.player
                // A null player makes the chain yield null, which never equals the non-null
                // mediaId, so nothing is published.
                if (p?.currentMediaItem?.mediaId == mediaId) {
                    service.publishNerdStats()
                }
                // Unit is returned whether or not stats were published.
                Unit
            }
        }
    }
}
