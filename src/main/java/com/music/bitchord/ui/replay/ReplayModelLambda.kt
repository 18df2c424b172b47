/*
 * One Function1 class serves many Compose callbacks, and classId picks how each writes its
 * argument, or a value derived from it, into a shared state. Some branches also call app-wide
 * services.
 */
package com.music.bitchord.ui.replay

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize
import coil3.compose.AsyncImagePainter
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.stats.ReplayPeriod

// Shared one-argument callback writing into [state]; [classId] selects the variant.
class ReplayModelLambda(
    private val state: MutableState<Any?>,
    private val classId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Any? {
        // Each cast throws ClassCastException on a mismatched type, and unlisted ids fall through
        // to the String branch.
        when (classId) {
            3 -> state.value = v as IntSize
            5 -> state.value = v as LayoutCoordinates
            0 -> state.value = v as ReplayPeriod
            // Returns the dispose result instead of Unit, and leaving the effect resets state to
            // false.
            1 -> return (v as DisposableEffectScope).onDispose { state.value = false }
            13, 14 -> state.value = v as TextLayoutResult
            27 -> { v as ActivityResult; state.value = true }
            // A 100-character name is cut to 80 characters before it is stored and sent to
            // ListenTogether.
            23, 25 -> { val s = v as String; state.value = s.take(80); ListenTogether.setNickname(state.value as String) }
            24 -> state.value = (v as FocusState).isFocused
            // False leaves state untouched and turns high-performance mode off instead.
            26 -> if (v as Boolean) state.value = true else AppSettings.setHighPerformanceMode(false)
            17, 18 -> state.value = (v as AsyncImagePainter.State) is AsyncImagePainter.State.Error
            // This branch only ever sets true, so a later failure does not clear it.
            19 -> if ((v as AsyncImagePainter.State) is AsyncImagePainter.State.Success) state.value = true
            2, 4, 6, 7, 8, 9, 10, 11, 15 -> state.value = v as Boolean
            12 -> state.value = v as Boolean
            else -> state.value = v as String
        }
        return Unit
    }
}
