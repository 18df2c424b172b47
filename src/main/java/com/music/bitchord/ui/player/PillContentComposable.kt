/*
 * Renders shuffle, repeat and autoplay as three PillSegment calls, with a PillDivider between each
 * pair. All of them are read from the state captured at construction. A tap goes only to its
 * callback, so the shown state changes only when a new instance arrives with new values. The whole
 * body sits behind shouldExecute, so a call whose inputs are unchanged skips to the end of its
 * group.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.sharedui.resources.Res
import com.music.bitchord.sharedui.resources.autoplay_off
import com.music.bitchord.sharedui.resources.autoplay_on
import com.music.bitchord.sharedui.resources.repeat_all
import com.music.bitchord.sharedui.resources.repeat_off
import com.music.bitchord.sharedui.resources.repeat_one
import com.music.bitchord.sharedui.resources.shuffle_off
import com.music.bitchord.sharedui.resources.shuffle_on
import com.music.bitchord.ui.haptics.Haptic
import com.music.bitchord.ui.icons.BitChordIcons
import com.music.bitchord.compat.JvmClassMappingKt.stringResource

/**
 * The pill's segments: shuffle, repeat and autoplay, separated by dividers.
 */
internal class PillContentComposable(
    private val isShuffled: Boolean,
    private val onToggleShuffle: () -> Unit,
    private val repeatMode: Int,
    private val onCycleRepeat: () -> Unit,
    private val isAutoplay: Boolean,
    private val onToggleAutoplay: () -> Unit,
) : Function3<RowScope, ComposerImpl, Int, Unit> {

    override fun invoke(p1: RowScope, p2: ComposerImpl, p3: Int) {
        // With p3 = 16 the masked value is 16, so the parameters count as unchanged and the
        // composer may skip. With 17 (bit 0 set) or with 0, the body runs.
        if (p2.shouldExecute((p3 and 0x11) != 16, p3 and 1)) {
            val shuffleLabel = if (this.isShuffled) {
                Res.string.shuffle_on
            } else {
                Res.string.shuffle_off
            }
            PlayerControlsKt.PillSegment_T_xyU_w(
                stringResource(shuffleLabel, p2),
                this.onToggleShuffle,
                BitChordIcons.Shuffle,
                0f,
                null,
                null,
                this.isShuffled,
                if (this.isShuffled) {
                    // The haptic is the reverse of the current state: ToggleOff while shuffle is
                    // on, ToggleOn while it is off. The autoplay segment below does the same.
                    Haptic.ToggleOff
                } else {
                    Haptic.ToggleOn
                },
                400L,
                0f,
                false,
                p2,
                805306368,
                0,
                3384,
            )
            // Dividers go only between segments, so three segments get two.
            PlayerControlsKt.PillDivider(0, p2)
            // Repeat-one shows a "1" badge instead of the icon.
            val badge = if (this.repeatMode == 1) {
                "1"
            } else {
                null
            }
            val repeatLabel1 = if (this.repeatMode == 1) {
                null
            } else {
                BitChordIcons.Repeat
            }
            // Mode 1 maps to repeat_one and mode 2 to repeat_all. Mode 0 and any other value fall
            // to repeat_off. Each lookup gets its own replace group because a different
            // stringResource call runs per mode.
            val repeatLabel2 = when (this.repeatMode) {
                1 -> {
                    p2.startReplaceGroup(1027332525)
                    stringResource(Res.string.repeat_one, p2).also { p2.endReplaceGroup() }
                }
                2 -> {
                    p2.startReplaceGroup(1027335373)
                    stringResource(Res.string.repeat_all, p2).also { p2.endReplaceGroup() }
                }
                else -> {
                    p2.startReplaceGroup(1027337869)
                    stringResource(Res.string.repeat_off, p2).also { p2.endReplaceGroup() }
                }
            }
            // The segment counts as active for every mode except 0. Worked through: mode 0 gives
            // ToggleOn, mode 1 gives ToggleOff with the badge and no icon, and mode 2 gives Select
            // with the Repeat icon.
            PlayerControlsKt.PillSegment_T_xyU_w(
                repeatLabel2,
                this.onCycleRepeat,
                repeatLabel1,
                0f,
                badge,
                null,
                this.repeatMode != 0,
                if (this.repeatMode != 0) {
                    if (this.repeatMode != 1) {
                        Haptic.Select
                    } else {
                        Haptic.ToggleOff
                    }
                } else {
                    Haptic.ToggleOn
                },
                0L,
                0f,
                false,
                p2,
                0,
                0,
                3880,
            )
            PlayerControlsKt.PillDivider(0, p2)
            val autoPlayLabel = if (this.isAutoplay) {
                Res.string.autoplay_on
            } else {
                Res.string.autoplay_off
            }
            PlayerControlsKt.PillSegment_T_xyU_w(
                stringResource(autoPlayLabel, p2),
                this.onToggleAutoplay,
                BitChordIcons.Infinity,
                0f,
                null,
                null,
                this.isAutoplay,
                if (this.isAutoplay) {
                    Haptic.ToggleOff
                } else {
                    Haptic.ToggleOn
                },
                700L,
                0f,
                false,
                p2,
                805306368,
                0,
                3384,
            )
        } else {
            // The parameters are unchanged, so the composer keeps the segments it already emitted.
            p2.skipToGroupEnd()
        }
    }
}
