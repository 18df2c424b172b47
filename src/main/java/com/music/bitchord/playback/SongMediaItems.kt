package com.music.bitchord.playback

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import com.music.bitchord.data.model.ArtistRef
import com.music.bitchord.data.model.PlaybackSourceType
import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.sources.SourceResolver
import java.util.UUID

/*
 * A song travels through the player, the session and the controllers as a MediaItem: the media id
 * is its video id, the uri is where it plays from (a local file, a download, else the
 * bitchord://watch link the data source resolves), and every other field of the song rides in the
 * metadata extras under "bitchord.<field>", so that toSong() gives back the song it was made from.
 */

private const val EXTRA_PREFIX = "bitchord."

/** A YouTube video id: eleven letters, digits, '-' or '_'. */
private val YOUTUBE_ID = Regex("[A-Za-z0-9_-]{11}")

/**
 * The query the watch link carries besides the id: the title and artist a source search needs,
 * `d`, the length in seconds when known, and `m=1` for a music video; [SourceResolver.targetIn]
 * reads them.
 */
fun Song.matchQuery(): String {
    val query = StringBuilder()
    query.append("&").append(SourceResolver.TITLE).append("=").append(Uri.encode(title))
    query.append("&").append(SourceResolver.ARTIST).append("=").append(Uri.encode(artist))
    val seconds = durationMs / 1000L
    if (seconds > 0L) query.append("&d=").append(seconds)
    if (isVideo) query.append("&m=1")
    return query.toString()
}

/** Whether the song stands for a YouTube video, whose original can be played directly. */
fun Song.hasYouTubeOriginal(): Boolean = YOUTUBE_ID.matches(videoId)

@JvmName("hasYouTubeOriginalOf")
fun hasYouTubeOriginal(song: Song): Boolean = song.hasYouTubeOriginal()

/** The identity of a song inside a playing context: one entry per video id. */
fun Song.contextEntryKey(): Any = videoId

@JvmName("contextEntryKeyOf")
fun contextEntryKey(song: Song): Any = song.contextEntryKey()

/** The song marked as started from [source]. */
fun Song.from(source: QueueSource): Song =
    copy(playbackSource = source.title, playbackSourceType = source.type, playbackSourceId = source.id)

/** A new queue entry of this song in [tier], with an entry id of its own. */
fun Song.asQueueEntry(tier: QueueTier): Song =
    copy(queueTier = tier, queueEntryId = UUID.randomUUID().toString())

/** Whether autoplay added the song to the queue. */
val Song.fromAutoplay: Boolean get() = queueTier == QueueTier.AUTOPLAY

/** Whether autoplay added the item to the queue. */
val MediaItem.fromAutoplay: Boolean get() = queueTier == QueueTier.AUTOPLAY

fun Song.toMediaItem(): MediaItem {
    val uri = localUri ?: downloadUri ?: "bitchord://watch?v=${Uri.encode(videoId)}${matchQuery()}"
    val extras = Bundle().apply {
        putString(EXTRA_PREFIX + "artistId", artistId)
        putString(EXTRA_PREFIX + "albumId", albumId)
        putString(EXTRA_PREFIX + "thumbnailUrl", thumbnailUrl)
        putString(EXTRA_PREFIX + "durationText", durationText)
        putBoolean(EXTRA_PREFIX + "isVideo", isVideo)
        isExplicit?.let { putBoolean(EXTRA_PREFIX + "isExplicit", it) }
        if (artists.isNotEmpty()) {
            putStringArrayList(EXTRA_PREFIX + "artistNames", ArrayList(artists.map { it.name }))
            putStringArrayList(EXTRA_PREFIX + "artistIds", ArrayList(artists.map { it.browseId.orEmpty() }))
        }
        putString(EXTRA_PREFIX + "uploader", uploader)
        putString(EXTRA_PREFIX + "setVideoId", setVideoId)
        putString(EXTRA_PREFIX + "localUri", localUri)
        putString(EXTRA_PREFIX + "localPath", localPath)
        localDateAddedSeconds?.let { putLong(EXTRA_PREFIX + "localDateAddedSeconds", it) }
        localDateModifiedSeconds?.let { putLong(EXTRA_PREFIX + "localDateModifiedSeconds", it) }
        trackNumber?.let { putInt(EXTRA_PREFIX + "trackNumber", it) }
        downloadedAt?.let { putLong(EXTRA_PREFIX + "downloadedAt", it) }
        putString(EXTRA_PREFIX + "downloadUri", downloadUri)
        putBoolean(EXTRA_PREFIX + "autoOffline", autoOffline)
        putString(EXTRA_PREFIX + "audioQuality", audioQuality)
        putBoolean(EXTRA_PREFIX + "isHiResAudio", isHiResAudio)
        putInt(EXTRA_PREFIX + "playCount", playCount)
        putString(EXTRA_QUEUE_TIER, queueTier.name)
        queueEntryId?.let { putString(EXTRA_QUEUE_ENTRY_ID, it) }
        putString(EXTRA_PREFIX + "radioName", radioName)
        putString(EXTRA_PREFIX + "playbackSource", playbackSource)
        putString(EXTRA_PREFIX + "playbackSourceType", playbackSourceType?.name)
        putString(EXTRA_PREFIX + "playbackSourceId", playbackSourceId)
    }
    val metadata = MediaMetadata.Builder()
        .setTitle(title)
        .setArtist(artist)
        .setAlbumTitle(albumName)
        .setArtworkUri(thumbnailUrl?.let(Uri::parse))
        .setTrackNumber(trackNumber)
        .setDurationMs(durationMs.takeIf { it > 0L })
        .setIsBrowsable(false)
        .setIsPlayable(true)
        .setExtras(extras)
        .build()
    return MediaItem.Builder()
        .setMediaId(videoId)
        .setUri(uri)
        .setMediaMetadata(metadata)
        .build()
}

