package com.music.bitchord.playback

import com.music.bitchord.data.model.Song
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The bounded context the service plays, published for the screens: the request that started
 * it and, in [snapshot], its songs and continuation as they grow. Every publication raises
 * [version]; changes happen under this object's lock.
 */
object BoundedContextRequests {
    /** A bounded context to play: its songs, where it starts, where it came from and how it continues. */
    data class Request(
        val songs: List<Song>,
        val startIndex: Int,
        val source: QueueSource,
        val continuationToken: String?,
        val shuffled: Boolean,
        val requestId: String?,
        /** The token the request was handed over under, when it came from a screen. */
        val handoffToken: String? = null,
    )

    /** The published state of the active request. */
    data class Snapshot(
        val request: Request,
        val songs: List<Song>,
        val continuationToken: String?,
        val version: Long,
    )

    /** The command argument that names the handoff token of the request to start. */
    const val HANDOFF_TOKEN = "handoff_token"

    var version = 0L

    var active: Snapshot? = null

    val _snapshot = MutableStateFlow<Snapshot?>(null)
    val snapshot: StateFlow<Snapshot?> = _snapshot.asStateFlow()

    /** Withdraws the active request when it was handed over under [handoffToken]. */
    fun discard(handoffToken: String) = synchronized(this) {
        if (active?.request?.handoffToken != handoffToken) return@synchronized
        version += 1L
        active = null
        _snapshot.value = null
    }
}
