/*
 * Suspending block, run with a CoroutineScope it never uses, that asks the captured FocusRequester
 * to take focus; variant picks a when branch but does not change the call.
 */
package com.music.bitchord.ui.components

import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.CoroutineScope

class PlaylistPickerSheetKtNewPlaylistForm11(
    val focusRequester: FocusRequester,
    val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    // Both variants move focus to the requester
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> focusRequester.requestFocus()
            else -> focusRequester.requestFocus()
        }
    }
}
