package com.music.bitchord.data

import kotlinx.serialization.Serializable

/** One entry of a `browse/edit_playlist` request's `actions`; unset fields are left out. */
@Serializable
data class PlaylistAction(
    val action: String,
    val setVideoId: String? = null,
    val movedSetVideoIdSuccessor: String? = null,
    val addedVideoId: String? = null,
    val removedVideoId: String? = null,
)
