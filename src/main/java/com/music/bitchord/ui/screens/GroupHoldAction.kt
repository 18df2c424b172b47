/*
 * Adapts a group-hold callback into a no-argument action that passes the stored group to it when
 * invoked.
 */
package com.music.bitchord.ui.screens

import com.music.bitchord.data.LocalGroup

internal class GroupHoldAction(
    val groupHold: (LocalGroup) -> Unit,
    val group: LocalGroup,
    val classId: Int,
) : () -> Unit {
    override fun invoke() {
        if (classId != 0) {
            groupHold(group)
            return
        }
        groupHold(group)
    }
}
