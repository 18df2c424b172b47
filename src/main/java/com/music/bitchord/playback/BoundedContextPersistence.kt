package com.music.bitchord.playback

import android.content.SharedPreferences
import com.music.bitchord.data.model.PlaybackSourceType
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The bounded context saved across restarts: "state" holds the [State] as JSON, "current_entry_id"
 * the queue entry that was playing and "position" the position in it, which is written more often
 * than the state. Changes happen under this object's lock; [generation] rises whenever a write is
 * superseded, so a parked [pending] state is never written after a newer one. The application
 * sets [prefs] when it starts.
 */
object BoundedContextPersistence {
    lateinit var prefs: SharedPreferences

    /** The state parked for [writer]; null when no write is queued. */
    var pending: State? = null

    var generation = 0L

    val writer: Executor = Executors.newSingleThreadExecutor { r -> Thread(r, "BitchordBoundedSave") }

    private val json = Json { ignoreUnknownKeys = true }

    /** One queue entry: its song, and for context entries, its index in the context and its cycle. */
    data class Entry(
        val song: com.music.bitchord.data.model.Song,
        val canonicalIndex: Int?,
        val cycleId: Long?,
    )

    /** A saved bounded queue: its context, source and window, the queue entries and where it stood. */
    data class State(
        val context: ContextSnapshot,
        val source: QueueSource,
        val window: QueueWindow.Snapshot,
        val entries: List<Entry>,
        val currentIndex: Int,
        val positionMs: Long,
    )

    @Serializable
    private class StoredEntry(val track: LastPlayed.StoredTrack, val canonicalIndex: Int? = null, val cycleId: Long? = null)

    @Serializable
    private class StoredContext(
        val contextToken: String,
        val sourceKey: String,
        val browseId: String? = null,
        val songs: List<LastPlayed.StoredTrack>,
        val version: Long,
        val continuationToken: String? = null,
        val continuationState: ContinuationState,
        val diagnostic: ContinuationDiagnostic? = null,
        val seenContinuationTokens: List<String> = emptyList(),
    )

    @Serializable
    private class StoredState(
        val context: StoredContext,
        val sourceTitle: String,
        val sourceType: PlaybackSourceType,
        val sourceId: String? = null,
        val window: QueueWindow.Snapshot,
        val entries: List<StoredEntry>,
        val currentIndex: Int,
        val positionMs: Long,
    )

    /** [state] as JSON; null when it can't be written. */
    fun encode(state: State): String? = runCatching {
        val context = state.context
        json.encodeToString(
            StoredState.serializer(),
            StoredState(
                StoredContext(
                    context.contextToken, context.sourceKey, context.browseId,
                    context.songs.map { LastPlayed.StoredTrack.from(it) }, context.version,
                    context.continuationToken, context.continuationState, context.diagnostic,
                    context.seenContinuationTokens,
                ),
                state.source.title, state.source.type, state.source.id, state.window,
                state.entries.map { StoredEntry(LastPlayed.StoredTrack.from(it.song), it.canonicalIndex, it.cycleId) },
                state.currentIndex, state.positionMs,
            ),
        )
    }.getOrNull()

    /** The state [encoded] holds; null when it can't be read. */
    fun decode(encoded: String): State? = runCatching {
        val stored = json.decodeFromString(StoredState.serializer(), encoded)
        val context = stored.context
        State(
            ContextSnapshot(
                context.contextToken, context.sourceKey, context.browseId,
                context.songs.map { it.toSong() }, context.version, context.continuationToken,
                context.continuationState, context.diagnostic, context.seenContinuationTokens,
            ),
            QueueSource(stored.sourceTitle, stored.sourceType, stored.sourceId),
            stored.window,
            stored.entries.map { Entry(it.track.toSong(), it.canonicalIndex, it.cycleId) },
            stored.currentIndex,
            stored.positionMs,
        )
    }.getOrNull()

    /**
     * The window of [state] when the state holds together: the window restores and covers the
     * context's songs, the current index is an entry, every entry has its own id, context entries
     * point into the context, and the position is not negative. Null otherwise.
     */
    fun validateState(state: State): QueueWindow? {
        val window = runCatching { QueueWindow.restore(state.window) }.getOrNull() ?: return null
        val songs = state.context.songs
        if (songs.isEmpty() || window.canonicalCount != songs.size) return null
        if (state.currentIndex !in state.entries.indices || state.positionMs < 0L) return null
        val ids = state.entries.map { it.song.queueEntryId }
        if (ids.any { it.isNullOrBlank() } || ids.toSet().size != ids.size) return null
        if (state.entries.any { entry -> entry.canonicalIndex?.let { it !in songs.indices } == true }) return null
        return window
    }

    /** An editor that stores [state] as [encoded], with its current entry and position. */
    fun write(state: State, encoded: String): SharedPreferences.Editor =
        prefs.edit()
            .putString("state", encoded)
            .putString("current_entry_id", state.entries[state.currentIndex].song.queueEntryId)
            .putLong("position", state.positionMs.coerceAtLeast(0L))

    /**
     * Writes the [pending] state on [writer]. A state that was superseded while it was being
     * encoded (the [generation] moved) is not written; the newest one is picked up next round.
     */
    fun drain() {
        while (true) {
            val (state, taken) = synchronized(this) {
                val state = pending ?: return
                state to generation
            }
            val encoded = encode(state)
            synchronized(this) {
                if (generation != taken) return@synchronized
                if (encoded != null) write(state, encoded).commit()
                if (pending === state) {
                    pending = null
                    return
                }
            }
        }
    }

    /** Forgets the saved state, on disk before this returns, and drops any queued write. */
    fun clearImmediately() = synchronized(this) {
        generation++
        pending = null
        prefs.edit().clear().commit()
    }
}
