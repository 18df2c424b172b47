/*
 * Provides two composable bodies for settings rows, chosen by classId: 0 draws one row that clears
 * the image cache, and any other value draws an app-icon picker. Both run only when shouldExecute
 * agrees with the changed bitmask, and both keep their click handlers in the composer's remembered
 * slots so recomposition reuses them until the context, or for tiles the icon's ordinal, changes.
 * The picker reads which launcher component is enabled once, stores it in a MutableState, and lays
 * out a scrollable row of tiles whose click handlers receive that same state with their icon and
 * the context. The group and node starts and ends must stay balanced in the order written.
 */
package com.music.bitchord.ui.screens

import android.content.Context
import android.content.pm.PackageManager
import com.music.bitchord.compat.ImageKt
import androidx.compose.foundation.layout.Arrangement
import com.music.bitchord.compat.ColumnKt
import com.music.bitchord.compat.OffsetKt
import com.music.bitchord.compat.RowKt
import com.music.bitchord.compat.SizeKt
import com.music.bitchord.compat.RoundedCornerShapeKt
import androidx.compose.material3.ColorScheme
import com.music.bitchord.compat.ColorSchemeKt
import com.music.bitchord.compat.TextKt
import androidx.compose.material3.Typography
import com.music.bitchord.compat.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import com.music.bitchord.compat.BlurKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.music.bitchord.compat.AndroidView_androidKt
import com.music.bitchord.compat.LifecyclesKt
import com.music.bitchord.AppIcon
import com.music.bitchord.MainActivityLambda37
import com.music.bitchord.ui.icons.SfIcons
import com.turboflix.music.R
import io.ktor.http.`MimesKt$$ExternalSyntheticLambda0`
import okhttp3.internal.connection.`ConnectPlan$$ExternalSyntheticLambda0`

/**
 * Holds the context and title that both branches share, while classId picks the body that invoke
 * runs.
 */
