/*
 * Once no song actions are held, resets the menu's origin, anchor rectangle and from-history flag,
 * so the next menu starts without them. Both variant branches run the same reset, and a non-null
 * songActions leaves all three untouched.
 */
package com.music.bitchord

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import com.music.bitchord.ui.components.HeldItem

class SongMenuResetEffect(
    private val variant: Int,
    private val songActions: State<Any?>,
    private val songMenuOrigin: MutableState<HeldItem?>,
    private val songMenuAnchor: MutableState<Rect?>,
    private val menuFromHistory: MutableState<Boolean>,
) {
    suspend fun invokeSuspend() {
        when (variant) {
            1 -> if (songActions.value == null) {
                songMenuOrigin.value = null
                songMenuAnchor.value = null; menuFromHistory.value = false
            }

            else -> if (songActions.value == null) {
                songMenuOrigin.value = null
                songMenuAnchor.value = null; menuFromHistory.value = false
            }
        }
    }
}
