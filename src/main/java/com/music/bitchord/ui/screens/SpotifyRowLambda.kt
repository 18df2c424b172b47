/*
 * Composes Spotify settings content from spotifyToken, whose blank or non-blank text decides what
 * is shown, and from connectSpotify, the click action in both variants. Variant 0 builds a
 * full-width clickable row layout node step by step. It prepares the measure policy, key hash,
 * composition locals and modifier, creates or reuses the node, and emits a weighted text and a
 * Chevron inside it before closing the node. The other variant delegates to SettingsRow with the
 * logo painter and a connected or tap-to-connect subtitle. It adds a divider and a DestructiveRow
 * only while the token is non-blank.
 */
package com.music.bitchord.ui.screens

import com.music.bitchord.compat.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import com.music.bitchord.compat.OffsetKt
import com.music.bitchord.compat.RowKt
import com.music.bitchord.compat.SizeKt
import androidx.compose.material3.ColorScheme
import com.music.bitchord.compat.ColorSchemeKt
import com.music.bitchord.compat.TextKt
import androidx.compose.material3.Typography
import com.music.bitchord.compat.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import com.music.bitchord.compat.LifecyclesKt
import com.music.bitchord.sharedui.resources.Drawable0_commonMainKt
import com.music.bitchord.ui.icons.`SfIcons$$ExternalSyntheticLambda9`
import com.turboflix.music.R
import com.music.bitchord.compat.ImageResourcesKt

// Flags 0 draws a clickable row showing the state's text (or a "not configured" text when
// blank) with a chevron; any other value draws the Spotify connection row and, when
// connected, a disconnect row below it.
class SpotifyRowLambda(
    private val connectSpotify: () -> Unit,
    spotifyToken: MutableState<*>,
    private val flags: Int,
) : Function2<Any?, Any?, Any?> {
    private val spotifyToken: State<*> = spotifyToken

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (flags) {
            0 -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Padding is added after clickable in the chain, so taps on the padded area
                    // also trigger connectSpotify.
                    val clickModifier = ImageKt.`clickable_oSLSa3U$default`(
                        SizeKt.fillMaxWidth(Modifier, 1.0f), false, null, null, connectSpotify, 15,
                    )
                    val inset = SettingsSheetKt.ROW_INSET
                    val rowModifier = OffsetKt.padding_qDBjuR0(clickModifier, inset, 4f, inset, 10f)
                    val verticalAlignment = Alignment.CenterVertically
                    val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = ComposeUiFlags.materializeModifier(composer, rowModifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // inserting is true on the first composition, when a new layout node is built
                    // from ComposeUiNode.Constructor; on later passes useNode takes the existing
                    // node and it is only updated.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)
                    // The label is resolved inside its own replace group so that the conditional
                    // stringResource call stays apart from the slots that follow; end(false)
                    // closes that group.
                    composer.startReplaceGroup(1945243894)
                    // For example a value of three spaces is blank and shows the unconfigured
                    // text, while any non-blank string is shown as is; a non-String value fails
                    // the cast.
                    var label = spotifyToken.value as String
                    if (label.isBlank()) {
                        label = LifecyclesKt.stringResource(R.string.artist_signatures_unconfigured, composer)
                    }
                    composer.end(false)
                    val bodyLarge = (composer.consume(TypographyKt.LocalTypography) as Typography).bodyLarge
                    val onBackground = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onBackground
                    // Weight 1 with fill lets the text take all the width the chevron leaves,
                    // which keeps the chevron at the row's end.
                    TextKt.Text__4IGK_g(
                        label, LayoutWeightElement(1.0f, true), onBackground, 0L, null, 0L,
                        null, null, 0L, 2, false, 1, 0, null, bodyLarge, composer, 0, 3120, 55288,
                    )
                    SettingsSheetKt.Chevron(0, composer)
                    // end(true) closes the node opened by startReusableNode, after the text and
                    // chevron became its children.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val painter = ImageResourcesKt.painterResource(Drawable0_commonMainKt.getSpotify_logo(), composer, 0)
                    val spotifyTitle = LifecyclesKt.stringResource(R.string.spotify, composer)
                    SettingsSheetKt.SettingsRow(
                        null,
                        spotifyTitle,
                        LifecyclesKt.stringResource(
                            if ((spotifyToken.value as String).isNotBlank()) R.string.connected
                            else R.string.tap_to_connect,
                            composer,
                        ),
                        null, null, null, false, painter, null, connectSpotify, null,
                        composer, 16777216, 0, 1401,
                    )
                    // This uses the same isNotBlank test as the subtitle, so the row says
                    // connected exactly when the disconnect row is shown.
                    if ((spotifyToken.value as String).isNotBlank()) {
                        // Each branch opens a replace group with its own key, so connecting or
                        // disconnecting swaps the divider and disconnect row in or out as a whole;
                        // the empty else group keeps the group structure matched.
                        composer.startReplaceGroup(435386576)
                        SearchScreenKt.FullWidthDivider(0, composer)
                        val disconnectLabel = LifecyclesKt.stringResource(R.string.spotify_disconnect, composer)
                        // The disconnect handler captures only a constant, so it is created once
                        // while the slot is empty and reused afterwards.
                        var onDisconnect = composer.rememberedValue()
                        if (onDisconnect === Composer.Empty) {
                            onDisconnect = `SfIcons$$ExternalSyntheticLambda9`(23)
                            composer.updateRememberedValue(onDisconnect)
                        }
                        SettingsSheetKt.DestructiveRow(disconnectLabel, false, onDisconnect as Function0<*>, composer, 384, 2)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(435710433)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
