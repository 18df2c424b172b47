/*
 * Stores the arguments of one SwipeToQueueBox call and runs that call again when invoked with a
 * composer. The changed flags get bit 0 set before they are passed through
 * Updater.updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.music.bitchord.ui.components

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

class CommonKtExternalSyntheticLambda7(private val onSwipe: Function0<*>, private val modifier: Modifier, private val content: ComposableLambdaImpl, private val changedFlags: Int, private val `$r8$classId`: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The first argument must be a ComposerImpl and the second is ignored. Either branch returns
     * Unit after composing the box.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl
        when (`$r8$classId`) {
            0 -> {
                CommonKt.SwipeToQueueBox(onSwipe, modifier, content, composer, Updater.updateChangedFlags(changedFlags or 1))
                return Unit
            }
            else -> {
                CommonKt.SwipeToQueueBox(onSwipe, modifier, content, composer, Updater.updateChangedFlags(changedFlags or 1))
                return Unit
            }
        }
    }
}
