/*
 * A no-argument callback that writes two Compose states and then launches
 * MainActivityKtBitChordApp3065Action in scope. The action receives context, state2 to state4 and
 * a null argument, and state and state1 are passed back to it last, so the job gets the same
 * states it was started from.
 */
package com.music.bitchord

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Marks the operation as running, clears the previous error and starts the
// background job; classId selects which variant the job runs.
class MainActivityKtExternalSyntheticLambda68 constructor(
    val scope: CoroutineScope,
    val state: MutableState<Boolean>,
    val state1: MutableState<String?>,
    val context: Context,
    val state2: MutableState<Boolean>,
    val state3: MutableState<Int>,
    val state4: MutableState<Boolean>,
    val classId: Int,
) : () -> Unit {
    companion object {
        /**
         * The only factory, which fixes classId at 0. Its parameters come in a different order
         * from the constructor's, so they are rearranged here.
         */
        fun create(context: Context, state: MutableState<Boolean>, state1: MutableState<String?>, state2: MutableState<Boolean>, state3: MutableState<Int>, state4: MutableState<Boolean>, scope: CoroutineScope): MainActivityKtExternalSyntheticLambda68 {
            return MainActivityKtExternalSyntheticLambda68(scope, state, state1, context, state2, state3, state4, classId = 0)
        }
    }
    override fun invoke() {
        // Any classId other than 0 falls to the else branch, which passes 1 to the action, so a
        // classId of 5 behaves like 1.
        when (classId) {
            0 -> {
                // Both writes happen before launch, so the next recomposition already shows the
                // running flag and no old error even if the job has not yet started.
                state.value = true
                state1.value = null
                scope.launch(block = MainActivityKtBitChordApp3065Action(context, state2, state3, state4, state1, state, null, classId = 0))
            }
            else -> {
                state.value = true
                state1.value = null
                scope.launch(block = MainActivityKtBitChordApp3065Action(context, state2, state3, state4, state1, state, null, classId = 1))
            }
        }
    }
}
