package com.music.bitchord.data

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.model.Song
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref

object SongInfoRepository {

    val client = HttpClient(OkHttp) {
        followRedirects = false
    }

    // Wraps ordinary failures in a Result while letting cancellation propagate.
    internal suspend fun <T> attempt(block: suspend () -> T): Result<T> =
        try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

    /**
     * The details of [song] read from its watch page's initial data (views, likes, comments, the
     * date shown), with the album and release year from its album page.
     */
    suspend fun songInfo(song: Song): SongInfo {
        val html = client.get(Innertube.baseUrl + "/watch?v=" + song.videoId).bodyAsText()
        val data = SongInfoParser.extract(html, "ytInitialData\\s*=\\s*")
        val album = Ref.ObjectRef<String?>()
        val year = Ref.ObjectRef<String?>()
        runCatching { fillRelease(song, album, year) }
        if (data == null) return SongInfo(album = album.element, releaseYear = year.element)
        val views = SongInfoParser.find("videoViewCountRenderer", data)
            .firstNotNullOfOrNull { SongInfoParser.text(it["viewCount"]) }
        val likes = SongInfoParser.find("buttonViewModel", data)
            .firstOrNull { SongInfoParser.str(it, "iconName") == "LIKE" }
            ?.let { SongInfoParser.str(it, "title") }?.let(SongInfoParser::withCount)
        val comments = SongInfoParser.find("commentsEntryPointHeaderRenderer", data)
            .firstNotNullOfOrNull { SongInfoParser.text(it["commentCount"]) }
        val date = SongInfoParser.find("videoPrimaryInfoRenderer", data)
            .firstNotNullOfOrNull { SongInfoParser.text(it["dateText"]) }
        val description = SongInfoParser.find("videoSecondaryInfoRenderer", data)
            .firstNotNullOfOrNull { SongInfoParser.text(it["description"]) }
        return SongInfo(album.element, year.element, date, views, likes, comments, description = description)
    }

    /** Details kept for uploads, by video id. */
    private val stored = ConcurrentHashMap<String, SongInfo>()

    /** Details already read from watch pages, by video id. */
    private val cached = ConcurrentHashMap<String, SongInfo>()

    /** The upload [song] stands for in the catalogue; this version's songs are no uploads, so none. */
    @Suppress("UNUSED_PARAMETER")
    fun toUploadHint(song: Song): Song? = null

    fun lookupStored(videoId: String): SongInfo? = stored[videoId]

    fun addStored(videoId: String, info: SongInfo): SongInfo = info.also { stored[videoId] = it }

    /** The details of [videoId], read once from its watch page (blocking); null while it can't be read. */
    fun getCached(videoId: String, title: String, uploader: String?): SongInfo? = cached[videoId]
        ?: runBlocking { attempt { songInfo(Song(videoId, title, uploader.orEmpty(), uploader = uploader)) } }
            .getOrNull()?.also { cached[videoId] = it }
}
