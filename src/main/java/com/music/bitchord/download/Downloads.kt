package com.music.bitchord.download

import android.content.Context
import kotlinx.coroutines.async
import kotlinx.coroutines.Deferred
import java.io.FileOutputStream
import com.music.bitchord.data.settings.AppSettings
import android.provider.MediaStore
import android.os.Environment
import android.os.Build
import android.media.MediaScannerConnection
import android.content.ContentValues
import android.content.SharedPreferences
import android.net.Uri
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.innertube.StreamResolver
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.sources.SourceResolver
import com.music.bitchord.data.sources.SourceStream
import com.music.bitchord.data.sources.StreamFormat
import com.music.bitchord.data.sources.TrackMatcher
import com.music.bitchord.data.sources.downloadLookup
import com.music.bitchord.playback.AudioCache
import java.io.File
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The saved songs and collections, and the downloads under way. The three maps are kept in the
 * settings preferences ("downloaded_tracks", "downloaded_tracks_metadata",
 * "downloaded_collections"), which the application reads back at start.
 */
object Downloads {

    /**
     * One way to save a song: the file [extension] and [mimeType] it is written as, the format
     * label recorded with it, and either a [write] of its bytes or, for a streamed manifest, the
     * [offlineHls] package to save instead.
     */
    class Route(
        val extension: String,
        val mimeType: String,
        val downloadFormat: String?,
        val offlineHls: Offline?,
        val write: suspend (OutputStream, (Long, Long) -> Unit) -> Unit,
    )

