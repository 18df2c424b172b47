package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp

/**
 * The now-playing screen's measures (Dp in their compiled form, Float) and the helpers its lambdas
 * call as `NowPlayingScreenKt.member(...)`: the state accessors of the screen's delegated states
 * and the artwork geometry between the full card and the collapsed header thumbnail.
 */
object NowPlayingScreenKt {
    /** The collapsed header, and the artwork thumbnail it holds. */
    @JvmField val HEADER_HEIGHT: Float = 64f
    @JvmField val THUMB_SIZE: Float = 48f

    /** The gap between the artwork and the title below it. */
    @JvmField val ART_TITLE_GAP: Float = 24f

    /** The player's side inset. */
    @JvmField val PLAYER_GUTTER: Float = 24f

    /** Where the thumbnail sits inside the header: centred on its height. */
    private val THUMB_INSET: Float get() = (HEADER_HEIGHT - THUMB_SIZE) / 2

    private fun progress(transition: () -> Any?): Float = ((transition() as? Number)?.toFloat() ?: 0f).coerceIn(0f, 1f)

    // The screen's delegated states, read and written by its lambdas.
    @JvmStatic fun `NowPlayingScreen__FOnAHQ$lambda$70`(optionsOpen: MutableState<*>): Boolean = optionsOpen.value as Boolean

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun `NowPlayingScreen__FOnAHQ$lambda$71`(optionsOpen: MutableState<*>, value: Boolean) {
        (optionsOpen as MutableState<Boolean>).value = value
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun `NowPlayingScreen__FOnAHQ$lambda$93`(wasExpanded: MutableState<*>, value: Boolean) {
        (wasExpanded as MutableState<Boolean>).value = value
    }

    @JvmStatic fun NowPlayingScreen__FOnAHQ_lambda_6(state: State<*>): Boolean = state.value as Boolean

    @JvmStatic fun NowPlayingScreen__FOnAHQ_lambda_9(state: State<*>): Boolean = state.value as Boolean

    /** The banner's measured size, packed (width in the high 32 bits). */
    @JvmStatic fun `NowPlayingScreen__FOnAHQ$lambda$173`(bannerSize: State<IntSize>): Long = bannerSize.value.packedValue

    /** The artwork's side in dp: [basis] when open, [THUMB_SIZE] when collapsed into the header. */
    @JvmStatic
    fun `NowPlayingScreen__FOnAHQ$lambda$215$12$16$4$4$artSize`(basis: Float, transition: () -> Any?): Float =
        lerp(basis, THUMB_SIZE, progress(transition))

    /** The artwork's top in dp: [basis] when open, the header inset when collapsed. */
    @JvmStatic
    fun `NowPlayingScreen__FOnAHQ$lambda$215$12$16$4$4$artTop`(basis: Float, transition: () -> Any?): Float =
        lerp(basis, THUMB_INSET, progress(transition))

    /**
     * The landscape artwork's start in dp: centred in the box's height beside the gutter while open,
     * the header inset when collapsed.
     */
    @JvmStatic
    fun `NowPlayingScreen__FOnAHQ$lambda$215$12$16$4$4$artStart`(
        scope: BoxWithConstraintsScope,
        basis: Float,
        transition: () -> Any?,
    ): Float {
        val open = PLAYER_GUTTER.coerceAtMost(((scope.maxWidth.value - basis) / 2).coerceAtLeast(0f))
        return lerp(open, THUMB_INSET, progress(transition))
    }

    /** The sleeve: the card rect moved toward the dock's mini artwork by the dock progress. */
    @JvmStatic
    fun `NowPlayingScreen__FOnAHQ$lambda$215$12$16$4$4$towardsDock`(
        frame: DockFrame,
        dockTarget: () -> Any?,
        cardRect: Rect,
        miniInBox: Rect?,
    ): Rect {
        val mini = miniInBox ?: frame.miniInBox ?: return cardRect
        return lerp(cardRect, mini, progress(dockTarget))
    }
}

/** The artwork's side as a Dp, for the screen's layout lambdas. */
internal fun artSize(basis: Float, progress: () -> Float): Dp =
    NowPlayingScreenKt.`NowPlayingScreen__FOnAHQ$lambda$215$12$16$4$4$artSize`(basis, progress).dp

/** The transport controls' last spread in dp, kept across screens so a new screen starts from it. */
internal var lastControlSpread: Float = 0f

/** Whether a sheet is open over the player. */
internal fun isSheetOpen(state: State<Boolean>): Boolean = state.value
