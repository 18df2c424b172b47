package com.music.bitchord.ui.player

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import com.music.bitchord.compat.call
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.lerp
import androidx.compose.foundation.shape.RoundedCornerShape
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
        val open = PLAYER_GUTTER.coerceAtMost(((scope.maxHeight.value - basis) / 2).coerceAtLeast(0f))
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

    /**
     * The player's backdrop: the artwork blurred to a wash of its colours, cross-faded to the next
     * artwork by [crossfade] (0 to 1), shifted with the track swipe by [swipeOffset] (px), and
     * slowly breathing while [isPlaying].
     */
    @JvmStatic
    fun PlayerMeshBackdrop(
        currentArtwork: String?, nextArtwork: String?, crossfade: () -> Any?, swipeOffset: () -> Any?, isPlaying: () -> Any?,
        composer: Composer, changed: Int,
    ) {
        composer.call {
            val playing = isPlaying() as? Boolean ?: false
            val scale by animateFloatAsState(if (playing) 1.25f else 1.1f, tween(9000), label = "breath")
            val fade = (crossfade() as? Number)?.toFloat()?.coerceIn(0f, 1f) ?: 0f
            Box(Modifier.fillMaxSize().background(Color.Black).graphicsLayer { translationX = (swipeOffset() as? Number)?.toFloat() ?: 0f }) {
                MeshLayer(currentArtwork, 1f - fade, scale)
                if (fade > 0f) MeshLayer(nextArtwork, fade, scale)
                Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.35f)))
            }
        }
    }

    /**
     * The backdrop before the mesh: one blurred artwork (or, without one, a colour picked by
     * [fallbackKey]); [onLoaded] runs once the artwork is shown.
     */
    @JvmStatic
    fun LegacyMeshBackdrop(artworkUrl: String?, onLoaded: () -> Unit, fallbackKey: String?, modifier: Modifier?, composer: Composer, changed: Int) {
        composer.call {
            val fallback = Color.hsv(((fallbackKey?.hashCode() ?: 0).mod(360)).toFloat(), 0.45f, 0.35f)
            Box((modifier ?: Modifier).fillMaxSize().background(fallback)) {
                if (!artworkUrl.isNullOrBlank()) {
                    AsyncImage(
                        artworkUrl, null,
                        Modifier.fillMaxSize().graphicsLayer { scaleX = 1.2f; scaleY = 1.2f }.blur(80.dp),
                        contentScale = ContentScale.Crop,
                        onSuccess = { onLoaded() },
                    )
                }
                Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.35f)))
            }
        }
    }

    @Composable
    private fun MeshLayer(url: String?, alpha: Float, scale: Float) {
        if (url.isNullOrBlank()) return
        AsyncImage(
            url, null,
            Modifier.fillMaxSize().graphicsLayer { this.alpha = alpha; scaleX = scale; scaleY = scale }.blur(80.dp),
            contentScale = ContentScale.Crop,
        )
    }
}

/** The artwork's side as a Dp, for the screen's layout lambdas. */
internal fun artSize(basis: Float, progress: () -> Float): Dp =
    NowPlayingScreenKt.`NowPlayingScreen__FOnAHQ$lambda$215$12$16$4$4$artSize`(basis, progress).dp

/** The transport controls' last spread in dp, kept across screens so a new screen starts from it. */
internal var lastControlSpread: Float = 0f

/** Whether a sheet is open over the player. */
internal fun isSheetOpen(state: State<Boolean>): Boolean = state.value

/** A now-playing flag held in [state]. */
internal fun readNowPlayingFlag(state: MutableState<*>): Boolean = state.value as Boolean

/** Sets the now-playing flag held in [state]. */
internal fun writeNowPlayingFlag(state: MutableState<Any?>, value: Boolean) {
    state.value = value
}

/** The shape of the player's drawer (the panel pulled up over the player): rounded at the top. */
internal val DrawerShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)

/** Moves the player's drawer to [value] (0 closed). */
internal fun setPlayerDrawerValue(state: MutableFloatState, value: Float) {
    state.floatValue = value
}
