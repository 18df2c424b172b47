/*
 * Routes one composable entry point to one of twelve bodies, picked by the classId fixed at
 * construction. Compose calls invoke with the composer and a changed bitmask. Some branches pass
 * the wrapped content straight to another composable with a fixed flags value. Others run the
 * content themselves only when the composer says the group must execute, and branch 4 builds a
 * layout node by hand. Branch 7 wraps content in a second instance with classId 6: branch 7
 * supplies a composition local, and branch 6 renders the content beneath it.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord

import androidx.compose.foundation.layout.Arrangement
import com.music.bitchord.compat.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.FlowRowScopeInstance
import com.music.bitchord.compat.OffsetKt
import com.music.bitchord.compat.LazyLayoutKt
import com.music.bitchord.compat.InteractiveComponentSizeKt
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.music.bitchord.compat.Expect_jvmKt
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import com.music.bitchord.compat.ConfigurationKt
import com.music.bitchord.account.SessionGateKt
import com.music.bitchord.ui.components.FrostedTopBarKt
import com.music.bitchord.ui.components.IosMenuKt
import com.music.bitchord.ui.onboarding.OnboardingScreenKt
import com.music.bitchord.ui.replay.ReplayStoriesKt

/**
 * Several composable lambda bodies sharing one class; [classId] selects the body that [invoke] runs.
 */
internal class MainActivityLambda240(
    val content: ComposableLambdaImpl,
    val classId: Int,
) : Function2<Any?, Any?, Any> {

    /**
     * The middle argument is discarded, so only content and classId are stored.
     */
    constructor(content: ComposableLambdaImpl, ignored: Int, classId: Int) : this(content, classId)

    /**
     * p1 must be a ComposerImpl and p2 a boxed Int, or the casts throw ClassCastException. The
     * result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as ComposerImpl
        val changed = p2 as Int
        // Any classId outside 0 to 10, including negatives, falls through to the else branch and
        // renders a StoryFrame.
        when (classId) {
            0 -> {
                // The flags come from the constant 1 or 0b110, which is 7, so the incoming changed
                // mask is never forwarded to Isolated. The same holds for every delegating branch.
                val updateChangedFlags = Updater.updateChangedFlags(1 or 0b110)
                Isolated(content, composer, updateChangedFlags)
            }

            1 -> {
                // With changed 2 or 6, changed and 3 is 2, so the first argument is false and the
                // composer may skip. With changed 0 it is true and the body runs. The low bit is
                // passed along for the composer to weigh as well.
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // Content runs with FlowRowScopeInstance as its receiver and 6 as its own
                    // changed value.
                    content.invoke(FlowRowScopeInstance, composer, 6)
                } else {
                    // Skipping moves the composer past this group's previous output without
                    // re-running content.
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                val updateChangedFlags = Updater.updateChangedFlags(1 or 0b110)
                LazyLayoutKt.LazySaveableStateHolderProvider(content, composer, updateChangedFlags)
            }

            3 -> {
                val updateChangedFlags = Updater.updateChangedFlags(1 or 0b110)
                ConfigurationKt.DisableSelection(content, composer, updateChangedFlags)
            }

            4 -> {
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(0.0f, 8, 1, Modifier)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    // The key hash, local map and materialized modifier are read before the node
                    // starts, so they reflect this group's position and its current locals.
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposeUiFlags.materializeModifier(composer, modifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // On first composition a node is created from ComposeUiNode.Constructor. On
                    // recomposition the existing node is reused, and the setters below apply to
                    // it.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(
                        composer,
                        localMap,
                        ComposeUiNode.SetResolvedCompositionLocals,
                    )
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(
                        composer,
                        materialized,
                        ComposeUiNode.SetModifier,
                    )
                    // Children are emitted between startReusableNode and endNode, so they attach
                    // under this column node. Moving this call after endNode would attach them to
                    // the parent instead.
                    content.invoke(ColumnScopeInstance, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            5 -> {
                val updateChangedFlags = Updater.updateChangedFlags(1 or 0b110)
                SessionGateKt.SessionGate(content, composer, updateChangedFlags)
            }

            6 -> {
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // Content takes only the composer and a changed value of 0, with no receiver
                    // scope.
                    content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            7 -> {
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // Inside content, the minimum interactive component size becomes
                    // TOP_CONTROL_SIZE as a Dp. The content itself is wrapped in a classId 6
                    // instance, remembered under a fixed key so recompositions reuse the same
                    // lambda.
                    val local = InteractiveComponentSizeKt.LocalMinimumInteractiveComponentSize
                    val controlSize = FrostedTopBarKt.TOP_CONTROL_SIZE
                    Updater.CompositionLocalProvider(
                        local provides Dp(controlSize),
                        Expect_jvmKt.rememberComposableLambda(-1936540574, MainActivityLambda240(content, 6), composer),
                        composer,
                        56,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            8 -> {
                val updateChangedFlags = Updater.updateChangedFlags(1 or 0b110)
                IosMenuKt.IosMenuQuickActions(content, composer, updateChangedFlags)
            }

            9 -> {
                val updateChangedFlags = Updater.updateChangedFlags(1 or 0b110)
                OnboardingScreenKt.OnboardingPage(content, composer, updateChangedFlags)
            }

            10 -> {
                // This body is the same as branch 6.
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val updateChangedFlags = Updater.updateChangedFlags(1 or 0b110)
                ReplayStoriesKt.StoryFrame(content, composer, updateChangedFlags)
            }
        }
        // Unit is returned as Any to satisfy the Function2 signature.
        return Unit
    }
}
