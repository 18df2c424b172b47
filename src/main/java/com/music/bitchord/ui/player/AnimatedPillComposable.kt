/*
 * Shows one of two pill layouts depending on a Boolean state: when it is true, a Pill filled with
 * the shuffle, repeat and autoplay segments; when it is false, OutputPartyPill wired to the output
 * and party callbacks. Every flag and callback is fixed at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import com.music.bitchord.compat.call
import com.music.bitchord.ui.player.PlayerControlsKt.OutputPartyPill
import com.music.bitchord.ui.player.PlayerControlsKt.Pill

internal class AnimatedPillComposable(
    private val onOutputClick: () -> Unit,
    private val onPartyClick: () -> Unit,
    private val onPartyToggle: () -> Unit,
    private val isShuffled: Boolean,
    private val onShuffle: () -> Unit,
    private val repeatMode: Int,
    private val onRepeat: () -> Unit,
    private val isAutoplay: Boolean,
    private val onAutoplay: () -> Unit,
) : Function4<AnimatedContentScope, Boolean, ComposerImpl, Int, Unit> {

    override fun invoke(
        p1: AnimatedContentScope,
        p2: Boolean,
        p3: ComposerImpl,
        p4: Int,
    ) {
        // Each branch opens a replace group under its own key, so flipping the state replaces the
        // group's contents rather than matching one branch's slots against the other's.
        if (p2) {
            p3.startReplaceGroup(-1416390774)
            // The lambda is remembered under a fixed key and tracked, so recompositions keep one
            // lambda object and swap in the new PillContentComposable as its body.
            val radius = p3.call {
                rememberComposableLambda(
                    -1353119448,
                    true,
                    PillContentComposable(this.isShuffled, this.onShuffle, this.repeatMode, this.onRepeat, this.isAutoplay, this.onAutoplay),
                )
            }
            Pill(null, radius, p3, 48)
            p3.endReplaceGroup()
        } else {
            p3.startReplaceGroup(-1413707476)
            OutputPartyPill(this.onOutputClick, this.onPartyClick, this.onPartyToggle, p3, 0)
            p3.endReplaceGroup()
        }
    }
}
