/*
 * Holds two optional callbacks and runs one of three bodies, chosen by classId. With 0 it composes
 * a top-aligned Row holding an optional Spotify import card and a new-playlist card. With 1 it
 * acts as a measure block that sizes its child from the Size returned by primaryAction. Any other
 * value composes a padded Column with a subtitle and connect and cancel buttons. The roles of
 * primaryAction and secondaryAction change with classId. Branches 0 and 2 build their layout node
 * by hand, so each startReusableNode is matched by endNode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.Arrangement
import com.music.bitchord.compat.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import com.music.bitchord.compat.OffsetKt
import com.music.bitchord.compat.RowKt
import com.music.bitchord.compat.SizeKt
import com.music.bitchord.compat.InlineClassHelperKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import com.music.bitchord.compat.ButtonKt
import androidx.compose.material3.ColorScheme
import com.music.bitchord.compat.ColorSchemeKt
import com.music.bitchord.compat.TextKt
import androidx.compose.material3.Typography
import com.music.bitchord.compat.TypographyKt
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Constraints
import com.music.bitchord.compat.ConstraintsKt
import coil.ImageLoaders
import com.music.bitchord.compat.LifecyclesKt
import com.music.bitchord.sharedui.resources.Drawable0_commonMainKt
import com.music.bitchord.sharedui.resources.String0_commonMainKt
import com.music.bitchord.sharedui.resources.String1_commonMainKt
import com.music.bitchord.ui.components.CommonKt
import com.music.bitchord.ui.components.floatingtabbar.GlassSelectionPillKtExternalSyntheticLambda6
import com.music.bitchord.ui.icons.BitChordIcons
import com.turboflix.music.R
import com.music.bitchord.compat.JvmClassMappingKt
import org.jetbrains.compose.resources.StringResource

class LibraryScreenKtExternalSyntheticLambda20(
    @JvmField val primaryAction: Function0<*>?,
    @JvmField val secondaryAction: Function0<*>?,
    @JvmField val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (classId) {
            0 -> {
                // Row with the optional Spotify import card and the new playlist card.
                val modifier = first as Modifier
                val composer = second as ComposerImpl
                var changed = third as Int
                // If the caller did not say whether the modifier changed, the composer is asked: 4
                // means changed and 2 means the same.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(modifier)) 4 else 2)
                }
                // The body is skipped, through skipToGroupEnd, only when the flags report
                // unchanged inputs and the composer allows skipping.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val start = Arrangement.Start
                    // Cards are placed side by side with LIBRARY_GRID_SPACING between them and
                    // aligned to the top.
                    val policy = RowKt.rowMeasurePolicy(Arrangement.spacedBy_0680j_4(CommonKt.LIBRARY_GRID_SPACING), Alignment.Companion.Top, composer, 6)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalMap
                    val materialized = ComposeUiFlags.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // The steps must run in this order: open the node, create or reuse it, then
                    // set the measure policy, locals, key hash and modifier. The matching close is
                    // composer.endNode().
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    val onImportClick = primaryAction
                    val weight: Float
                    if (onImportClick != null) {
                        // Each side of the branch uses its own replace-group key, and the empty
                        // group in the else branch keeps the group structure the same shape
                        // whether or not the import card is shown.
                        composer.startReplaceGroup(741707378)
                        val icon = BitChordIcons.`Download$delegate`.value as ImageVector
                        val label = JvmClassMappingKt.stringResource(String0_commonMainKt.`import_spotify$delegate`.value as StringResource, composer)
                        if (!(1.0f > 0.0)) {
                            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                        }
                        // Each card takes weight 1 with fill on. On a 360-wide row with spacing s,
                        // two cards each get (360 - s) / 2; with primaryAction null, the
                        // new-playlist card alone fills the whole row.
                        val element = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                        val spotifyLogo = Drawable0_commonMainKt.getSpotify_logo()
                        weight = 1.0f
                        LibraryScreenKt.CompactNewShelfCard(icon, label, onImportClick, element, spotifyLogo, composer, 0, 0)
                        composer.endReplaceGroup()
                    } else {
                        weight = 1.0f
                        composer.startReplaceGroup(742046611)
                        composer.endReplaceGroup()
                    }
                    val icon = BitChordIcons.`Plus$delegate`.value as ImageVector
                    val label = JvmClassMappingKt.stringResource(String1_commonMainKt.`new_playlist$delegate`.value as StringResource, composer)
                    if (!(1.0f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    val element = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                    // Mask 16 leaves the fifth argument at its default, so null is passed in place
                    // of a logo. secondaryAction is used as the click handler and may be null.
                    LibraryScreenKt.CompactNewShelfCard(icon, label, secondaryAction, element, null, composer, 0, 16)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Measures the content at the provided size, at least 1x1 pixels.
                val scope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as Constraints
                // primaryAction is required in this branch; a null throws here. The packed Size
                // holds width in the high 32 bits and height in the low 32 bits, each as a float.
                val packedValue = (primaryAction!!.invoke() as Size).packedValue
                // Each side is rounded and then raised to at least 1. Size(0.4, 120.6) gives width
                // 0 raised to 1, and height 121.
                var width = ImageLoaders.roundToInt(Float.fromBits((packedValue shr 32).toInt()))
                if (width < 1) {
                    width = 1
                }
                var height = ImageLoaders.roundToInt(Float.fromBits((packedValue and 0xffffffffL).toInt()))
                if (height < 1) {
                    height = 1
                }
                if (((if (height >= 0) 1 else 0) and (if (width >= 0) 1 else 0)) == 0) {
                    androidx.compose.ui.unit.InlineClassHelperKt.throwIllegalArgumentException("width and height must be >= 0")
                }
                // The child is measured with exact constraints, so it must be exactly width by
                // height, whatever the incoming constraints allow.
                val placeable = measurable.measure_BRTryo0(ConstraintsKt.createConstraints(width, width, height, height))
                val minWidth = Constraints.getMinWidth_impl(constraints.value)
                val minHeight = Constraints.getMinHeight_impl(constraints.value)
                val placement = GlassSelectionPillKtExternalSyntheticLambda6(secondaryAction, placeable, width, height)
                // The layout reports the incoming minimum width and height as its own size, not
                // the size of the child; placement is delegated to the captured lambda.
                return scope.layout(minWidth, minHeight, emptyMap(), placement)
            }
            else -> {
                // Spotify connect subtitle with the connect and cancel buttons.
                first as LazyItemScopeImpl
                val composer = second as ComposerImpl
                val changed = third as Int
                // Only the composer bits of the flags are tested here; the item scope in first is
                // cast but not otherwise read.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val companion = Modifier.Companion.`$$INSTANCE`
                    // Mask 2 leaves vertical padding at its default, so only the horizontal sides
                    // get 20.
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(20, 0.0f, 2, companion)
                    val policy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalMap
                    val materialized = ComposeUiFlags.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    val subtitle = LifecyclesKt.stringResource(R.string.spotify_connect_subtitle, composer)
                    val bodyLarge = (composer.consume(TypographyKt.LocalTypography) as Typography).bodyLarge
                    // The subtitle uses bodyLarge from the current typography and onSurfaceVariant
                    // from the current color scheme.
                    TextKt.Text__4IGK_g(subtitle, null, (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyLarge, composer, 0, 0, 65530)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16))
                    val connectLabel = SearchScreenKt.`lambda$663230563`
                    // Connect runs primaryAction and cancel runs secondaryAction, separated by an
                    // 8-high spacer below a 16-high gap after the subtitle.
                    ButtonKt.Button(primaryAction, null, false, null, null, null, null, null, connectLabel, composer, 805306368, 510)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8))
                    val cancelLabel = SearchScreenKt.`lambda$505536229`
                    ButtonKt.OutlinedButton(secondaryAction, null, false, null, null, null, null, cancelLabel, composer, 805306368, 510)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
