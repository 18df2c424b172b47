package com.music.bitchord.ui.replay

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import com.music.bitchord.compat.call

/**
 * The cross-faded icon of a pill segment under its merged-lambda name: the icon and its size come
 * in as one pair, tinted [color] (packed). [classId] is the id its caller passes (1).
 */
class ReplayScreenKtExternalSyntheticLambda3(
    private val color: Long,
    private val classId: Int,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(iconAndSize: Any?, composer: Composer, changed: Int) {
        val (icon, size) = iconAndSize as Pair<*, *>
        composer.call {
            Icon(icon as ImageVector, contentDescription = null, modifier = Modifier.size(size as Dp), tint = Color(color.toULong()))
        }
    }
}
