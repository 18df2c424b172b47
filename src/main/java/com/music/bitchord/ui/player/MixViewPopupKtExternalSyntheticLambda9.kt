/*
 * Provides Compose content in one of two forms, chosen by which constructor built it and recorded
 * in variant. The first form draws a translucent deck panel, a remembered Canvas draw block and a
 * chip that shows the mix length. The second form shows a titled WebDAV conflict prompt with three
 * actions and an optional apply-to-all toggle. invoke must receive the scope type that matches the
 * variant. It reads only the fields that the matching constructor filled and unwraps them with !!,
 * so a mismatched scope or variant throws.
 */
package com.music.bitchord.ui.player

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.music.bitchord.data.settings.MixTransitionView
import com.music.bitchord.sharedui.resources.Res
import com.music.bitchord.sharedui.resources.mix_view_bars
import com.music.bitchord.sharedui.resources.mix_view_one_bar
import com.music.bitchord.sharedui.resources.mix_view_seconds
import com.music.bitchord.ui.components.AlertAction
import com.music.bitchord.ui.components.AlertRule
import com.music.bitchord.ui.components.ChoiceRow
import com.turboflix.music.R
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.stringResource

/**
 * Shared composable content for two call sites: variant 0 draws the mix view decks inside a
 * BoxWithConstraints, variant 1 is the body of the WebDAV conflict alert.
 */
class MixViewPopupKtExternalSyntheticLambda9 {
    /**
     * Set to 0 by the deck constructor and 1 by the conflict constructor; invoke treats every
     * value other than 0 as the conflict prompt.
     */
    private val variant: Int

    /**
     * Deck inputs are non-null only when variant is 0; the other constructor stores null or false
     * here.
     */
    private val view: MixTransitionView?
    private val colors: WaveColors?
    private val state: State<Float>?
    private val otherColors: WaveColors?
    private val canvasFlag: Boolean
    private val otherState: State<Float>?
    private val loading: Boolean

    /**
     * Conflict inputs are set only by the second constructor and stay null for variant 0.
     */
    private val onKeepBoth: (() -> Unit)?
    private val onOverwrite: (() -> Unit)?
    private val onSkip: (() -> Unit)?
    private val showApplyToAll: Boolean
    /**
     * This is the checkbox value at construction; the row never changes it itself, so the owner
     * must recompose with the new value.
     */
    private val applyToAll: Boolean
    private val onApplyToAllChange: ((Boolean) -> Unit)?
    private val name: String?

    constructor(
        view: MixTransitionView,
        colors: WaveColors,
        state: State<Float>,
        otherColors: WaveColors,
        canvasFlag: Boolean,
        otherState: State<Float>,
        loading: Boolean
    ) {
        variant = 0
        this.view = view
        this.colors = colors
        this.state = state
        this.otherColors = otherColors
        this.canvasFlag = canvasFlag
        this.otherState = otherState
        this.loading = loading
        onKeepBoth = null
        onOverwrite = null
        onSkip = null
        showApplyToAll = false
        applyToAll = false
        onApplyToAllChange = null
        name = null
    }

    constructor(
        onKeepBoth: () -> Unit,
        onOverwrite: () -> Unit,
        onSkip: () -> Unit,
        showApplyToAll: Boolean,
        applyToAll: Boolean,
        onApplyToAllChange: (Boolean) -> Unit,
        name: String
    ) {
        variant = 1
        this.onKeepBoth = onKeepBoth
        this.onOverwrite = onOverwrite
        this.onSkip = onSkip
        this.showApplyToAll = showApplyToAll
        this.applyToAll = applyToAll
        this.onApplyToAllChange = onApplyToAllChange
        this.name = name
        view = null
        colors = null
        state = null
        otherColors = null
        canvasFlag = false
        otherState = null
        loading = false
    }

