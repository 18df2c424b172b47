package com.music.bitchord

import androidx.compose.runtime.MutableState

/** Small callbacks over one captured state; [classId] selects the body. */
class MainActivityKtExternalSyntheticLambda20(private val state: MutableState<*>, private val classId: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (classId) {
            // The onboarding's "search for a device" step: opens the device sheet the state shows.
            8 -> (state as MutableState<Boolean>).value = true
            else -> throw IllegalArgumentException("MainActivityKtExternalSyntheticLambda20: no body for id $classId")
        }
    }
}