class SettingsSheetLambda237(
    @JvmField val classId: Int,
    @JvmField val context: Context,
    @JvmField val title: String,
) : Function2<Any?, Any?, Any?> {
    /**
     * Takes the composer and the changed bitmask and returns Unit in both branches; when
     * shouldExecute returns false, skipToGroupEnd keeps what was emitted last time instead of
     * running the body.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val icon = SfIcons.DeleteSweep
                    val subtitle = LifecyclesKt.stringResource(R.string.clear_image_cache_subtitle, composer)
                    // The click handler sits in the next remembered slot and is rebuilt only when
                    // the context instance changed or the slot is still Empty on first
                    // composition, so SettingsRow is not handed a new lambda on every pass.
                    val changedInstance = composer.changedInstance(context)
                    var onClick = composer.rememberedValue()
                    if (changedInstance || onClick === Composer.Companion.Empty) {
                        onClick = MainActivityLambda37(context, 6)
                        composer.updateRememberedValue(onClick)
                    }
                    // Only the icon, title, subtitle and click handler are filled in; the other
                    // nulls, false and trailing integers go straight to SettingsRow.
                    SettingsSheetKt.SettingsRow(icon, title, subtitle, null, null, null, false, null, null,
                            onClick as Function0<*>, null, composer, 0, 0, 1528)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The current icon is looked up only while the slot is Empty, so later passes
                    // get the same MutableState back, and the package manager is not queried again
                    // on recomposition.
                    var remembered = composer.rememberedValue()
                    val empty = Composer.Companion.Empty
                    if (remembered === empty) {
                        // The current icon is the first one whose component is enabled, else the default one
                        val packageManager = context.packageManager
                        var enabledIcon: AppIcon? = null
                        // Entries are checked in AppIcon.entries order, so if two components
                        // report enabled, the earlier entry wins; a component left in its default
                        // state does not match, because only COMPONENT_ENABLED_STATE_ENABLED
                        // counts.
                        for (candidate in AppIcon.entries) {
                            if (packageManager.getComponentEnabledSetting(
                                            AppIcon.`_access$component`(candidate, context))
                                    == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                                enabledIcon = candidate
                                break
                            }
                        }
                        // If no entry matched, the state starts at AppIcon.Default.
                        remembered = Updater.`mutableStateOf$default`(enabledIcon ?: AppIcon.Default)
                        composer.updateRememberedValue(remembered)
                    }
                    // The state is read as MutableState<*>, so each tile casts its value to
                    // AppIcon when comparing.
                    val state = remembered as MutableState<*>
                    // Header row for the picker, with no subtitle and no click handler.
                    SettingsSheetKt.SettingsRow(SfIcons.Apps, title, null, null, null, null, false, null, null,
                            null, null, composer, 0, 0, 2044)
                    val companion = Modifier.Companion
                    // The scroll state is remembered by the composer, so the scroll offset
                    // survives recomposition; the scroll is applied before the padding, so the
                    // insets scroll with the content.
                    val scrolled = ImageKt.`scroll$default`(SizeKt.fillMaxWidth(companion, 1.0f),
                            ImageKt.rememberScrollState(composer), false)
                    val inset = SettingsSheetKt.ROW_INSET
                    // With the default mask leaving top at its default, the row gets ROW_INSET at
                    // start and end and 14 at the bottom.
                    val rowModifier = OffsetKt.`padding_qDBjuR0$default`(scrolled, inset, 0.0f, inset, 14f, 2)
                    // Tiles are spaced 12 apart and aligned to the top of the row.
                    val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy_0680j_4(12f),
                            Alignment.Companion.Top, composer, 6)
                    // The measure policy, composition locals, key hash and materialized modifier
                    // are all computed before the node is started, then written into it by the
                    // Updater calls below.
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val rowMaterialized = ComposeUiFlags.materializeModifier(composer, rowModifier)
                    val rowConstructor = ComposeUiNode.Companion.Constructor
                    // Row node holding one tile per icon
                    composer.startReusableNode()
                    // On first composition a new layout node is created; on recomposition the
                    // existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(rowConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, rowLocals, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, rowKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, rowMaterialized, ComposeUiNode.Companion.SetModifier)
                    // This replace group wraps the tile loop and is closed by the end(false) after
                    // the loop, and the end(true) after that closes the row node.
                    composer.startReplaceGroup(-520489120)
                    // One column is built per AppIcon entry, in declaration order, each 84 wide;
                    // for example, five entries need 5 × 84 + 4 × 12 = 468 of width before the
                    // insets, which is why the row can scroll.
                    for (icon in AppIcon.entries) {
                        // The state value is read during composition, so a change to it recomposes
                        // the tiles and moves the selection.
                        val selected = icon == state.value as AppIcon
                        val tileModifier = BlurKt.clip(SizeKt.width_3ABfNKs(companion, 84f),
                                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16f))
                        // `or` rather than `||` makes both changed calls run every pass, which
                        // keeps the composer's slot reads in step; the handler is rebuilt when
                        // either key changes or on first use.
                        val changedIcon = composer.changed(icon.ordinal) or composer.changedInstance(context)
                        var onSelect = composer.rememberedValue()
                        if (changedIcon || onSelect === empty) {
                            onSelect = `ConnectPlan$$ExternalSyntheticLambda0`(12, icon, context, state)
                            composer.updateRememberedValue(onSelect)
                        }
                        // The clip is applied before clickable, so the click ripple is drawn
                        // inside the 16-radius rounded shape.
                        val clickable = ImageKt.`clickable_oSLSa3U$default`(tileModifier, false, null, null,
                                onSelect as Function0<*>, 15)
                        val spacing = 6f
                        // Vertical padding of 6 sits inside the clickable modifier, so it is part
                        // of the tap area.
                        val columnModifier = OffsetKt.`padding_VpY3zN4$default`(0.0f, spacing, 1, clickable)
                        val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top,
                                Alignment.Companion.CenterHorizontally, composer, 48)
                        val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                        val columnLocals = composer.currentCompositionLocalScope()
                        val columnMaterialized = ComposeUiFlags.materializeModifier(composer, columnModifier)
                        val columnConstructor = ComposeUiNode.Companion.Constructor
                        // Column node: icon preview above its label
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(columnConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, columnPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        Updater.set_impl(composer, columnLocals, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        Updater.init_impl(composer, columnKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                        Updater.set_impl(composer, columnMaterialized, ComposeUiNode.Companion.SetModifier)
                        // This replace group holds only the preview view and is closed by the
                        // end(false) right after AndroidView, before the label is composed.
                        composer.startReplaceGroup(-1386439153)
                        // The view factory is keyed only on the icon's ordinal, so AndroidView
                        // keeps the same factory across recompositions of the same tile.
                        val changedOrdinal = composer.changed(icon.ordinal)
                        var factory = composer.rememberedValue()
                        if (changedOrdinal || factory === empty) {
                            factory = `MimesKt$$ExternalSyntheticLambda0`(icon, 4)
                            composer.updateRememberedValue(factory)
                        }
                        // The preview is 68 square and clipped to radius 22, inside the 84-wide
                        // tile.
                        AndroidView_androidKt.AndroidView(factory as Function1<*, *>,
                                BlurKt.clip(SizeKt.size_3ABfNKs(companion, 68f),
                                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(22f)), null, composer, 0, 4)
                        composer.end(false)
                        val label = LifecyclesKt.stringResource(icon.labelRes, composer)
                        val labelMedium = (composer.consume(TypographyKt.LocalTypography) as Typography).labelMedium
                        val color: Long
                        // Each colour branch has its own replace group with its own key, so when a
                        // tile switches between selected and unselected, its group is replaced
                        // instead of misreading the other branch's slots.
                        if (selected) {
                            composer.startReplaceGroup(-1430154458)
                            color = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primary
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-1430152177)
                            color = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant
                            composer.end(false)
                        }
                        // Selected tiles get bold text in the primary colour, and the others get
                        // normal weight in onSurfaceVariant.
                        val weight = if (selected) FontWeight.Bold else FontWeight.Normal
                        // The label is centred and padded 6 on top only: mask 13 leaves start, end
                        // and bottom at their defaults.
                        TextKt.Text__4IGK_g(label,
                                OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, spacing, 0.0f, 0.0f, 13), color, 0L,
                                weight, 0L, null, TextAlign.Center, 0L, 0, false, 2, 0, null, labelMedium, composer,
                                48, 3072, 56792)
                        // Closes this tile's column node.
                        composer.end(true)
                    }
                    composer.end(false)
                    // Closes the row node; the end(false) just before it closed the loop's replace
                    // group.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
