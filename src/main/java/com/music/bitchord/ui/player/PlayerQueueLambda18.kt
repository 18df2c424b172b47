/*
 * Captures a callback and a flag for one of four composable bodies and runs the chosen body as a
 * function of composer and flags. Variants 0 to 2 run their body only when the low two bits of
 * flags are not 2; otherwise they skip to the group end. Variant 3 always calls
 * SyllableSyncToggle.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.material3.LocalTypography
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater

import com.music.bitchord.account.`_lambda$_2013144791`
import com.music.bitchord.account.`lambda$480772519`
import com.music.bitchord.ui.components.SyllableSyncToggle

// One class serves four captured calls; variant selects which one invoke performs.
class PlayerQueueLambda18 private constructor(
    @JvmField val variant: Int,
    @JvmField val callback: Function0<Unit>,
    @JvmField val flag: Boolean
) : Function2<Any?, Any?, Any?> {

    /**
     * The caller chooses variant directly, unlike the other two forms.
     */
    constructor(callback: Function0<Unit>, flag: Boolean, variant: Int) : this(variant, callback, flag)

    constructor(flag: Boolean, callback: Function0<Unit>) : this(0, callback, flag)

    /**
     * The Int argument is not stored; it only separates this variant-3 form from the two-argument
     * one.
     */
    constructor(flag: Boolean, callback: Function0<Unit>, ignored: Int) : this(3, callback, flag)

    override fun invoke(composer: Any?, flags: Any?): Any? {
        when (variant) {
            0 -> {
                val impl = composer as ComposerImpl
                val intValue = flags as Int
                if (impl.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Takes its text style from labelLarge in the current Material typography and
                    // passes 0 as changed.
                    QueueClearButton((impl.consume(LocalTypography) as Typography).labelLarge, flag, callback, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val impl = composer as ComposerImpl
                val intValue = flags as Int
                if (impl.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // !flag goes where TextButton takes its enabled state, so a true flag disables
                    // the button.
                    TextButton(callback, null, !flag, null, null, null, `_lambda$_2013144791`, impl, 805306368, 506)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val impl = composer as ComposerImpl
                val intValue = flags as Int
                if (impl.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    TextButton(callback, null, !flag, null, null, null, `lambda$480772519`, impl, 805306368, 506)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val impl = composer as ComposerImpl
                // Passes a changed mask built from the constant 1 rather than from a stored value.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                SyllableSyncToggle(flag, callback, impl, updateChangedFlags)
                return Unit
            }
        }
    }
}
