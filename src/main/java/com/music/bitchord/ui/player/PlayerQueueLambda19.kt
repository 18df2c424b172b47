@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

/*
 * Packs several small callbacks into one two-argument function whose id field picks the branch
 * that invoke runs. Most branches re-enter a composable, passing it the captured value, the
 * isSelected flag and the composer given as the first argument. Branch 2 is different: it filters
 * (MusicSource, SourceStream) pairs and records a lossless fallback in a shared reference. Branch
 * 6 lays out a notice row with an optional image, a text column and a selection dot, emitting its
 * nodes and groups directly on the composer. The constructor used must set captured to the type
 * that the matching branch casts it to.
 */
package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.Arrangement
import com.music.bitchord.compat.ColumnKt
import com.music.bitchord.compat.`copy_wmQWz5c$default`
import com.music.bitchord.compat.spacedBy_0680j_4
import androidx.compose.foundation.layout.LayoutWeightElement
import com.music.bitchord.compat.OffsetKt
import com.music.bitchord.compat.RowKt
import com.music.bitchord.compat.SizeKt
import com.music.bitchord.compat.InlineClassHelperKt
import com.music.bitchord.compat.RoundedCornerShapeKt
import com.music.bitchord.compat.BasicTextKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.ColorScheme
import com.music.bitchord.compat.ColorSchemeKt
import com.music.bitchord.compat.SurfaceKt
import com.music.bitchord.compat.TextKt
import androidx.compose.material3.Typography
import com.music.bitchord.compat.TypographyKt
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import com.music.bitchord.compat.BlurKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import com.music.bitchord.compat.AsyncImageKt
import com.music.bitchord.compat.LifecyclesKt
import com.music.bitchord.account.PanelNotice
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.listentogether.PartyMember
import com.music.bitchord.data.sources.MusicSource
import com.music.bitchord.data.sources.SourceStream
import com.music.bitchord.data.stats.ReplayPeriod
import com.music.bitchord.data.stats.ReplaySummary
import com.music.bitchord.ui.replay.ReplayModelKt
import com.music.bitchord.ui.screens.SearchScreenKt
import com.music.bitchord.ui.screens.SettingsSheetKt
import com.turboflix.music.R
import com.music.bitchord.compat.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryDelayContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

class PlayerQueueLambda19 : Function2<Any?, Any?, Any?> {

    /**
     * Selects the branch in invoke. Values 0 to 7 each have their own branch, and any other value
     * goes to the retry delay helper in the final else.
     */
    val id: Int
    /**
     * Passed to every branch. It is the boolean argument of the composable calls, the accept-all
     * switch in branch 2, and the trigger for the bold title and dot in branch 6.
     */
    val isSelected: Boolean
    /**
     * Holds whatever the chosen branch needs and is cast without checks in invoke, so a mismatched
     * type fails with ClassCastException only when invoke runs.
     */
    val captured: Any?

    constructor(captured: Any?, isSelected: Boolean, ignored: Int, id: Int) {
        this.id = id
        this.captured = captured
        this.isSelected = isSelected
    }

    /**
     * Sets the same three fields as the other constructors, with the arguments in a different
     * order; any id can be given here.
     */
    constructor(isSelected: Boolean, captured: Any?, id: Int) {
        this.id = id
        this.isSelected = isSelected
        this.captured = captured
    }

    constructor(isSelected: Boolean, captured: Any?, ignored: Int, id: Int) {
        this.id = id
        this.isSelected = isSelected
        this.captured = captured
    }

