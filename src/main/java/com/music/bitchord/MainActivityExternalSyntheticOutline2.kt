package com.music.bitchord

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Steps the composables repeat, outlined into one place: a gap of some height that closes the
 * node or group around it, and a string read inside a group of its own.
 */
@Suppress("UNCHECKED_CAST", "ClassName")
object `MainActivity$$ExternalSyntheticOutline2` {

    /** A [height] dp gap, then the end of the enclosing node ([isNode]) or group. */
    @JvmStatic
    fun m(modifier: Modifier, height: Float, composer: Composer, isNode: Boolean) {
        spacer(modifier, height, composer)
        if (isNode) composer.endNode() else composer.endReplaceGroup()
    }

    /** String [id] read in a replace group keyed [key]; [isNode] false closes that group. */
    @JvmStatic
    fun m(composer: Composer, key: Int, id: Int, groupComposer: Composer, isNode: Boolean): String {
        composer.startReplaceGroup(key)
        val text = string(id, groupComposer)
        if (isNode) groupComposer.endNode() else groupComposer.endReplaceGroup()
        return text
    }

    /**
     * The `when` that matched no branch: an empty replace group keyed [key], closed as a node
     * ([isNode]) or group, and the exception to throw.
     */
    @JvmStatic
    fun m(key: Int, composer: Composer, isNode: Boolean): Throwable {
        composer.startReplaceGroup(key)
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }

    /** A [height] dp gap, then string [id] for the text under it. */
    @JvmStatic
    fun m(modifier: Modifier, height: Float, composer: Composer, id: Int, textComposer: Composer): String {
        spacer(modifier, height, composer)
        return string(id, textComposer)
    }

    private fun spacer(modifier: Modifier, height: Float, composer: Composer) {
        val gap: @Composable () -> Unit = { Spacer(modifier.height(height.dp)) }
        (gap as (Composer, Int) -> Unit)(composer, 0)
    }

    private fun string(id: Int, composer: Composer): String {
        val read: @Composable () -> String = { stringResource(id) }
        return (read as (Composer, Int) -> String)(composer, 0)
    }
}
