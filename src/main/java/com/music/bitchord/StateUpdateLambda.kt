/*
 * Supplies Function0 callbacks that each write one fixed value into a single Compose state, chosen
 * by classId. Most ids store true, false or null; id 6 also raises MixViewRequest.open, id 8
 * stores a WebSessionMode, id 14 also persists a flag, and id 21 toggles. Ids above 28 fall to
 * else and store true. The companion factories build a handful of these ids under readable names.
 */
package com.music.bitchord

import androidx.compose.runtime.MutableState
import com.music.bitchord.auth.WebSessionMode
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.ui.player.MixViewRequest

// Function0<Unit> lambdas that update a single state; classId picks the update
class StateUpdateLambda(
    private val state: MutableState<Any?>,
    private val classId: Int
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> state.value = false
            1 -> state.value = true
            2 -> state.value = true
            3 -> state.value = false
            4 -> state.value = false
            5 -> state.value = null
            // The state is cleared before the mix view request is raised.
            6 -> {
                state.value = null
                MixViewRequest.open = true
            }
            7 -> state.value = null
            8 -> state.value = WebSessionMode.SIGN_IN
            9 -> state.value = null
            10 -> state.value = null
            11 -> state.value = null
            12 -> state.value = null
            13 -> state.value = false
            14 -> {
                state.value = false
                // Remember that the greeting was shown, both in memory and on disk
                AppSettings.diwaliGreetingShown.value = true
                // The in-memory setting changes first so readers see it at once, while apply
                // writes to preferences asynchronously.
                AppSettings.prefs.edit().putBoolean("diwali_greeting_2026_shown", true).apply()
            }
            15 -> state.value = false
            16 -> state.value = null
            17 -> state.value = null
            18 -> state.value = true
            19 -> state.value = true
            20 -> state.value = false
            // Throws if the state holds null or a non-Boolean.
            21 -> state.value = !(state.value as Boolean)
            22 -> state.value = false
            23 -> state.value = true
            24 -> state.value = true
            25 -> state.value = true
            26 -> state.value = false
            27 -> state.value = true
            28 -> state.value = true
            else -> state.value = true
        }
    }

    /**
     * create and createDisable both store false, createEnable and createEnableSecondary both store
     * true, and createClear stores null.
     */
    companion object {
        fun create(state: MutableState<Any?>): StateUpdateLambda =
            StateUpdateLambda(state, 0)

        fun createEnable(state: MutableState<Any?>): StateUpdateLambda =
            StateUpdateLambda(state, 1)

        fun createEnableSecondary(state: MutableState<Any?>): StateUpdateLambda =
            StateUpdateLambda(state, 2)

        fun createDisable(state: MutableState<Any?>): StateUpdateLambda =
            StateUpdateLambda(state, 4)

        fun createClear(state: MutableState<Any?>): StateUpdateLambda =
            StateUpdateLambda(state, 10)

        fun createDisableSecondary(state: MutableState<Any?>): StateUpdateLambda =
            StateUpdateLambda(state, 26)
    }
}
