/*
 * Supplies composable slot content that reads two state holders, choosing by classId between a
 * notices bell icon, a balance control and an on/off switch. The private constructor stores a
 * MutableState as first and a State as second, and the public constructors fill these so that each
 * branch reads the holder it expects. The balance and switch branches cache their callback in the
 * composer's remembered slot, so one callback instance lasts across recompositions.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord

import androidx.compose.material3.ColorScheme
import com.music.bitchord.compat.ColorSchemeKt
import com.music.bitchord.compat.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.music.bitchord.compat.LifecyclesKt
import com.music.bitchord.account.PanelNotice
import com.music.bitchord.ui.components.IosSwitch
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.replay.`ReplayModelKt$$ExternalSyntheticLambda1`
import com.music.bitchord.ui.screens.EqualizerScreenKt
import com.music.bitchord.ui.screens.`HomeScreenKt$$ExternalSyntheticLambda4`
import com.turboflix.music.R

// Composable slots reading two states: notices bell icon, balance control and a switch, selected by classId.
class MainActivityLambda317 private constructor(
    private val first: MutableState<Any?>,
    private val second: State<Any?>,
    private val classId: Int,
) : Function2<Any, Any, Any> {

    /**
     * Two-state form for the bell branch, with classId fixed at 0.
     */
    constructor(first: MutableState<Any?>, second: MutableState<Any?>) : this(first = first, second = second, classId = 0)

    /**
     * Argument order is swapped on the way through: the State argument becomes second and the
     * MutableState becomes first, which decides which holder each of the other branches reads.
     */
    constructor(state: State<Any?>, mutableState: MutableState<Any?>, classId: Int) : this(mutableState, state, classId)

    override fun invoke(p1: Any, p2: Any): Any {
        when (classId) {
            0 -> {
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute((p2 as Int) and 3 != 2, p2 and 1)) {
                    IconKt.Icon_ww6aTOc(SfIcons.Bell, LifecyclesKt.stringResource(R.string.panel_notices, composer),
                        null, run {
                            // With an empty notice list nothing can be unread, so the bell takes
                            // onSurface; with notice ids a and b and a seen set holding only a, it
                            // takes primary.
                            val notices = first.value as List<PanelNotice>
                            // Highlighted while any notice's id is missing from the seen set.
                            val hasUnread = notices.any { it.id !in (second.value as Set<*>) }
                            if (hasUnread) {
                                composer.startReplaceGroup(-330839366)
                                (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primary.also { composer.endReplaceGroup() }
                            } else {
                                composer.startReplaceGroup(-330713320)
                                (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurface.also { composer.endReplaceGroup() }
                            }
                        }, composer, 0, 4)
                } else composer.skipToGroupEnd()
                return Unit
            }
            1 -> {
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute((p2 as Int) and 3 != 2, p2 and 1)) {
                    // second may hold any Number and is read as a Float; first must hold a
                    // Boolean, or the cast throws.
                    val balance = (second.value as Number).toFloat()
                    val enabled = first.value as Boolean
                    var onChange = composer.rememberedValue()
                    // Composer.Empty marks a slot not yet filled, so the callback is built on the
                    // first composition only, stored, and then reused, and BalanceControl receives
                    // the same instance each time.
                    if (onChange === Composer.Empty) {
                        onChange = `HomeScreenKt$$ExternalSyntheticLambda4`(1)
                        composer.updateRememberedValue(onChange)
                    }
                    EqualizerScreenKt.BalanceControl(balance, enabled,
                        onChange as (Boolean) -> Unit, composer, 0x180)
                } else composer.skipToGroupEnd()
                return Unit
            }
            else -> {
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute((p2 as Int) and 3 != 2, p2 and 1)) {
                    val checked = second.value as Boolean
                    var onToggle = composer.rememberedValue()
                    if (onToggle === Composer.Empty) {
                        // The cached toggle captures the first holder seen on the first
                        // composition; the slot has no key, so later compositions keep using that
                        // stored callback.
                        onToggle = `ReplayModelKt$$ExternalSyntheticLambda1`(first, 26)
                        composer.updateRememberedValue(onToggle)
                    }
                    IosSwitch(checked, onToggle as (Boolean) -> Unit,
                        null, false, composer, 48, 0x3c)
                } else composer.skipToGroupEnd()
                return Unit
            }
        }
    }
}
