package com.music.bitchord.ui.components.floatingtabbar

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.util.lerp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.sign
import kotlin.math.sqrt

/**
 * The selection pill's motion, in tab units: [position] springs toward the selected tab (or follows
 * a drag), and while it travels or is held the pill turns from a flat fill into glass
 * ([glassPresence]) and back. One frame loop, started by [start], runs while anything still moves.
 */
@Stable
class GlassPillMotion(private val scope: CoroutineScope, initial: Int) {
    /** With reduce-motion the pill jumps between tabs and never lifts. */
    var reduceMotion = false

    /** True while the frame loop runs. */
    var running = false

    /** True while a finger holds the pill. */
    var dragging = false

    /** True while the pill springs toward [travelTarget]. */
    var travelActive = false

    /** True while the pill is lifted into glass. */
    var lifted = false

    /** Direction of the current travel: -1, 0 or 1. */
    var travelSign = 0.0
    var travelPos = initial.toDouble()
    var travelVel = 0.0
    var travelTarget = initial.toDouble()

    /** Where a drag puts the pill ([dragTarget]) and where the pill has got to ([dragFollow]). */
    var dragFollow = initial.toDouble()
    var dragTarget = initial.toDouble()

    /** True when the pill is drawn as the flat fill rather than glass. */
    var isFlat by mutableStateOf(true)

    private val positionState = mutableFloatStateOf(initial.toFloat())
    private val presenceState = mutableFloatStateOf(0f)
    private val materialState = mutableFloatStateOf(0f)

    /** The pill's position in tab units: 1.5 sits halfway between the second and third tab. */
    val position: Float get() = positionState.floatValue

    /** How much the pill is glass, 0 (flat) to 1. */
    val glassPresence: Float get() = presenceState.floatValue

    /** The glass material's amount: follows [glassPresence] a little behind it. */
    val material: Float get() = materialState.floatValue

    /** The pill's size between its flat [start] size and its lifted [end] size. */
    fun liveSize(start: Size, end: Size): Size =
        Size(lerp(start.width, end.width, glassPresence), lerp(start.height, end.height, glassPresence))

    /** Sends the pill to tab [index]. */
    fun moveTo(index: Int) {
        if (dragging || (index.toDouble() == travelTarget && !travelActive)) return
        travelTarget = index.toDouble()
        if (reduceMotion) {
            travelPos = travelTarget
            travelVel = 0.0
            positionState.floatValue = index.toFloat()
            return
        }
        travelSign = sign(travelTarget - travelPos)
        travelActive = true
        isFlat = false
        start()
    }

    /** A drag ends: the pill settles on tab [target]. */
    fun release(target: Int) {
        dragging = false
        lifted = false
        travelPos = dragFollow
        travelTarget = target.toDouble()
        travelSign = sign(travelTarget - travelPos)
        travelActive = true
        start()
    }

    /** Starts the frame loop unless it already runs. */
    fun start() {
        if (running) return
        running = true
        scope.launch {
            var last = -1L
            try {
                do {
                    val now = withFrameNanos { it }
                    val dt = if (last < 0L) 0.0 else (now - last) / 1_000_000_000.0
                    last = now
                } while (tick(dt, now / 1_000_000_000.0))
            } finally {
                running = false
            }
        }
    }

    /** Advances every part by [dt] seconds; true while any still moves. */
    fun tick(dt: Double, nowSec: Double): Boolean {
        var moving = false
        if (dragging) {
            // The pill trails the finger by a short exponential follow.
            dragFollow += (dragTarget - dragFollow) * (1.0 - exp(-dt * FOLLOW_RATE))
            travelPos = dragFollow
            moving = true
        } else if (travelActive) {
            // A slightly under-damped spring toward the target tab.
            val force = -STIFFNESS * (travelPos - travelTarget) - DAMPING * travelVel
            travelVel += force * dt
            travelPos += travelVel * dt
            if (abs(travelPos - travelTarget) < SETTLE_DISTANCE && abs(travelVel) < SETTLE_VELOCITY) {
                travelPos = travelTarget
                travelVel = 0.0
                travelActive = false
                travelSign = 0.0
            } else {
                moving = true
            }
        }
        positionState.floatValue = travelPos.toFloat()

        // Glass shows while the pill is held or travels, and fades once it rests.
        val presenceGoal = if (!reduceMotion && (lifted || dragging || travelActive)) 1f else 0f
        val presence = approach(glassPresence, presenceGoal, dt, PRESENCE_RATE)
        val material = approach(material, presence, dt, MATERIAL_RATE)
        presenceState.floatValue = presence
        materialState.floatValue = material
        if (presence != presenceGoal || material != presence) moving = true
        isFlat = presence == 0f && !dragging && !travelActive
        return moving
    }

    private fun approach(value: Float, goal: Float, dt: Double, rate: Double): Float {
        val next = goal + (value - goal) * exp(-dt * rate).toFloat()
        return if (abs(next - goal) < 0.002f) goal else next
    }

    private companion object {
        const val FOLLOW_RATE = 30.0
        const val STIFFNESS = 320.0
        val DAMPING = 2 * sqrt(STIFFNESS) * 0.82
        const val SETTLE_DISTANCE = 0.002
        const val SETTLE_VELOCITY = 0.01
        const val PRESENCE_RATE = 14.0
        const val MATERIAL_RATE = 10.0
    }
}
