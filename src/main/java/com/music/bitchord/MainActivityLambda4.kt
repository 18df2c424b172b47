/*
 * Stands in for many no-argument callbacks that each write to one MutableState, with classId
 * chosen at construction, mostly through the companion factories, and branched on in invoke. Most
 * ids assign true, false, null or WebSessionMode.SIGN_IN directly. Ids 0 and 28, and every id not
 * listed, instead pass the state and false to helper functions in MainActivityKt. Because the
 * state is typed MutableState<Any?>, the caller must supply a state whose real value type accepts
 * what its id writes.
 */
package com.music.bitchord

import androidx.compose.runtime.MutableState
import com.music.bitchord.auth.WebSessionMode

// Shared body of many single-state callbacks; classId picks which value is written to the state.
class MainActivityLambda4(
    private val `$state`: MutableState<Any?>,
    private val classId: Int
) : Function0<Unit> {
    /**
     * The casts to MutableState<Boolean> are unchecked under erasure, so they cannot fail here
     * even if the state holds other values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (classId) {
            // Id 0 hands the write to a helper rather than assigning, unlike ids 1 to 27.
            0 -> MainActivityKt.`BitChordApp_o3XDK20$lambda$9`(`$state` as MutableState<Boolean>, false)
            1 -> `$state`.value = true
            2 -> `$state`.value = true
            3 -> `$state`.value = true
            4 -> `$state`.value = true
            5 -> `$state`.value = true
            6 -> `$state`.value = true
            7 -> `$state`.value = true
            8 -> `$state`.value = true
            9 -> `$state`.value = true
            10 -> `$state`.value = true
            11 -> `$state`.value = true
            12 -> `$state`.value = false
            13 -> `$state`.value = true
            // Ids 14 and 21 store an enum, so their state must be read as WebSessionMode, not
            // Boolean.
            14 -> `$state`.value = WebSessionMode.SIGN_IN
            15 -> `$state`.value = false
            16 -> `$state`.value = false
            17 -> `$state`.value = false
            18 -> `$state`.value = true
            19 -> `$state`.value = true
            20 -> `$state`.value = false
            21 -> `$state`.value = WebSessionMode.SIGN_IN
            22 -> `$state`.value = true
            23 -> `$state`.value = false
            // Id 24 is the only branch that clears the state to null.
            24 -> `$state`.value = null
            25 -> `$state`.value = false
            26 -> `$state`.value = false
            27 -> `$state`.value = false
            // Id 28 and the else branch make the same call, so any id above 27 behaves like 28.
            28 -> MainActivityKt.`BitChordApp_o3XDK20$lambda$84`(`$state` as MutableState<Boolean>, false)
            else -> MainActivityKt.`BitChordApp_o3XDK20$lambda$84`(`$state` as MutableState<Boolean>, false)
        }
    }

    /**
     * The factories cover only ids 0, 12, 15, 17, 20, 23 and 25 to 29; other ids are reached only
     * through the constructor.
     */
    companion object {
        @JvmStatic
        fun create(`$state`: MutableState<Any?>): MainActivityLambda4 = MainActivityLambda4(`$state`, 0)
        @JvmStatic
        fun create1(`$state`: MutableState<Any?>): MainActivityLambda4 = MainActivityLambda4(`$state`, 12)
        /**
         * Id 29 matches no branch and falls to else, so create10 and create9 yield callbacks that
         * act the same.
         */
        @JvmStatic
        fun create10(`$state`: MutableState<Any?>): MainActivityLambda4 = MainActivityLambda4(`$state`, 29)
        @JvmStatic
        fun create2(`$state`: MutableState<Any?>): MainActivityLambda4 = MainActivityLambda4(`$state`, 15)
        @JvmStatic
        fun create3(`$state`: MutableState<Any?>): MainActivityLambda4 = MainActivityLambda4(`$state`, 17)
        @JvmStatic
        fun create4(`$state`: MutableState<Any?>): MainActivityLambda4 = MainActivityLambda4(`$state`, 20)
        @JvmStatic
        fun create5(`$state`: MutableState<Any?>): MainActivityLambda4 = MainActivityLambda4(`$state`, 23)
        @JvmStatic
        fun create6(`$state`: MutableState<Any?>): MainActivityLambda4 = MainActivityLambda4(`$state`, 25)
        @JvmStatic
        fun create7(`$state`: MutableState<Any?>): MainActivityLambda4 = MainActivityLambda4(`$state`, 26)
        @JvmStatic
        fun create8(`$state`: MutableState<Any?>): MainActivityLambda4 = MainActivityLambda4(`$state`, 27)
        @JvmStatic
        fun create9(`$state`: MutableState<Any?>): MainActivityLambda4 = MainActivityLambda4(`$state`, 28)
    }
}