    /**
     * scope is cast without checks: variant 0 needs a BoxWithConstraintsScope and variant 1 a
     * ColumnScope, otherwise a ClassCastException is thrown.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (variant) {
            0 -> {
                val boxScope = scope as BoxWithConstraintsScope
                val view = this.view!!
                val colors = this.colors!!
                val state = this.state!!
                val otherColors = this.otherColors!!
                val otherState = this.otherState!!
                // The panel's horizontal geometry scales with maxWidth: at 370dp the offset is
                // 60dp and the width 250dp, which leaves 60dp free on each side.
                val maxWidth = boxScope.maxWidth
                Box(
                    Modifier
                        .offset(maxWidth * 0.16216215f, 0.dp)
                        .width(maxWidth * 0.67567563f)
                        .height(DecksHeight - 20.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(PanelColor.copy(alpha = 0.85f), RectangleShape)
                )
                // The Canvas is declared after the panel, so it draws on top of it. The draw block
                // is rebuilt only when one of the six remembered keys changes; loading is not one
                // of the keys.
                Canvas(
                    Modifier.fillMaxSize(),
                    remember(view, colors, state, otherColors, canvasFlag, otherState) {
                        MixViewPopupKtExternalSyntheticLambda15(view, colors, state, otherColors, canvasFlag, otherState)
                    }
                )
                // Length chip centered under the decks
                Row(
                    with(boxScope) { Modifier.align(Alignment.BottomCenter) }
                        .offset(x = maxWidth * 0.5f - maxWidth / 2)
                        .clip(RoundedCornerShape(14.dp))
                        .background(ChipColor, RectangleShape)
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // While loading, a 44x13dp skeleton driven by state takes the place of the
                    // label.
                    if (loading) {
                        SkeletonBlock(state, Modifier.width(44.dp).height(13.dp))
                    } else {
                        // Bars are beats divided by four, rounded and clamped to at least 1: 14
                        // beats gives 3.5, which rounds to 4, and 1 beat gives 0.25, which rounds
                        // to 0 and is raised to 1.
                        var bars = (view.beats / 4f).roundToInt()
                        if (bars < 1) {
                            bars = 1
                        }
                        // A beat count of zero or less falls back to whole seconds, computed from
                        // the out range: 12.3 to 19.9 gives 7.6, which shows as 8; in that case
                        // the bar count is ignored.
                        val label = if (view.beats <= 0) {
                            stringResource(Res.string.mix_view_seconds, (view.outEnd - view.outStart).roundToInt())
                        } else if (bars == 1) {
                            // A single bar uses its own string instead of the counted bars format.
                            stringResource(Res.string.mix_view_one_bar)
                        } else {
                            stringResource(Res.string.mix_view_bars, bars)
                        }
                        Text(label, color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Medium)
                    }
                }
            }
            else -> {
                scope as ColumnScope
                // The header column comes first, and a rule sits before each action row below it.
                Column(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 19.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        stringResource(R.string.webdav_conflict_title, name!!),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge.copy(fontSize = 17.sp, fontWeight = FontWeight.W600),
                    )
                    Text(
                        stringResource(R.string.webdav_conflict_message),
                        modifier = Modifier.padding(top = 4.dp, bottom = 14.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium.copy(fontSize = 13.sp, lineHeight = 17.sp),
                    )
                }
                AlertRule()
                // Keep both is the only action passed true as AlertAction's flag.
                AlertAction(stringResource(R.string.webdav_keep_both), true, onKeepBoth!!)
                AlertRule()
                AlertAction(stringResource(R.string.webdav_overwrite), false, onOverwrite!!)
                AlertRule()
                AlertAction(stringResource(R.string.webdav_skip), false, onSkip!!)
                // The rule and the toggle row appear only when showApplyToAll is set.
                if (showApplyToAll) {
                    AlertRule()
                    val onApplyToAllChange = this.onApplyToAllChange!!
                    // A click passes the negation of applyToAll to the callback: a row that shows
                    // true reports false.
                    ChoiceRow(stringResource(R.string.webdav_apply_to_all), null, applyToAll) {
                        onApplyToAllChange(!applyToAll)
                    }
                }
            }
        }
    }
}