    /**
     * Fixes id to 6, so invoke renders this notice as a row.
     */
    constructor(panelNotice: PanelNotice, isSelected: Boolean) {
        this.id = 6
        this.captured = panelNotice
        this.isSelected = isSelected
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        when (id) {
            0 -> {
                // Re-runs the heading with updateChangedFlags(1). Branches 1, 3, 4 and 5 follow
                // the same pattern with their own captured type and return Unit once the
                // composable returns.
                PlayerQueueKt.AutoplayHeading(isSelected, captured as Modifier, first as ComposerImpl, Updater.updateChangedFlags(1))
                return Unit
            }
            1 -> {
                BasicTextKt.SelectionToolbarAndHandles(captured as TextFieldSelectionManager, isSelected, first as ComposerImpl, Updater.updateChangedFlags(1))
                return Unit
            }
            2 -> {
                val source = first as MusicSource
                val stream = second as SourceStream
                val selected = isSelected
                // Accepts the stream outright when isSelected is set, or when format.isLossless is
                // false or null. Example: with isSelected false, isLossless true goes on to the
                // reserve code, while isLossless null returns true here.
                if (selected || stream.format.isLossless != true) {
                    return true
                }
                // A lossless offer beyond what was requested is remembered as a fallback, first one wins
                val reserve = captured as Ref.ObjectRef<Any?>
                TrackLog.d("BitChord", source.displayName + " offered " + stream.format.summary + "; more than this download asked for, kept in reserve")
                if (reserve.element == null) {
                    reserve.element = Pair(source, stream)
                }
                // Here isSelected is always false, so a lossless stream is rejected from the main
                // pick after being noted. With two lossless offers A then B, the reserve holds A
                // and both calls return false.
                return selected
            }
            3 -> {
                LyricFocusKt.MemberDrawerRow(captured as PartyMember, isSelected, first as ComposerImpl, Updater.updateChangedFlags(1))
                return Unit
            }
            4 -> {
                ReplayModelKt.Habits(captured as ReplaySummary, isSelected, first as ComposerImpl, Updater.updateChangedFlags(1))
                return Unit
            }
            5 -> {
                ReplayModelKt.EmptyReplay(captured as ReplayPeriod, isSelected, first as ComposerImpl, Updater.updateChangedFlags(1))
                return Unit
            }
            6 -> {
                val panelNotice = captured as PanelNotice
                val body = panelNotice.body
                val imageUrl = panelNotice.imageUrl
                val selected = isSelected
                val composerImpl = first as ComposerImpl
                val changed = second as Int
                // The low two bits of changed decide whether this content must run. When they
                // equal 2, the composer may skip and the else branch keeps the previous output.
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifierCompanion = Modifier
                    val spacing = 12f
                    val paddedModifier = OffsetKt.padding_3ABfNKs(modifierCompanion, spacing)
                    // Builds a row with 12 padding on every side, 12 spacing between children and
                    // vertical centering.
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy_0680j_4(spacing), Alignment.CenterVertically, composerImpl, 54)
                    val hash = composerImpl.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composerImpl.currentCompositionLocalMap
                    val materializeModifier = ComposeUiFlags.materializeModifier(composerImpl, paddedModifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // Opens the row node: one is created while inserting and the existing one is
                    // reused otherwise. Its measure policy, locals, key hash and modifier are then
                    // written in this order, the same order used for the column below.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    Updater.set_impl(composerImpl, rowMeasurePolicy, setMeasurePolicy)
                    val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Updater.set_impl(composerImpl, currentCompositionLocalMap, setResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    Updater.init_impl(composerImpl, hash, setCompositeKeyHash)
                    val applyOnDeactivatedNodeAssertion = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composerImpl, applyOnDeactivatedNodeAssertion)
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Updater.set_impl(composerImpl, materializeModifier, setModifier)
                    val createdAtUnix = panelNotice.createdAtUnix
                    // The 64-square image, clipped to 10-radius corners, appears only for a
                    // non-blank URL. The empty group in the else branch keeps group starts and
                    // ends paired whichever way this goes.
                    if (!imageUrl.isBlank()) {
                        composerImpl.startReplaceGroup(-87856370)
                        val crop = ContentScale.Crop
                        AsyncImageKt.AsyncImage_10Xjiaw(imageUrl, null, BlurKt.clip(SizeKt.size_3ABfNKs(modifierCompanion, 64f), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(10f)), null, crop, null, composerImpl, 1572912, 1976)
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(-87544572)
                        composerImpl.endReplaceGroup()
                    }
                    if (!(1.0f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill set to true gives the text column all the width left
                    // after the image and the dot.
                    val weightElement = LayoutWeightElement(1.0f, true)
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy_0680j_4(3f), Alignment.Start, composerImpl, 6)
                    val hash2 = composerImpl.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap2 = composerImpl.currentCompositionLocalMap
                    val materializeModifier2 = ComposeUiFlags.materializeModifier(composerImpl, weightElement)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set_impl(composerImpl, columnMeasurePolicy, setMeasurePolicy)
                    Updater.set_impl(composerImpl, currentCompositionLocalMap2, setResolvedCompositionLocals)
                    Updater.init_impl(composerImpl, hash2, setCompositeKeyHash)
                    Updater.reconcile_impl(composerImpl, applyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composerImpl, materializeModifier2, setModifier)
                    composerImpl.startReplaceGroup(-2054509137)
                    val title = panelNotice.title
                    // A blank title falls back to the untitled string resource, so the row never
                    // shows an empty heading.
                    val str = if (title.isBlank()) LifecyclesKt.stringResource(R.string.panel_notices_untitled, composerImpl) else title
                    composerImpl.endReplaceGroup()
                    val localTypography = TypographyKt.LocalTypography
                    val titleSmall = (composerImpl.consume(localTypography) as Typography).titleSmall
                    // Selection also shows as a bolder title, alongside the dot at the end of the
                    // row.
                    val weight = if (selected) FontWeight.Bold else FontWeight.Medium
                    val localColorScheme = ColorSchemeKt.LocalColorScheme
                    TextKt.Text__4IGK_g(str, null, (composerImpl.consume(localColorScheme) as ColorScheme).onSurface, 0L, weight, 0L, null, null, 0L, 2, false, 1, 0, null, titleSmall, composerImpl, 0, 3120, 55258)
                    // Body text in the muted onSurfaceVariant colour is drawn only when it is not
                    // blank; the empty else group keeps the group structure balanced.
                    if (!body.isBlank()) {
                        composerImpl.startReplaceGroup(735180407)
                        val bodySmall = (composerImpl.consume(localTypography) as Typography).bodySmall
                        TextKt.Text__4IGK_g(body, null, (composerImpl.consume(localColorScheme) as ColorScheme).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 2, false, 2, 0, null, bodySmall, composerImpl, 0, 3120, 55290)
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(735497134)
                        composerImpl.endReplaceGroup()
                    }
                    // The date line needs a positive timestamp; zero or negative values leave it
                    // out.
                    if (createdAtUnix > 0L) {
                        composerImpl.startReplaceGroup(735573704)
                        // createdAtUnix is in seconds, so it is scaled to milliseconds for Date
                        // (86400 becomes 86400000). The pattern gives day, month and four-digit
                        // year using the default locale.
                        val dateText = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(1000 * createdAtUnix))
                        val labelSmall = (composerImpl.consume(localTypography) as Typography).labelSmall
                        // Colour is onSurfaceVariant at 70 percent alpha, so the date is fainter
                        // than the body text.
                        TextKt.Text__4IGK_g(dateText, null, Color.`copy_wmQWz5c$default`(0.7f, (composerImpl.consume(localColorScheme) as ColorScheme).onSurfaceVariant), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelSmall, composerImpl, 0, 0, 65530)
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(735843342)
                        composerImpl.endReplaceGroup()
                    }
                    // Closes the column node opened above; the end(true) after the dot then closes
                    // the row node.
                    composerImpl.endNode()
                    // A dot of size 9 in the primary colour, fully rounded by the 50 percent
                    // corner shape, marks the selected notice.
                    if (selected) {
                        composerImpl.startReplaceGroup(-86209216)
                        val primary = (composerImpl.consume(localColorScheme) as ColorScheme).primary
                        val shape = RoundedCornerShapeKt.RoundedCornerShape(50)
                        SurfaceKt.Surface_T9BRK9s(SizeKt.size_3ABfNKs(modifierCompanion, 9f), shape, primary, 0L, 0.0f, 0.0f, null, SearchScreenKt.dotContent, composerImpl, 12582918, 120)
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(-86006972)
                        composerImpl.endReplaceGroup()
                    }
                    composerImpl.endNode()
                } else {
                    // Inputs are unchanged and skipping is allowed, so the previous row is left
                    // exactly as it was.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                // Uses the same restart pattern as the other composable branches, but passes the
                // flag value 49 and takes a composable lambda as the captured content.
                SettingsSheetKt.BypassedByBitPerfect(isSelected, captured as ComposableLambdaImpl, first as ComposerImpl, Updater.updateChangedFlags(49))
                return Unit
            }
            else -> return HttpRequestRetryConfig.`$r8$lambda$qcZcTUSWPz_F8QDi4Y73AhDtAH8`(isSelected, captured as Function2<Any?, Any?, Any?>, first as HttpRetryDelayContext, second as Int)
        }
    }
}
