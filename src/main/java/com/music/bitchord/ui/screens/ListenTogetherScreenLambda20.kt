/*
 * Reports to onValue either maxMembers minus one (classId 0), maxMembers plus one (classId 1) or
 * the negated hostOnlyControl flag (any other classId).
 */
package com.music.bitchord.ui.screens

import com.music.bitchord.data.listentogether.ListenTogether

class ListenTogetherScreenLambda20(
    val onValue: (Any) -> Unit,
    val state: ListenTogether.State,
    val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> onValue(state.maxMembers - 1)
            1 -> onValue(state.maxMembers + 1)
            else -> onValue(!state.hostOnlyControl)
        }
    }
}
