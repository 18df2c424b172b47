package com.music.bitchord.download

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The batch of downloads the download sheet shows: each song's place in it and the counts the
 * sheet's header reads. A fresh [State] starts the next batch.
 */
object DownloadSession {

    /** One song of the batch and where it stands. */
    data class Item(val videoId: String, val state: DownloadState)

    data class State(
        val items: List<Item> = emptyList(),
    ) {
        val waiting: Int get() = items.count { it.state is DownloadState.Queued }
        val finished: Int get() = items.count { it.state is DownloadState.Done }
        val failed: Int get() = items.count { it.state is DownloadState.Failed }
        val busy: Boolean get() = items.any { it.state is DownloadState.Queued || it.state is DownloadState.Running }

        /** Share of the batch done: finished songs count whole, running ones by their bytes. */
        val fraction: Float
            get() = if (items.isEmpty()) 0f else items.sumOf {
                when (val s = it.state) {
                    is DownloadState.Done, is DownloadState.Failed -> 1.0
                    is DownloadState.Running -> s.fraction.toDouble()
                    DownloadState.Queued -> 0.0
                }
            }.toFloat() / items.size
    }

    val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    /** Records [progress] for [videoId], adding it to the batch when it is new. */
    fun set(videoId: String, progress: DownloadState) {
        _state.update { s ->
            val at = s.items.indexOfFirst { it.videoId == videoId }
            val item = Item(videoId, progress)
            s.copy(items = if (at < 0) s.items + item else s.items.toMutableList().also { it[at] = item })
        }
        Downloads.setActive(videoId, progress)
    }
}
