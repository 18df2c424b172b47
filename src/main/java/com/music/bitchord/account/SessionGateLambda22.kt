/*
 * Forwards items, the enabled flag and onChange to DeviceLimitCard (classId 0) or BandSliders.
 * Both the constructor's changed value and invoke's changed argument are ignored; fixed flags from
 * updateChangedFlags(1) or updateChangedFlags(385) are passed instead.
 */
package com.music.bitchord.account

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.music.bitchord.ui.screens.BandSliders

/** Recomposes the device limit card ([classId] 0) or the equalizer band sliders. */
class SessionGateLambda22(
    private val items: List<Any?>,
    private val enabled: Boolean,
    private val onChange: (Any?) -> Unit,
    changed: Int,
    private val classId: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> DeviceLimitCard(items, enabled, onChange, composer, updateChangedFlags(1))
            else -> BandSliders(items, enabled, onChange, composer, updateChangedFlags(385))
        }
    }
}
