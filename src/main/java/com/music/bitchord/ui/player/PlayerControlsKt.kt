/*
 * Draws the player's controls from entry points that take untyped function arguments, packed
 * colour longs, nullable modifiers and a composer. Each entry turns its arguments into typed
 * Kotlin values through the private helpers (color, unit, content, or a cast) and then draws a
 * private or inline composable inside composer.call. Taps that carry a Haptic play it through
 * rememberHaptics before the callback runs. The only state kept across recompositions is the
 * scrubber's drag state, held with remember. The top-level functions at the end pass their
 * arguments straight to the object's entries or, for TransportGlyph, draw through the same
 * composer pattern.
 */
package com.music.bitchord.ui.player

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cast
import androidx.compose.material.icons.rounded.FormatQuote
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.QueueMusic
import androidx.compose.material.icons.rounded.Repeat
import androidx.compose.material.icons.rounded.RepeatOne
import androidx.compose.material.icons.rounded.Shuffle
import androidx.compose.material.icons.rounded.SkipNext
import androidx.compose.material.icons.rounded.SkipPrevious
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.music.bitchord.compat.call
import androidx.compose.ui.graphics.graphicsLayer
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import com.turboflix.music.R
import androidx.compose.runtime.collectAsState
import com.music.bitchord.data.NerdStats
import com.music.bitchord.data.model.ArtistCredit
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.haptics.Haptic
import com.music.bitchord.ui.haptics.rememberHaptics

/**
 * The player's controls as their callers reach them, `PlayerControlsKt.member(...)` with a composer
 * and change flags: the title marquee and artist credits, the output/party pill and its segments,
 * the glyph buttons, the transport row, the scrubber, the action row and the playback origin
 * caption. Each entry runs its composable through the given composer.
 */
object PlayerControlsKt {
    /** Measures in dp (their compiled form, Float). */
    @JvmField val BOTTOM_ACTION_SIZE: Float = 44f
    @JvmField val PILL_SEGMENT_WIDTH: Float = 120f
    /**
     * The side of each icon in OutputPartyPill; with the 10 dp padding placed inside the
     * clickable, each touch area is 38 dp square.
     */
    @JvmField val PILL_PARTY_SIZE: Float = 18f
    /**
     * The gap between the repeated copies of the credits line when basicMarquee scrolls it in
     * ArtistCreditsMarquee_8r3B23s.
     */
    @JvmField val MARQUEE_GAP: Float = 48f

    /**
     * A packed value of 0 means no colour was given and maps to Unspecified, so the callee's own
     * fallback applies; PillSegment_T_xyU_w then uses white. Any other value is read as the raw
     * packed bits of a Color.
     */
    private fun color(packed: Long): Color = if (packed == 0L) Color.Unspecified else Color(packed.toULong())

    /**
     * Wraps an untyped, nullable callback as a plain () -> Unit. A null callback becomes a no-op,
     * and any return value is dropped.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Function0<*>?.unit(): () -> Unit = { this?.invoke() }

    /**
     * Adapts an untyped composable lambda so it can be called inside a composable: it is invoked
     * with the current composer and a change mask of 0. Anything that is not a Function2 yields
     * null, and callers then draw nothing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Function2<*, *, *>?.content(): (@Composable () -> Unit)? =
        (this as? Function2<Composer, Int, Unit>)?.let { f -> @Composable { f(androidx.compose.runtime.currentComposer, 0) } }

    /** The title's modifier: a tap opens the album page when the song has an album. */
    @JvmStatic
    fun opensPage(albumId: String?, openPage: Function1<*, *>): Modifier {
        // Only the id is passed to the page callback, and its result is ignored. A null or blank
        // album id leaves the title with a bare Modifier, so it cannot be tapped.
        @Suppress("UNCHECKED_CAST")
        val open = openPage as (String) -> Any?
        return albumId?.takeIf { it.isNotBlank() }?.let { id -> Modifier.clickable { open(id) } } ?: Modifier
    }

