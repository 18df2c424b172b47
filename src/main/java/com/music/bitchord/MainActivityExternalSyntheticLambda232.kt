/*
 * A zero-argument callback over a PlayerSheetMotion: classId 0 calls close and returns Unit, while
 * any other classId returns the motion's laidOut flag as a Boolean.
 */
package com.music.bitchord

import com.music.bitchord.ui.player.PlayerSheetMotion

class MainActivityExternalSyntheticLambda232(
    val motion: PlayerSheetMotion,
    val classId: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                this.motion.close()
                return Unit
            }
            else -> {
                val value: Boolean = this.motion.laidOut
                return value
            }
        }
    }
}
