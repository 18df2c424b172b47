@file:JvmName("DetailScreenComposables")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.music.bitchord.data.canvas.CanvasArtwork
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.ui.theme.ArtworkPalette

/** The round play button of a detail page: a [tint] disc of [size] with the play glyph. */
@Composable
internal fun PlayCircle(onClick: () -> Unit, size: Dp, tint: Color) {
    Box(
        Modifier.size(size).clip(CircleShape).background(tint).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(Icons.Rounded.PlayArrow, null, Modifier.size(size * 0.55f), tint = MaterialTheme.colorScheme.onPrimary)
    }
}

/** A pill-shaped action of a detail page ([icon] and [label]), [width] wide; dimmed when not [enabled]. */
@Composable
internal fun ActionPill(icon: ImageVector, label: String, onClick: () -> Unit, enabled: Boolean, modifier: Modifier, width: Dp) {
    Row(
        modifier
            .width(width)
            .height(44.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f))
            .clickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1f else 0.4f)
            .padding(horizontal = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
        Text(
            label, style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.primary, maxLines = 1, overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * The backdrop behind a detail page: the palette's background with the page's artwork on top,
 * [artworkHeight] tall, fading into the background. The canvas artwork is preferred, then
 * [heroUrl], then the page's thumbnail; the artwork scrolls away with the list's first item.
 */
@Composable
internal fun PageBackground(
    page: DetailPage,
    palette: ArtworkPalette,
    artwork: CanvasArtwork?,
    artworkHeight: Dp,
    listState: LazyListState,
    heroUrl: String?,
    modifier: Modifier,
) {
    val heightPx = with(LocalDensity.current) { artworkHeight.toPx() }
    val offset by remember(listState) {
        derivedStateOf { if (listState.firstVisibleItemIndex == 0) listState.firstVisibleItemScrollOffset.toFloat() else heightPx }
    }
    Box(modifier.fillMaxSize().background(palette.background)) {
        val url = artwork?.url ?: heroUrl ?: page.thumbnailUrl
        if (url != null) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(artworkHeight)
                    .graphicsLayer {
                        translationY = -offset / 2f
                        alpha = (1f - offset / heightPx.coerceAtLeast(1f)).coerceIn(0f, 1f)
                    },
            ) {
                AsyncImage(url, page.title, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                Box(
                    Modifier.fillMaxSize().background(
                        Brush.verticalGradient(0.4f to Color.Transparent, 1f to palette.background),
                    ),
                )
            }
        }
    }
}

/** The detail page's values in the compiled form callers name as `DetailScreenKt.member`. */
object DetailScreenKt {
    /** The shape of a release's sleeve (its cover art). */
    @JvmField val SLEEVE_SHAPE: Shape = RoundedCornerShape(8.dp)
}
