package com.music.bitchord.data

import com.music.bitchord.data.model.LikeStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** Like statuses known on this device ahead of the server's lists, by video id. */
object LikeState {
    private val _overrides = MutableStateFlow<Map<String, LikeStatus>>(emptyMap())
    val overrides: StateFlow<Map<String, LikeStatus>> = _overrides

    /** Records [status] for [videoId]; null forgets it. */
    fun set(videoId: String, status: LikeStatus?) {
        _overrides.update { if (status == null) it - videoId else it + (videoId to status) }
    }

    /** Marks [videoIds] liked where no status is recorded yet. */
    fun seedLiked(videoIds: Set<String>) {
        _overrides.update { current -> videoIds.filter { it !in current }.associateWith { LikeStatus.LIKE } + current }
    }
}
