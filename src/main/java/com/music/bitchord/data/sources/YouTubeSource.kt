/*
 * Searches the shared music search, limited to songs, and resolves one track's stream through
 * StreamResolver. It turns the resolved MIME type and bitrate into the format the player is shown.
 */
package com.music.bitchord.data.sources

import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.innertube.StreamResolver
import com.music.bitchord.data.model.SearchFilter
import com.music.bitchord.data.model.SearchResult
import com.music.bitchord.data.model.Song

/** The built-in catalogue: searched through the music search, streamed through the player endpoint. */
class YouTubeSource(override val config: SourceConfig) : MusicSource {

    /**
     * Only track rows are kept, and the limit is applied after that filtering, so a search can
     * return fewer songs than the limit.
     */
    override suspend fun search(query: String, limit: Int, anon: Boolean, request: StreamRequest): List<Song> =
        YtMusicRepository.search(query, SearchFilter.SONGS).getOrThrow().mapNotNull {
            when (it) {
                is SearchResult.TopTrack -> it.song
                is SearchResult.Track -> it.song
                else -> null
            }
        }.take(limit)

    override suspend fun stream(trackId: String, request: StreamRequest): SourceStream {
        val s = StreamResolver.resolve(trackId)
        // "audio/mp4; codecs=..." is AAC in an MP4, "audio/webm" Opus.
        val ext = if (s.mimeType.startsWith("audio/mp4")) "m4a" else s.mimeType.substringAfter('/').substringBefore(';')
        // The bitrate is divided by 1000 with integer division, so 160000 becomes 160.
        return SourceStream(s.url, StreamFormat(ext, s.bitrate / 1000), mimeType = s.mimeType, sourceName = displayName)
    }
}
