/*
 * Draws the body of an editor alert: a centred title, a status line and one text field per editor
 * entry, followed by a column of ruled action rows. All inputs arrive through the constructor, and
 * each invocation emits the whole tree into the given composer. The title, status line and fields
 * live inside one column layout node that is opened and closed by hand. The Test, Save, optional
 * extra and Cancel actions come after that node closes, each preceded by a rule. Every action and
 * field respects isBusy, and Test, Save and the keyboard's done action also require isValid.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.Arrangement
import com.music.bitchord.compat.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import com.music.bitchord.compat.OffsetKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ColorScheme
import com.music.bitchord.compat.ColorSchemeKt
import com.music.bitchord.compat.TextKt
import androidx.compose.material3.Typography
import com.music.bitchord.compat.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.DrawableUtils
import com.music.bitchord.compat.LifecyclesKt
import com.music.bitchord.ui.components.CommonKt
import com.music.bitchord.ui.components.EditorField
import com.music.bitchord.ui.components.UpdateAvailableDialogKt
import com.turboflix.music.R

/**
 * Each field is a constructor value, so a new instance is needed for new inputs; the invoke body
 * only reads them.
 */
internal class NowPlayingScreenAlertLambda(
    private val isBusy: Boolean,
    private val onTest: () -> Unit,
    private val isValid: Boolean,
    private val onSave: () -> Unit,
    private val onExtraAction: (() -> Unit)?,
    private val extraLabel: String?,
    private val onCancel: () -> Unit,
    private val titleText: String,
    private val subtitleText: String?,
    private val subtitleFallback: String,
    private val statusOk: Boolean,
    private val fields: List<EditorField>,
) : (ColumnScope, ComposerImpl, Int) -> Unit {
    override operator fun invoke(`$this$AlertScaffold`: ColumnScope, `$composer`: ComposerImpl, `$changed`: Int) {
        // If shouldExecute declines, the composer keeps the previous output for this group and
        // nothing below runs.
        if (!`$composer`.shouldExecute((`$changed` and 17) != 16, `$changed` and 1)) {
            `$composer`.skipToGroupEnd()
            return
        }
        val companion = Modifier.Companion
        // Title, status line and input fields sit in a centred column node.
        val columnModifier = companion.fillMaxWidth(1f).padding(horizontal = 16.dp, vertical = 19.dp)
        // Children stack from the top and are centred across the full width set by columnModifier.
        val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, `$composer`, 48)
        val keyHash = `$composer`.compositeKeyHashCode.hashCode()
        val localMap = `$composer`.currentCompositionLocalMap
        val materialized = ComposeUiFlags.materializeModifier(`$composer`, columnModifier)
        val factory = ComposeUiNode.Constructor
        // A new layout node is created only while the composer is inserting; on recomposition the
        // existing node is reused.
        `$composer`.startReusableNode()
        if (`$composer`.inserting) {
            `$composer`.createNode(factory)
        } else {
            `$composer`.useNode()
        }
        // These updaters push the measure policy, composition locals, key hash and modifier onto
        // the node; this must happen after the node is created or reused and before any children
        // are emitted.
        Updater.set_impl(`$composer`, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater.set_impl(`$composer`, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater.init_impl(`$composer`, keyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater.reconcile_impl(`$composer`, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater.set_impl(`$composer`, materialized, ComposeUiNode.SetModifier)
        val typography = TypographyKt.LocalTypography
        val titleStyle = (`$composer`.consume(typography) as Typography).bodyLarge
            .copy(fontSize = DrawableUtils.getSp(17), fontWeight = FontWeight.W600)
        val colorScheme = ColorSchemeKt.LocalColorScheme
        // The title is centred and coloured onSurface, using bodyLarge resized to 17sp at weight
        // 600.
        TextKt.Text__4IGK_g(titleText, null, (`$composer`.consume(colorScheme) as ColorScheme).onSurface, 0L, null, 0L,
            null, TextAlign.Center, 0L, 0, false, 0, 0, null, titleStyle, `$composer`, 0, 0, 65018)
        // The status message replaces the fallback subtitle when present.
        val statusText = subtitleText ?: subtitleFallback
        val statusModifier = companion.padding(top = 4.dp, bottom = 14.dp)
        val statusStyle = (`$composer`.consume(typography) as Typography).bodyMedium
            .copy(fontSize = DrawableUtils.getSp(13), lineHeight = DrawableUtils.getSp(17))
        // Each branch has its own replace group so the slot table lines up whichever branch runs.
        // With no message the colour is onSurface; a message such as "Connected" with statusOk
        // true is primary; with statusOk false it is error.
        val statusColor = if (subtitleText == null) {
            `$composer`.startReplaceGroup(-300514211)
            val color = (`$composer`.consume(colorScheme) as ColorScheme).onSurface
            `$composer`.endReplaceGroup()
            color
        } else if (statusOk) {
            `$composer`.startReplaceGroup(-300511909)
            val color = (`$composer`.consume(colorScheme) as ColorScheme).primary
            `$composer`.endReplaceGroup()
            color
        } else {
            `$composer`.startReplaceGroup(-300509927)
            val color = (`$composer`.consume(colorScheme) as ColorScheme).error
            `$composer`.endReplaceGroup()
            color
        }
        TextKt.Text__4IGK_g(statusText, statusModifier, statusColor, 0L, null, 0L, null, TextAlign.Center, 0L, 0,
            false, 0, 0, null, statusStyle, `$composer`, 48, 0, 65016)
        // This group wraps the loop, so the number of fields may change between recompositions.
        `$composer`.startReplaceGroup(-300505819)
        fields.forEachIndexed { index, field ->
            if (index > 0) {
                // A spacer goes only between fields. Three fields give two 8dp spacers. The empty
                // group in the else branch keeps the group structure the same shape.
                `$composer`.startReplaceGroup(1737234027)
                OffsetKt.Spacer(`$composer`, companion.height(8.dp))
                `$composer`.endReplaceGroup()
            } else {
                `$composer`.startReplaceGroup(-1980292140)
                `$composer`.endReplaceGroup()
            }
            // Only the last field gets Done; earlier ones get Next. With three fields, index 2
            // gets Done.
            val options = KeyboardOptions(
                keyboardType = field.keyboardType,
                imeAction = if (index == fields.lastIndex) ImeAction.Done else ImeAction.Next,
            )
            // The keyboard's action key saves, under the same gate as the Save button.
            val doneChanged = `$composer`.changed(isValid) or `$composer`.changed(isBusy) or `$composer`.changed(onSave)
            // The lambda is rebuilt whenever isValid, isBusy or onSave changes, so it never acts
            // on stale values.
            var onDone = `$composer`.rememberedValue()
            if (doneChanged || onDone === Composer.Empty) {
                val action: KeyboardActionScope.() -> Unit = { if (isValid && !isBusy) onSave() }
                onDone = action
                `$composer`.updateRememberedValue(onDone)
            }
            // Fields are disabled while busy.
            CommonKt.PillTextField_mwpFuRA(field.value, field.onChange, field.placeholder, null, !isBusy,
                field.isPassword, 0L, options, KeyboardActions(onDone = onDone as KeyboardActionScope.() -> Unit),
                `$composer`, 0, 72)
        }
        `$composer`.endReplaceGroup()
        // Closes the column node; everything after this is emitted directly into the alert
        // scaffold's scope.
        `$composer`.endNode()
        UpdateAvailableDialogKt.AlertRule(null, `$composer`, 0, 1)
        // Both branches start a group, and the single endReplaceGroup after the if closes
        // whichever one ran.
        val testLabel = if (isBusy) {
            `$composer`.startReplaceGroup(-1904469026)
            LifecyclesKt.stringResource(R.string.testing, `$composer`)
        } else {
            `$composer`.startReplaceGroup(-1904467813)
            LifecyclesKt.stringResource(R.string.test, `$composer`)
        }
        `$composer`.endReplaceGroup()
        // Test is enabled only when the input is valid and nothing is running.
        UpdateAvailableDialogKt.AlertAction(testLabel, false, onTest, isValid && !isBusy, false, `$composer`, 48, 16)
        UpdateAvailableDialogKt.AlertRule(null, `$composer`, 0, 1)
        UpdateAvailableDialogKt.AlertAction(LifecyclesKt.stringResource(R.string.save, `$composer`), true, onSave, isValid && !isBusy, false, `$composer`, 48, 16)
        // The extra row appears only when both the callback and its label are present. It is gated
        // on isBusy alone, not on isValid.
        if (onExtraAction != null && extraLabel != null) {
            `$composer`.startReplaceGroup(1091452677)
            UpdateAvailableDialogKt.AlertRule(null, `$composer`, 0, 1)
            UpdateAvailableDialogKt.AlertAction(extraLabel, false, onExtraAction, !isBusy, true, `$composer`, 24624, 0)
            `$composer`.endReplaceGroup()
        } else {
            `$composer`.startReplaceGroup(1091697732)
            `$composer`.endReplaceGroup()
        }
        UpdateAvailableDialogKt.AlertRule(null, `$composer`, 0, 1)
        // Cancel is also disabled while busy, so the dialog cannot be dismissed this way mid-test.
        UpdateAvailableDialogKt.AlertAction(LifecyclesKt.stringResource(R.string.cancel, `$composer`), false, onCancel, !isBusy, false, `$composer`, 48, 16)
    }
}
