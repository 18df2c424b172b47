/*
 * Holds one app-wide observable flag; composables that read square recompose when it changes.
 */
package com.music.bitchord.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object VideoThumbnails {
    var square by mutableStateOf(false)
}
