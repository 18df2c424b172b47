/*
 * Restart lambda that calls Spinner (classId 0), PipelineRule (classId 1) or AlertRule (any other
 * classId) again with the captured modifier and extra value. Each call passes the stored flags
 * with the low bit ORed in, through updateChangedFlags.
 */
package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.music.bitchord.ui.components.AlertRule
import com.music.bitchord.ui.components.PipelineRule

class ListenTogetherScreenLambda34(
    val modifier: Modifier,
    val flags: Int,
    val extra: Int,
    val classId: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> Spinner(modifier, composer, updateChangedFlags(flags or 1), extra)
            1 -> PipelineRule(modifier, composer, updateChangedFlags(flags or 1), extra)
            else -> AlertRule(modifier, composer, updateChangedFlags(flags or 1), extra)
        }
    }
}
