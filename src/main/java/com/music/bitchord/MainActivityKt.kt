package com.music.bitchord

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Members of the main composable's file in the compiled form their callers use. */
object MainActivityKt {
    /** Reads a Boolean state that the main composable holds by delegation (the screen check). */
    @JvmStatic
    fun `BitChordApp_o3XDK20$lambda$113`(state: State<*>): Boolean = state.value as Boolean

    /** Writes a Boolean state that the main composable holds by delegation. */
    @JvmStatic
    fun `BitChordApp_o3XDK20$lambda$9`(state: MutableState<in Boolean>, value: Boolean) {
        state.value = value
    }

    /** Writes a Boolean state that the main composable holds by delegation. */
    @JvmStatic
    fun `BitChordApp_o3XDK20$lambda$84`(state: MutableState<in Boolean>, value: Boolean) {
        state.value = value
    }

    /** Reads a Boolean state that the main composable holds by delegation (the volume HUD's hold). */
    @JvmStatic
    fun `BitChordApp_o3XDK20$lambda$8`(state: State<*>): Boolean = state.value as Boolean

    /** Writes a Boolean state that the main composable holds by delegation. */
    @JvmStatic
    fun `BitChordApp_o3XDK20$lambda$33`(state: MutableState<in Boolean>, value: Boolean) {
        state.value = value
    }

    /** Writes a Boolean state that the main composable holds by delegation. */
    @JvmStatic
    fun `BitChordApp_o3XDK20$lambda$214`(state: MutableState<in Boolean>, value: Boolean) {
        state.value = value
    }

    /** Selects tab [tab] in the main composable's selected-tab state. */
    @JvmStatic
    fun `BitChordApp_o3XDK20$lambda$5`(selectedTab: MutableIntState, tab: Int) {
        selectedTab.intValue = tab
    }
}

/** Writes a Boolean state that the main composable holds by delegation. */
fun BitChordApp_o3XDK20Lambda33(state: MutableState<in Boolean>, value: Boolean) {
    state.value = value
}
