/*
 * Passes a song, its like status and action callbacks to LandscapeCredits from a composable
 * function object. The credits flag is read from a MutableState at composition time.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.Song

/** Reads the credits-overlay flag when composed. */
private class LandscapeCreditsContent(
    private val target: Song,
    private val isEnabled: Boolean,
    private val likeStatus: LikeStatus,
    private val onCredits: () -> Unit,
    private val onLyrics: () -> Unit,
    private val onLike: (Any?) -> Unit,
    private val onShare: (Any?, Any?) -> Unit,
    private val isShowingCredits: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading value inside invoke subscribes this composition to the flag. Toggling
        // isShowingCredits then recomposes with the new value rather than a stale Boolean.
        val showingCredits = isShowingCredits.value
        // The trailing null is positional. Kotlin accepts it only because every named argument
        // before it sits in its declared position.
        LandscapeCredits(
            target = target,
            isEnabled = isEnabled,
            likeStatus = likeStatus,
            isShowingCredits = showingCredits,
            onCredits = onCredits,
            onLyrics = onLyrics,
            onLike = onLike,
            onShare = onShare,
            null,
        )
    }
}
