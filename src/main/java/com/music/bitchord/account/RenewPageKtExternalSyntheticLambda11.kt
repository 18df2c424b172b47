/*
 * Renders one of four composables from captured arguments: a renewal plan card (id 0), a replay
 * chart row (1), a listen-together member row (2) or a code cell (any other id). The three
 * constructors fill the same four fields with different meanings, so primaryArg holds either a
 * callback or a Char, and item holds a plan, row, member or Modifier. invoke casts these back
 * according to classId. The plan card is built inline as an outer padded column holding an inner
 * text column and an optional full-width button.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValuesImpl
import com.music.bitchord.compat.OffsetKt.Spacer
import com.music.bitchord.compat.ColumnKt.columnMeasurePolicy
import com.music.bitchord.compat.SizeKt.fillMaxWidth
import com.music.bitchord.compat.SizeKt.height_3ABfNKs
import com.music.bitchord.compat.OffsetKt.padding_3ABfNKs
import com.music.bitchord.compat.ButtonKt.Button
import androidx.compose.material3.ColorScheme
import com.music.bitchord.compat.ColorSchemeKt.LocalColorScheme
import com.music.bitchord.compat.TypographyKt.LocalTypography
import com.music.bitchord.compat.TextKt.Text__4IGK_g
import androidx.compose.material3.Typography
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import com.music.bitchord.compat.Expect_jvmKt.rememberComposableLambda
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import com.music.bitchord.compat.LifecyclesKt.stringResource
import com.music.bitchord.data.listentogether.PartyMember
import com.music.bitchord.ui.replay.ReplayChartRow
import com.music.bitchord.ui.replay.ReplayRow
import com.music.bitchord.ui.screens.ListenTogetherScreenKt.CodeCell
import com.music.bitchord.ui.screens.ListenTogetherScreenKt.MemberRow
import com.turboflix.music.R
import java.text.NumberFormat
import java.util.Locale

class RenewPageKtExternalSyntheticLambda11 : (Any?, Any?) -> Any? {
    @JvmField
    val classId: Int

    /**
     * Holds a callback for ids 0 to 2 and a Char for the code cell branch. The cast in invoke must
     * match, or it throws ClassCastException.
     */
    @JvmField
    val primaryArg: Any?

    @JvmField
    val firstFlag: Boolean

    /**
     * For the plan card, firstFlag shows the call-to-action button and secondFlag marks it busy,
     * which disables it. The other ids forward both flags unchanged.
     */
    @JvmField
    val secondFlag: Boolean

    /**
     * The main data object, cast by classId: RenewPlan for 0, ReplayRow for 1, PartyMember for 2
     * and Modifier otherwise.
     */
    @JvmField
    val item: Any?

    constructor(character: Char, firstFlag: Boolean, secondFlag: Boolean, modifier: Modifier, ignored: Int) {
        // Fixed to 3, which has no case of its own and lands in the CodeCell fallback. The
        // trailing Int is ignored.
        this.classId = 3
        this.primaryArg = character
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.item = modifier
    }

    /**
     * Generic form for the row branches, where the caller must pair classId with a matching item
     * type. For example, classId 1 with a PartyMember fails the ReplayRow cast, and classId 3 here
     * would reach the Char cast with a function and throw.
     */
    constructor(item: Any?, firstFlag: Boolean, secondFlag: Boolean, function: () -> Unit, ignored: Int, classId: Int) {
        this.classId = classId
        this.item = item
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.primaryArg = function
    }

    /**
     * Plan card form, which always selects branch 0.
     */
    constructor(showCta: Boolean, ctaBusy: Boolean, onCta: () -> Unit, plan: AccountManager.RenewPlan) {
        this.classId = 0
        this.firstFlag = showCta
        this.secondFlag = ctaBusy
        this.primaryArg = onCta
        this.item = plan
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (classId) {
            0 -> {
                val onCta = primaryArg as () -> Unit
                val plan = item as AccountManager.RenewPlan
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                // Same skip rule as the other composable bodies: low bits equal to 2 let the
                // composer keep the previous output.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val baseModifier = Modifier
                    // Outer column with 14 of padding on every side, children spread apart by
                    // SpaceBetween and aligned to the start.
                    val paddedModifier = padding_3ABfNKs(baseModifier, 14f)
                    val spaceBetween = Arrangement.SpaceBetween
                    val start = Alignment.Start
                    val outerPolicy = columnMeasurePolicy(spaceBetween, start, composer, 6)
                    val outerKeyHash = composer.compositeKeyHashCode.hashCode()
                    val outerLocals = composer.currentCompositionLocalMap
                    val outerModifier = ComposeUiFlags.materializeModifier(composer, paddedModifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // Reuses the existing layout node when recomposing and creates one only while
                    // inserting. The Updater calls below then push the measure policy, locals, key
                    // hash and modifier into that node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    Updater.set_impl(composer, outerPolicy, setMeasurePolicy)
                    val setResolvedLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Updater.set_impl(composer, outerLocals, setResolvedLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    Updater.init_impl(composer, outerKeyHash, setCompositeKeyHash)
                    val applyOnDeactivated = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, applyOnDeactivated)
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Updater.set_impl(composer, outerModifier, setModifier)

                    // Inner column with the plan's name, meta line and price
                    val innerPolicy = columnMeasurePolicy(Arrangement.Top, start, composer, 0)
                    // Started before the outer node ends, so this column becomes the outer
                    // column's first child. Its modifier is the bare Modifier, with no padding.
                    val innerKeyHash = composer.compositeKeyHashCode.hashCode()
                    val innerLocals = composer.currentCompositionLocalMap
                    val innerModifier = ComposeUiFlags.materializeModifier(composer, baseModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, innerPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, innerLocals, setResolvedLocals)
                    Updater.init_impl(composer, innerKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer, applyOnDeactivated)
                    Updater.set_impl(composer, innerModifier, setModifier)
                    // Plan name in bold titleSmall, in the onSurface color.
                    val name = plan.name
                    val titleSmall = (composer.consume(LocalTypography) as Typography).titleSmall
                    Text__4IGK_g(
                        name, null, (composer.consume(LocalColorScheme) as ColorScheme).onSurface, 0L, FontWeight.Bold, 0L,
                        null, null, 0L, 2, false, 2, 0, null, titleSmall, composer, 196608, 3120, 55258
                    )
                    Spacer(composer, height_3ABfNKs(baseModifier, 2f))
                    // The meta line is the renew_plan_meta template filled with plan.days and then
                    // plan.deviceLimit, in that order.
                    val meta = stringResource(
                        R.string.renew_plan_meta,
                        arrayOf<Any>(plan.days, plan.deviceLimit), composer
                    )
                    val labelSmall = (composer.consume(LocalTypography) as Typography).labelSmall
                    Text__4IGK_g(
                        meta, null, (composer.consume(LocalColorScheme) as ColorScheme).onSurfaceVariant, 0L, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, labelSmall, composer, 0, 0, 65530
                    )
                    val spacing = 10f
                    Spacer(composer, height_3ABfNKs(baseModifier, spacing))
                    val priceCents = plan.priceCents
                    // Cents are divided by 100.0 so the value stays fractional. For example, 1990
                    // becomes 19.9 and formats in Brazilian Portuguese currency style as R$ 19,90,
                    // whereas integer division would drop the cents.
                    val price = NumberFormat.getCurrencyInstance(Locale.forLanguageTag("pt-BR"))
                        .format(priceCents / 100.0)
                    val headlineSmall = (composer.consume(LocalTypography) as Typography).headlineSmall
                    Text__4IGK_g(
                        price, null, (composer.consume(LocalColorScheme) as ColorScheme).primary, 0L, FontWeight.ExtraBold, 0L,
                        null, null, 0L, 0, false, 1, 0, null, headlineSmall, composer, 196608, 3072, 57306
                    )
                    // Closes the inner column. Everything after this is a sibling of it inside the
                    // outer column.
                    composer.endNode()
                    // Distinct replace-group keys for the two branches let the composer tell which
                    // branch ran last time, so toggling firstFlag swaps the button in or out. The
                    // else group is empty but is still recorded.
                    if (firstFlag) {
                        composer.startReplaceGroup(1280505770)
                        Spacer(composer, height_3ABfNKs(baseModifier, spacing))
                        val ctaBusy = secondFlag
                        val buttonPadding = 8f
                        val contentPadding = PaddingValuesImpl(buttonPadding, buttonPadding, buttonPadding, buttonPadding)
                        // Full-width button with 8 of padding on every side, enabled only while
                        // ctaBusy is false, so a busy state blocks onCta. Its content comes from
                        // RenewPageLambda4, given ctaBusy.
                        Button(
                            onCta, fillMaxWidth(baseModifier, 1.0f), !ctaBusy, null, null, null, null,
                            contentPadding,
                            rememberComposableLambda(
                                -2017289336,
                                RenewPageLambda4(ctaBusy, 1), composer
                            ), composer, 817889328, 376
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1281248623)
                        composer.endReplaceGroup()
                    }
                    // Closes the outer column. The two endNode calls must pair with the two
                    // startReusableNode calls above.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Forwards the row, both flags and the click callback to ReplayChartRow.
                // changedArg is ignored in favour of updateChangedFlags(1).
                val row = item as ReplayRow
                val onClick = primaryArg as () -> Unit
                val composer = composerArg as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                ReplayChartRow(row, firstFlag, secondFlag, onClick, composer, updateChangedFlags)
            }
            2 -> {
                // Forwards a party member the same way, with primaryArg as the kick callback.
                val member = item as PartyMember
                val onKick = primaryArg as () -> Unit
                val composer = composerArg as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                MemberRow(member, firstFlag, secondFlag, onKick, composer, updateChangedFlags)
            }
            else -> {
                // Reached for classId 3 from the first constructor, or for any id above 2.
                // primaryArg must be a Char here.
                val ch = primaryArg as Char
                val modifier = item as Modifier
                val composer = composerArg as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                CodeCell(ch, firstFlag, secondFlag, modifier, composer, updateChangedFlags)
            }
        }
        return Unit
    }
}
