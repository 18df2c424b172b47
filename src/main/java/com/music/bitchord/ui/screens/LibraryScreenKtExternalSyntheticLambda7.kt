/*
 * Bundles six small composable and layout bodies behind one three-argument function, chosen by
 * variant and each wired to the single action callback. Variants 0 to 2 and 4 run in composition,
 * with the ComposerImpl and changed flags as the second and third arguments, and skip their group
 * when the composer allows. They draw, in order, a sign-in message, an add-account selector, a
 * settings selector and a header row with a clear label. Variant 3 is instead a measure block that
 * reads a height from action and forces its child to that height. Any variant above 4 draws the
 * same header row as variant 4.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.screens

import com.music.bitchord.compat.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import com.music.bitchord.compat.OffsetKt
import com.music.bitchord.compat.RowKt
import com.music.bitchord.compat.SizeKt
import com.music.bitchord.compat.RoundedCornerShapeKt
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
import com.music.bitchord.compat.BlurKt
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Constraints
import com.music.bitchord.compat.ConstraintsKt
import com.music.bitchord.compat.InlineClassHelperKt
import coil3.compose.`ConstraintsSizeResolver$$ExternalSyntheticLambda0`
import com.music.bitchord.compat.LifecyclesKt
import com.music.bitchord.sharedui.resources.String0_commonMainKt
import com.music.bitchord.sharedui.resources.String1_commonMainKt
import com.music.bitchord.sharedui.resources.String2_commonMainKt
import com.music.bitchord.ui.components.BottomFadeScrimKt
import com.music.bitchord.ui.components.CommonKt
import com.music.bitchord.ui.components.QrCodeKt
import com.music.bitchord.ui.icons.SfIcons
import com.turboflix.music.R
import com.music.bitchord.compat.JvmClassMappingKt
import org.jetbrains.compose.resources.StringResource

/**
 * action is a click handler for every variant except 3, where it is called as a height supplier
 * and must return a Number, or the cast throws ClassCastException.
 */
