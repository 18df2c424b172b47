package com.music.bitchord.data.model

/** One reorder step: move the entry [setVideoId] in front of [successorVideoId] (null: to the end). */
data class PlaylistMove(
    val setVideoId: String,
    val successorVideoId: String?,
)
