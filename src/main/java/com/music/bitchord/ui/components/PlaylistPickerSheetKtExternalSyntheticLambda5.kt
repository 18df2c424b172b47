/*
 * Draws the playlist picker sheet's body inside a full-screen column, showing either a form for
 * creating a playlist or a list of playlists the user can tick, under a top bar whose action
 * applies the changes. Two MutableState values are shared with the callbacks built here:
 * showNewForm picks which branch is drawn, and selected holds the ticked playlist ids. The
 * selected ids are compared with currentPlaylistIds to work out what to add and what to remove.
 * Each callback is cached in the composer's slots and rebuilt only when the inputs it captures
 * change, so the order of these remembered reads must stay the same on every pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.components

import com.music.bitchord.compat.DrawableUtils.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import com.music.bitchord.compat.WindowInsetsHolder
import com.music.bitchord.compat.asPaddingValues
import com.music.bitchord.compat.ColumnKt.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import com.music.bitchord.compat.LazyDslKt.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import com.music.bitchord.compat.ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w as CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import com.music.bitchord.compat.ButtonKt.HorizontalDivider_9IZ8Weo as HorizontalDivider
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import com.music.bitchord.compat.TextKt.Text__4IGK_g as Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import com.music.bitchord.compat.LifecyclesKt.pluralStringResource
import com.music.bitchord.compat.LifecyclesKt.stringResource
import androidx.compose.ui.unit.dp

import com.music.bitchord.MainActivityKtExternalSyntheticLambda15
import com.music.bitchord.MainActivityKtExternalSyntheticLambda50
import com.music.bitchord.auth.DiscordLoginScreenKtExternalSyntheticLambda1
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UserPlaylist
import com.music.bitchord.ui.icons.BitChordIcons
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.screens.DiscordScreenKtExternalSyntheticLambda30
import com.turboflix.music.R

import io.ktor.http.parsing.`ParserDslKt$$ExternalSyntheticLambda0`

import java.util.Locale

@OptIn(InternalComposeApi::class)
class PlaylistPickerSheetKtExternalSyntheticLambda5(
    val createOnly: Boolean,
    val onDismiss: Function0<*>,
    val showNewForm: MutableState<Boolean>,
    val onCreate: Function2<*, *, *>,
    val canCreate: Boolean,
    val isCreating: Boolean,
    val currentPlaylistIds: Set<String>,
    val onAdd: Function1<*, *>,
    val playlists: List<UserPlaylist>,
    val onRemove: Function1<*, *>,
    val song: Song?,
    val loading: Boolean,
    val selected: MutableState<Set<String>>,
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * changed carries the caller's change bits for this lambda, and scope is the ColumnScope later
     * used to give the list its weight.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The body runs unless changed and 0x11 equals 16 while the composer may skip, so 16 can
        // skip but 0 or 17 always runs.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // The cached back callback captures onDismiss, showNewForm and createOnly, and is
            // rebuilt when createOnly or onDismiss differ from the last pass or when the slot is
            // still empty.
            val backInvalid = composer.changed(createOnly) or composer.changed(onDismiss)
            var onBack = composer.rememberedValue()
            if (backInvalid || onBack === Composer.Empty) {
                onBack = MainActivityKtExternalSyntheticLambda50(2, onDismiss, showNewForm, createOnly)
                composer.updateRememberedValue(onBack)
            }
            BackHandler(false, onBack as () -> Unit, composer, 0, 1)

            // Full-screen column holding either the new-playlist form or the picker list
            val columnModifier = Modifier.fillMaxSize(1.0f).statusBarsPadding()
            // The column is built inline: its measure policy, locals, key hash and modifier go
            // into a reusable node, and that node stays open until endNode after both branches.
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val columnHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            val nodeConstructor = ComposeUiNode.Constructor
            composer.startReusableNode()
            // inserting is true on the first composition, so a new node is created then; later
            // passes reuse the existing one.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            updater.init(columnHash, ComposeUiNode.SetCompositeKeyHash)
            updater.reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            updater.set(columnMaterialized, ComposeUiNode.SetModifier)

            // Each branch opens a replace group with its own key, so slots cached in one branch
            // are never read by the other when showNewForm flips.
            if (showNewForm.value) {
                composer.startReplaceGroup(881917295)
                val onFormBack: (() -> Unit)?
                if (createOnly) {
                    composer.startReplaceGroup(882128466)
                    composer.endReplaceGroup()
                    onFormBack = null
                } else {
                    composer.startReplaceGroup(882139875)
                    var closeForm = composer.rememberedValue()
                    // This callback has no input check, so it is built once for this slot and
                    // keeps the showNewForm captured on that first pass.
                    if (closeForm === Composer.Empty) {
                        closeForm = DiscordLoginScreenKtExternalSyntheticLambda1(showNewForm, 20)
                        composer.updateRememberedValue(closeForm)
                    }
                    onFormBack = closeForm as () -> Unit
                    composer.endReplaceGroup()
                }
                // The cancel callback captures only onDismiss and is rebuilt when onDismiss
                // changes.
                val cancelInvalid = composer.changed(onDismiss)
                var onCancel = composer.rememberedValue()
                if (cancelInvalid || onCancel === Composer.Empty) {
                    onCancel = `ParserDslKt$$ExternalSyntheticLambda0`(7, onDismiss)
                    composer.updateRememberedValue(onCancel)
                }
                // The submit callback captures both onDismiss and onCreate, so a change to either
                // one rebuilds it.
                val submitInvalid = composer.changed(onDismiss) or composer.changed(onCreate)
                var onSubmit = composer.rememberedValue()
                if (submitInvalid || onSubmit === Composer.Empty) {
                    onSubmit = MainActivityKtExternalSyntheticLambda15(onDismiss, onCreate, 22)
                    composer.updateRememberedValue(onSubmit)
                }
                // The fourth argument is true only when canCreate holds and isCreating is false.
                NewPlaylistForm(
                    onFormBack,
                    onCancel as () -> Unit,
                    onSubmit as Function2<*, *, *>,
                    canCreate && !isCreating,
                    composer,
                    0,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(882530847)
                // The set differences give the pending changes: with selected {a, b} and current
                // {b, c}, toAdd is {a} and toRemove is {c}.
                val toAdd = selected.value - currentPlaylistIds
                val toRemove = currentPlaylistIds - selected.value
                val closeIcon = SfIcons.Close
                val closeLabel = stringResource(R.string.close, composer)
                // The close callback captures onDismiss and is rebuilt only when onDismiss
                // changes.
                val closeInvalid = composer.changed(onDismiss)
                var onClose = composer.rememberedValue()
                if (closeInvalid || onClose === Composer.Empty) {
                    onClose = `ParserDslKt$$ExternalSyntheticLambda0`(6, onDismiss)
                    composer.updateRememberedValue(onClose)
                }
                val actionLabel: String
                // The label is chosen in three cases. With selected {b} and current {b, c},
                // nothing is added and c is removed, so the label is remove. An empty selection
                // shows the plain add-to-playlist text. Otherwise the plural text takes the
                // selection size, so selecting {a, b} gives a count of 2.
                if (toAdd.isEmpty() && toRemove.isNotEmpty()) {
                    composer.startReplaceGroup(-2049725142)
                    actionLabel = stringResource(R.string.remove, composer)
                    composer.endReplaceGroup()
                } else if (selected.value.isEmpty()) {
                    composer.startReplaceGroup(-2049722637)
                    actionLabel = stringResource(R.string.add_to_playlist, composer)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-2049720146)
                    actionLabel = pluralStringResource(
                        R.plurals.add_to_playlists_count,
                        selected.value.size,
                        arrayOf<Any>(selected.value.size),
                        composer,
                    )
                    composer.endReplaceGroup()
                }
                // The action is disabled only when nothing is selected and nothing is removed;
                // with selected {} and current {} it stays off, but with current {c} it is on.
                val actionEnabled = selected.value.isNotEmpty() || toRemove.isNotEmpty()
                // changedInstance compares by identity, so a new toAdd, toRemove or playlists
                // instance rebuilds the apply callback, as does a change to onDismiss, onAdd or
                // onRemove.
                val applyInvalid = composer.changed(onDismiss) or composer.changedInstance(toAdd) or
                    composer.changed(onAdd) or composer.changedInstance(playlists) or
                    composer.changedInstance(toRemove) or composer.changed(onRemove)
                var onApply = composer.rememberedValue()
                if (applyInvalid || onApply === Composer.Empty) {
                    onApply = DiscordScreenKtExternalSyntheticLambda30(onDismiss, toAdd, onAdd, playlists, toRemove, onRemove, 2)
                    composer.updateRememberedValue(onApply)
                }
                // The top bar shows the close icon on the left and the computed action on the
                // right, with no trailing content.
                SheetTopBar(
                    closeIcon,
                    closeLabel,
                    onClose as () -> Unit,
                    actionLabel,
                    actionEnabled,
                    onApply as () -> Unit,
                    null,
                    composer,
                    0,
                    64,
                )
                // The track header and a thin outline-coloured divider appear only when a song is
                // given; otherwise an empty group keeps the slot layout stable.
                if (song != null) {
                    composer.startReplaceGroup(883993396)
                    SheetTrackHeader(song, null, 0L, composer, 0)
                    HorizontalDivider(
                        null,
                        0.5.dp,
                        (composer.consume(LocalColorScheme) as ColorScheme).outline,
                        composer,
                        48,
                        1,
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(884150039)
                    composer.endReplaceGroup()
                }
                // The heading reads add-to-playlist when a song is present and your-playlists
                // otherwise, and it is upper-cased with the default locale.
                val heading = stringResource(if (song != null) R.string.add_to_playlist else R.string.your_playlists, composer)
                SheetHeading(heading.uppercase(Locale.getDefault()), composer, 0)
                val plusIcon = BitChordIcons.Plus
                val newPlaylistLabel = stringResource(R.string.new_playlist, composer)
                // Like closeForm, this callback has no input check and is built only once for its
                // slot, capturing showNewForm.
                var openForm = composer.rememberedValue()
                if (openForm === Composer.Empty) {
                    openForm = DiscordLoginScreenKtExternalSyntheticLambda1(showNewForm, 18)
                    composer.updateRememberedValue(openForm)
                }
                // The new-playlist row is always drawn above whatever follows, even while loading
                // or when there are no playlists.
                ActionRow(
                    plusIcon,
                    newPlaylistLabel,
                    null,
                    null,
                    0L,
                    false,
                    null,
                    openForm as () -> Unit,
                    composer,
                    12582912,
                    124,
                )
                // There are three cases. The spinner shows only while loading with no playlists
                // yet. The empty text shows when loading has finished and no playlists exist.
                // Otherwise the list shows, even while loading continues.
                if (loading && playlists.isEmpty()) {
                    composer.startReplaceGroup(-2049666245)
                    // Centered spinner while the playlists are still loading
                    val boxModifier = Modifier.fillMaxWidth(1.0f).height(120.dp)
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val boxHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(boxModifier)
                    // The spinner box reuses the column's node constructor and updater, and it is
                    // closed by its own endNode before its group ends.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    updater.set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    updater.init(boxHash, ComposeUiNode.SetCompositeKeyHash)
                    updater.reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    updater.set(boxMaterialized, ComposeUiNode.SetModifier)
                    CircularProgressIndicator(Modifier.size(26.dp), 0L, 2.5.dp, 0L, 0, composer, 390, 26)
                    composer.endNode()
                    composer.endReplaceGroup()
                } else if (playlists.isEmpty()) {
                    composer.startReplaceGroup(885326086)
                    // The empty message uses bodyMedium text in the onSurfaceVariant colour,
                    // padded 22 dp on the sides and 18 dp above and below.
                    val emptyText = stringResource(R.string.no_playlists_yet, composer)
                    val bodyMedium = (composer.consume(LocalTypography) as Typography).bodyMedium
                    val onSurfaceVariant = (composer.consume(LocalColorScheme) as ColorScheme).onSurfaceVariant
                    Text(
                        emptyText,
                        Modifier.padding(horizontal = 22.dp, vertical = 18.dp),
                        onSurfaceVariant,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        bodyMedium,
                        composer,
                        48,
                        0,
                        65528,
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(885714609)
                    // A divider with 6 dp of vertical padding separates the new-playlist row from
                    // the list.
                    HorizontalDivider(
                        Modifier.padding(vertical = 6.dp),
                        0.5.dp,
                        (composer.consume(LocalColorScheme) as ColorScheme).outline,
                        composer,
                        54,
                        0,
                    )
                    // With a weight of 1 and fill set to true, the list takes all of the column's
                    // height left below the rows above it.
                    val listModifier = with(scope) { Modifier.weight(1.0f, true) }
                    // Navigation-bar insets become the list's content padding, so the last rows
                    // can scroll clear of the system bar.
                    val contentPadding = WindowInsetsHolder.current(composer).navigationBars.asPaddingValues(composer)
                    // The list content is rebuilt only when a new playlists instance arrives; it
                    // captures the selected state object, whose value is read when the content
                    // runs.
                    val listInvalid = composer.changedInstance(playlists)
                    var listContent = composer.rememberedValue()
                    if (listInvalid || listContent === Composer.Empty) {
                        listContent = playlistPickerRows(playlists, selected)
                        composer.updateRememberedValue(listContent)
                    }
                    LazyColumn(
                        listModifier,
                        null,
                        contentPadding,
                        null,
                        null,
                        null,
                        false,
                        null,
                        listContent as LazyListScope.() -> Unit,
                        composer,
                        0,
                        506,
                    )
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            }
            // This closes the column node opened by startReusableNode before the branches.
            composer.endNode()
        } else {
            // When skipping, the composer keeps everything this group emitted last time.
            composer.skipToGroupEnd()
        }
    }
}
