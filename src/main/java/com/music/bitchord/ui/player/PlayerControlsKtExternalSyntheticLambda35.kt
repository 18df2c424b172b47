/*
 * Wraps a click handler with a minimum interval and haptic feedback. Each invocation compares the
 * current uptime with the time held in a shared MutableLongState. If enough time has passed, it
 * stores the new time, plays the haptic and then calls the handler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import android.os.SystemClock

import androidx.compose.runtime.MutableLongState

import com.music.bitchord.ui.haptics.Haptic
import com.music.bitchord.ui.haptics.Haptics

import kotlin.Unit

class PlayerControlsKtExternalSyntheticLambda35 : Function0<Any?> {
    val `f$0`: MutableLongState
    val `f$1`: Long
    val `f$2`: Haptics
    val `f$3`: Haptic
    val `f$4`: Function0<*>

    override fun invoke(): Any? {
        val uptimeMillis = SystemClock.uptimeMillis()
        val lastClick = this.`f$0`
        // Clicks arriving sooner than the interval after the last accepted one are ignored.
        if (uptimeMillis - lastClick.longValue >= this.`f$1`) {
            // For example, with a 500 ms interval and a last click at 1000, a call at 1300 is
            // dropped and a call at 1600 is accepted and stored. The time is stored before the
            // haptic and the handler run.
            lastClick.longValue = uptimeMillis
            this.`f$2`.play(this.`f$3`)
            this.`f$4`.invoke()
        }
        return Unit
    }

    constructor(lastClick: MutableLongState, interval: Long, haptics: Haptics, haptic: Haptic,
            onClick: Function0<*>) {
        this.`f$0` = lastClick
        this.`f$1` = interval
        this.`f$2` = haptics
        this.`f$3` = haptic
        this.`f$4` = onClick
    }
}
