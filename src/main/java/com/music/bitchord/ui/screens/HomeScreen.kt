@file:JvmName("HomeScreenComposables")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.music.bitchord.data.model.ShelfItem

/** How far the home list is pulled up under the large title, in dp. */
internal val HOME_TITLE_LIFT = 12.dp

private val VIDEO_CARD_WIDTH = 256.dp
private val VIDEO_CARD_SHAPE = RoundedCornerShape(12.dp)

/** The home page's large title; when [clickable] a tap on it runs [onClick]. */
@Composable
internal fun HomeTitle(title: String, modifier: Modifier, clickable: Boolean, onClick: () -> Unit) {
    Text(
        title,
        modifier
            .then(if (clickable) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 20.dp, vertical = 8.dp),
        style = MaterialTheme.typography.headlineLarge,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * A card of a video shelf: the 16:9 thumbnail with the title and subtitle under it. [selected]
 * outlines the thumbnail in [accent]; without [showSubtitle] only the title is shown.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun VideoShelfCard(
    item: ShelfItem,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier,
    selected: Boolean,
    showSubtitle: Boolean,
    titleColor: Color,
    subtitleColor: Color,
    accent: Color,
) {
    Column(modifier.width(VIDEO_CARD_WIDTH).combinedClickable(onClick = onClick, onLongClick = onLongClick)) {
        AsyncImage(
            item.thumbnailUrl,
            item.title,
            Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clip(VIDEO_CARD_SHAPE)
                .background(subtitleColor.copy(alpha = 0.15f))
                .then(if (selected) Modifier.border(2.dp, accent, VIDEO_CARD_SHAPE) else Modifier),
            contentScale = ContentScale.Crop,
        )
        Text(
            item.title, Modifier.padding(top = 8.dp), color = titleColor,
            style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold,
            maxLines = 2, overflow = TextOverflow.Ellipsis,
        )
        if (showSubtitle && item.subtitle.isNotEmpty()) {
            Text(
                item.subtitle, color = subtitleColor, style = MaterialTheme.typography.bodySmall,
                maxLines = 1, overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/** The home page's composables in the compiled form callers name as `HomeScreenKt.member(...)`. */
object HomeScreenKt {
    @JvmField val HOME_TITLE_LIFT: Float = com.music.bitchord.ui.screens.HOME_TITLE_LIFT.value

    @JvmStatic
    fun HomeTitle(title: String, modifier: Modifier, clickable: Boolean, onClick: Function0<*>, composer: Composer, changed: Int) =
        composer.runScreen(changed) { com.music.bitchord.ui.screens.HomeTitle(title, modifier, clickable) { onClick() } }

    /** Colors come as their packed Long values; default mask bit 3 (the modifier) means [Modifier]. */
    @JvmStatic
    fun VideoShelfCard_zhKChko(
        item: ShelfItem, onClick: Function0<*>, onLongClick: Function0<*>, modifier: Modifier?, selected: Boolean,
        showSubtitle: Boolean, titleColor: Long, subtitleColor: Long, accent: Long, composer: Composer, changed: Int,
        default: Int,
    ) = composer.runScreen(changed) {
        com.music.bitchord.ui.screens.VideoShelfCard(
            item, { onClick() }, { onLongClick() }, if (default and 8 != 0 || modifier == null) Modifier else modifier,
            selected, showSubtitle, Color(titleColor.toULong()), Color(subtitleColor.toULong()), Color(accent.toULong()),
        )
    }
}
