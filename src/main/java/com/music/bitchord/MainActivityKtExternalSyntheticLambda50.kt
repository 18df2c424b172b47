package com.music.bitchord

import androidx.compose.runtime.MutableState

/** Small callbacks over three captured values; [classId] selects the body. */
class MainActivityKtExternalSyntheticLambda50(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = when (classId) {
        // The playlist picker's back: from the new-playlist form back to the list, unless the form
        // is all the picker shows; from the list (or that form) the picker closes.
        2 -> {
            val showNewForm = second as MutableState<Boolean>
            if (showNewForm.value && !(third as Boolean)) showNewForm.value = false else (first as () -> Any?)()
            Unit
        }
        else -> throw IllegalArgumentException("MainActivityKtExternalSyntheticLambda50: no body for id $classId")
    }
}
