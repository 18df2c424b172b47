/*
 * Supplies a lazy-list item that draws the next-in-queue heading; the current flag and click
 * handler are stored in the object until the list invokes it with the item scope.
 */
package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.music.bitchord.sharedui.resources.Res
import com.music.bitchord.sharedui.resources.next_in_queue
import org.jetbrains.compose.resources.stringResource

internal class NextInQueueSlot(
    private val isCurrent: Boolean,
    private val onClick: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Fixed vertical padding comes first, then the motion modifier built from this item's
        // scope.
        val headingModifier = Modifier
            .padding(top = 16.dp, bottom = 6.dp)
            .then(queueMotion(scope))
        val title = stringResource(Res.string.next_in_queue)
        QueueHeading(
            title = title,
            modifier = headingModifier,
        ) {
            // The trailing action receives the stored flag and handler unchanged.
            QueueHeadingAction(isCurrent, onClick)
        }
    }
}
