/*
 * Renders one of many small pieces of settings, browse, download and artwork UI, selecting the
 * branch by classId so that a single class can serve as many two-argument composable lambdas. Each
 * instance holds three untyped arguments whose meaning depends on classId. invoke casts them back
 * to their types and then does one of two things. Delegating branches forward the arguments to a
 * named composable with fixed changed flags. Inline branches compose their content directly when
 * the incoming changed flags allow it, and otherwise skip to the group end. Inline branches keep
 * their click handlers in the composer's remembered slots, so the order of rememberedValue calls
 * inside a branch must stay the same from one composition to the next.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.screens

import android.content.Context

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.media3.common.`ColorInfo$$ExternalSyntheticOutline0`

import coil.util.DrawableUtils

import coil3.network.internal.SingleParameterLazy
import coil3.util.stringResource

import com.music.bitchord.MainActivityOutline2
import com.music.bitchord.account.RenewPageLambda9
import com.music.bitchord.data.LocalMediaRepository
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.model.BrowseItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.TopPickMood
import com.music.bitchord.ui.components.CastDialogLambda7
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.theme.ArtworkPalette
import com.turboflix.music.R

import kotlin.text.isBlank

// Shared composable body; classId selects which call site it stands for.
class LocalFolderLambda27(
    private val classId: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
) : (Any?, Any?) -> Any? {
    /**
     * Builds a classId 1 instance with the two functions stored swapped: arg1 holds function1 and
     * arg2 holds function. Case 1 then uses function as the copy action and function1 as the share
     * action.
     */
    constructor(state: ListenTogether.State, function: () -> Unit, function1: () -> Unit) : this(1, state, function1, function)
    /**
     * Builds a classId 3 instance, again storing the functions swapped. Case 3 reads them back so
     * that BrowseRow receives function and then function1, in constructor order. The unused Int
     * only gives this overload a distinct signature.
     */
    constructor(item: BrowseItem, function: () -> Unit, function1: () -> Unit, unused: Int) : this(3, item, function1, function)
    /**
     * General form for every other classId. The unused Int is ignored, and classId comes last here
     * although it comes first in the primary constructor.
     */
    constructor(arg0: Any?, arg1: Any?, arg2: Any?, unused: Int, classId: Int) : this(classId, arg0, arg1, arg2)
    /**
     * In every branch, composer must be a ComposerImpl and changed an Int; any other type throws
     * ClassCastException from the casts.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val unit = Unit
        // Only case 6 assigns s. It starts null so that a missing folder or label falls back to
        // the default string there.
        var s: String? = null
        // Each classId from 0 to 12 has its own branch. Any other value, including a negative one,
        // falls to the else branch and renders InstallSteps.
        when (this.classId) {
            0 -> {
                val song = this.arg0 as Song
                val palette = this.arg1 as ArtworkPalette
                val function = this.arg2 as () -> Unit
                val composer2 = composer as ComposerImpl
                (changed as Int).hashCode()
                // The incoming changed value is cast to Int and then discarded. RowDownloadButton
                // always receives Updater.updateChangedFlags(1), so this branch has no skip check
                // of its own.
                RowDownloadButton(song, palette, function, composer2, Updater.updateChangedFlags(1))
                return unit
            }
            1 -> {
                val state = this.arg0 as ListenTogether.State
                val function = this.arg2 as () -> Unit
                val function1 = this.arg1 as () -> Unit
                val composer2 = composer as ComposerImpl
                val intValue = changed as Int
                // shouldExecute receives whether the low two bits of changed differ from 2, plus
                // bit 0. For example, changed = 2 passes false and 0, and if the call returns
                // false only skipToGroupEnd runs. changed = 3 passes true and 1.
                if (composer2.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    val code = state.code
                    // A null room code is shown as an empty string rather than failing the cast.
                    val s2 = code ?: ""
                    val displaySmall = composer2.consume(LocalTypography).displaySmall
                    val onBackground = composer2.consume(LocalColorScheme).onBackground
                    val sp = DrawableUtils.getSp(8)
                    Text(
                        text = s2,
                        modifier = Modifier.fillMaxWidth(1.0f).padding(top = 18.dp, bottom = 14.dp),
                        color = onBackground,
                        letterSpacing = sp,
                        textAlign = TextAlign.Center,
                        style = displaySmall,
                        composer = composer2,
                        changed = 12582960
                    )
                    // The layout is fixed: the code text, a divider, the copy row, a second
                    // divider, then the share row.
                    RowDivider(0, composer2)
                    // The copy row takes arg2 and the share row below takes arg1. Swapping them
                    // here would swap the actions that the classId 1 constructor assigned.
                    SettingsRow(
                        icon = SfIcons.ContentCopy,
                        title = stringResource(R.string.copy_code, composer2),
                        action = function,
                        composer = composer2,
                        changed = 0
                    )
                    RowDivider(0, composer2)
                    SettingsRow(
                        icon = SfIcons.Share,
                        title = stringResource(R.string.share, composer2),
                        action = function1,
                        composer = composer2,
                        changed = 0
                    )
                } else {
                    // When shouldExecute refuses, the previous output of this group is kept as it
                    // is.
                    composer2.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val state2 = this.arg0 as LazyListState
                val padding = this.arg1 as PaddingValuesImpl
                val modifier = this.arg2 as Modifier
                val composer3 = composer as ComposerImpl
                (changed as Int).hashCode()
                // As in case 0, changed is only type-checked, and NoticesScreen gets a fixed flags
                // value.
                NoticesScreen(state2, padding, modifier, composer3, Updater.updateChangedFlags(1))
                return unit
            }
            3 -> {
                val item = this.arg0 as BrowseItem
                // arg2 is read as the first action and arg1 as the second, which undoes the swap
                // made by the classId 3 constructor.
                val function2 = this.arg2 as () -> Unit
                val function3 = this.arg1 as () -> Unit
                val composer2 = composer as ComposerImpl
                (changed as Int).hashCode()
                BrowseRow(item, function2, function3, composer2, Updater.updateChangedFlags(1))
                return unit
            }
            4 -> {
                // Case 4 expects three MutableStates: an optional error message and the two field
                // values. Passing other types throws at these casts.
                val state3 = this.arg0 as MutableState<String?>
                val state4 = this.arg1 as MutableState<String>
                val state5 = this.arg2 as MutableState<String>
                val composer4 = composer as ComposerImpl
                val intValue2 = changed as Int
                if (composer4.shouldExecute((intValue2 and 3) != 2, intValue2 and 1)) {
                    // Builds a Column by hand. A top-aligned, start-aligned measure policy, the
                    // composite key hash, the current locals and the materialised modifier are all
                    // gathered before the node is opened.
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer4, 0)
                    val hashCode = composer4.compositeKeyHashCode.hashCode()
                    val map = composer4.currentCompositionLocalMap
                    val companion = Modifier.Companion
                    val materializeModifier = ComposeUiFlags.materializeModifier(composer4, companion)
                    val compose_ui_node2 = ComposeUiNode.Constructor
                    // Opens a reusable layout node. A new ComposeUiNode is created only while
                    // inserting; otherwise the existing node is reused. Everything emitted before
                    // endNode becomes a child of this column.
                    composer4.startReusableNode()
                    if (composer4.inserting) {
                        composer4.createNode(compose_ui_node2)
                    } else {
                        composer4.useNode()
                    }
                    // The node is configured in this order: measure policy, composition locals,
                    // composite key hash, the deactivation check, then the modifier, before any
                    // child is emitted.
                    Updater.set_impl(composer4, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer4, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(
                        composer4, hashCode,
                        ComposeUiNode.SetCompositeKeyHash
                    )
                    Updater.reconcile_impl(
                        composer4,
                        ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    )
                    Updater.set_impl(composer4, materializeModifier, ComposeUiNode.SetModifier)
                    val value = state3.value
                    // The error text appears only while state3 holds a message. Each path opens a
                    // replace group under its own key, so the two shapes stay distinguishable
                    // between compositions.
                    if (value != null) {
                        composer4.startReplaceGroup(-328495797)
                        val n = state3.value!!
                        val error = composer4.consume(LocalColorScheme).error
                        val bodySmall = composer4.consume(LocalTypography).bodySmall
                        Text(
                            text = n,
                            modifier = companion.padding(bottom = 8.dp),
                            color = error,
                            style = bodySmall,
                            composer = composer4,
                            changed = 48
                        )
                        composer4.endReplaceGroup()
                    } else {
                        // The empty group keeps the no-error path's key distinct from the error
                        // path's key.
                        composer4.startReplaceGroup(-328191439)
                        composer4.endReplaceGroup()
                    }
                    val value2 = state4.value
                    val modifier2 = companion.fillMaxWidth(1.0f)
                    // The change handler is remembered with no keys. SettingsSheetLambda72 bound
                    // to state4 with id 0 is created on the first composition only and reused
                    // afterwards. Remembered slots are read in order, so this call must stay
                    // before the second field's call.
                    var rememberedValue = composer4.rememberedValue()
                    if (rememberedValue == Composer.Empty) {
                        rememberedValue = SettingsSheetLambda72(state4, 0)
                        composer4.updateRememberedValue(rememberedValue)
                    }
                    OutlinedTextField(
                        value = value2,
                        onValueChange = rememberedValue as (String) -> Unit,
                        modifier = modifier2,
                        label = firstFieldLabel,
                        singleLine = true,
                        composer = composer4,
                        changed = 1573296
                    )
                    Spacer(composer4, companion.height(8.dp))
                    val value3 = state5.value
                    val modifier3 = companion.fillMaxWidth(1.0f)
                    // The second field gets its own handler, SettingsSheetLambda72 bound to state5
                    // with id 1, which is likewise created only once.
                    var rememberedValue2 = composer4.rememberedValue()
                    if (rememberedValue2 == Composer.Empty) {
                        rememberedValue2 = SettingsSheetLambda72(state5, 1)
                        composer4.updateRememberedValue(rememberedValue2)
                    }
                    OutlinedTextField(
                        value = value3,
                        onValueChange = rememberedValue2 as (String) -> Unit,
                        modifier = modifier3,
                        label = secondFieldLabel,
                        singleLine = true,
                        composer = composer4,
                        changed = 1573296
                    )
                    // Closes the column node opened by startReusableNode; both children sit
                    // between these two calls.
                    composer4.endNode()
                } else {
                    composer4.skipToGroupEnd()
                }
                return unit
            }
            5 -> {
                val state6 = this.arg0 as MutableState<Boolean>
                val s3 = this.arg1 as String
                val function4 = this.arg2 as () -> Unit
                val composer5 = composer as ComposerImpl
                val intValue3 = changed as Int
                if (composer5.shouldExecute((intValue3 and 3) != 2, intValue3 and 1)) {
                    // BypassedByBitPerfect receives the current state6.value on every run of this
                    // branch. Its content is CastDialogLambda7 built from s3, function4 and 10,
                    // wrapped by rememberComposableLambda under a fixed key so it is kept across
                    // recompositions.
                    BypassedByBitPerfect(
                        state6.value,
                        rememberComposableLambda(
                            750540502,
                            CastDialogLambda7(s3, function4, 10), composer5
                        ), composer5, 48
                    )
                } else {
                    composer5.skipToGroupEnd()
                }
                return unit
            }
            6 -> {
                val s4 = this.arg0 as String
                // arg1 is the activity result launcher that the folder row's click handler wraps.
                val managedActivityResultLauncher = this.arg1 as ManagedActivityResultLauncher<*, *>
                val state7 = this.arg2 as State<String>
                val composer6 = composer as ComposerImpl
                val intValue4 = changed as Int
                if (composer6.shouldExecute((intValue4 and 3) != 2, intValue4 and 1)) {
                    val value4 = SfIcons.Folder
                    val value5 = state7.value
                    // The subtitle is the label of the folder that
                    // LocalMediaRepository.selectedFolder returns for state7.value. A null folder
                    // or a null label leaves s null, and the all_audio_folders string is used
                    // instead.
                    val folder = LocalMediaRepository.selectedFolder(value5)
                    if (folder != null) {
                        s = folder.label
                    }
                    if (s == null) {
                        s = MainActivityOutline2.startGroupAndGetString(
                            composer6,
                            -1613155569, R.string.all_audio_folders, composer6, false
                        )
                    } else {
                        // The path with a label still opens and closes an empty replace group. Its
                        // key must stay distinct from the one passed to startGroupAndGetString.
                        composer6.startReplaceGroup(-1613158328)
                        composer6.endReplaceGroup()
                    }
                    // The handler SettingsSheetLambda18(launcher, 1) is rebuilt only when the
                    // launcher instance changes or the slot is still empty, so a click goes
                    // through the launcher of the latest composition.
                    val changedInstance = composer6.changedInstance(managedActivityResultLauncher)
                    var rememberedValue3 = composer6.rememberedValue()
                    if (changedInstance || rememberedValue3 == Composer.Empty) {
                        rememberedValue3 = SettingsSheetLambda18(managedActivityResultLauncher, 1)
                        composer6.updateRememberedValue(rememberedValue3)
                    }
                    SettingsRow(
                        icon = value4,
                        title = s4,
                        subtitle = s,
                        action = rememberedValue3 as () -> Unit,
                        composer = composer6,
                        changed = 0
                    )
                } else {
                    composer6.skipToGroupEnd()
                }
                return unit
            }
            7 -> {
                val s5 = this.arg0 as String
                val managedActivityResultLauncher2 = this.arg1 as ManagedActivityResultLauncher<*, *>
                val state8 = this.arg2 as MutableState<String?>
                val composer7 = composer as ComposerImpl
                val intValue5 = changed as Int
                if (composer7.shouldExecute((intValue5 and 3) != 2, intValue5 and 1)) {
                    val value6 = SfIcons.FileUpload
                    var value7 = state8.value
                    // When state8 holds no status message, the row shows export_data_subtitle. A
                    // non-null value, even an empty one, is shown as it is.
                    if (value7 == null) {
                        value7 = MainActivityOutline2.startGroupAndGetString(
                            composer7,
                            -509867433,
                            R.string.export_data_subtitle, composer7, false
                        )
                    } else {
                        composer7.startReplaceGroup(-509867929)
                        composer7.endReplaceGroup()
                    }
                    // Same keyed remember as case 6, with the same SettingsSheetLambda18 class but
                    // id 0 instead of 1.
                    val changedInstance2 = composer7.changedInstance(managedActivityResultLauncher2)
                    var rememberedValue4 = composer7.rememberedValue()
                    if (changedInstance2 || rememberedValue4 == Composer.Empty) {
                        rememberedValue4 = SettingsSheetLambda18(managedActivityResultLauncher2, 0)
                        composer7.updateRememberedValue(rememberedValue4)
                    }
                    SettingsRow(
                        icon = value6,
                        title = s5,
                        subtitle = value7,
                        action = rememberedValue4 as () -> Unit,
                        composer = composer7,
                        changed = 0
                    )
                } else {
                    composer7.skipToGroupEnd()
                }
                return unit
            }
            8 -> {
                val s6 = this.arg0 as String
                val s7 = this.arg1 as String
                // arg0 and arg1 are the strings for the support subtitle, and arg2 is the context
                // the click handler needs.
                val context = this.arg2 as Context
                val composer8 = composer as ComposerImpl
                val intValue6 = changed as Int
                if (composer8.shouldExecute((intValue6 and 3) != 2, intValue6 and 1)) {
                    val value8 = SfIcons.Info
                    val s8 = stringResource(R.string.settings_support, composer8)
                    // For example, s6 = "123" with s7 = "Mail" gives m applied to "Mail", " · +"
                    // and "123". s6 = "123" with a blank s7 gives "+123". A blank s6 gives null
                    // whatever s7 holds, and the row then has no subtitle.
                    val s9 = if (!(s6.isBlank() || s7.isBlank())) {
                        `ColorInfo$$ExternalSyntheticOutline0`.m(s7, " · +", s6)
                    } else {
                        if (!s6.isBlank()) {
                            "+".plus(s6)
                        } else {
                            null
                        }
                    }
                    // The handler RenewPageLambda9(context, s6) is rebuilt when s6,
                    // ColumnScopeInstance or the context instance changes, or when the slot is
                    // empty. s7 is not a key because the handler does not take it.
                    val z = composer8.changed(s6) or composer8
                        .changed(ColumnScopeInstance) or composer8.changedInstance(context)
                    var rememberedValue5 = composer8.rememberedValue()
                    if (z || rememberedValue5 == Composer.Empty) {
                        rememberedValue5 = RenewPageLambda9(context, s6)
                        composer8.updateRememberedValue(rememberedValue5)
                    }
                    SettingsRow(
                        icon = value8,
                        title = s8,
                        subtitle = s9,
                        action = rememberedValue5 as () -> Unit,
                        composer = composer8,
                        changed = 0
                    )
                } else {
                    composer8.skipToGroupEnd()
                }
                return unit
            }
            9 -> {
                val context2 = this.arg0 as Context
                val managedActivityResultLauncher3 = this.arg1 as ManagedActivityResultLauncher<*, *>
                val state9 = this.arg2 as MutableState<String?>
                val composer9 = composer as ComposerImpl
                val intValue7 = changed as Int
                if (composer9.shouldExecute((intValue7 and 3) != 2, intValue7 and 1)) {
                    // Only the context and launcher instances are keys. state9 is captured when
                    // SettingsSheetLambda89 is created and is not compared afterwards.
                    val z2 = composer9.changedInstance(context2) or
                        composer9.changedInstance(managedActivityResultLauncher3)
                    var rememberedValue6 = composer9.rememberedValue()
                    if (z2 || rememberedValue6 == Composer.Empty) {
                        rememberedValue6 =
                            SettingsSheetLambda89(managedActivityResultLauncher3, state9, context2)
                        composer9.updateRememberedValue(rememberedValue6)
                    }
                    // The button content is always the shared textButtonContent; only the click
                    // handler differs between instances.
                    TextButton(
                        onClick = rememberedValue6 as () -> Unit,
                        content = textButtonContent,
                        composer = composer9,
                        changed = 805306368
                    )
                } else {
                    composer9.skipToGroupEnd()
                }
                return unit
            }
            10 -> {
                val thumbs = this.arg0 as List<String?>
                val palette2 = this.arg1 as CollagePalette
                val modifier2 = this.arg2 as Modifier
                val composer10 = composer as ComposerImpl
                (changed as Int).hashCode()
                // Like case 0, but the fixed value passed to updateChangedFlags is 385. Each
                // branch's constant belongs to its own callee and is not interchangeable with the
                // others.
                ArtistCollageArt(
                    thumbs,
                    palette2,
                    modifier2,
                    composer10,
                    Updater.updateChangedFlags(385)
                )
                return unit
            }
            11 -> {
                val s10 = this.arg0 as String
                val modifier3 = this.arg1 as Modifier
                val lazy = this.arg2 as SingleParameterLazy
                val composer11 = composer as ComposerImpl
                (changed as Int).hashCode()
                // Forwards to ReleaseArt with updateChangedFlags(49). arg2 must be a
                // SingleParameterLazy or the cast throws.
                ReleaseArt(
                    s10,
                    modifier3,
                    lazy,
                    composer11,
                    Updater.updateChangedFlags(49)
                )
                return unit
            }
            12 -> {
                val mood = this.arg0 as TopPickMood
                // The tile's lambda has the same untyped two-argument shape as this class, so an
                // instance of a class like this one could be passed here.
                val function5 = this.arg1 as (Any?, Any?) -> Any?
                val modifier4 = this.arg2 as Modifier
                val composer12 = composer as ComposerImpl
                (changed as Int).hashCode()
                MoodTile(
                    mood,
                    function5,
                    modifier4,
                    composer12,
                    Updater.updateChangedFlags(385)
                )
                return unit
            }
            else -> {
                val s11 = this.arg0 as String
                val s12 = this.arg1 as String
                val function6 = this.arg2 as () -> Unit
                val composer13 = composer as ComposerImpl
                (changed as Int).hashCode()
                // The fallback for any classId not listed above. arg0 and arg1 must be strings and
                // arg2 a function, or the casts throw.
                InstallSteps(s11, s12, function6, composer13, Updater.updateChangedFlags(1))
                return unit
            }
        }
    }
}
