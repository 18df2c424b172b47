/*
 * A one-argument callback that keeps two states cast to Any?, casts p1 to a type chosen by
 * classId, and returns Unit in every branch except id 1, which returns a new
 * QueueSectionDisposable. Only id 0 has a factory, so the other ids come straight from the
 * constructor. Any id below 0 or above 6 falls to the else branch, which treats p1 as a Boolean.
 */
package com.music.bitchord

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import com.music.bitchord.playback.audio.LosslessOutput
import com.music.bitchord.ui.player.QueueSectionDisposable
import com.music.bitchord.ui.replay.ReplayStoryPage
import java.util.Locale

// Shared one-argument callbacks writing into a pair of states; classId selects the action.
@Suppress("UNCHECKED_CAST")
class MainActivityKtExternalSyntheticLambda8 constructor(
    val state1: MutableState<Any?>,
    val state: MutableState<Any?>,
    val classId: Int,
) : (Any?) -> Any {
    companion object {
        fun create(state1: MutableState<ReplayStoryPage?>, state: MutableState<Boolean>): MainActivityKtExternalSyntheticLambda8 {
            return MainActivityKtExternalSyntheticLambda8(state1 as MutableState<Any?>, state as MutableState<Any?>, classId = 0)
        }
    }
    override fun invoke(p1: Any?): Any {
        when (classId) {
            0 -> {
                // p1 must be a ReplayStoryPage. The page is stored in state1 before
                // BitChordApp_o3XDK20Lambda33 is called with state and true.
                val page = p1 as ReplayStoryPage
                state1.value = page
                BitChordApp_o3XDK20Lambda33(state as MutableState<Boolean>, true)
                return Unit
            }
            1 -> {
                // Branch 1 ignores p1 and returns a new QueueSectionDisposable built
                // with 17.
                return QueueSectionDisposable(state1, state, 17)
            }
            2 -> {
                val layoutResult = p1 as TextLayoutResult
                // Overflow is recorded only while state1 holds false; once state1 is true, later
                // layouts leave state unchanged.
                if (!(state1.value as Boolean)) {
                    state.value = layoutResult.hasVisualOverflow
                }
                return Unit
            }
            3 -> {
                val input = p1 as String
                // The input keeps only letters and digits, is upper-cased with the root locale so
                // the result does not depend on the device language, and is cut to at most 6
                // characters. For example, "ab-12 cd9z" becomes "AB12CD", and state is reset to
                // null on every edit.
                state1.value = input.filter(predicate = Character::isLetterOrDigit).uppercase(Locale.ROOT).take(6)
                state.value = null
                return Unit
            }
            4 -> {
                // Ids 4, 5 and 6 behave the same way: each stores the nullable string in state1
                // and resets state to null.
                val error = p1 as String?
                state1.value = error
                state.value = null
                return Unit
            }
            5 -> {
                val error = p1 as String?
                state1.value = error
                state.value = null
                return Unit
            }
            6 -> {
                val error = p1 as String?
                state1.value = error
                state.value = null
                return Unit
            }
            else -> {
                // state receives the opposite of p1, so true stores true and false. On true, the
                // tracker's current device is refreshed if a tracker is set and recompute is
                // called; on false, both calls are skipped.
                val ok = p1 as Boolean
                state1.value = ok
                state.value = !ok
                if (ok) {
                    LosslessOutput.tracker?.refreshCurrentDevice()
                    LosslessOutput.recompute()
                }
                return Unit
            }
        }
    }
}
