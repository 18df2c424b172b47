/*
 * Runs the wrapped action only when condition is true for classId 1, and only when it is false for
 * every other classId.
 */
package com.music.bitchord.ui.player

internal class ConditionalActionLambda(
    private val condition: Boolean,
    private val action: Function0<Unit>,
    private val classId: Int
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> if (!condition) action.invoke()
            1 -> if (condition) action.invoke()
            2 -> if (!condition) action.invoke()
            else -> if (!condition) action.invoke()
        }
    }
}