    /** A manifest to save as an offline package: [zza] its URL, [zzb] its request headers, [zzc] true for DASH. */
    class Offline(val zza: Any, val zzb: Any, val zzc: Boolean)

    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }
    val serializer = MapSerializer(String.serializer(), String.serializer())
    val metadataSerializer = MapSerializer(String.serializer(), SavedSongMetadata.serializer())
    val collectionSerializer = MapSerializer(String.serializer(), SavedCollection.serializer())

    lateinit var prefs: SharedPreferences

    /** videoId to the saved file's URI. */
    val _saved = MutableStateFlow<Map<String, String>>(emptyMap())
    val saved: StateFlow<Map<String, String>> = _saved.asStateFlow()

    val _savedMetadata = MutableStateFlow<Map<String, SavedSongMetadata>>(emptyMap())
    val savedMetadata: StateFlow<Map<String, SavedSongMetadata>> = _savedMetadata.asStateFlow()

    /** Saved albums and playlists by their record id. */
    val _collections = MutableStateFlow<Map<String, SavedCollection>>(emptyMap())
    val collections: StateFlow<Map<String, SavedCollection>> = _collections.asStateFlow()

    private val _active = MutableStateFlow<Map<String, DownloadState>>(emptyMap())
    /** Songs queued or downloading, by videoId. */
    val active: StateFlow<Map<String, DownloadState>> = _active.asStateFlow()

    private val _requested = MutableStateFlow<Map<String, Set<String>>>(emptyMap())
    /** The ids asked for under each collection id. */
    val requested: StateFlow<Map<String, Set<String>>> = _requested.asStateFlow()

    /** Guards [running]. */
    val lock = Any()

    /** Downloads under way by videoId; a queued one has no job yet. */
    val running = HashMap<String, Job?>()

    /** Songs that were saved from their complete cached copy. */
    val fromCache: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val permits = Semaphore(2)
    private var appContext: Context? = null

    /** Stores [job] as the work of [videoId], unless the download was cancelled meanwhile. */
    fun onRunning(videoId: String, job: Job) {
        val keep = synchronized(lock) {
            if (running.containsKey(videoId)) { running[videoId] = job; true } else false
        }
        if (!keep) job.cancel()
    }

    internal fun setActive(videoId: String, state: DownloadState) {
        _active.update {
            if (state is DownloadState.Queued || state is DownloadState.Running) it + (videoId to state) else it - videoId
        }
    }

    /** Whether [videoId] has a complete copy in the audio cache, so saving it needs no network. */
    fun servableFromCache(videoId: String): Boolean =
        runCatching { AudioCache.completeCopyOf(videoId) != null }.getOrDefault(false)

    /** Queues [song] for download; [collectionTitle] names the collection it was asked under. */
    fun enqueue(context: Context, song: Song, collectionTitle: String?) {
        val app = context.applicationContext ?: context
        appContext = app
        val id = song.videoId
        synchronized(lock) {
            if (running.containsKey(id) || _saved.value.containsKey(id)) return
            running[id] = null
        }
        DownloadSession.set(id, DownloadState.Queued)
        onRunning(id, scope.launch { permits.withPermit { if (synchronized(lock) { running.containsKey(id) }) downloadJob(app, song) } })
    }

    /** Downloads [songs] now, a few at a time, and returns the ids that are saved or settled. */
    suspend fun downloadNow(context: Context, songs: List<Song>, collectionTitle: String?): Set<String> = coroutineScope {
        val app = context.applicationContext ?: context
        appContext = app
        val done = ConcurrentHashMap.newKeySet<String>()
        val fresh = synchronized(lock) { songs.filter { !running.containsKey(it.videoId) }.onEach { running[it.videoId] = null } }
        for (song in fresh) DownloadSession.set(song.videoId, DownloadState.Queued)
        val semaphore = Semaphore(2)
        fresh.map { song -> launch { DownloadNowSongLambda(semaphore, song, done, app).run(this) } }.joinAll()
        done
    }

    /** Stops the download of [videoId], queued or running. */
    fun cancel(videoId: String) {
        val job = synchronized(lock) { running.remove(videoId) }
        job?.cancel()
        _active.update { it - videoId }
        DownloadSession._state.update { s -> s.copy(items = s.items.filter { it.videoId != videoId }) }
    }

    /** Ends [videoId]'s run: it is no longer queued or running. */
    fun clear(videoId: String) {
        synchronized(lock) { running.remove(videoId) }
        _active.update { it - videoId }
    }

    /** Saves [song] now, choosing its route and recording the result. */
    suspend fun run(song: Song, context: Context) = coroutineScope {
        appContext = context.applicationContext ?: context
        val id = song.videoId
        val refs = TransferRefs()
        try {
            DownloadSession.set(id, DownloadState.Running(0, 0))
            runTransfer(routeFor(song), refs, song, context, song, id)
        } catch (e: Throwable) {
            // An entry left unfinished is removed, so no partial file stays in the store.
            refs.pending?.let { pending ->
                runCatching {
                    pending.part?.delete() ?: pending.context.contentResolver.delete(pending.uri, null, null)
                }
            }
            if (e is CancellationException) {
                clear(id)
                throw e
            }
            TrackLog.e("download of $id failed: ${e.message}", e)
            DownloadSession.set(id, DownloadState.Failed(e.message ?: e.toString()))
            clear(id)
        }
    }

    /**
     * The stream to save [song] from: a source ranked ahead of YouTube that has it, else
     * YouTube's own stream.
     */
    private suspend fun routeFor(song: Song): Route = coroutineScope {
        val direct = downloadLookup(3_000, TrackMatcher.targetOf(song), SourceResolver.request()) { true }
        val stream = direct ?: StreamResolver.resolve(song.videoId).let {
            val mime = it.mimeType.substringBefore(';').trim().lowercase()
            SourceStream(it.url, StreamFormat(extensionOf(mime, it.url), it.bitrate / 1000), mimeType = it.mimeType)
        }
        val mime = (stream.mimeType ?: "audio/mp4").substringBefore(';').trim().lowercase()
        val path = stream.url.substringBefore('?').lowercase()
        // Recorded with the song, e.g. "AAC 256 kbps" or "FLAC 24-bit/96 kHz".
        val label = stream.format.summary
        when {
            mime == "application/dash+xml" || path.endsWith(".mpd") ->
                Route("m4a", mime, label, Offline(stream.url, stream.headers, true), sourceRoute(stream))
            mime.contains("mpegurl") || path.endsWith(".m3u8") ->
                Route("m3u8", mime, label, Offline(stream.url, stream.headers, false), sourceRoute(stream))
            else -> Route(stream.format.fileExt ?: extensionOf(mime, path), mime, label, null, sourceRoute(stream))
        }
    }

    /** Builds a writer that copies [stream] (its URL with its own headers) into the
     *  given output on [Dispatchers.IO], passing progress on to the callback. */
    fun sourceRoute(
        stream: SourceStream,
    ): suspend (OutputStream, (Long, Long) -> Unit) -> Unit = { out, onProgress ->
        withContext(Dispatchers.IO) {
            // The copy runs on Dispatchers.IO whatever context invokes the writer, so callers need not
            // switch threads themselves.
            Downloader.pipe(stream.url, stream.headers, out, onProgress)
        }
    }

    private fun extensionOf(mime: String, url: String): String = when {
        mime == "audio/mp4" || mime == "audio/m4a" -> "m4a"
        mime == "audio/webm" -> "webm"
        mime == "audio/mpeg" -> "mp3"
        mime.contains("flac") -> "flac"
        mime.contains("wav") -> "wav"
        mime.contains("ogg") -> "ogg"
        else -> url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "audio").take(5)
    }

    /** Records [song] as saved at [uri], with what [track] tells of it. */
    fun remember(song: Song, track: Song, uri: Uri, downloadFormat: String? = null, artworkPath: String? = null) {
        val id = song.videoId
        val metadata = SavedSongMetadata(
            uri = uri.toString(),
            title = track.title,
            artist = track.artist,
            albumName = track.albumName,
            albumId = track.albumId,
            artistId = track.artistId,
            durationText = track.durationText,
            thumbnailUrl = track.thumbnailUrl,
            artworkPath = artworkPath,
            isVideo = track.isVideo,
            isExplicit = track.isExplicit,
            downloadFormat = downloadFormat,
            dateAddedSeconds = System.currentTimeMillis() / 1000,
        )
        _saved.update { it + (id to uri.toString()) }
        _savedMetadata.update { it + (id to metadata) }
        save()
    }

    /** Drops [videoId] from the saved songs; its file is not touched. */
    fun forget(videoId: String) {
        _saved.update { it - videoId }
        _savedMetadata.update { it - videoId }
        fromCache.remove(videoId)
        save()
    }

    /** Deletes [song]'s saved file and forgets it. */
    fun delete(song: Song) {
        val context = appContext
        scope.launch {
            if (context != null) DeleteDownloadJob(context, song)() else forget(song.videoId)
        }
    }

    /** Writes the saved songs and collections to the preferences. */
    fun save() {
        if (!::prefs.isInitialized) return
        prefs.edit()
            .putString("downloaded_tracks", json.encodeToString(serializer, _saved.value))
            .putString("downloaded_tracks_metadata", json.encodeToString(metadataSerializer, _savedMetadata.value))
            .putString("downloaded_collections", json.encodeToString(collectionSerializer, _collections.value))
            .apply()
    }

    /** A stored URI string as a Uri; a bare path stands for a file. */
    fun toUri(value: String): Uri = if (value.startsWith("/")) Uri.fromFile(File(value)) else Uri.parse(value)

    /** The saved collection's key for [browseId], with or without its "VL" prefix. */
    fun recordIdOf(browseId: String): String? {
        val map = _collections.value
        if (map.containsKey(browseId)) return browseId
        val bare = browseId.removePrefix("VL")
        return map.keys.firstOrNull { it.removePrefix("VL") == bare }
    }

    /** Marks [videoIds] as asked for under the collection [collectionId]. */
    fun markRequested(collectionId: String, videoIds: List<String>) {
        _requested.update { it + (collectionId to (it[collectionId].orEmpty() + videoIds)) }
    }

    /**
     * Records [target] with [songs] as a saved collection: ids already in it keep their order and
     * new ones follow; artwork already on the device is kept over the target's.
     */
    fun rememberCollection(target: DownloadTarget, songs: List<Song>) {
        _collections.update { current ->
            val existing = current[target.id]
            val thumbnailUrl = existing?.thumbnailUrl
                ?.takeIf { it.startsWith("file:") || it.startsWith("content:") }
                ?: target.thumbnailUrl
                ?: existing?.thumbnailUrl
            val videoIds = ((existing?.videoIds ?: emptyList()) + songs.map { it.videoId }).distinct()
            current + (target.id to SavedCollection(target.id, target.title, target.subtitle, thumbnailUrl, target.playlist, videoIds))
        }
        save()
    }

    /** Saved and total songs of the collection recorded for [id], or null when none is. */
    fun collectionProgress(id: String): Pair<Int, Int>? {
        val collection = recordIdOf(id)?.let { _collections.value[it] } ?: return null
        val saved = _saved.value
        return collection.videoIds.count { it in saved } to collection.videoIds.size
    }

    private fun songOf(videoId: String, m: SavedSongMetadata): Song = Song(
        videoId = videoId,
        title = m.title,
        artist = m.artist,
        thumbnailUrl = m.artworkPath?.let { Uri.fromFile(File(it)).toString() } ?: m.thumbnailUrl,
        durationText = m.durationText,
        artistId = m.artistId,
        albumId = m.albumId,
        albumName = m.albumName,
        isVideo = m.isVideo,
        isExplicit = m.isExplicit,
        downloadedAt = m.dateAddedSeconds?.times(1000),
        downloadUri = m.uri,
    )

    /** Every saved song, newest first. */
    fun getDownloadedSongs(context: Context): List<Song> {
        appContext = context.applicationContext ?: context
        val saved = _saved.value
        return _savedMetadata.value.filterKeys { it in saved }.entries
            .sortedByDescending { it.value.dateAddedSeconds ?: 0L }
            .map { (id, m) -> songOf(id, m) }
    }

    /** The saved songs of the collection recorded under [key], in its order. */
    fun savedSongs(key: String, context: Context): List<Song> {
        appContext = context.applicationContext ?: context
        val collection = _collections.value[key] ?: return emptyList()
        val metadata = _savedMetadata.value
        return collection.videoIds.mapNotNull { id -> metadata[id]?.takeIf { id in _saved.value }?.let { songOf(id, it) } }
    }

    /** The saved file of [videoId] when it is a file that is still there. */
    fun fileFor(context: Context, videoId: String): File? {
        val uri = toUri(_saved.value[videoId] ?: return null)
        if (uri.scheme != "file") return null
        return uri.path?.let { File(it) }?.takeIf { it.isFile }
    }

    /** The saved URI of [videoId] if its file is still there; a stale entry is forgotten. */
    fun verifiedSavedUri(videoId: String): String? {
        val value = _saved.value[videoId] ?: return null
        val uri = toUri(value)
        val present = if (uri.scheme == "file") uri.path?.let { File(it).exists() } == true
            else appContext?.let { DownloadStore.exists(it, uri) } ?: true
        if (!present) forget(videoId)
        return value.takeIf { present }
    }
}

