package com.music.bitchord.playback

import android.os.SystemClock
import com.music.bitchord.data.sources.SourceStream
import java.util.concurrent.ConcurrentHashMap

/**
 * Which stream was picked for a video id: a source module's stream, possibly standing in for the
 * YouTube one (a substitute), and the substitutes that failed to play and are not tried again for
 * a while.
 */
object StreamChoice {

    /** A picked [stream]; [at] is the elapsed-realtime time it was picked. */
    data class Choice(val stream: SourceStream, val substitute: Boolean, val at: Long)

    /** The picked stream per video id. */
    val chosen = ConcurrentHashMap<String, Choice>()

    /** Video ids whose substitute was refused, with the elapsed-realtime time of the refusal. */
    val refusedSubstitutes = ConcurrentHashMap<String, Long>()

    /** Records [stream] as the choice for [videoId] and hands it back. */
    fun remember(videoId: String, stream: SourceStream, substitute: Boolean): SourceStream {
        chosen[videoId] = Choice(stream, substitute, SystemClock.elapsedRealtime())
        return stream
    }

    /** The stream picked for [videoId], or null when none was. */
    fun of(videoId: String): SourceStream? = chosen[videoId]?.stream

    /** Whether the stream picked for [videoId] stands in for the YouTube one. */
    fun isSubstitute(videoId: String): Boolean = chosen[videoId]?.substitute == true
}
