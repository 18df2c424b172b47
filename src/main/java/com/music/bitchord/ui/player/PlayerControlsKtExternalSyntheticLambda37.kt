/*
 * Draws the content of a pill segment for a given loading state. While loading it shows a small
 * white circular progress indicator. Otherwise an icon, when present, is shown in a vertically
 * centered row with a crossfade and an optional short label after it. Without an icon a larger
 * bold label is shown, or nothing when that label is null. Every branch opens and closes its own
 * replace group, so switching between spinner, icon and label replaces the old content rather than
 * reusing its slots.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.player

import com.music.bitchord.compat.CrossfadeKt
import com.music.bitchord.compat.ArcSplineKt
import androidx.compose.foundation.layout.Arrangement
import com.music.bitchord.compat.OffsetKt
import com.music.bitchord.compat.RowKt
import androidx.compose.ui.layout.MeasurePolicy
import com.music.bitchord.compat.SizeKt
import com.music.bitchord.compat.ProgressIndicatorKt
import com.music.bitchord.compat.TextKt
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import com.music.bitchord.compat.Expect_jvmKt
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

import com.music.bitchord.compat.DrawableUtils

import com.music.bitchord.ui.replay.ReplayScreenKtExternalSyntheticLambda3

import kotlin.Pair
import kotlin.Unit

class PlayerControlsKtExternalSyntheticLambda37 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Icon to show; when it is non-null it takes precedence over the plain label in f$1.
     */
    val `f$0`: ImageVector?
    val `f$1`: String?
    val `f$2`: Long
    val `f$3`: Float
    val `f$4`: String?

    override fun invoke(loadingArg: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        val loading = loadingArg as Boolean
        val composer = composerArg as ComposerImpl
        var flags = flagsArg as Int
        // When the loading argument's change bits are unset, the composer is asked whether it
        // changed, and the result is recorded as 4 or 2.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(loading)) 4 else 2
        }
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            val companion = Modifier
            // Loading takes priority: neither icon nor label is composed while the spinner is
            // shown.
            if (loading) {
                composer.startReplaceGroup(-65102140)
                ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(SizeKt.size_3ABfNKs(companion, 17f), Color.White,
                    2f, 0L, 0, composer, 438, 24)
                composer.endReplaceGroup()
            } else {
                val icon = this.`f$0`
                val color = this.`f$2`
                // Color f$2 tints the icon content and every text, so all non-loading branches
                // share it.
                if (icon != null) {
                    composer.startReplaceGroup(-64839632)
                    val vertical: Alignment.Vertical = Alignment.CenterVertically
                    val measurePolicy: MeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, vertical, composer, 48)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = ComposeUiFlags.materializeModifier(composer, companion)
                    val nodeConstructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)
                    val iconSize = Dp(this.`f$3`)
                    // The crossfade target is a Pair of icon and size, so a change to either one,
                    // compared with equals, starts a 200 ms tween from the old content to the new.
                    CrossfadeKt.Crossfade(Pair(icon, iconSize), null, ArcSplineKt.`tween$default`(200, 0, null, 6),
                        "pillSegmentIcon",
                        Expect_jvmKt.rememberComposableLambda(535151195,
                            ReplayScreenKtExternalSyntheticLambda3(color, 1), composer), composer, 28032, 2)
                    val iconLabel = this.`f$4`
                    // A non-null icon label adds a 4-wide spacer and bold text at getSp(13) beside
                    // the icon; a null label emits an empty group, which keeps the two cases
                    // distinct.
                    if (iconLabel != null) {
                        composer.startReplaceGroup(482259046)
                        OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 4f))
                        TextKt.Text__4IGK_g(iconLabel, null, color, DrawableUtils.getSp(13), FontWeight.Bold, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(482574254)
                        composer.endReplaceGroup()
                    }
                    composer.endNode()
                    // The row node was opened inside this replace group, so endNode must come
                    // before endReplaceGroup to close them in nesting order.
                    composer.endReplaceGroup()
                } else {
                    val label = this.`f$1`
                    // Without an icon the label is drawn larger, at getSp(17); a null label leaves
                    // only an empty group.
                    if (label != null) {
                        composer.startReplaceGroup(-63664701)
                        TextKt.Text__4IGK_g(label, null, color, DrawableUtils.getSp(17), FontWeight.Bold, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-63461930)
                        composer.endReplaceGroup()
                    }
                }
            }
        } else {
            // When execution is skipped, the previous spinner, icon or label stays as it was.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    constructor(icon: ImageVector?, label: String?, color: Long, iconSize: Float, iconLabel: String?) {
        this.`f$0` = icon
        this.`f$1` = label
        this.`f$2` = color
        this.`f$3` = iconSize
        this.`f$4` = iconLabel
    }
}
