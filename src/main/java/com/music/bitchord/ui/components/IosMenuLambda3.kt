/*
 * Captures the arguments of either an IosMenuQuickAction call or a CircleGlyph call and replays
 * them when invoked with the composer as p1. The public constructor used decides the variant: the
 * RowScope-and-Color one stores classId 0, and the Haptic-and-Modifier one stores classId 1. Two
 * shared fields hold values whose types differ by variant, so invoke casts them back according to
 * classId before calling the matching composable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.music.bitchord.ui.haptics.Haptic
import com.music.bitchord.ui.player.PlayerControlsKt
import kotlin.Unit
import kotlin.jvm.functions.Function2

/**
 * Variant 0 recomposes IosMenuQuickAction; variant 1 recomposes CircleGlyph.
 * The first and fourth captured values differ in type between the two variants.
 */
class IosMenuLambda3 private constructor(
    private val classId: Int,
    private val scopeOrHaptic: Any?,
    private val icon: ImageVector?,
    private val text: String?,
    private val tintOrModifier: Any?,
    private val enabled: Boolean,
    private val onClick: Function0<Unit>?,
    private val changed: Int,
    private val changed1: Int
) : Function2<Any?, Any?, Any> {

    /**
     * Argument order matches IosMenuQuickAction; scope and tint go into the shared fields.
     */
    constructor(
        scope: RowScope?,
        icon: ImageVector?,
        text: String?,
        tint: Color?,
        enabled: Boolean,
        onClick: Function0<Unit>?,
        changed: Int,
        changed1: Int
    ) : this(0, scope, icon, text, tint, enabled, onClick, changed, changed1)

    /**
     * Argument order follows CircleGlyph rather than the primary constructor, so haptic and
     * modifier are moved into the shared fields here.
     */
    constructor(
        icon: ImageVector?,
        text: String?,
        onClick: Function0<Unit>?,
        enabled: Boolean,
        haptic: Haptic?,
        modifier: Modifier?,
        changed: Int,
        changed1: Int
    ) : this(1, haptic, icon, text, modifier, enabled, onClick, changed, changed1)

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (classId) {
            0 -> {
                // The casts are to nullable types, so null captures pass through to the callee.
                val scope = scopeOrHaptic as RowScope?
                val tint = tintOrModifier as Color?
                val composer = p1 as ComposerImpl
                // changed gets bit 0 set before conversion; changed1 is forwarded raw.
                val changedFlags = Updater.updateChangedFlags(changed or 1)
                IosMenuKt.IosMenuQuickAction__trzp_w(scope, icon, text, tint, enabled, onClick, composer, changedFlags, changed1)
            }
            else -> {
                val haptic = scopeOrHaptic as Haptic?
                val modifier = tintOrModifier as Modifier?
                val composer = p1 as ComposerImpl
                // Same flag handling as variant 0, with icon, text, onClick and enabled in
                // CircleGlyph's order.
                val changedFlags = Updater.updateChangedFlags(changed or 1)
                PlayerControlsKt.CircleGlyph(icon, text, onClick, enabled, haptic, modifier, composer, changedFlags, changed1)
            }
        }
        // Both variants return Unit, and p2 is never read.
        return Unit
    }
}
