package com.music.bitchord.ui.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import coil3.compose.AsyncImagePainter

/**
 * The player artwork's load: whether the image has loaded, whether the last load failed, and how
 * many times it was tried again (the retry waits 1.5 s after a failure, three times at most).
 * The states keep their compiled names, as the retry job reads them.
 */
class PlayerArtwork {
    @JvmField val `failed$delegate`: MutableState<Boolean> = mutableStateOf(false)

    @JvmField val `attempt$delegate`: MutableIntState = mutableIntStateOf(0)

    /** True once the image has loaded. */
    var loaded: Boolean by mutableStateOf(false)
        private set

    /** Follows the image's painter: a success marks it loaded, an error marks the load failed. */
    fun onState(state: AsyncImagePainter.State) {
        when (state) {
            is AsyncImagePainter.State.Success -> {
                loaded = true
                `failed$delegate`.value = false
            }
            is AsyncImagePainter.State.Error -> `failed$delegate`.value = true
            else -> Unit
        }
    }
}
