/*
 * Restart lambda that draws ServerConnectionLine again for the captured connection state. Both
 * classId branches make the same call, always passing updateChangedFlags(1) and ignoring the
 * incoming changed mask.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.music.bitchord.data.listentogether.ServerConnectionState

// Only classId selects the branch; changedFlags is accepted but not used.
class ListenTogetherScreenLambda25(
    val state: ServerConnectionState,
    changedFlags: Int,
    val classId: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> ServerConnectionLine(state, composer, updateChangedFlags(1))
            else -> ServerConnectionLine(state, composer, updateChangedFlags(1))
        }
    }
}
