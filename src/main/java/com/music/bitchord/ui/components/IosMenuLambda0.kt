/*
 * Holds one of two composable bodies, chosen by a private classId that each secondary constructor
 * fixes. The one-argument constructor selects the back-arrow icon body, and the two-argument
 * constructor selects the separator body. invoke always reads the composer from p1, but only the
 * icon body reads the changed bits from p2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.components

import com.music.bitchord.compat.IconKt
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import com.music.bitchord.compat.LifecyclesKt
import com.music.bitchord.ui.icons.SfIcons
import com.turboflix.music.R
import kotlin.Unit
import kotlin.jvm.functions.Function2

/**
 * Variant 0 recomposes the menu separator; variant 1 draws the back arrow
 * tinted with the menu's label colour.
 */
class IosMenuLambda0 private constructor(
    private val classId: Int,
    private val colors: IosMenuColors?
) : Function2<Any?, Any?, Any> {

    constructor(colors: IosMenuColors?) : this(1, colors)

    /**
     * marker is never read; its presence only routes construction to variant 0.
     */
    constructor(colors: IosMenuColors?, marker: Int) : this(0, colors)

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (classId) {
            0 -> {
                val composer = p1 as ComposerImpl
                // Bit 0 is set in the mask handed to IosMenuSeparator, and p2 is not consulted.
                val changedFlags = Updater.updateChangedFlags(1)
                IosMenuKt.IosMenuSeparator(colors, composer, changedFlags)
                return Unit
            }
            else -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                // The low two bits of changed decide whether parameters count as changed: any
                // value but 2 (for example 0, 1 or 3) passes true, while 2 lets shouldExecute
                // skip.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // colors!! throws when the lambda was built with null colors.
                    IconKt.Icon_ww6aTOc(
                        SfIcons.ArrowBack,
                        LifecyclesKt.stringResource(R.string.back, composer),
                        null,
                        colors!!.label,
                        composer,
                        0,
                        4
                    )
                } else {
                    // Skipping keeps the icon emitted by the previous composition.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
