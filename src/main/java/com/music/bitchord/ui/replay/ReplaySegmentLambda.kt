/*
 * Serves two uses, chosen by which secondary constructor builds it: classId 0 draws a Segment from
 * the captured value and Modifier, and classId 1 writes a clamped float into a PlayerSheetMotion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.replay

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier

import com.music.bitchord.ui.player.PlayerSheetMotion

import kotlin.ranges.coerceIn

private class ReplaySegmentLambda(
    private val value: Float,
    private val target: Any,
    private val classId: Int
):Function2<Any?, Any?, Any?> {
override operator fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
1 -> { val motion = target as PlayerSheetMotion
run {
    // Clamps p1 into 0..value, so with value 0.8 an input of 1.2 stores 0.8 and -0.1 stores 0;
    // coerceIn throws if value is negative.
    motion.held = (p1 as Float).coerceIn(0f, this.value)
}
 
}
 0 -> { val modifier = target as Modifier
run {
    Segment(this.value, modifier,
 p1 as ComposerImpl,
 Updater.updateChangedFlags(1))
}
 
}
 else -> Unit
}
constructor(value: Float, modifier: Modifier, changed: Int) : this(value = value, target = modifier, classId = 0)
constructor(motion: PlayerSheetMotion, value: Float) : this(value = value, target = motion, classId = 1)

}
