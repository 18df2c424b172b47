package com.music.bitchord.playback

import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.json.objectOf
import com.music.bitchord.data.json.textOf
import com.music.bitchord.data.sources.MusicSource
import com.music.bitchord.data.sources.SourceResolver
import com.music.bitchord.data.sources.SourceStream
import com.music.bitchord.data.sources.TrackMatcher

/** A stream a direct addon gave for a track, and the addon it came from. */
data class Direct(val source: MusicSource, val stream: SourceStream)

/** The YouTube facts and addon lookups that direct playback rests on. */
internal object Extractor {
    /** [videoId]'s runtime in seconds as the player endpoint gives it, or null. */
    suspend fun lengthSeconds(videoId: String): Int? = runCatching {
        textOf("lengthSeconds", objectOf("videoDetails", Innertube.player(videoId)))?.toIntOrNull()
    }.getOrNull()

    /**
     * The best stream the direct addons hold for [target]. With the YouTube runtime [lengthSec]
     * known, a match must agree with it; without it, title and a shared artist decide.
     */
    suspend fun lookupDirect(target: TrackMatcher.Target, lengthSec: Int?): Direct? {
        val addons = SourceResolver.directAddons()
        if (addons.isEmpty()) return null
        val wanted = if (lengthSec != null) target.copy(durationSec = lengthSec) else target
        val (source, stream) = SourceResolver.bestAcross(
            addons,
            wanted,
            SourceResolver.request(),
            strictLength = lengthSec != null,
            requireSharedArtist = true,
        ) ?: return null
        return Direct(source, stream)
    }
}
