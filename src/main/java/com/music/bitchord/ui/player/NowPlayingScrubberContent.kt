/*
 * Composable body that shows the timeline scrubber with a song-info label. It works out from
 * states and the scrub object whether the scrubber is active or enabled and which transition
 * window to mark. It then passes these, together with the callbacks it holds, to PlayerScrubber.
 * The class id only chooses which label variant is remembered.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.music.bitchord.compat.Expect_jvmKt

import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.TransitionWindow

/** Song-info text row and the timeline scrubber. */
class NowPlayingScrubberContent(
    private val onScrubStart: () -> Unit,
    private val positionMs: Long,
    private val isScrubEnabled: Boolean,
    private val scrub: PlayerScrub,
    private val onScrubChange: (Float) -> Unit,
    private val onScrubFinished: () -> Unit,
    private val isPlayingState: State<Boolean>,
    private val isEnabledState: MutableState<Boolean>,
    private val transitionState: State<TransitionWindow?>,
    private val song: Song,
    private val isHighQuality: Boolean,
    private val classId: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl
        val changed = p2 as Int
        // The body is skipped with skipToGroupEnd when bits 0–1 of changed equal 2, which marks
        // unchanged inputs, and the composer allows skipping.
        if (composer.shouldExecute(changed and 0x3 != 0x2, changed and 0x1)) {
            // The scrubber stays active while playing even when scrubbing is turned off.
            val scrubActive = isPlayingState.value || isScrubEnabled
            // Input is turned off while a scrub is in progress, so a drag cannot start a second
            // one.
            val scrubEnabled = isEnabledState.value && !scrub.scrubbing
            // The transition window is hidden while scrubbing and when it is empty.
            val transitionValue: TransitionWindow? = transitionState.value?.takeIf { !scrub.scrubbing }
            // The window is passed as a range only when it has length. For example, a start of
            // 5000 with an end of 5000 gives null.
            val transitionWindow = if (transitionValue != null && transitionValue.end > transitionValue.start) {
                transitionValue.start..transitionValue.end
            } else {
                null
            }
            // Each label variant has its own key, so the composer remembers the two separately.
            val label = if (classId == 0) {
                Expect_jvmKt.rememberComposableLambda(
                    2041527055,
                    `NowPlayingScreenKt$$ExternalSyntheticLambda55`(song, isHighQuality, 2),
                    composer
                )
            } else {
                Expect_jvmKt.rememberComposableLambda(
                    232541952,
                    `NowPlayingScreenKt$$ExternalSyntheticLambda55`(song, isHighQuality, 0),
                    composer
                )
            }
            PlayerControlsKt.PlayerScrubber(
                onScrubStart,
                positionMs,
                scrubActive,
                scrubEnabled,
                transitionWindow,
                onScrubChange,
                onScrubFinished,
                label,
                composer,
                0xC00000
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
