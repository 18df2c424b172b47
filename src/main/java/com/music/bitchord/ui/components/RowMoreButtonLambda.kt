/*
 * Replays one CommonKt.RowMoreButton_MBs18nI call with its captured click handler, modifier, tint
 * and alpha. The defaults value is passed through unchanged, while changed gets its lowest bit set
 * and goes through Updater.updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.music.bitchord.ui.components

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier

class RowMoreButtonLambda(
    public val onClick: Function0<Unit>,
    public val modifier: Modifier,
    public val tint: Long,
    public val alpha: Float,
    public val changed: Int,
    public val defaults: Int,
) : Function2<ComposerImpl, Int, Unit> {
    override operator fun invoke(composer: ComposerImpl, ignored: Int) {
        val dirty = Updater.updateChangedFlags(changed or 1)
        CommonKt.RowMoreButton_MBs18nI(onClick, modifier, tint, alpha, composer, dirty, defaults)
    }
}