/** The job that saves one song. */
internal suspend fun downloadJob(context: Context, song: Song) = DownloadNowJob(context, song)()

/** Values the transfer shares with its caller. */
internal class TransferRefs {
    var lyrics: Deferred<LyricsTag.Embeddable?>? = null
    var artwork: Deferred<MediaTagger.Artwork?>? = null
    var pending: DownloadStore.Pending? = null
}

/** Saves one route of [track] as a file or an offline package, tags it and records it. */
internal suspend fun CoroutineScope.runTransfer(
    route: Downloads.Route,
    refs: TransferRefs,
    track: Song,
    context: Context,
    song: Song,
    id: String
) {
    val extension = route.extension
    val offline = route.offlineHls
    // Lyrics and artwork are only fetched for offline packages and taggable files.
    if (offline != null || extension in MediaTagger.TAGGABLE) {
        refs.lyrics = async { LyricsTag.fetch(track) }
        refs.artwork = async { MediaTagger.fetchArtwork(context, track) }
    }
    val name = DownloadStore.fileNameFor(track, extension)
    val existing = DownloadStore.existing(context, name)
    // A file with the same name already in the store is recorded as this download, so nothing is
    // fetched or written again.
    if (existing != null) {
        // The file is already in Music: adopt it.
        Downloads.remember(song, track, existing)
        DownloadSession.set(id, DownloadState.Done)
        Downloads.clear(id)
        return
    }
    if (offline != null) {
        @Suppress("UNCHECKED_CAST")
        val headers = offline.zzb as Map<String, String>
        val manifestUrl = offline.zza as String
        val onProgress: (Long, Long) -> Unit = { done, total ->
            DownloadSession.set(id, DownloadState.Running(done, total))
        }
        // Both savers get the same lyrics and artwork; only the value of zzc decides whether
        // OfflineDash or OfflineHls writes the package.
        val uri = if (offline.zzc) {
            val lyrics = refs.lyrics?.await()
            val artwork = refs.artwork?.await()
            OfflineDash.save(context, id, manifestUrl, headers, onProgress, lyrics, artwork)
        } else {
            val lyrics = refs.lyrics?.await()
            val artwork = refs.artwork?.await()
            OfflineHls.save(context, id, manifestUrl, headers, onProgress, lyrics, artwork)
        }
        Downloads.remember(song, track, uri, route.downloadFormat)
        DownloadSession.set(id, DownloadState.Done)
        Downloads.clear(id)
        return
    }
    val mimeType = route.mimeType
    // With export off, the file stays in app storage, and the partial file's leading dot keeps it
    // hidden in that folder.
    val pending = if (!AppSettings.exportDownloads.value) {
        val target = File(File(context.filesDir, "downloads"), name)
        val parent = target.parentFile ?: throw IllegalStateException("No download folder")
        // Another download may create the folder at the same moment: it is checked after mkdirs().
        check(parent.mkdirs() || parent.isDirectory) { "Could not create ${parent.path}" }
        val part = File(parent, ".$name.part")
        // Removes any partial file left by an earlier attempt before writing starts over.
        part.delete()
        DownloadStore.Pending(context, Uri.fromFile(target), name, part, target)
    } else if (Build.VERSION.SDK_INT >= 29) {
        val values = ContentValues()
        values.put("_display_name", name)
        values.put("mime_type", mimeType)
        values.put("relative_path", DownloadStore.relativePath)
        values.put("is_pending", 1)
        val inserted = runCatching {
            context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
        }
        // An insert that throws means the provider refused the type. The message shows the
        // extension, or the MIME type when the name has no dot, e.g. "Song.opus" gives "opus".
        if (inserted.exceptionOrNull() != null) {
            error("Android won't store ${name.substringAfterLast('.', mimeType)} files in Music")
        }
        val uri = inserted.getOrNull() ?: error("Could not create $name in Music")
        DownloadStore.Pending(context, uri, name, null, null)
    } else {
        val music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
        val target = File(File(music, "Example Tunes"), name)
        val parent = target.parentFile ?: throw IllegalStateException("No Music folder on this device")
        check(parent.mkdirs() || parent.isDirectory) { "Could not create ${parent.path}" }
        val part = File(parent, "$name.part")
        part.delete()
        DownloadStore.Pending(context, Uri.fromFile(target), name, part, target)
    }
    // Set before any bytes are written, so the caller can reach the unfinished entry if a later
    // step throws; cleared only after the entry is finished.
    refs.pending = pending
    val partFile = pending.part
    val stream: OutputStream = if (partFile != null) {
        FileOutputStream(partFile)
    } else {
        pending.context.contentResolver.openOutputStream(pending.uri)
            ?: error("Could not open ${pending.name} for writing")
    }
    val onWriteProgress: (Long, Long) -> Unit = { written, total ->
        DownloadSession.set(id, DownloadState.Running(written, total))
    }
    // The stream is closed before tagging, because tagging reopens the content by URI.
    stream.use { route.write(it, onWriteProgress) }
    val lyrics = refs.lyrics?.await()
    val artwork = refs.artwork?.await()
    // Tags go into the partial file when there is one.
    MediaTagger.embed(
        context, partFile?.let { Uri.fromFile(it) } ?: pending.uri, track, route.extension, lyrics, artwork
    )
    val artworkPath = MediaTagger.persistArtwork(context, track.thumbnailUrl, artwork)
    var uri = pending.uri
    val target = pending.target
    val part = pending.part
    // The final name only appears after writing and tagging succeed. The scan then makes
    // MediaStore index the finished file.
    if (part != null && target != null) {
        check(part.renameTo(target)) { "Could not finish writing ${pending.name}" }
        MediaScannerConnection.scanFile(pending.context, arrayOf(target.absolutePath), null, null)
        uri = Uri.fromFile(target)
    } else {
        // Clearing is_pending publishes the MediaStore entry written above.
        val values = ContentValues()
        values.put("is_pending", 0)
        pending.context.contentResolver.update(uri, values, null, null)
    }
    refs.pending = null
    Downloads.remember(song, track, uri, route.downloadFormat, artworkPath)
    DownloadSession.set(id, DownloadState.Done)
    Downloads.clear(id)
}
