/*
 * Builds the floating bottom navigation bar with a glass look, plus an optional now-playing
 * accessory. GlassNavBar sets up a FloatingTabBar with transparent pills, a selection border whose
 * strength depends on the theme, and padding layered on top of the window insets. For each tab it
 * supplies a label-and-icon slot, except the last tab, which is icon only. When a song is playing,
 * it hands the bar two GlassNowPlaying variants: a compact one as accessory and a full one as
 * inlineAccessory. GlassNowPlaying combines swipe gestures, a press-scale effect and tap-to-expand
 * with the artwork or video, the title and artist, and the playback buttons.
 */
package com.music.bitchord.ui.components

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.artworkAt
import com.music.bitchord.playback.MusicOnlyPlayback
import com.music.bitchord.ui.components.floatingtabbar.FloatingTabBar
import com.music.bitchord.ui.components.floatingtabbar.FloatingTabBarDefaults
import com.music.bitchord.ui.components.floatingtabbar.FloatingTabBarElevations
import com.music.bitchord.ui.components.floatingtabbar.FloatingTabBarScrollConnection
import com.music.bitchord.ui.components.floatingtabbar.FloatingTabBarSizes
import com.music.bitchord.ui.haptics.rememberHaptics
import com.music.bitchord.ui.player.AndroidMusicVideo
import com.music.bitchord.ui.player.PlayerDock
import com.music.bitchord.ui.player.PlayerSheetMotion

import com.turboflix.music.R

/**
 * The bar already sits inside NAV_BAR_GUTTER, so only INLINE_GUTTER minus NAV_BAR_GUTTER is added
 * as pill padding. If this value fell below NAV_BAR_GUTTER, the padding would be negative, and
 * PaddingValues rejects negative values.
 */
internal val INLINE_GUTTER = 28.dp

/**
 * Bottom pill padding that raises the pill above the bar's own bottom offset.
 */
private val INLINE_LIFT = 7.dp
/**
 * Passed as accessoryGap, the space between the tab pill and the now-playing accessory.
 */
private val INLINE_SPACING = 14.dp

/**
 * These values override the size, weight and tracking of the theme's titleMedium and bodyMedium
 * styles for the accessory text.
 */
private val ACCESSORY_TITLE_SIZE = 13.sp
private val ACCESSORY_TITLE_WEIGHT = FontWeight.W700
private val ACCESSORY_TITLE_TRACKING = 0.15.sp
private val ACCESSORY_ARTIST_SIZE = 12.sp
private val ACCESSORY_ARTIST_TRACKING = 0.35.sp
/**
 * Height of the artwork, and its width when not showing video. A 16:9 video frame widens it to
 * about 30.4 × 16 / 9 ≈ 54.0 dp.
 */
private val ACCESSORY_ART_SIZE = 30.4.dp
private val ACCESSORY_ART_CORNER = 5.7.dp
/**
 * Play/pause glyph size in the full layout only; the compact layout uses 24.dp instead.
 */
private val EXPANDED_GLYPH_SIZE = 29.dp

