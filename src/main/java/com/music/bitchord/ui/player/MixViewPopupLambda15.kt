/*
 * Acts as one single-argument callback whose body is chosen by classId. Case 0 draws two mix decks
 * and an optional fader marker into a DrawScope. Case 1 reacts to new layout coordinates of a
 * legacy text field. Case 2 sets a graphics layer's vertical offset for one lyrics source. The
 * private constructor holds generic slots, and each public constructor fixes classId and maps its
 * parameters into them; invoke casts every slot back to that type. isPainting carries each
 * constructor's single Boolean: showFader, enabled or active.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import com.music.bitchord.compat.BasicTextKt
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LazyWindowInfo
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import coil.util.DrawableUtils
import coil.util._Collections
import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.data.settings.MixTransitionView
import kotlinx.coroutines.channels.`ProduceKt$awaitClose$4$1`

/** Shared single-argument function object; [classId] selects which body runs. */
class MixViewPopupLambda15 private constructor(
    val classId: Int,
    val subject: Any?,
    private val isPainting: Boolean,
    val primary: Any?,
    val tertiary: Any?,
    val secondary: Any?,
    val extra: Any?,
) : Function1<Any?, Any?> {

    /**
     * For classId 1, windowInfo goes to primary, manager to tertiary, value to secondary and
     * mapping to extra.
     */
    constructor(
        state: LegacyTextFieldState,
        enabled: Boolean,
        windowInfo: WindowInfo,
        manager: TextFieldSelectionManager,
        value: TextFieldValue,
        mapping: OffsetMapping,
    ) : this(1, state, enabled, windowInfo, manager, value, mapping)

    /**
     * For classId 0, waveFrom goes to primary, waveTo to tertiary, animation to secondary and
     * fader to extra, so the slot order differs from the parameter order.
     */
    constructor(
        view: MixTransitionView,
        waveFrom: WaveColors,
        animation: State<*>,
        waveTo: WaveColors,
        showFader: Boolean,
        fader: State<*>,
    ) : this(0, view, showFader, waveFrom, waveTo, animation, fader)

    /**
     * For classId 2, offset goes to primary, sources to tertiary, currentIndex to secondary and
     * spacing to extra.
     */
    constructor(
        active: Boolean,
        source: LyricsSource,
        offset: MutableState<*>,
        sources: MutableState<*>,
        currentIndex: MutableState<*>,
        spacing: MutableState<*>,
    ) : this(2, source, active, offset, sources, currentIndex, spacing)

    /**
     * argument is a DrawScope, a LayoutCoordinates or a ReusableGraphicsLayerScope, depending on
     * classId; any other type throws ClassCastException.
     */
    override fun invoke(argument: Any?): Any? {
        when (classId) {
            0 -> {
                val view = subject as MixTransitionView
                val waveFrom = primary as WaveColors
                @Suppress("UNCHECKED_CAST")
                val animation = secondary as State<Float>
                val waveTo = tertiary as WaveColors
                val fader = extra as State<*>
                val scope = argument as DrawScope
                with(scope) {
                    val h = DeckHeight.toPx()
                    val top = DeckTop.toPx()
                    // Places the lower deck so its bottom edge sits DeckBottomInset above the
                    // canvas bottom, while the upper deck starts at DeckTop.
                    val bottom = size.height - DeckBottomInset.toPx() - h
                    // Both decks share one animation state; the upper deck uses waveFrom and the
                    // lower deck uses waveTo.
                    drawDeck(view, true, top, h, waveFrom, animation)
                    drawDeck(view, false, bottom, h, waveTo, animation)
                    if (isPainting) {
                        // Vertical marker at the fader position, spanning both decks
                        val width = size.width
                        // Clamps the fader to the range 0 to 1 and maps it linearly across the
                        // width: fader 0.5 on a 1000 px canvas gives (0.5 * 0.6757 + 0.1622) *
                        // 1000, so x is about 500.
                        val x = ((fader.value as Number).toFloat().coerceIn(0.0f, 1.0f) *
                            0.67567563f + 0.16216215f) * width
                        val lineColor = Color.White.copy(alpha = 0.9f)
                        val overhang = 6.dp
                        // The line starts 6 dp above the upper deck and ends 6 dp below the lower
                        // deck's bottom edge, which is bottom + h.
                        val startY = top - overhang.toPx()
                        val playhead = Offset(x, startY)
                        val endY = overhang.toPx() + (bottom + h)
                        drawLine(lineColor, playhead, Offset(x, endY), 1.5.dp.toPx())
                    }
                }
                return Unit
            }
            1 -> {
                val state = subject as LegacyTextFieldState
                val showCursorHandle = state.`showCursorHandle$delegate`
                val windowInfo = primary as WindowInfo
                val manager = tertiary as TextFieldSelectionManager
                val value = secondary as TextFieldValue
                val mapping = extra as OffsetMapping
                val coordinates = argument as LayoutCoordinates
                // Stores the coordinates on the state and on its current layout result; the
                // input-session update below reads them back from the layout result.
                state._layoutCoordinates = coordinates
                val layoutResult = state.layoutResult
                if (layoutResult != null) {
                    layoutResult.innerTextFieldCoordinates = coordinates
                }
                // Handle, toolbar and input-session updates run only when the field was built
                // enabled; otherwise only the coordinates are recorded.
                if (isPainting) {
                    if (state.handleState == HandleState.Selection) {
                        // The toolbar is shown only when the state asks for it and the window has
                        // focus; if either flag is false, it is hidden.
                        if (state.`showFloatingToolbar$delegate`.value as Boolean &&
                            (windowInfo as LazyWindowInfo).`isWindowFocused$delegate`.value as Boolean
                        ) {
                            manager.`showSelectionToolbar$foundation`()
                        } else {
                            manager.`hideSelectionToolbar$foundation`()
                        }
                        val startVisible = DrawableUtils.isSelectionHandleInVisibleBound(manager, true)
                        state.`showSelectionHandleStart$delegate`.value = startVisible
                        val endVisible = DrawableUtils.isSelectionHandleInVisibleBound(manager, false)
                        state.`showSelectionHandleEnd$delegate`.value = endVisible
                        // In selection mode, the cursor handle is shown only when the selection is
                        // collapsed.
                        showCursorHandle.value = value.selection.collapsed
                    } else if (state.handleState == HandleState.Cursor) {
                        showCursorHandle.value = DrawableUtils.isSelectionHandleInVisibleBound(manager, true)
                    }
                    BasicTextKt.notifyFocusedRect(state, value, mapping)
                    // Reads layoutResult again after notifyFocusedRect instead of reusing the
                    // earlier local.
                    val currentLayoutResult = state.layoutResult
                    if (currentLayoutResult != null) {
                        val inputSession = state.inputSession
                        // Sending layout to the input service needs an open session, focus,
                        // attached text field coordinates and decoration box coordinates; if any
                        // one is missing, the update stops without error.
                        if (inputSession != null && state.hasFocus) {
                            val textFieldCoordinates = currentLayoutResult.innerTextFieldCoordinates
                            if (textFieldCoordinates != null && textFieldCoordinates.isAttached) {
                                val decorationBoxCoordinates = currentLayoutResult.decorationBoxCoordinates
                                if (decorationBoxCoordinates != null) {
                                    val textLayoutResult = currentLayoutResult.value
                                    val transform = `ProduceKt$awaitClose$4$1`(textFieldCoordinates, 1)
                                    val visibleBounds = _Collections.visibleBounds(textFieldCoordinates)
                                    val decorationBounds =
                                        textFieldCoordinates.localBoundingBoxOf(decorationBoxCoordinates, false)
                                    // Updates only while this session is still the service's
                                    // current one, so a session that has been replaced gets no
                                    // layout.
                                    if (inputSession.textInputService._currentInputSession.get() == inputSession) {
                                        inputSession.platformTextInputService.updateTextLayoutResult(
                                            value, mapping, textLayoutResult, transform, visibleBounds, decorationBounds
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            else -> {
                val source = subject as LyricsSource
                val offset = primary as MutableState<*>
                val sources = tertiary as MutableState<*>
                val currentIndex = secondary as MutableState<*>
                val spacing = extra as MutableState<*>
                val scope = argument as ReusableGraphicsLayerScope
                // Inactive sources get 0. Active ones are shifted by spacing for each step away
                // from currentIndex: offset 0, spacing 40, source index 3 and currentIndex 1 give
                // 0 - 40 * 2 = -80.
                val deck = if (isPainting) {
                    val base = (offset.value as Number).toFloat()
                    // A source missing from the list has indexOf -1, so its distance is -1 minus
                    // currentIndex.
                    val distance = ((sources.value as List<*>).indexOf(source) -
                        (currentIndex.value as Number).toInt()).toFloat()
                    base - (spacing.value as Number).toFloat() * distance
                } else {
                    0.0f
                }
                scope.translationY = deck
                return Unit
            }
        }
    }
}