class LibraryScreenKtExternalSyntheticLambda7(
    private val action: () -> Any?,
    private val variant: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The meaning of the arguments depends on variant. The composable branches ignore the first
     * argument. Variant 3 takes them as MeasureScope, Measurable and Constraints.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (variant) {
            0 -> {
                val composerImpl = second as ComposerImpl
                val flags = third as Int
                if (composerImpl.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // Both texts come from the shared StringResource entries, and they are passed
                    // with action to CommonKt.MessageState.
                    CommonKt.MessageState(
                        JvmClassMappingKt.stringResource(String0_commonMainKt.`library_sign_in_description$delegate`.value as StringResource, composerImpl),
                        null,
                        JvmClassMappingKt.stringResource(String2_commonMainKt.`sign_in$delegate`.value as StringResource, composerImpl),
                        action, composerImpl, 0, 2
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composerImpl = second as ComposerImpl
                val flags = third as Int
                if (composerImpl.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // This label comes from an Android string resource in R, not from the shared
                    // StringResource entries that variants 0 and 4 use.
                    QrCodeKt.SelectorAction_942rkJo(SfIcons.`Add$delegate`.value as ImageVector, LifecyclesKt.stringResource(R.string.add_account, composerImpl), 0.0f, action, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composerImpl = second as ComposerImpl
                val flags = third as Int
                if (composerImpl.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // Same selector shape as variant 1, with the settings icon and label.
                    QrCodeKt.SelectorAction_942rkJo(SfIcons.`Settings$delegate`.value as ImageVector, LifecyclesKt.stringResource(R.string.settings, composerImpl), 0.0f, action, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val measureScope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as Constraints
                val contentHeight = (action.invoke() as Number).toInt()
                // Reserve the tap guard margin on top of any content, capped by the available height.
                var height = if (contentHeight <= 0) {
                    0
                } else {
                    measureScope.roundToPx_0680j_4(BottomFadeScrimKt.TAP_GUARD_MARGIN) + contentHeight
                }
                val maxWidth = Constraints.getMaxWidth_impl(constraints.value)
                val maxHeight = Constraints.getMaxHeight_impl(constraints.value)
                // Example: content of 120 px with a margin that rounds to 24 px gives 144; if
                // maxHeight is 100, height becomes 100. Content of 0 or below stays 0 and
                // collapses the child.
                if (height > maxHeight) {
                    height = maxHeight
                }
                // Throws IllegalArgumentException before measuring if either size is negative,
                // since fixed constraints cannot be built from negative sizes.
                if (!((maxWidth >= 0) and (height >= 0))) {
                    InlineClassHelperKt.throwIllegalArgumentException("width and height must be >= 0")
                }
                // Min and max are equal on both axes, so the child is forced to the full available
                // width and exactly the computed height, whatever size it would prefer.
                val placeable = measurable.measure_BRTryo0(ConstraintsKt.createConstraints(maxWidth, maxWidth, height, height))
                // The layout reports the child's measured size and places it through the
                // ConstraintsSizeResolver lambda; it provides no alignment lines.
                return measureScope.layout(placeable.width, placeable.height, emptyMap(), `ConstraintsSizeResolver$$ExternalSyntheticLambda0`(placeable, 11))
            }
            4 -> {
                val composerImpl = second as ComposerImpl
                val flags = third as Int
                if (composerImpl.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // Builds a Row by hand. The row is full width, padded horizontally by the page
                    // gutter and vertically by 10, and its children start at the left and are
                    // centred vertically.
                    val companion = Modifier.Companion
                    val fullWidth = SizeKt.fillMaxWidth(companion, 1.0f)
                    val gutter = CommonKt.PAGE_GUTTER
                    val verticalPadding = 10f
                    val paddedModifier = OffsetKt.padding_VpY3zN4(fullWidth, gutter, verticalPadding)
                    val vertical = Alignment.Companion.CenterVertically
                    val policy = RowKt.rowMeasurePolicy(Arrangement.Start, vertical, composerImpl, 48)
                    val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = ComposeUiFlags.materializeModifier(composerImpl, paddedModifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // Node setup must keep this order: start the reusable node, create it on
                    // insertion or reuse the existing one, apply the measure policy, locals, key
                    // hash and modifier, then emit the children and close with endNode. Unbalanced
                    // start and end calls leave the node group open.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set_impl(composerImpl, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composerImpl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    // init_impl writes the key hash only when the node is first inserted, while
                    // set_impl writes a value again whenever it differs from the last one.
                    Updater.init_impl(composerImpl, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composerImpl, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composerImpl, materializedModifier, ComposeUiNode.Companion.SetModifier)
                    val title = JvmClassMappingKt.stringResource(String1_commonMainKt.`recent_searches$delegate`.value as StringResource, composerImpl)
                    val typographyLocal = TypographyKt.LocalTypography
                    // Text styles and colours are read from the current composition locals, so the
                    // row follows the ambient theme values.
                    val headlineMedium = (composerImpl.consume(typographyLocal) as Typography).headlineMedium
                    val colorSchemeLocal = ColorSchemeKt.LocalColorScheme
                    val onBackground = (composerImpl.consume(colorSchemeLocal) as ColorScheme).onBackground
                    if (!(1.0f > 0.0)) {
                        androidx.compose.foundation.layout.internal.InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill gives the title all the width left after the clear label
                    // is measured, which pushes the label to the end of the row.
                    TextKt.Text__4IGK_g(title, LayoutWeightElement(1.0f, true), onBackground, 0L, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, headlineMedium, composerImpl, 0, 0, 65528)
                    val clearLabel = JvmClassMappingKt.stringResource(String0_commonMainKt.`clear$delegate`.value as StringResource, composerImpl)
                    val titleMedium = (composerImpl.consume(typographyLocal) as Typography).titleMedium
                    val primary = (composerImpl.consume(colorSchemeLocal) as ColorScheme).primary
                    // Modifiers apply from the outside in. The label is clipped to a pill shape
                    // (50 percent corners), made clickable to call action, and then padded 10
                    // horizontally and 4 vertically inside the clickable area. The padding is
                    // therefore part of the tap target, and the click feedback stays within the
                    // clip.
                    TextKt.Text__4IGK_g(clearLabel,
                        OffsetKt.padding_VpY3zN4(ImageKt.`clickable_oSLSa3U$default`(BlurKt.clip(companion,
                            RoundedCornerShapeKt.RoundedCornerShape(50)), false, null, null, action, 15), verticalPadding, 4f),
                        primary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleMedium, composerImpl, 0, 0,
                        65528)
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Identical to variant 4, so any variant other than 0 to 4 renders the same header
                // row with the same clear action.
                val composerImpl = second as ComposerImpl
                val flags = third as Int
                if (composerImpl.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val companion = Modifier.Companion
                    val fullWidth = SizeKt.fillMaxWidth(companion, 1.0f)
                    val gutter = CommonKt.PAGE_GUTTER
                    val verticalPadding = 10f
                    val paddedModifier = OffsetKt.padding_VpY3zN4(fullWidth, gutter, verticalPadding)
                    val vertical = Alignment.Companion.CenterVertically
                    val policy = RowKt.rowMeasurePolicy(Arrangement.Start, vertical, composerImpl, 48)
                    val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = ComposeUiFlags.materializeModifier(composerImpl, paddedModifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set_impl(composerImpl, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composerImpl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composerImpl, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composerImpl, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composerImpl, materializedModifier, ComposeUiNode.Companion.SetModifier)
                    val title = JvmClassMappingKt.stringResource(String1_commonMainKt.`recent_searches$delegate`.value as StringResource, composerImpl)
                    val typographyLocal = TypographyKt.LocalTypography
                    val headlineMedium = (composerImpl.consume(typographyLocal) as Typography).headlineMedium
                    val colorSchemeLocal = ColorSchemeKt.LocalColorScheme
                    val onBackground = (composerImpl.consume(colorSchemeLocal) as ColorScheme).onBackground
                    if (!(1.0f > 0.0)) {
                        androidx.compose.foundation.layout.internal.InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    TextKt.Text__4IGK_g(title, LayoutWeightElement(1.0f, true), onBackground, 0L, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, headlineMedium, composerImpl, 0, 0, 65528)
                    val clearLabel = JvmClassMappingKt.stringResource(String0_commonMainKt.`clear$delegate`.value as StringResource, composerImpl)
                    val titleMedium = (composerImpl.consume(typographyLocal) as Typography).titleMedium
                    val primary = (composerImpl.consume(colorSchemeLocal) as ColorScheme).primary
                    TextKt.Text__4IGK_g(clearLabel,
                        OffsetKt.padding_VpY3zN4(ImageKt.`clickable_oSLSa3U$default`(BlurKt.clip(companion,
                            RoundedCornerShapeKt.RoundedCornerShape(50)), false, null, null, action, 15), verticalPadding, 4f),
                        primary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleMedium, composerImpl, 0, 0,
                        65528)
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
