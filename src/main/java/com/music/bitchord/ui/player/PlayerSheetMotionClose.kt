@file:Suppress("UNCHECKED_CAST")

package com.music.bitchord.ui.player

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.getOrNull
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine bodies launched with a captured target and an x/y pair. classId 0 settles a
 * [PlayerSheetMotion] closed; classId 1 scrolls a scrollable node by (x, y) through its own
 * scroll-by-offset semantics action.
 */
class PlayerSheetMotionClose(
    private val target: Any?,
    private val x: Float,
    private val y: Float,
    @Suppress("unused") private val completion: Continuation<*>?,
    private val classId: Int,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun run() {
        when (classId) {
            0 -> (target as PlayerSheetMotion).settleClosed()
            else -> {
                val config = SemanticsConfiguration()
                with(target as SemanticsModifierNode) { config.applySemantics() }
                config.getOrNull(SemanticsActions.ScrollByOffset)?.invoke(Offset(x, y))
            }
        }
    }
}
