/*
 * Emits up to three quick actions into a RowScope: like, dislike and share. It serves as the
 * content lambda called with the scope, a composer and a changed-flags Int. Each action sits in
 * its own replace group. When an action is hidden, an empty group with a different key is started
 * and ended in its place. Icons and tint follow isLiked and isDisliked, and the tint is
 * palette.accent when the state is set and null otherwise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.ComposerImpl

import com.music.bitchord.compat.LifecyclesKt.stringResource

import com.music.bitchord.ui.icons.BrokenHeart
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.theme.ArtworkPalette
import com.turboflix.music.R

class QuickActionsContent(
    val showLike: Boolean,
    val isLiked: Boolean,
    val palette: ArtworkPalette,
    val onLike: () -> Unit,
    val canDislike: Boolean,
    val isBlocked: Boolean,
    val isDisliked: Boolean,
    val onDislike: () -> Unit,
    val onShare: (() -> Unit)?,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        val `$this$IosMenuQuickActions` = p1 as RowScope
        val `$composer` = p2 as ComposerImpl
        var `$dirty` = p3 as Int
        // When bits masked by 6 carry no information about the scope, ask the composer whether the
        // RowScope changed, and record 4 if it did or 2 if not.
        if ((`$dirty` and 6) == 0) {
            `$dirty` = `$dirty` or (if (`$composer`.changed(`$this$IosMenuQuickActions`)) 4 else 2)
        }
        // Mask 19 keeps bit 0 plus the scope bits. For example, with $dirty of 18, (18 and 19) is
        // 18, so shouldExecute gets false and 0. If it returns false, the whole body is skipped.
        if (!`$composer`.shouldExecute((`$dirty` and 19) != 18, `$dirty` and 1)) {
            `$composer`.skipToGroupEnd()
        } else {
            if (showLike) {
                // $dirty and 14 forwards only the scope's bits to each quick action.
                `$composer`.startReplaceGroup(-1899156321)
                // The last argument is the default-argument mask.
                IosMenuKt.IosMenuQuickAction__trzp_w(
                    `$this$IosMenuQuickActions`,
                    if (isLiked) SfIcons.StarFill else SfIcons.Star,
                    stringResource(R.string.like, `$composer`),
                    if (isLiked) palette.accent else null,
                    false,
                    onLike,
                    `$composer`,
                    `$dirty` and 14,
                    8
                )
                `$composer`.endReplaceGroup()
            } else {
                `$composer`.startReplaceGroup(-1898831503)
                `$composer`.endReplaceGroup()
            }
            // Dislike is offered only when canDislike is true and isBlocked is false. Otherwise an
            // empty group keeps the slot.
            if (canDislike && !isBlocked) {
                `$composer`.startReplaceGroup(-1898644852)
                IosMenuKt.IosMenuQuickAction__trzp_w(
                    `$this$IosMenuQuickActions`,
                    if (isDisliked) BrokenHeart.Fill else BrokenHeart.Outline,
                    stringResource(R.string.dislike, `$composer`),
                    if (isDisliked) palette.accent else null,
                    false,
                    onDislike,
                    `$composer`,
                    `$dirty` and 14,
                    8
                )
                `$composer`.endReplaceGroup()
            } else {
                `$composer`.startReplaceGroup(-1898301775)
                `$composer`.endReplaceGroup()
            }
            // Reading onShare once into a local lets the null check narrow it to a non-null
            // callback for the call below.
            val localOnShare = onShare
            if (localOnShare != null) {
                `$composer`.startReplaceGroup(-1898267737)
                IosMenuKt.IosMenuQuickAction__trzp_w(
                    `$this$IosMenuQuickActions`,
                    SfIcons.Share,
                    stringResource(R.string.share, `$composer`),
                    null,
                    false,
                    localOnShare,
                    `$composer`,
                    `$dirty` and 14,
                    12
                )
                `$composer`.endReplaceGroup()
            } else {
                `$composer`.startReplaceGroup(-1898267738)
                `$composer`.endReplaceGroup()
            }
        }
    }
}
