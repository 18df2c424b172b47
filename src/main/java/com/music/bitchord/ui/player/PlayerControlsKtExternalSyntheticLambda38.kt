/*
 * Holds every argument of one PillSegment call, including its two changed masks and its defaults
 * mask, and on invoke composes PillSegment again with them and the given composer. The first mask
 * gets bit 1 set before both masks go through Updater.updateChangedFlags, and the defaults mask is
 * passed as stored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.graphics.vector.ImageVector

import com.music.bitchord.ui.haptics.Haptic

import kotlin.Unit

class PlayerControlsKtExternalSyntheticLambda38 : Function2<Any?, Any?, Any?> {
    val `f$0`: String?
    val `f$1`: Function0<*>?
    val `f$2`: ImageVector?
    val `f$3`: Float
    val `f$4`: String?
    val `f$5`: String?
    val `f$6`: Boolean
    /**
     * Arguments are forwarded by position, so haptic f$7 must stay directly before color f$9 in
     * the call to match PillSegment's parameters.
     */
    val `f$7`: Haptic?
    val `f$9`: Long
    val `f$10`: Float
    val `f$11`: Boolean
    val `f$12`: Int
    val `f$13`: Int
    val `f$14`: Int

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as ComposerImpl
        // Only the first changed mask gets bit 1 ORed in; the second is passed to
        // updateChangedFlags as stored.
        val changedFlags = Updater.updateChangedFlags(this.`f$12` or 1)
        val changedFlags1 = Updater.updateChangedFlags(this.`f$13`)
        PlayerControlsKt.PillSegment_T_xyU_w(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`,
            this.`f$6`, this.`f$7`, this.`f$9`, this.`f$10`, this.`f$11`, composer, changedFlags, changedFlags1,
            this.`f$14`)
        return Unit
    }

    constructor(text: String?, onClick: Function0<*>?, icon: ImageVector?, iconSize: Float, label: String?,
            iconLabel: String?, loading: Boolean, haptic: Haptic?, color: Long, alpha: Float, enabled: Boolean,
            changed: Int, changed1: Int, defaults: Int) {
        this.`f$0` = text
        this.`f$1` = onClick
        this.`f$2` = icon
        this.`f$3` = iconSize
        this.`f$4` = label
        this.`f$5` = iconLabel
        this.`f$6` = loading
        this.`f$7` = haptic
        this.`f$9` = color
        this.`f$10` = alpha
        this.`f$11` = enabled
        this.`f$12` = changed
        this.`f$13` = changed1
        this.`f$14` = defaults
    }
}
