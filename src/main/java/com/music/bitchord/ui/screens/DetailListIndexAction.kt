/*
 * Wraps a list and a two-argument callback into a no-argument action; invoking it calls action
 * with the stored list and index 0 in both classId branches.
 */
package com.music.bitchord.ui.screens

internal class DetailListIndexAction(
    private val action: Function2<List<String>, Int, Unit>,
    private val list: List<String>,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> {
                val index = 0
                action.invoke(list, index)
            }
            else -> {
                val index = 0
                action.invoke(list, index)
            }
        }
    }
}
