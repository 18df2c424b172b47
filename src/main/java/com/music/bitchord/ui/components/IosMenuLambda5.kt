/*
 * Replays an IosMenuPopover call with the captured anchor content, bounds, dismiss callback,
 * backdrop, haze state and content lambda. The composer comes from p1, and p2 is ignored. Both
 * classId branches make the identical call, so the stored classId does not change the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.music.bitchord.ui.components

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.geometry.Rect
import com.music.bitchord.ui.components.backdrop.Backdrop
import dev.chrisbanes.haze.HazeState
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/** Recomposes IosMenuPopover with the captured arguments. */
class IosMenuLambda5(
    private val anchorContent: Any?,
    private val anchorBounds: Rect?,
    private val onDismiss: Function0<Unit>?,
    private val backdrop: Backdrop?,
    private val hazeState: HazeState?,
    private val content: ComposableLambdaImpl?,
    private val changed: Int,
    private val changed1: Int,
    private val classId: Int
) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (classId) {
            0 -> {
                val composer = p1 as ComposerImpl
                // changed is forwarded with bit 0 set through updateChangedFlags, while changed1
                // goes through as captured.
                val changedFlags = Updater.updateChangedFlags(changed or 1)
                // anchorContent is typed Any? here and passed on as it stands.
                IosMenuKt.IosMenuPopover(anchorContent, anchorBounds, onDismiss, backdrop, hazeState, content, composer, changedFlags, changed1)
            }
            else -> {
                val composer = p1 as ComposerImpl
                val changedFlags = Updater.updateChangedFlags(changed or 1)
                IosMenuKt.IosMenuPopover(anchorContent, anchorBounds, onDismiss, backdrop, hazeState, content, composer, changedFlags, changed1)
            }
        }
        // The popover's own output goes into the composer, and the lambda itself yields Unit.
        return Unit
    }
}