    /** One line of text that scrolls when it does not fit; reports whether it overflows. */
    @JvmStatic
    fun MarqueeText_IkByU14(
        text: String, style: TextStyle, color: Long, modifier: Modifier?, animated: Boolean,
        badge: Function2<*, *, *>?, onOverflowChange: Function1<*, *>?, composer: Composer, changed: Int, defaults: Int,
    ) {
        // The overflow callback is optional; whatever it returns is dropped by the lambda given to
        // MarqueeText.
        @Suppress("UNCHECKED_CAST")
        val overflow = onOverflowChange as ((Boolean) -> Any?)?
        composer.call { MarqueeText(text, style, color(color), modifier ?: Modifier, animated, badge.content()) { overflow?.invoke(it) } }
    }

    @Composable
    private fun MarqueeText(
        text: String, style: TextStyle, color: Color, modifier: Modifier, animated: Boolean,
        badge: (@Composable () -> Unit)?, onOverflowChange: (Boolean) -> Unit,
    ) {
        // The text box and the optional badge sit in one row, centred vertically, so the badge
        // stays beside the visible end of the text.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The line and its scrolling copy are laid out by MarqueeBoxContent inside the width
            // the row leaves it; what runs past that width is clipped.
            val measurer = rememberTextMeasurer()
            val density = LocalDensity.current
            // weight(1f, fill = false) lets the box shrink to the text yet never exceed the width
            // left after the badge. The caller's modifier comes next, and clipping comes last, so
            // it applies to the final bounds.
            BoxWithConstraints(Modifier.weight(1f, fill = false).then(modifier).clipToBounds()) {
                // MarqueeBoxContent is invoked as a receiver lambda on this BoxWithConstraints
                // scope, so it lays out against the constraints the box measured.
                MarqueeBoxContent(text, style, animated, onOverflowChange, density, measurer, color).invoke(this, currentComposer, 0)
            }
            // Without a badge, no spacer is added, so the text can take the full width.
            if (badge != null) {
                Spacer(Modifier.width(6.dp))
                badge()
            }
        }
    }

    /** The artist credits, each name tappable, scrolling after [delayMs] when they do not fit. */
    @JvmStatic
    fun ArtistCreditsMarquee_8r3B23s(
        text: String?, credits: List<*>?, style: TextStyle?, color: Long, onCreditClick: Function2<*, *, *>?,
        modifier: Modifier?, animated: Boolean, delayMs: Long, composer: Composer, changed: Int, defaults: Int,
    ) {
        // Everything below draws under the caller's composer; style falls back to
        // TextStyle.Default and the colour to Unspecified.
        composer.call {
            // The credits are passed with the plain text as fallback, so an empty or null credit
            // list still shows text.
            val line = @Composable { CreditLine(credits.orEmpty(), text, style ?: TextStyle.Default, color(color), onCreditClick) }
            // Scrolling needs animated to be true and a non-negative delay. A negative delayMs,
            // for example -1, leaves the line static and clipped by its container. Otherwise the
            // scroll starts after delayMs, leaving MARQUEE_GAP between copies.
            Box(
                (modifier ?: Modifier).then(
                    if (animated && delayMs >= 0) Modifier.basicMarquee(initialDelayMillis = delayMs.toInt(), spacing = androidx.compose.foundation.MarqueeSpacing(MARQUEE_GAP.dp)) else Modifier,
                ),
            ) { line() }
        }
    }

    /** The credits as one line of text; a tap on a name calls [onCreditClick] with its id and name. */
    @JvmStatic
    fun CreditLine_FNF3uiM(credits: List<*>?, style: TextStyle?, color: Long, onCreditClick: Function2<*, *, *>?, composer: Composer, changed: Int) {
        // No fallback text is passed here, so an empty credit list draws an empty line.
        composer.call { CreditLine(credits.orEmpty(), null, style ?: TextStyle.Default, color(color), onCreditClick) }
    }

    @Composable
    private fun CreditLine(credits: List<*>, fallback: String?, style: TextStyle, color: Color, onCreditClick: Function2<*, *, *>?) {
        // Every element must be an ArtistCredit; the cast throws a ClassCastException for any
        // other element.
        val names = credits.map { it as ArtistCredit }
        if (names.isEmpty()) {
            // softWrap = false with maxLines = 1 keeps the fallback on one line even when it runs
            // wide.
            Text(fallback.orEmpty(), style = style, color = color, maxLines = 1, softWrap = false)
            return
        }
        // The callback receives the credit's browseId and its name, in that order; its result is
        // ignored.
        @Suppress("UNCHECKED_CAST")
        val click = onCreditClick as ((String, String) -> Any?)?
        Row {
            // Each name is its own Text, so each can carry its own click. The separator is
            // attached to the preceding name, so [A, B] draws "A, " then "B", and a tap on the
            // comma counts as a tap on A.
            names.forEachIndexed { i, credit ->
                val id = credit.browseId
                // A credit without a browseId, or a line with no callback, stays unclickable but
                // is still drawn.
                Text(
                    credit.name + if (i < names.lastIndex) ", " else "",
                    style = style,
                    color = color,
                    maxLines = 1,
                    softWrap = false,
                    modifier = if (id != null && click != null) Modifier.clickable { click(id, credit.name) } else Modifier,
                )
            }
        }
    }

    /** The rounded pill that holds segments side by side. */
    @JvmStatic
    fun Pill(modifier: Modifier?, content: Function2<*, *, *>?, composer: Composer, changed: Int) {
        // Generic types are erased at run time, so this only checks that the content takes three
        // arguments. Content of another shape leaves the pill empty.
        @Suppress("UNCHECKED_CAST")
        val row = content as? Function3<RowScope, Composer, Int, Unit>
        composer.call {
            // RoundedCornerShape(50) rounds each end by half the pill's height, so the ends stay
            // round whatever segments the row holds.
            Row(
                (modifier ?: Modifier)
                    .background(Color.White.copy(alpha = 0.12f), RoundedCornerShape(50))
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) { row?.invoke(this, androidx.compose.runtime.currentComposer, 0) }
        }
    }

    /** The thin line between two pill segments. */
    @JvmStatic
    fun PillDivider(changed: Int, composer: Composer) {
        // OutputPartyPill draws the same 1 by 18 dp line inline.
        composer.call { Box(Modifier.width(1.dp).height(18.dp).background(Color.White.copy(alpha = 0.25f))) }
    }

    /** One pill segment: icon, text, an optional count, a spinner while loading. */
    @JvmStatic
    fun PillSegment_T_xyU_w(
        text: String?, onClick: Function0<*>?, icon: ImageVector?, iconSize: Float, label: String?, count: String?,
        loading: Boolean, haptic: Haptic?, color: Long, alpha: Float, enabled: Boolean,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        composer.call {
            val haptics = rememberHaptics()
            // An Unspecified colour, which includes a packed 0 passed through color(), tints the
            // icon, spinner and text white.
            val tint = color(color).takeIf { it != Color.Unspecified } ?: Color.White
            // The segment can be tapped only when enabled is true and a callback exists. The
            // haptic plays before the callback. An alpha of 0 or less draws the segment fully
            // opaque.
            Row(
                Modifier
                    .clickable(enabled = enabled && onClick != null) { haptic?.let(haptics::play); onClick?.invoke() }
                    .padding(horizontal = 10.dp, vertical = 6.dp)
                    .alpha(if (alpha > 0f) alpha else 1f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // While loading, the spinner takes the icon's place at the same size: iconSize, or
                // 18 dp when iconSize is 0 or less. This keeps the segment's width steady.
                if (loading) {
                    CircularProgressIndicator(Modifier.size(if (iconSize > 0f) iconSize.dp else 18.dp), color = tint, strokeWidth = 2.dp)
                } else if (icon != null) {
                    // The icon's content description prefers label and falls back to the visible
                    // text.
                    Icon(icon, contentDescription = label ?: text, tint = tint, modifier = Modifier.size(if (iconSize > 0f) iconSize.dp else 18.dp))
                }
                // Null or empty text adds no Text, so the row's 6 dp spacing is not spent on it.
                if (!text.isNullOrEmpty()) Text(text, color = tint, style = MaterialTheme.typography.labelLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // The count is drawn only when it is non-null, in the smaller label style.
                if (count != null) Text(count, color = tint, style = MaterialTheme.typography.labelMedium)
            }
        }
    }

    /** The output and party pill: output, divider, party; each segment calls its own action. */
    @JvmStatic
    fun OutputPartyPill(onOutput: Function0<*>?, onPartyOpen: Function0<*>?, onPartyJoin: Function0<*>?, composer: Composer, changed: Int) {
        composer.call {
            Row(
                Modifier.background(Color.White.copy(alpha = 0.12f), RoundedCornerShape(50)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The output segment calls onOutput; a null callback makes the tap a no-op.
                Icon(Icons.Rounded.QueueMusic, null, tint = Color.White, modifier = Modifier.clickable { onOutput?.invoke() }.padding(10.dp).size(PILL_PARTY_SIZE.dp))
                Box(Modifier.width(1.dp).height(18.dp).background(Color.White.copy(alpha = 0.25f)))
                // The party segment calls onPartyOpen when one is given, and onPartyJoin
                // otherwise. It does nothing when both are null.
                Icon(Icons.Rounded.Shuffle, null, tint = Color.White, modifier = Modifier.clickable { (onPartyOpen ?: onPartyJoin)?.invoke() }.padding(10.dp).size(PILL_PARTY_SIZE.dp))
            }
        }
    }

    /** A round glyph button with a caption below, as the menus' quick actions. */
    @JvmStatic
    fun CircleGlyph(icon: ImageVector?, text: String?, onClick: Function0<*>?, enabled: Boolean, haptic: Haptic?, modifier: Modifier?, composer: Composer, changed: Int, changed1: Int) {
        composer.call {
            val haptics = rememberHaptics()
            // The alpha applies to the whole column, so a disabled glyph dims its caption too.
            Column(
                (modifier ?: Modifier).alpha(if (enabled) 1f else 0.4f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Touch area and circle are both BOTTOM_ACTION_SIZE, 44 dp, with a 22 dp icon
                // centred in them. Taps are ignored while the glyph is disabled.
                Box(
                    Modifier
                        .size(BOTTOM_ACTION_SIZE.dp)
                        .background(Color.White.copy(alpha = 0.12f), CircleShape)
                        .clickable(enabled = enabled) { haptic?.let(haptics::play); onClick?.invoke() },
                    contentAlignment = Alignment.Center,
                ) { if (icon != null) Icon(icon, contentDescription = text, tint = Color.White, modifier = Modifier.size(22.dp)) }
                // A null caption adds no Text, so the column is only the circle.
                if (text != null) Text(text, style = MaterialTheme.typography.labelSmall, color = Color.White, maxLines = 1)
            }
        }
    }

    /** A bottom-row glyph: highlighted while [active]; [alpha] 0 means fully shown. */
    @JvmStatic
    fun BottomGlyph_V_95POc(
        icon: ImageVector, description: String?, onClick: Function0<*>?, active: Boolean, haptic: Haptic?, alpha: Float,
        enabled: Boolean, composer: Composer, changed: Int, defaults: Int,
    ) {
        composer.call {
            val haptics = rememberHaptics()
            // The background is set after the alpha, so a highlighted glyph's circle fades with
            // it. Alpha values of 0 or less draw the glyph fully opaque.
            Box(
                Modifier
                    .size(BOTTOM_ACTION_SIZE.dp)
                    .alpha(if (alpha > 0f) alpha else 1f)
                    .background(if (active) Color.White.copy(alpha = 0.2f) else Color.Transparent, CircleShape)
                    .clickable(enabled = enabled) { haptic?.let(haptics::play); onClick?.invoke() },
                contentAlignment = Alignment.Center,
            ) { Icon(icon, contentDescription = description, tint = Color.White.copy(alpha = if (active) 1f else 0.7f), modifier = Modifier.size(24.dp)) }
        }
    }

    /** Text under a moving highlight, for captions still loading. */
    @JvmStatic
    fun ShimmerText(text: String, modifier: Modifier?, style: TextStyle?, width: Float, composer: Composer, changed: Int, defaults: Int) {
        composer.call {
            // The sweep runs from 0 to 1 every 1200 ms and restarts linearly, so the highlight
            // jumps back to its start on each cycle.
            val sweep by rememberInfiniteTransition(label = "shimmer").animateFloat(
                0f, 1f, infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart), label = "sweep",
            )
            // The text colour comes from the style. When the style sets none, white is used.
            val base = (style ?: TextStyle.Default).color.takeIf { it != Color.Unspecified } ?: Color.White
            // The bright band is 300 px wide, between the start and end offsets. At sweep 0 it
            // spans x -300 to 0; at sweep 0.5 it spans 0 to 300; at sweep 1 it spans 300 to 600.
            // Beyond the gradient's ends, the 0.4-alpha edge colour is used.
            val brush = Brush.linearGradient(
                listOf(base.copy(alpha = 0.4f), base, base.copy(alpha = 0.4f)),
                start = androidx.compose.ui.geometry.Offset(sweep * 600f - 300f, 0f),
                end = androidx.compose.ui.geometry.Offset(sweep * 600f, 0f),
            )
            // A width above 0 fixes the text's width in dp, so the shimmer holds a stable width
            // while loading. A width of 0 or less leaves it sized to its text.
            Text(text, modifier = (modifier ?: Modifier).then(if (width > 0f) Modifier.width(width.dp) else Modifier), style = (style ?: TextStyle.Default).copy(brush = brush), maxLines = 1)
        }
    }

    /**
     * The row under the transport: lyrics, repeat, shuffle, queue and output, each calling its
     * callback. Sleep, share and more get no glyph: the song menu, opened from the header, holds them.
     */
    @JvmStatic
    fun PlayerActionRow(
        compact: Boolean, expanded: Boolean, lyricsOpen: Boolean, repeatMode: Int, shuffle: Boolean,
        onLyrics: Function0<*>, onRepeat: Function0<*>, onShuffle: Function0<*>, onQueue: Function0<*>,
        onSleep: Function0<*>, onOutput: Function0<*>, onShare: Function0<*>, onMore: Function0<*>,
        composer: Composer, changed: Int,
    ) {
        composer.call {
            // Uses the screen's gutter, 24 dp, the same inset as the scrubber, so the glyphs line
            // up with the timeline.
            Row(
                Modifier.fillMaxWidth().padding(horizontal = NowPlayingScreenKt.PLAYER_GUTTER.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The lyrics glyph is highlighted while lyricsOpen is true.
                Glyph(Icons.Rounded.FormatQuote, lyricsOpen, onLyrics.unit())
                // A compact row shows only lyrics, queue and output; repeat and shuffle are left
                // out.
                if (!compact) {
                    // repeatMode 0 shows the Repeat icon unhighlighted, 1 shows RepeatOne
                    // highlighted, and any other value, such as 2, shows Repeat highlighted.
                    Glyph(if (repeatMode == 1) Icons.Rounded.RepeatOne else Icons.Rounded.Repeat, repeatMode != 0, onRepeat.unit())
                    Glyph(Icons.Rounded.Shuffle, shuffle, onShuffle.unit(), stringResource(R.string.shuffle))
                }
                // The queue glyph is highlighted while expanded is true.
                Glyph(Icons.Rounded.QueueMusic, expanded, onQueue.unit())
                // The output glyph is never highlighted.
                Glyph(Icons.Rounded.Cast, false, onOutput.unit(), stringResource(R.string.audio_output))
            }
        }
    }

    @Composable
    private fun Glyph(icon: ImageVector, active: Boolean, onClick: () -> Unit, description: String? = null) {
        // Only glyphs that are passed a description get one; the others reach accessibility
        // without a content description.
        Box(
            Modifier
                .size(BOTTOM_ACTION_SIZE.dp)
                .background(if (active) Color.White.copy(alpha = 0.2f) else Color.Transparent, CircleShape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) { Icon(icon, contentDescription = description, tint = Color.White.copy(alpha = if (active) 1f else 0.7f)) }
    }

    /** Previous, play/pause and next; [canSkip] and the enable flags gate them. */
    @JvmStatic
    fun TransportRow(
        isPlaying: Boolean, canSkip: Boolean, secondaryEnabled: Boolean, playPauseEnabled: Boolean,
        onPrevious: Function0<*>, onPlayPause: Function0<*>, onNext: Function0<*>, large: Boolean,
        composer: Composer, changed: Int, changed1: Int,
    ) {
        // The untyped callbacks are wrapped by unit(), so a callback's return value is dropped
        // before the inline TransportRow sees it.
        composer.call { TransportRow(isPlaying, canSkip, secondaryEnabled, playPauseEnabled, onPrevious.unit(), onPlayPause.unit(), onNext.unit(), large) }
    }

    /** See [TransportRow]; [large] gives the play button its larger size. */
    @Composable
    internal fun TransportRow(
        isPlaying: Boolean, canSkip: Boolean, secondaryEnabled: Boolean, playPauseEnabled: Boolean,
        onPrevious: () -> Unit, onPlayPause: () -> Unit, onNext: () -> Unit, large: Boolean,
    ) {
        run {
            val haptics = rememberHaptics()
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Previous and next need both canSkip and secondaryEnabled. Each tap plays a tap
                // haptic before the callback.
                TransportButton(Icons.Rounded.SkipPrevious, null, canSkip && secondaryEnabled, 40f) { haptics.tap(); onPrevious() }
                // The play/pause button is gated only by playPauseEnabled. large sets its icon to
                // 64 dp instead of 56 dp.
                TransportButton(
                    if (isPlaying) Icons.Rounded.Pause else Icons.Rounded.PlayArrow,
                    stringResource(if (isPlaying) R.string.pause else R.string.play),
                    playPauseEnabled,
                    if (large) 64f else 56f,
                ) { haptics.tap(); onPlayPause() }
                TransportButton(Icons.Rounded.SkipNext, null, canSkip && secondaryEnabled, 40f) { haptics.tap(); onNext() }
            }
        }
    }

    @Composable
    private fun TransportButton(icon: ImageVector, description: String?, enabled: Boolean, size: Float, onClick: () -> Unit) {
        // The touch box is 16 dp larger than the icon: a large play button gives 64 + 16 = 80 dp,
        // and a skip button gives 40 + 16 = 56 dp.
        Box(
            Modifier.size((size + 16f).dp).clickable(enabled = enabled, onClick = onClick).alpha(if (enabled) 1f else 0.4f),
            contentAlignment = Alignment.Center,
        ) { Icon(icon, contentDescription = description, tint = Color.White, modifier = Modifier.size(size.dp)) }
    }

    /**
     * The timeline: [progress] gives the played fraction, the optional [window] marks the mix
     * transition, and [label] draws the times and quality under it.
     */
    @JvmStatic
    fun PlayerScrubber(
        progress: Function0<*>, durationMs: Long, active: Boolean, enabled: Boolean, window: ClosedFloatingPointRange<Float>?,
        onValueChange: Function1<*, *>, onValueChangeFinished: Function0<*>, label: Function2<*, *, *>?,
        composer: Composer, changed: Int,
    ) {
        // The cast is checked only when the callback runs; its result is ignored.
        @Suppress("UNCHECKED_CAST")
        val change = onValueChange as (Float) -> Any?
        composer.call {
            // While the user drags, the slider shows the finger's value instead of progress().
            // This stops playback updates from pulling the thumb back before release.
            var dragging by remember { mutableStateOf(false) }
            var dragValue by remember { mutableFloatStateOf(0f) }
            // Reads the played fraction on every recomposition. A non-number reads as 0, and
            // values are clamped to the Slider's default range of 0 to 1.
            val played = ((progress() as? Number)?.toFloat() ?: 0f).coerceIn(0f, 1f)
            Column(Modifier.fillMaxWidth().padding(horizontal = NowPlayingScreenKt.PLAYER_GUTTER.dp)) {
                Box {
                    // The mix window is drawn behind the slider as a faint 4 dp bar, only when a
                    // window is given.
                    if (window != null) {
                        // The outer box spans from the track's start to window.endInclusive of the
                        // full width.
                        Box(
                            Modifier
                                .align(Alignment.CenterStart)
                                .fillMaxWidth(window.endInclusive)
                                .padding(start = 0.dp)
                                .height(4.dp),
                        ) {
                            // The inner bar is aligned to the outer box's end and takes (end -
                            // start) / end of its width, so it covers start to end of the full
                            // track. For a window of 0.5 to 0.75, the outer box is 0.75 wide and
                            // the bar is one third of that, 0.25, spanning 0.5 to 0.75. An end of
                            // 0 gives a bar of width 0 rather than a division by zero.
                            Box(
                                Modifier
                                    .align(Alignment.CenterEnd)
                                    .fillMaxWidth(if (window.endInclusive > 0f) ((window.endInclusive - window.start) / window.endInclusive).coerceIn(0f, 1f) else 0f)
                                    .height(4.dp)
                                    .background(Color.White.copy(alpha = 0.15f), RoundedCornerShape(2.dp)),
                            )
                        }
                    }
                    // Every move reports its value through change, but onValueChangeFinished runs
                    // only on release. The callbacks must tolerate a stream of seeks followed by
                    // one final call.
                    Slider(
                        value = if (dragging) dragValue else played,
                        onValueChange = { dragging = true; dragValue = it; change(it) },
                        onValueChangeFinished = { dragging = false; onValueChangeFinished() },
                        enabled = enabled,
                        modifier = Modifier.alpha(if (active) 1f else 0.6f),
                    )
                }
                // The label slot is drawn under the slider. A Function2 of composer and change
                // mask, such as the quality label slot class, fits it; a null label draws nothing.
                label.content()?.invoke()
            }
        }
    }

    /**
     * The stats panel on the sleeve: the playing stream's container or format, bitrate, sample
     * rate, bit depth, channels and source, as [NerdStats] reads them; nothing without a song or a
     * stream.
     */
    @JvmStatic
    fun SleeveNerdStats(song: Song?, modifier: Modifier?, composer: Composer, changed: Int) {
        composer.call {
            // NerdStats.current is collected as state, so the panel recomposes whenever it emits a
            // new snapshot.
            val stats by NerdStats.current.collectAsState()
            // A delegated property cannot be smart-cast, so the value is copied into a local
            // before the null check.
            val snapshot = stats
            // Both a song and a snapshot are needed; otherwise nothing is drawn.
            if (song != null && snapshot != null) {
                Column((modifier ?: Modifier).background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(12.dp)).padding(12.dp)) {
                    // One line of text for each entry statLines returns, in its order.
                    statLines(snapshot).forEach {
                        Text(it, color = Color.White.copy(alpha = 0.85f), style = MaterialTheme.typography.labelSmall, maxLines = 1)
                    }
                }
            }
        }
    }

    /** The stats as lines: format, then rate/depth/channels, then bitrate, then source. */
    internal fun statLines(s: NerdStats.Snapshot): List<String> = listOfNotNull(
        (s.container ?: s.mimeType?.substringAfter('/'))?.uppercase(),
        listOfNotNull(
            s.sampleRateHz?.let { "%.1f kHz".format(it / 1000f) },
            s.bitDepth?.let { "$it-bit" },
            s.channels?.let { "${it}ch" },
        ).joinToString(" · ").takeIf { it.isNotEmpty() },
        s.bitrateKbps?.let { "$it kbps" },
        s.sourceName,
    )

    /** "Playing from …": the origin's name, or null when the song names none. */
    @JvmStatic
    fun playbackOriginText(song: Song?, playbackOrigin: String?, composer: Composer): String? =
        playbackOrigin?.takeIf { it.isNotBlank() } ?: (song?.radioName ?: song?.playbackSource)?.takeIf { it.isNotBlank() }

    /** The origin caption under the artwork; a tap opens the origin. */
    @JvmStatic
    fun PlaybackOriginCaption_D30ufTU(
        text: String?, onClick: Function0<*>?, maxLines: Int, padding: PaddingValues, modifier: Modifier?,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        composer.call {
            // A null text draws nothing, which pairs with playbackOriginText returning null when
            // no origin is named.
            if (text != null) {
                // The caption can be tapped only when onClick is non-null. A maxLines of 0 or less
                // shows one line, and longer text ends in an ellipsis.
                Text(
                    buildAnnotatedString { withStyle(SpanStyle(color = Color.White.copy(alpha = 0.7f))) { append(text) } },
                    modifier = (modifier ?: Modifier)
                        .padding(padding)
                        .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier),
                    style = MaterialTheme.typography.labelMedium,
                    maxLines = if (maxLines > 0) maxLines else 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/** [PlayerControlsKt.BottomGlyph_V_95POc] as its restart block calls it. */
internal fun BottomGlyph(
    icon: ImageVector, label: String?, onClick: () -> Unit, active: Boolean, haptic: Haptic?, alpha: Float, enabled: Boolean,
    composer: Composer, changed: Int, defaults: Int,
) = PlayerControlsKt.BottomGlyph_V_95POc(icon, label, onClick, active, haptic, alpha, enabled, composer, changed, defaults)

/** [PlayerControlsKt.PlaybackOriginCaption_D30ufTU] as its restart block calls it. */
internal fun PlaybackOriginCaption(
    text: String?, onClick: () -> Unit, maxLines: Int, padding: PaddingValues, modifier: Modifier,
    composer: Composer, changed: Int, defaults: Int,
) = PlayerControlsKt.PlaybackOriginCaption_D30ufTU(text, onClick, maxLines, padding, modifier, composer, changed, defaults)

/**
 * A transport glyph drawn from a resource: [iconSize] inside a [buttonSize] touch target, scaled by
 * [contentScale] (0 means unscaled), dimmed while disabled; a tap plays [haptic] and calls [onClick].
 */
internal fun TransportGlyph(
    icon: DrawableResource, label: String?, buttonSize: Float, iconSize: Float, onClick: () -> Unit, enabled: Boolean,
    haptic: Haptic?, contentScale: Float, composer: Composer, changed: Int, defaults: Int,
) {
    composer.call {
        val haptics = rememberHaptics()
        // The alpha is applied before the click, so a disabled glyph is both dimmed to 0.4 and
        // ignores taps.
        Box(
            Modifier
                .size(buttonSize.dp)
                .alpha(if (enabled) 1f else 0.4f)
                .clickable(enabled = enabled) { haptic?.let(haptics::play); onClick() },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painterResource(icon),
                contentDescription = label,
                tint = Color.White,
                modifier = Modifier.size(iconSize.dp).graphicsLayer {
                    // A contentScale of 0 or less draws the icon unscaled.
                    val s = if (contentScale > 0f) contentScale else 1f
                    // The scale is set in a graphics layer after the size, so the layout keeps
                    // iconSize while the drawing grows or shrinks around the layer's centre. For
                    // example, 1.2 on a 24 dp icon draws it about 28.8 dp wide in a 24 dp slot.
                    scaleX = s
                    scaleY = s
                },
            )
        }
    }
}
