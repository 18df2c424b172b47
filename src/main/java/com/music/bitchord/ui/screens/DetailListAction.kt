/*
 * Wraps a list and a callback into a no-argument action: whatever classId it carries, invoking it
 * calls action once with the stored list.
 */
package com.music.bitchord.ui.screens

internal class DetailListAction(
    private val classId: Int,
    private val list: List<String>,
    private val action: Function1<List<String>, Unit>,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> {
                action.invoke(list)
            }
            1 -> {
                action.invoke(list)
            }
            else -> {
                action.invoke(list)
            }
        }
    }
}
