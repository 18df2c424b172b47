/*
 * Runs one of three composable calls, chosen by classId, from typed slots: a generic arg0, a
 * Boolean, a Function0<Unit>, a generic arg3 and two Ints. arg4 is ORed with 1 and passed through
 * updateChangedFlags. arg5 goes unchanged as the last argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

import com.music.bitchord.ui.components.QrCodeKt
import com.music.bitchord.ui.player.LyricFocusKt

import dev.chrisbanes.haze.HazeState

// Shared composable-lambda body; classId selects which captured call is run.
internal class MainActivityLambda444 private constructor(
    val classId: Int,
    val arg0: Any?,
    val arg1: Boolean,
    val arg2: Function0<Unit>,
    val arg3: Any?,
    val arg4: Int,
    val arg5: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * classId 0 stores s in arg0 and vector in arg3, matching the casts in branch 0.
     */
    constructor(i: Int, i1: Int, vector: ImageVector, s: String, function: Function0<Unit>, z: Boolean) : this(0, s, z, function, vector, i, i1)

    constructor(state: HazeState, function: Function0<Unit>, z: Boolean, impl: ComposableLambdaImpl, i: Int, i1: Int) : this(1, state, z, function, impl, i, i1)

    /**
     * function1 goes to arg0 and function to arg2. The else branch passes arg2 before arg0, so
     * VideoCornerControls receives z, function, function1 in constructor order.
     */
    constructor(z: Boolean, function: Function0<Unit>, function1: Function0<Unit>, modifier: Modifier, i: Int, i1: Int) : this(2, function1, z, function, modifier, i, i1)

    override fun invoke(p1: Any?, p2: Any?) {
      when (classId) {
          0 -> {
            val s = arg0 as String
            val vector = arg3 as ImageVector
            val impl = p1 as ComposerImpl
            val updateChangedFlags = Updater.updateChangedFlags(arg4 or 1)
            // The Boolean and the Function0 need no cast. Only the String and the ImageVector are
            // cast back from their generic slots.
            MainActivityKt.FrostedMenuRow(s, arg1, arg2, vector, impl, updateChangedFlags, arg5)
          }
          1 -> {
            val state = arg0 as HazeState
            val impl = arg3 as ComposableLambdaImpl
            val impl1 = p1 as ComposerImpl
            val updateChangedFlags = Updater.updateChangedFlags(arg4 or 1)
            QrCodeKt.AlertScaffold(state, arg2, arg1, impl, impl1, updateChangedFlags, arg5)
          }
          else -> {
            val function = arg0 as Function0<*>
            val modifier = arg3 as Modifier
            val impl = p1 as ComposerImpl
            val updateChangedFlags = Updater.updateChangedFlags(arg4 or 1)
            LyricFocusKt.VideoCornerControls(arg1, arg2, function, modifier, impl, updateChangedFlags, arg5)
          }
      }
    }
}
