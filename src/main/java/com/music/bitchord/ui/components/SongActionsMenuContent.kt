/*
 * Holds a song, its like state, a Modifier and many callbacks and flags, and renders
 * SongActionsMenu with them when invoked. invoke builds a composable lambda that passes every
 * stored value in declaration order. It then casts that lambda to a function of a Composer and an
 * Int and calls it with p1 as the composer. The second argument is not read.
 */
package com.music.bitchord.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier

import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.Song

class SongActionsMenuContent(
    val song: Song,
    val isLiked: Boolean,
    val isDisliked: Boolean,
    val likeStatus: LikeStatus,
    val onAction4: () -> Unit,
    val onAction5: () -> Unit,
    val onAction6: () -> Unit,
    val onAction7: () -> Unit,
    val onAction8: () -> Unit,
    val onAction9: () -> Unit,
    val onAction10: () -> Unit,
    val onAction11: () -> Unit,
    val onAction12: (Any?) -> Unit,
    val onAction13: (Any?) -> Unit,
    val modifier: Modifier,
    val onAction15: () -> Unit,
    val onAction16: () -> Unit,
    val onAction17: () -> Unit,
    val flag18: Boolean,
    val onAction19: () -> Unit,
    val onAction20: () -> Unit,
    val flag21: Boolean,
    val onAction22: () -> Unit,
    val flag23: Boolean,
    val flag24: Boolean,
    val onAction25: () -> Unit,
    val onAction26: () -> Unit,
    val onAction27: () -> Unit,
    val onAction28: () -> Unit,
    val flag29: Boolean,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val menu: @Composable () -> Unit = {
        SongActionsMenu(
            song,
            isLiked,
            isDisliked,
            likeStatus,
            onAction4,
            onAction5,
            onAction6,
            onAction7,
            onAction8,
            onAction9,
            onAction10,
            onAction11,
            onAction12,
            onAction13,
            modifier,
            onAction15,
            onAction16,
            onAction17,
            flag18,
            onAction19,
            onAction20,
            flag21,
            onAction22,
            flag23,
            flag24,
            onAction25,
            onAction26,
            onAction27,
            onAction28,
            flag29,
        )
        }
        // This cast relies on a composable lambda taking a composer and a changed-flags Int when
        // invoked. p1 must be a Composer or the cast throws. The flags passed are
        // Updater.updateChangedFlags applied to 1.
        @Suppress("UNCHECKED_CAST")
        (menu as (Composer, Int) -> Unit).invoke(p1 as Composer, Updater.updateChangedFlags(1))
    }
}
