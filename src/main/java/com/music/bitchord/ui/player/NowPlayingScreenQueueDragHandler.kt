/*
 * Installs the queue drag as a pointer handler. It does nothing while the audio pipeline or cast
 * view is shown or a panel is scrolling. Otherwise it builds one NowPlayingScreenQueueDrag from
 * the shared states and runs its drag once for every gesture.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.LayoutCoordinates
import com.music.bitchord.ui.haptics.Haptics

internal class NowPlayingScreenQueueDragHandler(
    private val panelScrolling: Boolean,
    private val showAudioPipeline: MutableState<Boolean>,
    private val showCast: MutableState<Boolean>,
    private val queueSlide: MutableFloatState,
    private val dismissBandSpace: MutableState<LayoutCoordinates?>,
    private val queueOpen: MutableState<Boolean>,
    private val lyricsOpen: MutableState<Boolean>,
    private val dismissBandTop: MutableFloatState,
    private val dismissBandBottom: MutableFloatState,
    private val queueDragging: MutableState<Boolean>,
    private val haptics: Haptics,
    private val queueControlsOpen: MutableState<Boolean>,
    private val queueReleased: MutableIntState,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // These gates are read once, when handling starts, not for each gesture.
        if (showAudioPipeline.value || showCast.value || panelScrolling) return
        // One instance serves all gestures and keeps no state beyond the shared states passed in.
        val queueDrag = NowPlayingScreenQueueDrag(
            queueSlide,
            dismissBandSpace,
            queueOpen,
            lyricsOpen,
            dismissBandTop,
            dismissBandBottom,
            queueDragging,
            haptics,
            queueControlsOpen,
            queueReleased,
        )
        awaitEachGesture {
            with(queueDrag) {
                drag()
            }
        }
    }
}
