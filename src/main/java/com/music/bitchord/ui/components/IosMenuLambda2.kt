/*
 * Captures every argument of one IosMenuRow call so that invoke, given the composer as p1, can run
 * the row again with the same values. p2 is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.components

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/** Recomposes IosMenuRow with the captured arguments. */
class IosMenuLambda2(
    private val title: String?,
    private val icon: ImageVector?,
    private val onClick: Function0<Unit>?,
    private val modifier: Modifier?,
    private val subtitle: String?,
    private val description: String?,
    private val tint: Color?,
    private val accent: Color?,
    private val enabled: Boolean,
    private val trailing: Function2<*, *, *>?,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int
) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as ComposerImpl
        // Only the first changed mask gets bit 0 set before conversion. changed1 is converted
        // without that bit, and defaults is forwarded untouched, so the row sees the same
        // default-parameter mask as the first call.
        val changedFlags: Int = Updater.updateChangedFlags(changed or 1)
        val changedFlags1: Int = Updater.updateChangedFlags(changed1)
        IosMenuKt.IosMenuRow_Xs_H6Rw(
            title, icon, onClick, modifier, subtitle, description, tint, accent, enabled, trailing,
            composer, changedFlags, changedFlags1, defaults
        )
        return Unit
    }
}
