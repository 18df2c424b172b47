package com.music.bitchord.data

import android.util.Log
import kotlinx.coroutines.ThreadContextElement
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The app's log: every line goes to logcat and into a bounded in-memory buffer, tagged with the
 * track it concerns (given, or taken from the coroutine's [about] element).
 */
object TrackLog {

    /** One buffered line: wall-clock time, level letter, text and the track it is about. */
    data class Line(val at: Long, val level: String, val text: String, val track: String?)

    val CLOCK = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    private const val MAX_LINES = 2_000
    private val buffer = ArrayDeque<Line>()

    /** When each track last started, by media id. */
    val startedAt: MutableMap<String, Long> = ConcurrentHashMap()

    /** The sources summary and device lines a shared log begins with; set at start-up. */
    var sourcesLine: () -> String = { "" }
    var headerLines: () -> List<String> = { emptyList() }

    private val current = ThreadLocal<String?>()

    /** Coroutine context that marks lines logged inside it as being about [videoId]. */
    fun about(videoId: String?): CoroutineContext = Track(videoId)

    private class Track(val videoId: String?) :
        AbstractCoroutineContextElement(Track), ThreadContextElement<String?> {
        companion object Key : CoroutineContext.Key<Track>

        override fun updateThreadContext(context: CoroutineContext): String? =
            current.get().also { current.set(videoId) }

        override fun restoreThreadContext(context: CoroutineContext, oldState: String?) = current.set(oldState)
    }

    fun d(tag: String, message: String, track: String? = null) = add("D", tag, message, track)

    fun i(tag: String, message: String, track: String? = null) = add("I", tag, message, track)

    fun w(tag: String, message: String, track: String? = null) = add("W", tag, message, track)

    fun e(message: String, error: Throwable? = null) =
        add("E", "BitChord", if (error == null) message else "$message\n${Log.getStackTraceString(error)}", null)

    /** Buffered lines, oldest first; only those about [track] when it is given. */
    fun lines(track: String? = null): List<Line> = synchronized(buffer) {
        buffer.filter { track == null || it.track == track }
    }

    private fun add(level: String, tag: String, message: String, track: String?) {
        val line = Line(System.currentTimeMillis(), level, "$tag: $message", track ?: current.get())
        synchronized(buffer) {
            if (buffer.size >= MAX_LINES) buffer.removeFirst()
            buffer.addLast(line)
        }
        runCatching {
            when (level) {
                "W" -> Log.w(tag, message)
                "E" -> Log.e(tag, message)
                "I" -> Log.i(tag, message)
                else -> Log.d(tag, message)
            }
        }
    }
}
