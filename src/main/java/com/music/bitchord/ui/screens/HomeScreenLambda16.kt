/*
 * Shows an error message with an action for a failed load. Every classId branch calls MessageState
 * with the message from the UiState.Error and onLoadMore as the action. The branches differ only
 * in the button label. Branch 3 reads R.string.try_again through LifecyclesKt, and branches 0, 1,
 * 2 and any other value read String1_commonMainKt.getRetry() through JvmClassMappingKt. items must
 * be a UiState.Error whenever a branch actually runs, or the cast throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.LifecyclesKt
import com.music.bitchord.data.model.UiState
import com.music.bitchord.sharedui.resources.String1_commonMainKt
import com.music.bitchord.ui.components.CommonKt
import com.turboflix.music.R
import com.music.bitchord.compat.JvmClassMappingKt

/**
 * classId selects the label source. items and onLoadMore are shared by every branch.
 */
class HomeScreenLambda16(
    private val items: UiState<*>,
    private val onLoadMore: () -> Unit,
    private val classId: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // The first invoke argument is never read. The composer arrives second and the changed
        // flags third.
        val composer = p2 as ComposerImpl
        val changed = p3 as Int
        when (classId) {
            0 -> {
                // Runs unless the masked bits equal 16. For example, changed = 16 permits a skip,
                // while 17 forces the message to be drawn.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    CommonKt.MessageState(
                        (items as UiState.Error).message,
                        null,
                        JvmClassMappingKt.stringResource(String1_commonMainKt.getRetry(), composer),
                        onLoadMore,
                        composer,
                        0,
                        2,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Same output as branch 0.
            1 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    CommonKt.MessageState(
                        (items as UiState.Error).message,
                        null,
                        JvmClassMappingKt.stringResource(String1_commonMainKt.getRetry(), composer),
                        onLoadMore,
                        composer,
                        0,
                        2,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Same output as branch 0.
            2 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    CommonKt.MessageState(
                        (items as UiState.Error).message,
                        null,
                        JvmClassMappingKt.stringResource(String1_commonMainKt.getRetry(), composer),
                        onLoadMore,
                        composer,
                        0,
                        2,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // The only branch whose label comes from the app's Android string resource instead of
            // the shared resource.
            3 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    CommonKt.MessageState(
                        (items as UiState.Error).message,
                        null,
                        LifecyclesKt.stringResource(R.string.try_again, composer),
                        onLoadMore,
                        composer,
                        0,
                        2,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Any classId outside 0 to 3 falls back to the same output as branch 0.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    CommonKt.MessageState(
                        (items as UiState.Error).message,
                        null,
                        JvmClassMappingKt.stringResource(String1_commonMainKt.getRetry(), composer),
                        onLoadMore,
                        composer,
                        0,
                        2,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
