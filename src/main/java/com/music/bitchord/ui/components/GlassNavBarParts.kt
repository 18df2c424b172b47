package com.music.bitchord.ui.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.graphics.FadingEdgesLambda
import com.music.bitchord.ui.player.PlayerDock
import com.music.bitchord.ui.player.PlayerSheetMotion
import kotlin.math.abs

// The measures and pieces of the floating glass tab bar and its now-playing accessory.

/** Side inset of the floating bar from the screen edges. */
val NAV_BAR_GUTTER: Dp = 16.dp

/** How far the floating bar sits above the navigation bar. */
val NAV_BAR_LIFT: Dp = 8.dp

/** Padding between the bar's pill and its tabs. */
val PILL_INSET: Dp = 4.dp

/** Vertical padding of a tab inside the selection pill. */
val TAB_VERTICAL_PADDING: Dp = 6.dp

val TAB_ICON_SIZE: Dp = 24.dp

/** Gap between a tab's icon and its label. */
val TAB_ICON_LABEL_GAP: Dp = 2.dp

/** The insets the floating bar keeps clear of: the system navigation bar. */
val floatingBarInsets: WindowInsets
    @Composable get() = WindowInsets.navigationBars

/** A tab's label: small, semi-bold. */
@Composable
fun tabLabelStyle(): TextStyle = MaterialTheme.typography.labelSmall.copy(fontSize = 10.sp, fontWeight = FontWeight.W600)

/** The color of content drawn on the glass bar. */
@Composable
fun glassContentColor(): Color = MaterialTheme.colorScheme.onSurface

/** The swipe (in px) past which a drag on the accessory counts as a gesture. */
private const val SWIPE_THRESHOLD = 48f

/**
 * The now-playing accessory's gestures: a swipe left plays the next song, a swipe right the
 * previous one, a swipe up opens the player sheet, and a double tap likes the song when it is not
 * liked yet.
 */
fun Modifier.miniPlayerGestures(
    motion: PlayerSheetMotion,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    isFavorite: Boolean,
    onFavorite: () -> Unit,
): Modifier = composed {
    val favorite = rememberUpdatedState(isFavorite)
    val next = rememberUpdatedState(onNext)
    val previous = rememberUpdatedState(onPrevious)
    val like = rememberUpdatedState(onFavorite)
    this
        .pointerInput(motion) {
            var dx = 0f
            var dy = 0f
            detectDragGestures(
                onDragStart = { dx = 0f; dy = 0f },
                onDragEnd = {
                    when {
                        abs(dx) >= abs(dy) && dx <= -SWIPE_THRESHOLD -> next.value()
                        abs(dx) >= abs(dy) && dx >= SWIPE_THRESHOLD -> previous.value()
                        dy <= -SWIPE_THRESHOLD -> motion.open()
                    }
                },
            ) { change, amount ->
                change.consume()
                dx += amount.x
                dy += amount.y
            }
        }
        .pointerInput(Unit) {
            detectTapGestures(onDoubleTap = { if (!favorite.value) like.value() })
        }
}

/**
 * Registers the mini artwork with [dock] (its coordinates and [corner] radius), so the open player
 * can fly its artwork into it; the registration is dropped when the artwork leaves.
 */
fun Modifier.playerDockArt(dock: PlayerDock, corner: Dp): Modifier = composed {
    val holder = remember { arrayOfNulls<LayoutCoordinates>(1) }
    val cornerPx = with(LocalDensity.current) { corner.toPx() }
    DisposableEffect(dock) {
        onDispose {
            val coordinates = holder[0]
            if (coordinates != null && dock.miniArt === coordinates) dock.miniArt = null
        }
    }
    onGloballyPositioned(FadingEdgesLambda.trackMiniArt(holder, dock, cornerPx))
}

/** The song's artwork when it is on the web (http or https), else null. */
@Composable
fun rememberRemoteArtworkUrl(song: Song): String? = remember(song.thumbnailUrl) {
    song.thumbnailUrl?.takeIf { it.startsWith("https://") || it.startsWith("http://") }
}