/** Whether the item plays a video's sound: a song marked as a video, or a watch link with `m=1`. */
fun MediaItem.isVideoOrigin(): Boolean {
    if (mediaMetadata.extras?.getBoolean(EXTRA_PREFIX + "isVideo") == true) return true
    val uri = localConfiguration?.uri ?: return false
    return uri.isHierarchical && uri.getQueryParameter("m") == "1"
}

fun MediaItem.toSong(): Song {
    val extras = mediaMetadata.extras ?: Bundle.EMPTY
    fun string(name: String): String? = extras.getString(EXTRA_PREFIX + name)
    fun long(name: String): Long? =
        (EXTRA_PREFIX + name).takeIf(extras::containsKey)?.let(extras::getLong)
    val names = extras.getStringArrayList(EXTRA_PREFIX + "artistNames").orEmpty()
    val ids = extras.getStringArrayList(EXTRA_PREFIX + "artistIds").orEmpty()
    return Song(
        videoId = mediaId,
        title = mediaMetadata.title?.toString().orEmpty(),
        artist = mediaMetadata.artist?.toString().orEmpty(),
        thumbnailUrl = string("thumbnailUrl") ?: mediaMetadata.artworkUri?.toString(),
        durationText = string("durationText"),
        artistId = string("artistId"),
        albumId = string("albumId"),
        albumName = mediaMetadata.albumTitle?.toString(),
        isVideo = extras.getBoolean(EXTRA_PREFIX + "isVideo"),
        isExplicit = (EXTRA_PREFIX + "isExplicit").takeIf(extras::containsKey)?.let(extras::getBoolean),
        artists = names.mapIndexed { i, name -> ArtistRef(name, ids.getOrNull(i)?.takeIf { it.isNotEmpty() }) },
        uploader = string("uploader"),
        setVideoId = string("setVideoId"),
        localUri = string("localUri"),
        localPath = string("localPath"),
        localDateAddedSeconds = long("localDateAddedSeconds"),
        localDateModifiedSeconds = long("localDateModifiedSeconds"),
        trackNumber = mediaMetadata.trackNumber,
        downloadedAt = long("downloadedAt"),
        downloadUri = string("downloadUri"),
        autoOffline = extras.getBoolean(EXTRA_PREFIX + "autoOffline"),
        audioQuality = string("audioQuality"),
        isHiResAudio = extras.getBoolean(EXTRA_PREFIX + "isHiResAudio"),
        playCount = extras.getInt(EXTRA_PREFIX + "playCount"),
        queueTier = queueTier,
        queueEntryId = queueEntryId,
        radioName = string("radioName"),
        playbackSource = string("playbackSource"),
        playbackSourceType = string("playbackSourceType")
            ?.let { name -> PlaybackSourceType.entries.firstOrNull { it.name == name } },
        playbackSourceId = string("playbackSourceId"),
    )
}

/**
 * Where a user-queued song goes in [queue] (the player's items as songs) while [currentIndex]
 * plays: [playNext] puts it right after the current item; otherwise it goes after the run of
 * user-queued entries that follows the current item, so the user's picks play in the order they
 * were added and before the rest of the context. With no current item it goes at the end.
 */
fun findUserQueueInsertionIndex(queue: List<Song>, playNext: Boolean, currentIndex: Int): Int {
    if (currentIndex !in queue.indices) return queue.size
    var index = currentIndex + 1
    if (playNext) return index
    while (index < queue.size && queue[index].queueTier == QueueTier.USER_QUEUE) index++
    return index
}

/** Replaces the player's queue with [songs] and starts at [startIndex] from its beginning. */
fun playSongs(player: Player, songs: List<Song>, startIndex: Int) {
    if (songs.isEmpty()) {
        player.clearMediaItems()
        return
    }
    player.setMediaItems(songs.map { it.toMediaItem() }, startIndex.coerceIn(songs.indices), 0L)
    player.prepare()
    player.play()
}

/** The video id a bitchord:// link plays (its `v` parameter), or null when it names none. */
fun mediaIdIn(uri: Uri): String? =
    runCatching { uri.getQueryParameter("v") }.getOrNull()?.takeIf { it.isNotBlank() }
