/*
 * Holds one mutable state and performs the action chosen by classId on it. Most ids write true,
 * false or null, and ids 19 and 20 read the value as a nullable ImageBitmap. Ids 22 to 24 go
 * through readNowPlayingFlag and writeNowPlayingFlag, and any other id treats the value as a
 * function returning Dp. Writes return Unit and reads return the value, so one class serves many
 * call sites typed as Function0<Any?>. The state is typed Any?, so each id relies on its caller
 * having stored the matching kind of value.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.Dp

internal class NowPlayingScreenLambda1(
    private val chordOverlayVisible: MutableState<Any?>,
    private val classId: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                chordOverlayVisible.value = true
                return Unit
            }
            1 -> {
                chordOverlayVisible.value = false
                return Unit
            }
            2 -> {
                chordOverlayVisible.value = false
                return Unit
            }
            3 -> {
                chordOverlayVisible.value = false
                return Unit
            }
            4 -> {
                chordOverlayVisible.value = false
                return Unit
            }
            5 -> {
                chordOverlayVisible.value = false
                return Unit
            }
            6 -> {
                chordOverlayVisible.value = false
                return Unit
            }
            7 -> {
                // Stores null rather than false, and any reader of this state sees it as a
                // separate value.
                chordOverlayVisible.value = null
                return Unit
            }
            8 -> {
                chordOverlayVisible.value = true
                return Unit
            }
            9 -> {
                chordOverlayVisible.value = true
                return Unit
            }
            10 -> {
                chordOverlayVisible.value = false
                return Unit
            }
            11 -> {
                chordOverlayVisible.value = false
                return Unit
            }
            12 -> {
                chordOverlayVisible.value = true
                return Unit
            }
            13 -> {
                chordOverlayVisible.value = true
                return Unit
            }
            14 -> {
                chordOverlayVisible.value = false
                return Unit
            }
            15 -> {
                chordOverlayVisible.value = false
                return Unit
            }
            16 -> {
                chordOverlayVisible.value = false
                return Unit
            }
            17 -> {
                chordOverlayVisible.value = false
                return Unit
            }
            18 -> {
                chordOverlayVisible.value = null
                return Unit
            }
            // The cast admits null; a value of any other type throws ClassCastException.
            19 -> return chordOverlayVisible.value as ImageBitmap?
            20 -> return chordOverlayVisible.value as ImageBitmap?
            21 -> {
                chordOverlayVisible.value = true
                return Unit
            }
            22 -> {
                // Flips the flag as read by readNowPlayingFlag: a read of true stores false.
                chordOverlayVisible.value = !readNowPlayingFlag(chordOverlayVisible)
                return Unit
            }
            23 -> {
                // Writes go through the helper here, unlike the direct assignments of the other
                // ids.
                writeNowPlayingFlag(chordOverlayVisible, true)
                return Unit
            }
            24 -> {
                writeNowPlayingFlag(chordOverlayVisible, false)
                return Unit
            }
            25 -> {
                chordOverlayVisible.value = true
                return Unit
            }
            26 -> {
                chordOverlayVisible.value = true
                return Unit
            }
            27 -> {
                chordOverlayVisible.value = false
                return Unit
            }
            28 -> {
                chordOverlayVisible.value = true
                return Unit
            }
        }
        val thumb = NowPlayingScreenKt.THUMB_SIZE
        // Reached for ids outside 0 to 28; the state must then hold a () -> Dp, which is called
        // and its result returned.
        return (chordOverlayVisible.value as Function0<Dp>).invoke()
    }
}
