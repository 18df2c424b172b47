/*
 * A no-argument callback that keeps one MutableState cast to Any? and chooses a single write in
 * invoke by classId. Ids 0, 14, 17 and 18 write null, ids 21, 25 and 26 write true, ids 23 and 24
 * add one, and most other ids write false. The factories create and create1 to create19 cover ids
 * 0 to 19, while ids 20 to 28 can only be set through the constructor. Ids 27 and 28 also call
 * AccountManager.clearError, but in the opposite order relative to the state write. The unchecked
 * cast lets one class serve Boolean, String? and Int states, so each id must be paired with a
 * state whose type accepts the value written for it.
 */
package com.music.bitchord

import androidx.compose.runtime.MutableState
import com.music.bitchord.account.AccountManager

// Shared handlers that reset, toggle or bump a single state; classId selects the action.
@Suppress("UNCHECKED_CAST")
class MainActivityKtExternalSyntheticLambda7 constructor(
    val state: MutableState<Any?>,
    val classId: Int,
) : () -> Unit {
    /**
     * Each factory casts its typed state to MutableState<Any?> without a check. The suffix N of
     * createN is the classId that invoke switches on, and plain create gives 0.
     */
    companion object {
        fun create1(state: MutableState<Boolean>): MainActivityKtExternalSyntheticLambda7 {
            return MainActivityKtExternalSyntheticLambda7(state as MutableState<Any?>, classId = 1)
        }

        fun create10(state: MutableState<Boolean>): MainActivityKtExternalSyntheticLambda7 {
            return MainActivityKtExternalSyntheticLambda7(state as MutableState<Any?>, classId = 10)
        }

        fun create11(state: MutableState<Boolean>): MainActivityKtExternalSyntheticLambda7 {
            return MainActivityKtExternalSyntheticLambda7(state as MutableState<Any?>, classId = 11)
        }

        fun create12(state: MutableState<Boolean>): MainActivityKtExternalSyntheticLambda7 {
            return MainActivityKtExternalSyntheticLambda7(state as MutableState<Any?>, classId = 12)
        }

        fun create13(state: MutableState<Boolean>): MainActivityKtExternalSyntheticLambda7 {
            return MainActivityKtExternalSyntheticLambda7(state as MutableState<Any?>, classId = 13)
        }

        /**
         * create14, create17 and create18 accept a state of any type, and invoke writes null to it
         * for those ids, so the state's value type must allow null.
         */
        fun create14(state: MutableState<*>): MainActivityKtExternalSyntheticLambda7 {
            return MainActivityKtExternalSyntheticLambda7(state as MutableState<Any?>, classId = 14)
        }

        fun create15(state: MutableState<Boolean>): MainActivityKtExternalSyntheticLambda7 {
            return MainActivityKtExternalSyntheticLambda7(state as MutableState<Any?>, classId = 15)
        }

        fun create16(state: MutableState<Boolean>): MainActivityKtExternalSyntheticLambda7 {
            return MainActivityKtExternalSyntheticLambda7(state as MutableState<Any?>, classId = 16)
        }

        fun create17(state: MutableState<*>): MainActivityKtExternalSyntheticLambda7 {
            return MainActivityKtExternalSyntheticLambda7(state as MutableState<Any?>, classId = 17)
        }

        fun create18(state: MutableState<*>): MainActivityKtExternalSyntheticLambda7 {
            return MainActivityKtExternalSyntheticLambda7(state as MutableState<Any?>, classId = 18)
        }

        fun create19(state: MutableState<Boolean>): MainActivityKtExternalSyntheticLambda7 {
            return MainActivityKtExternalSyntheticLambda7(state as MutableState<Any?>, classId = 19)
        }

        fun create2(state: MutableState<Boolean>): MainActivityKtExternalSyntheticLambda7 {
            return MainActivityKtExternalSyntheticLambda7(state as MutableState<Any?>, classId = 2)
        }

        fun create3(state: MutableState<Boolean>): MainActivityKtExternalSyntheticLambda7 {
            return MainActivityKtExternalSyntheticLambda7(state as MutableState<Any?>, classId = 3)
        }

        fun create4(state: MutableState<Boolean>): MainActivityKtExternalSyntheticLambda7 {
            return MainActivityKtExternalSyntheticLambda7(state as MutableState<Any?>, classId = 4)
        }

        fun create5(state: MutableState<Boolean>): MainActivityKtExternalSyntheticLambda7 {
            return MainActivityKtExternalSyntheticLambda7(state as MutableState<Any?>, classId = 5)
        }

        fun create6(state: MutableState<Boolean>): MainActivityKtExternalSyntheticLambda7 {
            return MainActivityKtExternalSyntheticLambda7(state as MutableState<Any?>, classId = 6)
        }

        fun create7(state: MutableState<Boolean>): MainActivityKtExternalSyntheticLambda7 {
            return MainActivityKtExternalSyntheticLambda7(state as MutableState<Any?>, classId = 7)
        }

        fun create8(state: MutableState<Boolean>): MainActivityKtExternalSyntheticLambda7 {
            return MainActivityKtExternalSyntheticLambda7(state as MutableState<Any?>, classId = 8)
        }

        fun create9(state: MutableState<Boolean>): MainActivityKtExternalSyntheticLambda7 {
            return MainActivityKtExternalSyntheticLambda7(state as MutableState<Any?>, classId = 9)
        }

        /**
         * create pairs with id 0, which resets a String? state to null.
         */
        fun create(state: MutableState<String?>): MainActivityKtExternalSyntheticLambda7 {
            return MainActivityKtExternalSyntheticLambda7(state as MutableState<Any?>, classId = 0)
        }
    }
    override fun invoke() {
        // Ids 1 to 13, 15, 16, 20 and 22, together with the else branch for any unlisted id such
        // as 29 or -1, all write false, so these ids differ only in which caller created them.
        when (classId) {
            0 -> {
                state.value = null
            }
            1 -> {
                state.value = false
            }
            2 -> {
                state.value = false
            }
            3 -> {
                state.value = false
            }
            4 -> {
                state.value = false
            }
            5 -> {
                state.value = false
            }
            6 -> {
                state.value = false
            }
            7 -> {
                state.value = false
            }
            8 -> {
                state.value = false
            }
            9 -> {
                state.value = false
            }
            10 -> {
                state.value = false
            }
            11 -> {
                state.value = false
            }
            12 -> {
                state.value = false
            }
            13 -> {
                state.value = false
            }
            14 -> {
                state.value = null
            }
            15 -> {
                state.value = false
            }
            16 -> {
                state.value = false
            }
            17 -> {
                state.value = null
            }
            18 -> {
                state.value = null
            }
            // Id 19 does not write the state directly. It casts the state to Boolean and passes it
            // with false to BitChordApp_o3XDK20Lambda33.
            19 -> BitChordApp_o3XDK20Lambda33(state as MutableState<Boolean>, false)
            20 -> state.value = false
            21 -> state.value = true
            22 -> state.value = false
            // The current value is read as a Number, so the state must hold a non-null number: a
            // value of 4 becomes 5, a null value makes the cast throw, and Int.MAX_VALUE wraps
            // around to Int.MIN_VALUE.
            23 -> state.value = (state.value as Number).toInt() + 1
            24 -> state.value = (state.value as Number).toInt() + 1
            25 -> state.value = true
            26 -> state.value = true
            // Id 27 writes false before clearing the AccountManager error, while id 28 clears
            // first and then writes true, so in id 28 the error is already cleared when the state
            // turns true.
            27 -> {
                state.value = false
                AccountManager.clearError()
            }
            28 -> {
                AccountManager.clearError()
                state.value = true
            }
            else -> state.value = false
        }
    }
}
