/*
 * Supplies the body of a pointer-input block, choosing one of three gesture set-ups by classId and
 * casting the two untyped constructor values to whatever that branch needs. Branch 0 listens for
 * taps, long presses and presses, with presses handled by a ReplayStoriesStage112 built around
 * onHold. Branch 1 runs a coroutine scope built from a text drag observer and a text field
 * selection manager. Any other value listens for vertical drags against a float snapshot state.
 * The casts assume the caller passed values that match classId; a mismatch fails with
 * ClassCastException only when the handler runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.music.bitchord.ui.replay

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.music.bitchord.`MainActivity$onCreate$1$1$1`
import com.music.bitchord.ui.MainViewModelLambdas
import com.music.bitchord.ui.festive.`GoldenLogoKt$$ExternalSyntheticLambda2`
import com.music.bitchord.ui.player.`NowPlayingScreenKt$$ExternalSyntheticLambda131`
import com.music.bitchord.ui.player.`PlayerLyricsKt$LyricsPanel$8$1$$ExternalSyntheticLambda0`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * onHold and onStep are typed Any? so one class can carry different pairs of values, and what each
 * one means depends entirely on classId.
 */
class ReplayStoriesStage11(val onHold: Any?, val onStep: Any?, val classId: Int) : PointerInputEventHandler {

    override suspend operator fun PointerInputScope.invoke() {
        when (classId) {
            0 -> {
                // onHold must be a one-argument function here, because ReplayStoriesStage112 with
                // classId 0 calls it with true when a press starts and false when it ends.
                detectTapGestures(
                    onLongPress = `GoldenLogoKt$$ExternalSyntheticLambda2`(8) as (Offset) -> Unit,
                    onPress = ReplayStoriesStage112(onHold as Function1<*, *>, null, 0) as suspend PressGestureScope.(Offset) -> Unit,
                    onTap = MainViewModelLambdas(onStep as Function1<*, *>, this, 29) as (Offset) -> Unit
                )
            }

            1 -> {
                coroutineScope(
                    `MainActivity$onCreate$1$1$1`(
                        this,
                        onHold as TextDragObserver,
                        onStep as TextFieldSelectionManager,
                        null,
                        1
                    ) as suspend CoroutineScope.() -> Unit
                )
            }

            else -> {
                // The same state object is shared by the cancel and drag callbacks, while onHold
                // is used unchanged as the drag-end callback.
                val state = onStep as ParcelableSnapshotMutableFloatState
                detectVerticalDragGestures(
                    onDragEnd = onHold as () -> Unit,
                    onDragCancel = `NowPlayingScreenKt$$ExternalSyntheticLambda131`(state, 3) as () -> Unit,
                    onVerticalDrag = `PlayerLyricsKt$LyricsPanel$8$1$$ExternalSyntheticLambda0`(state, 4) as (PointerInputChange, Float) -> Unit
                )
            }
        }
    }
}
