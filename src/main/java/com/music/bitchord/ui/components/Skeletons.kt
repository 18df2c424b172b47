@file:JvmName("SkeletonComposables")

package com.music.bitchord.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

// Loading placeholders: grey shapes that pulse while the real rows, shelves and headers load.
// The composables are the bodies; SkeletonsKt below holds the compiled-form entry points the
// merged lambdas call with an explicit composer.

/** Rounded shape of a text-line placeholder. */
val SkeletonLineShape: RoundedCornerShape = RoundedCornerShape(6.dp)

/**
 * A placeholder block in [shape], its alpha pulsing so it reads as loading. The pulse steps on a
 * timer and eases to each step, leaving the frame clock idle between steps: an endless
 * frame-by-frame transition keeps a frame due at every moment, so the main thread's queue never
 * runs dry.
 */
@Composable
fun ShimmerBox(modifier: Modifier, shape: Shape) {
    val bright by produceState(false) {
        while (true) {
            delay(900)
            value = !value
        }
    }
    val alpha = animateFloatAsState(if (bright) 0.22f else 0.10f, tween(600, easing = LinearEasing), label = "shimmerAlpha")
    val color = MaterialTheme.colorScheme.onBackground
    Box(
        modifier
            .clip(shape)
            .graphicsLayer { this.alpha = alpha.value }
            .background(color),
    )
}

/** A song row: square art, then a title line and a shorter subtitle line. */
@Composable
fun SongRowSkeleton(index: Int, video: Boolean = false, artSize: Dp = 52.dp) {
    // Lines get a little shorter down the list so the rows don't look stamped out.
    val titleFraction = 0.72f - (index % 4) * 0.08f
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val art = if (video) Modifier.height(artSize).aspectRatio(16f / 9f) else Modifier.size(artSize)
        ShimmerBox(art, RoundedCornerShape(8.dp))
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ShimmerBox(Modifier.fillMaxWidth(titleFraction).height(14.dp), SkeletonLineShape)
            ShimmerBox(Modifier.fillMaxWidth(titleFraction * 0.6f).height(12.dp), SkeletonLineShape)
        }
    }
}

/** The header over the recent items: a title line. */
@Composable
fun RecentsHeaderSkeleton() {
    ShimmerBox(Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp).width(140.dp).height(20.dp), SkeletonLineShape)
}

/** A shelf's header: title line, with an action pill at the end when [withAction]. */
@Composable
fun SectionHeaderSkeleton(withAction: Boolean = false) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ShimmerBox(Modifier.width(160.dp).height(20.dp), SkeletonLineShape)
        if (withAction) {
            Spacer(Modifier.weight(1f))
            ShimmerBox(Modifier.width(56.dp).height(20.dp), CircleShape)
        }
    }
}

/** A horizontal shelf: [cards] square cards of [cardWidth], each with a caption line. */
@Composable
fun ShelfSkeleton(cards: Int = 3, cardWidth: Dp = 140.dp, startPadding: Dp = 16.dp) {
    Row(
        modifier = Modifier.padding(start = startPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        repeat(cards.coerceAtLeast(1)) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                ShimmerBox(Modifier.size(cardWidth), RoundedCornerShape(12.dp))
                ShimmerBox(Modifier.width(cardWidth * 0.7f).height(12.dp), SkeletonLineShape)
            }
        }
    }
}

/** The play / shuffle action bar of a detail page; [compact] leaves out the secondary actions. */
@Composable
fun DetailActionsSkeleton(compact: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ShimmerBox(Modifier.weight(1f).height(44.dp), CircleShape)
        ShimmerBox(Modifier.weight(1f).height(44.dp), CircleShape)
        if (!compact) {
            ShimmerBox(Modifier.size(44.dp), CircleShape)
        }
    }
}

@Composable
fun SkeletonActionBarItem() = DetailActionsSkeleton(compact = false)

/** A detail page's top release: large art, then title and subtitle lines. */
@Composable
fun SkeletonTopReleaseRow() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ShimmerBox(Modifier.size(96.dp), RoundedCornerShape(12.dp))
        Spacer(Modifier.width(16.dp))
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ShimmerBox(Modifier.width(160.dp).height(18.dp), SkeletonLineShape)
            ShimmerBox(Modifier.width(100.dp).height(14.dp), SkeletonLineShape)
        }
    }
}

@Composable
fun SkeletonHorizontalShelfItem() {
    Column {
        SectionHeaderSkeleton()
        ShelfSkeleton()
    }
}

/** The row shown while a search runs: a spinner beside a line placeholder. */
@Composable
fun SearchingRow() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
        Spacer(Modifier.width(12.dp))
        ShimmerBox(Modifier.width(120.dp).height(14.dp), SkeletonLineShape)
    }
}

/** [count] song-row placeholders as list items keyed "[key]:index"; video rows when [localVideosOnly]. */
fun LazyListScope.songListSkeleton(count: Int = 10, key: String = "skeleton:song", localVideosOnly: Boolean = false) {
    items(count, key = { "$key:$it" }) { SongRowSkeleton(it, localVideosOnly) }
}

/** A compact queue row placeholder, in its compiled form. */
fun CompactSongRowSkeleton(index: Int, changed: Int, composer: Composer) {
    composer.runComposable(changed) { SongRowSkeleton(index, artSize = 40.dp) }
}

@Suppress("UNCHECKED_CAST")
internal fun Composer.runComposable(changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(this, changed and 1)
}

/**
 * The skeletons in the compiled form the merged lambdas call: explicit composer, changed flags
 * and, where parameters have defaults, the default mask (bit n set: parameter n takes its default).
 */
object SkeletonsKt {
    @JvmField
    val LineShape: RoundedCornerShape = SkeletonLineShape

    @JvmStatic
    fun ShimmerBox(modifier: Modifier, shape: Shape, composer: Composer, changed: Int) =
        composer.runComposable(changed) { com.music.bitchord.ui.components.ShimmerBox(modifier, shape) }

    @JvmStatic
    fun RecentsHeaderSkeleton(changed: Int, composer: Composer) =
        composer.runComposable(changed) { com.music.bitchord.ui.components.RecentsHeaderSkeleton() }

    @JvmStatic
    fun SectionHeaderSkeleton(withAction: Int, changed: Int, default: Int, composer: Composer) {
        val action = default and 1 == 0 && withAction != 0
        composer.runComposable(changed) { com.music.bitchord.ui.components.SectionHeaderSkeleton(action) }
    }

    /** ShelfSkeleton(cards, cardWidth, startPadding); the two Dp values come as their Float values. */
    @JvmStatic
    fun ShelfSkeleton_WMci_g0(cards: Int, cardWidth: Float, startPadding: Float, composer: Composer, changed: Int, default: Int) {
        val count = if (default and 1 != 0) 3 else cards
        val width = if (default and 2 != 0) 140.dp else cardWidth.dp
        val start = if (default and 4 != 0) 16.dp else startPadding.dp
        composer.runComposable(changed) { ShelfSkeleton(count, width, start) }
    }

    @JvmStatic
    fun DetailActionsSkeleton(changed: Int, composer: Composer, compact: Boolean) =
        composer.runComposable(changed) { com.music.bitchord.ui.components.DetailActionsSkeleton(compact) }

    @JvmStatic
    fun `songListSkeleton$default`(scope: LazyListScope, count: Int, key: String?, localVideosOnly: Boolean, default: Int) {
        scope.songListSkeleton(
            if (default and 1 != 0) 10 else count,
            if (default and 2 != 0 || key == null) "skeleton:song" else key,
            if (default and 4 != 0) false else localVideosOnly,
        )
    }
}