@Composable
fun GlassNavBar(
    tabs: List<BottomTab>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    scrollConnection: FloatingTabBarScrollConnection,
    nowPlaying: Song?,
    isPlaying: Boolean,
    isLoading: Boolean,
    onPlayPause: () -> Unit,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    onExpand: () -> Unit,
    isFavorite: Boolean,
    onToggleFavorite: () -> Unit,
    playerDock: PlayerDock,
    sheetMotion: PlayerSheetMotion,
    modifier: Modifier = Modifier,
) {
    // A 50 percent corner radius gives fully rounded ends at any bar height. The shape is
    // remembered, so the shape lambda returns the same instance on every recomposition.
    val pillShape = remember { RoundedCornerShape(percent = 50) }
    // Both tints derive from this one color: the full color for the selected tab and the accessory
    // text, and 65 percent alpha for unselected tabs.
    val content = glassContentColor()
    val dimmedContent = content.copy(alpha = 0.65f)
    val haptics = rememberHaptics()
    // The click lambdas read the latest onTabSelected through this state. They can outlive a
    // recomposition, because contentKey tracks only tabs, selectedIndex and content, not the
    // callback.
    val currentOnTabSelected = rememberUpdatedState(onTabSelected)
    // contentKey builds a new list only when tabs, selectedIndex or content changes.
    FloatingTabBar(
        selectedIndex = selectedIndex,
        scroll = scrollConnection,
        colors = FloatingTabBarDefaults.colors(
            pill = Color.Transparent,
            selectionPill = Color.Transparent,
            selectionBorder = if (MaterialTheme.colorScheme.surface.luminance() > 0.5f) {
                // A light surface (luminance above 0.5) gets a stronger white border at 0.50
                // alpha. A dark surface gets a faint 0.14 alpha border so it doesn't glare.
                Color.White.copy(alpha = 0.50f)
            } else {
                Color.White.copy(alpha = 0.14f)
            },
        ),
        elevations = FloatingTabBarElevations(shadowElevation = 0.dp, tonalElevation = 0.dp),
        shape = { pillShape },
        drawAboveContent = null,
        sizes = FloatingTabBarSizes(
            pillContentPadding = PaddingValues(PILL_INSET),
            selectionPillContentPadding = PaddingValues(vertical = TAB_VERTICAL_PADDING),
            accessoryGap = INLINE_SPACING,
            // The bar already sits inside NAV_BAR_GUTTER, so only the remainder is added here.
            pillPadding = PaddingValues(
                start = INLINE_GUTTER - NAV_BAR_GUTTER,
                top = 0.dp,
                end = INLINE_GUTTER - NAV_BAR_GUTTER,
                bottom = INLINE_LIFT,
            ),
        ),
        modifier = modifier
            .windowInsetsPadding(floatingBarInsets)
            .padding(horizontal = NAV_BAR_GUTTER)
            .padding(bottom = NAV_BAR_LIFT)
            .fillMaxWidth(),
        accessory = nowPlaying?.let { song ->
            {
                // Compact variant: smaller buttons and no skip-next button. When nowPlaying is
                // null, this lambda is null and no accessory is passed.
                GlassNowPlaying(
                    song = song,
                    compact = true,
                    isPlaying = isPlaying,
                    isLoading = isLoading,
                    glassColor = content,
                    onPlayPause = onPlayPause,
                    onNext = onNext,
                    onPrevious = onPrevious,
                    onExpand = onExpand,
                    isFavorite = isFavorite,
                    onFavorite = onToggleFavorite,
                    dock = playerDock,
                    motion = sheetMotion,
                    modifier = Modifier,
                )
            }
        },
        inlineAccessory = nowPlaying?.let { song ->
            {
                // Full variant for the inline slot. It has the same callbacks as the compact one,
                // plus a skip-next button and larger glyphs.
                GlassNowPlaying(
                    song = song,
                    compact = false,
                    isPlaying = isPlaying,
                    isLoading = isLoading,
                    glassColor = content,
                    onPlayPause = onPlayPause,
                    onNext = onNext,
                    onPrevious = onPrevious,
                    onExpand = onExpand,
                    isFavorite = isFavorite,
                    onFavorite = onToggleFavorite,
                    dock = playerDock,
                    motion = sheetMotion,
                    modifier = Modifier,
                )
            }
        },
        contentKey = remember(tabs, selectedIndex, content) { listOf(selectedIndex, tabs, content) },
        content = {
            tabs.forEachIndexed { index, tab ->
                val isSelected = index == selectedIndex
                val tint = if (isSelected) content else dimmedContent
                // Haptics fire only when switching to a different tab. Tapping the selected tab
                // still calls onTabSelected, so any reselect behavior is left to the caller.
                val onClick: () -> Unit = {
                    if (!isSelected) haptics.tap()
                    currentOnTabSelected.value(index)
                }
                // Only the last tab goes through standaloneTab, with an icon and no label. For an
                // empty tabs list, lastIndex is -1 and the loop doesn't run.
                if (index == tabs.lastIndex) {
                    standaloneTab(
                        key = index,
                        icon = {
                            Icon(
                                imageVector = tab.icon,
                                contentDescription = tab.label,
                                modifier = Modifier.size(TAB_ICON_SIZE),
                                tint = tint,
                            )
                        },
                        onClick = onClick,
                    )
                } else {
                    // Every other tab gets a single-line label that ellipsizes, placed under the
                    // icon with a TAB_ICON_LABEL_GAP offset.
                    tab(
                        key = index,
                        label = {
                            Text(
                                text = tab.label,
                                modifier = Modifier.padding(top = TAB_ICON_LABEL_GAP),
                                color = tint,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = tabLabelStyle(),
                            )
                        },
                        icon = {
                            Icon(
                                imageVector = tab.icon,
                                contentDescription = tab.label,
                                modifier = Modifier.size(TAB_ICON_SIZE),
                                tint = tint,
                            )
                        },
                        onClick = onClick,
                    )
                }
            }
        },
    )
}

