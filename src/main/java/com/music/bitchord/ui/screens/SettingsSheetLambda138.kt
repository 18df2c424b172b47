/*
 * Composable content lambda whose classId picks one of six bodies, each keyed to the captured
 * label and idx: a Badge, an inline numbered row, an AutoStep, two identical SheetError calls, or
 * a Step. Case 1 builds its row by hand. It creates or reuses a layout node and sets its measure
 * policy, locals, key hash and modifier before emitting a tinted circle and the label text. The
 * other cases forward to a named composable, with flags derived from idx or from a constant.
 */
package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding_3ABfNKs
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Surface_T9BRK9s
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.material3.Typography
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import com.music.bitchord.account.RegisterScreenLambda19

// Composable lambdas for badges, icon rows and search sheet steps, selected by classId.
class SettingsSheetLambda138(private val label: String, private val idx: Int, private val classId: Int) : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl
        when (classId) {
            0 -> {
                p2 as Int
                // Here idx doubles as the changed mask, with bit 0 forced on before
                // updateChangedFlags.
                Badge(label, composer, Updater.updateChangedFlags(idx or 1))
            }
            1 -> {
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val companion = Modifier.Companion
                    val modifier = padding_3ABfNKs(companion, 14f)
                    // Children are laid out horizontally, 12 apart and aligned to the top, inside
                    // 14 of padding on every side.
                    val policy = rowMeasurePolicy(Arrangement.spacedBy_0680j_4(12f), Alignment.Companion.Top, composer, 6)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = ComposeUiFlags.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // Emits the row layout node inline.
                    composer.startReusableNode()
                    // On first composition a fresh node is created; on recomposition the existing
                    // node at this slot is reused and only updated.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, locals, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    val colorSchemeLocal = LocalColorScheme
                    // The circle fill is the theme primary color at 18 percent alpha, read through
                    // the composition local so that theme changes recompose it.
                    val circleColor = Color.`copy_wmQWz5c$default`(0.18f, (composer.consume(colorSchemeLocal) as ColorScheme).primary)
                    // A 26 square circular surface whose content comes from a remembered lambda
                    // built over idx.
                    Surface_T9BRK9s(size_3ABfNKs(companion, 26f), CircleShape, circleColor, 0L, 0.0f, 0.0f, null,
                            rememberComposableLambda(1535698593, RegisterScreenLambda19(idx, 3), composer), composer, 12582918, 120)
                    val bodyMedium: TextStyle = (composer.consume(LocalTypography) as Typography).bodyMedium
                    val onSurface = (composer.consume(colorSchemeLocal) as ColorScheme).onSurface
                    Text__4IGK_g(label, null, onSurface, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            bodyMedium, composer, 0, 0, 65530)
                    // This must pair with startReusableNode above so the group structure stays
                    // balanced.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                p2 as Int
                AutoStep(idx, Updater.updateChangedFlags(1), composer, label)
            }
            3 -> {
                p2 as Int
                SheetError(label, composer, Updater.updateChangedFlags(idx or 1))
            }
            4 -> {
                p2 as Int
                SheetError(label, composer, Updater.updateChangedFlags(idx or 1))
            }
            else -> {
                p2 as Int
                // Unlike case 2, Step always gets the constant mask 7 rather than 1.
                Step(idx, Updater.updateChangedFlags(7), composer, label)
            }
        }
        return Unit
    }

    /**
     * Secondary constructor with a different argument order; flags is accepted but not kept, so
     * any value passed there yields the same lambda.
     */
    constructor(idx: Int, flags: Int, classId: Int, label: String) : this(label, idx, classId)
}
