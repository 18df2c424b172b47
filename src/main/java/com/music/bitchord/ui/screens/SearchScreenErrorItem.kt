/*
 * Draws the error message of a UiState as lazy-list item content through CommonKt.MessageState, or
 * skips the group when the composer reports that it need not run. All three classId branches make
 * the same call, so the id does not change the output.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

import com.music.bitchord.data.model.UiState
import com.music.bitchord.ui.components.CommonKt

import kotlin.jvm.functions.Function3

class SearchScreenErrorItem(
    val state: UiState<*>,
    val classId: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p0: LazyItemScope, p1: Composer, p2: Int) {
        val dirty = p2
        when (classId) {
            0 -> {
                // Passes true as the changed argument unless dirty masked with 0x11 is exactly 16.
                // For example, dirty 16 passes false, while 17 or 0 passes true.
                if (p1.shouldExecute((dirty and 0x11) != 16, dirty and 1)) {
                    // The cast throws ClassCastException when state is not UiState.Error, so this
                    // item is only valid for that case.
                    CommonKt.MessageState((this.state as UiState.Error).message, null, null, null, p1, 0, 14)
                } else {
                    p1.skipToGroupEnd()
                }
            }
            1 -> {
                if (p1.shouldExecute((dirty and 0x11) != 16, dirty and 1)) {
                    CommonKt.MessageState((this.state as UiState.Error).message, null, null, null, p1, 0, 14)
                } else {
                    p1.skipToGroupEnd()
                }
            }
            else -> {
                if (p1.shouldExecute((dirty and 0x11) != 16, dirty and 1)) {
                    CommonKt.MessageState((this.state as UiState.Error).message, null, null, null, p1, 0, 14)
                } else {
                    p1.skipToGroupEnd()
                }
            }
        }
    }
}