@Composable
private fun GlassNowPlaying(
    song: Song,
    compact: Boolean,
    isPlaying: Boolean,
    isLoading: Boolean,
    glassColor: Color,
    onPlayPause: () -> Unit,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    onExpand: () -> Unit,
    isFavorite: Boolean,
    onFavorite: () -> Unit,
    dock: PlayerDock,
    motion: PlayerSheetMotion,
    modifier: Modifier,
) {
    val haptics = rememberHaptics()
    val interactionSource = remember { MutableInteractionSource() }
    // Press state comes from the same interactionSource that the clickable below uses, so holding
    // the accessory drives the scale animation.
    val isPressed by interactionSource.collectIsPressedAsState()
    // Grows to 104 percent while pressed and springs back to 100 percent on release.
    val pressScale by animateFloatAsState(
        targetValue = if (isPressed) 1.04f else 1f,
        animationSpec = spring(stiffness = Spring.StiffnessMediumLow),
        label = "accessoryPressScale",
    )
    val titleStyle = MaterialTheme.typography.titleMedium.copy(
        fontSize = ACCESSORY_TITLE_SIZE,
        fontWeight = ACCESSORY_TITLE_WEIGHT,
        letterSpacing = ACCESSORY_TITLE_TRACKING,
    )
    val artistStyle = MaterialTheme.typography.bodyMedium.copy(
        fontSize = ACCESSORY_ARTIST_SIZE,
        letterSpacing = ACCESSORY_ARTIST_TRACKING,
    )
    // Compact uses 32 dp buttons with 24 dp glyphs. The full layout uses 40 dp buttons with 29 dp
    // glyphs.
    val actionButtonSize = if (compact) 32.dp else 40.dp
    val actionGlyphSize = if (compact) 24.dp else EXPANDED_GLYPH_SIZE

    // Modifier order matters here. Gestures wrap everything. The scale layer comes next, so the
    // caller's modifier and the click area scale together. Tapping expands the player.
    Box(
        modifier = Modifier
            .miniPlayerGestures(
                motion,
                {
                    // The swipe callbacks given to miniPlayerGestures add a haptic tap before
                    // skipping forward or back.
                    haptics.tap()
                    onNext()
                },
                {
                    haptics.tap()
                    onPrevious()
                },
                isFavorite,
                onFavorite,
            )
            .graphicsLayer {
                // Scaling inside graphicsLayer changes only drawing, not layout, so the press
                // effect never shifts neighboring bar items.
                scaleX = pressScale
                scaleY = pressScale
            }
            .then(modifier)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onExpand,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The end padding is smaller in compact mode (8 dp vs 12 dp) because there is no trailing
        // skip button.
        val contentPadding = PaddingValues(
            start = 16.dp,
            top = 4.dp,
            end = if (compact) 8.dp else 12.dp,
            bottom = 4.dp,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            val artCorner = ACCESSORY_ART_CORNER
            // Video shows only when the song is a video and MusicOnlyPlayback allows a picture for
            // its videoId. Otherwise the static artwork is used.
            val shouldVideo = song.isVideo && MusicOnlyPlayback.showsPicture(song.videoId)
            // The width animates between the square and the 16:9 size instead of jumping. When
            // VideoThumbnails.square is set, the frame stays square even for video.
            val artWidth by animateDpAsState(
                // Widen the art to a 16:9 frame while a video picture is shown.
                targetValue = if (shouldVideo && !VideoThumbnails.square) {
                    ACCESSORY_ART_SIZE * (16f / 9f)
                } else {
                    ACCESSORY_ART_SIZE
                },
                label = "glassMiniArtWidth",
            )
            // playerDockArt is applied before clipping and the background, with the same corner
            // radius as the clip.
            Box(
                modifier = Modifier
                    .size(width = artWidth, height = ACCESSORY_ART_SIZE)
                    .playerDockArt(dock, ACCESSORY_ART_CORNER)
                    .clip(RoundedCornerShape(artCorner))
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.TopStart,
            ) {
                // artworkAt(160, …) requests a 160-size variant of the remote artwork. A null URL
                // gives a null model, leaving the surfaceVariant background visible.
                val miniArtUrl = rememberRemoteArtworkUrl(song)
                AsyncImage(
                    model = miniArtUrl?.let { artworkAt(160, it) },
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                // The video is layered over the artwork in the same box, so the image shows
                // underneath until video frames cover it.
                if (shouldVideo) {
                    AndroidMusicVideo(song.videoId, false, {}, Modifier.fillMaxSize(), 0)
                }
            }
            // The gap between art and text is 8 dp in compact mode and 9 dp in the full layout.
            Spacer(Modifier.width(if (compact) 8.dp else 9.dp))
            // weight(1f) lets the text column take all the width left after the art and the
            // fixed-size buttons.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The artist line and the title badge share this 70 percent alpha tone, set apart
                // from the full-color title.
                val supporting = glassColor.copy(alpha = 0.7f)
                // The title never fades, whatever the layout mode.
                ExplicitSongTitle(
                    song = song,
                    style = titleStyle,
                    color = glassColor,
                    badgeColor = supporting,
                    fade = false,
                )
                // The artist line uses FadingLine, while the title passes fade = false, so only
                // the artist text gets the fading treatment.
                FadingLine(
                    text = song.artist,
                    style = artistStyle,
                    color = supporting,
                )
            }
            // While loading, a spinner replaces play/pause inside a box of the same button size,
            // so the row width doesn't change.
            if (isLoading) {
                Box(
                    modifier = Modifier.size(actionButtonSize),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(if (compact) 18.dp else 20.dp),
                        color = glassColor,
                        strokeWidth = 2.dp,
                    )
                }
            } else {
                // The icon and its content description both follow isPlaying: Pause while playing,
                // Play otherwise.
                IconButton(
                    onClick = {
                        haptics.tap()
                        onPlayPause()
                    },
                    modifier = Modifier.size(actionButtonSize),
                ) {
                    Icon(
                        imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                        contentDescription = stringResource(if (isPlaying) R.string.pause else R.string.play),
                        modifier = Modifier.size(actionGlyphSize),
                        tint = glassColor,
                    )
                }
            }
            // The skip-next button appears only in the full layout. In compact mode, skipping
            // forward is still possible through the swipe gesture.
            if (!compact) {
                Spacer(Modifier.width(4.dp))
                IconButton(
                    onClick = {
                        haptics.tap()
                        onNext()
                    },
                    enabled = true,
                    modifier = Modifier.size(actionButtonSize),
                ) {
                    // The tint stays at the full glass color, matching the always-enabled
                    // button.
                    Icon(
                        imageVector = Icons.Filled.SkipNext,
                        contentDescription = null,
                        tint = glassColor,
                    )
                }
            }
        }
    }
}
