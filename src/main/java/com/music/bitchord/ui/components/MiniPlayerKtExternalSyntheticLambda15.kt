package com.music.bitchord.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import com.music.bitchord.compat.call

/**
 * Small composable slots over one captured color (packed); [classId] selects the body. The third
 * argument is the marker byte of R8's synthetic constructor and carries nothing.
 */
class MiniPlayerKtExternalSyntheticLambda15(private val color: Long, private val classId: Int, @Suppress("UNUSED_PARAMETER") marker: Byte) :
    Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        when (classId) {
            // The player title's explicit badge, in the chrome's tone.
            2 -> composer.call { ExplicitBadge(Color(color.toULong())) }
            else -> throw IllegalArgumentException("MiniPlayerKtExternalSyntheticLambda15: no body for id $classId")
        }
    }
}
