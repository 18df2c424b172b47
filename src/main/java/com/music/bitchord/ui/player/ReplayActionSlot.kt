/*
 * Renders the share-replay action as a lazy-list item: a ReplayActionRow with the rounded share
 * icon and a localized label, accented by the current flag and passing taps to the stored handler.
 */
package com.music.bitchord.ui.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.IosShare
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.music.bitchord.ui.replay.ReplayActionRow
import com.turboflix.music.R

internal class ReplayActionSlot(
    private val isCurrent: Boolean,
    private val onClick: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        val iosShareIcon = Icons.Rounded.IosShare
        // Uses Android string resources rather than the shared set the queue heading reads.
        val openReplay = stringResource(R.string.share_my_replay)
        ReplayActionRow(
            icon = iosShareIcon,
            label = openReplay,
            isAccent = isCurrent,
            onClick = onClick,
        )
    }
}
