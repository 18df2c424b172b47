/*
 * Draws one of fifteen small Compose UI bodies, picked by classId when the runtime invokes this
 * object with a composer and a changed bitmask. Ids 0 and 2 build a full-screen column with a
 * header row and a login screen. Id 1 draws a search or close icon, ids 3 and 4 show a spinner
 * while a SessionState flag is set, ids 6 and 12 are text fields, id 7 is a switch, and the
 * remaining ids are text buttons. Every branch reads the captured MutableState or hands it to a
 * callback that it stores in the composer's remembered slots, so later recompositions reuse that
 * callback.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.music.bitchord

import androidx.compose.foundation.layout.Arrangement
import com.music.bitchord.compat.ColumnKt
import com.music.bitchord.compat.OffsetKt
import com.music.bitchord.compat.RowKt
import com.music.bitchord.compat.SizeKt
import androidx.compose.foundation.text.KeyboardOptions
import com.music.bitchord.compat.ButtonKt
import androidx.compose.material3.ColorScheme
import com.music.bitchord.compat.ColorSchemeKt
import com.music.bitchord.compat.IconKt
import com.music.bitchord.compat.OutlinedTextFieldKt
import com.music.bitchord.compat.ProgressIndicatorKt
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
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.PasswordVisualTransformation
import coil.size.Dimension
import com.music.bitchord.compat.LifecyclesKt
import com.music.bitchord.account.`SessionGateKt$$ExternalSyntheticLambda13`
import com.music.bitchord.account.SessionState
import com.music.bitchord.auth.DiscordLoginScreenKt
import com.music.bitchord.auth.`DiscordLoginScreenKt$$ExternalSyntheticLambda1`
import com.music.bitchord.auth.SpotifyLoginScreenKt
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.ui.components.IosSwitchKt
import com.music.bitchord.ui.components.QrCodeKt
import com.music.bitchord.ui.icons.BitChordIcons
import com.music.bitchord.ui.player.`ThinSliderKt$$ExternalSyntheticLambda3`
import com.music.bitchord.ui.replay.`ReplayModelKt$$ExternalSyntheticLambda1`
import com.music.bitchord.ui.screens.SearchScreenKt
import com.turboflix.music.R

// One composable body per classId, all reading or writing the captured state.
class `MainActivityKt$$ExternalSyntheticLambda88`(
    @JvmField val state: MutableState<*>,
    @JvmField val classId: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Factories exist only for ids 0 and 2, the two login layouts; any other branch needs the
     * constructor with an explicit classId.
     */
    companion object {
        /**
         * Gives classId 0: the header row titled "Sign in to Discord" over DiscordLoginScreen,
         * with both callbacks built on the given state.
         */
        @JvmStatic
        fun create(state: MutableState<*>): `MainActivityKt$$ExternalSyntheticLambda88` =
            `MainActivityKt$$ExternalSyntheticLambda88`(state, 0)

        /**
         * Gives classId 2: the same header-and-login layout, but with a resource title and
         * SpotifyLoginScreen.
         */
        @JvmStatic
        fun `create$1`(state: MutableState<*>): `MainActivityKt$$ExternalSyntheticLambda88` =
            `MainActivityKt$$ExternalSyntheticLambda88`(state, 2)
    }

    /**
     * Compose calls this as a two-argument composable: the composer first, then the changed flags.
     * Each branch returns Unit after it has emitted its content or skipped its group.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Both casts are unchecked at compile time. A caller that passes any other composer type,
        // or a non-Int flag value, fails here with ClassCastException before anything is emitted.
        val composer = composerArg as ComposerImpl
        val changed = changedArg as Int
        val companion = Modifier.Companion
        // Composer.Empty is the sentinel rememberedValue returns for a slot that has never been
        // written. Every "=== empty" test below uses it to build a callback only on first
        // composition.
        val empty = Composer.Empty
        val unit = Unit
        // Any classId outside 0 to 13 falls to the else branch. For example, an id of 99 renders
        // that branch's text button rather than failing.
        when (classId) {
            0 -> {
                // shouldExecute gets two inputs: whether the low two bits of changed differ from
                // 2, and the lowest bit itself. When it returns false, skipToGroupEnd leaves the
                // previously emitted UI in place.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Full-size column: header row (back button and title), then the Discord login screen
                    val modifier = SizeKt.fillMaxSize(companion, 1.0f)
                    // The column stacks its children from the top and aligns them to the start
                    // edge, so the header row sits above the login screen.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.Top,
                        Alignment.Start,
                        composer,
                        0
                    )
                    // The composer's Long key hash is folded to an Int with Long.hashCode, because
                    // the node stores an Int hash. The same call is repeated for the row below,
                    // whose hash differs.
                    val compositeKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                    // The modifier is materialized against the current composer before the node
                    // exists, so that it can be applied to the node right after creation.
                    val materialized = ComposeUiFlags.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    // Every startReusableNode here needs a matching composer.endNode(). The row
                    // closes at the first end(true) and the column at the second. Removing either
                    // one leaves the slot table unbalanced.
                    composer.startReusableNode()
                    // While the composer is inserting, which happens on first composition, a new
                    // layout node is created. Otherwise the node already in this slot is reused
                    // and only updated.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // The measure policy, the resolved composition locals, the key hash, the
                    // deactivation check and the modifier are written to the node in this order.
                    // The row below repeats the same sequence.
                    Updater.set_impl(composer, columnMeasurePolicy, setMeasurePolicy)
                    val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(composer, currentCompositionLocalScope, setResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.init_impl(composer, compositeKeyHash, setCompositeKeyHash)
                    val applyOnDeactivatedNodeAssertion = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, applyOnDeactivatedNodeAssertion)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(composer, materialized, setModifier)
                    // The header row spans the full width, sits below the status bar through
                    // statusBarsPadding, and then takes padding of 8 and 4.
                    val modifier2 = OffsetKt.padding_VpY3zN4(
                        OffsetKt.statusBarsPadding(
                            SizeKt.fillMaxWidth(companion, 1.0f)
                        ),
                        8,
                        4
                    )
                    // CenterVertically lines up the back IconButton and the title text on the same
                    // horizontal axis, even though their heights differ.
                    val rowMeasurePolicy2 = RowKt.rowMeasurePolicy(
                        Arrangement.Start,
                        Alignment.CenterVertically,
                        composer,
                        48
                    )
                    val compositeKeyHash2 = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val currentCompositionLocalScope2 = composer.currentCompositionLocalScope()
                    val materialized2 = ComposeUiFlags.materializeModifier(composer, modifier2)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowMeasurePolicy2, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope2, setResolvedCompositionLocals)
                    Updater.init_impl(composer, compositeKeyHash2, setCompositeKeyHash)
                    Updater.reconcile_impl(composer, applyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized2, setModifier)
                    // This slot has no key, so the back callback is built once from state with id
                    // 13 and the same instance is passed on every later recomposition.
                    var onBack = composer.rememberedValue()
                    if (onBack === empty) {
                        onBack = `MainActivityKt$$ExternalSyntheticLambda20`(state, 13)
                        composer.updateRememberedValue(onBack)
                    }
                    // The back IconButton takes its icon content from a composable lambda held on
                    // BitChordApplication. The two trailing integers are flag masks passed through
                    // unchanged.
                    ButtonKt.IconButton(
                        onBack as () -> Unit,
                        null,
                        false,
                        null,
                        BitChordApplication.`lambda$1521598909`,
                        composer,
                        196614,
                        30
                    )
                    // The title's text style comes from the ambient typography and its colour from
                    // the ambient colour scheme, so it follows the current theme.
                    val titleMedium = (composer.consume(TypographyKt.LocalTypography) as Typography).titleMedium
                    // This branch uses a fixed English literal for the title, while branch 2 loads
                    // its title from a string resource.
                    TextKt.Text__4IGK_g(
                        "Sign in to Discord",
                        null,
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onBackground,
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
                        titleMedium,
                        composer,
                        6,
                        0,
                        65530
                    )
                    // This endNode closes the header row, which makes the login screen emitted
                    // next a sibling of the row inside the column.
                    composer.endNode()
                    // The login callback takes a String and is remembered without a key, like
                    // onBack. It is built from state with id 12.
                    var onLoggedIn = composer.rememberedValue()
                    if (onLoggedIn === empty) {
                        onLoggedIn = `MainActivityKt$$ExternalSyntheticLambda63`(state, 12)
                        composer.updateRememberedValue(onLoggedIn)
                    }
                    // DiscordLoginScreen takes its flags first, then the composer, a null modifier
                    // and the callback. This order differs from the usual composable parameter
                    // order, so swapping any of these arguments changes what the screen receives.
                    DiscordLoginScreenKt.DiscordLoginScreen(
                        6,
                        composer,
                        null,
                        onLoggedIn as (String) -> Unit
                    )
                    // The second endNode closes the column opened at the top of this branch.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // A Boolean state toggles the icon. For example, true gives the Dimension.getClose()
            // icon with the close_search description, and false gives BitChordIcons.Search with
            // search_this_list.
            1 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // state.value is read twice inside one composition, once for the icon and once
                    // for the description, so both reads see the same value and the pair always
                    // matches.
                    IconKt.Icon_ww6aTOc(
                        if (state.value as Boolean) Dimension.getClose() else BitChordIcons.Search,
                        LifecyclesKt.stringResource(
                            if (state.value as Boolean) R.string.close_search else R.string.search_this_list,
                            composer
                        ),
                        null,
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurface,
                        composer,
                        0,
                        4
                    )
                } else {
                    // Skipping keeps whichever icon was drawn last, until a state change
                    // invalidates this scope.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // This branch has the same structure as branch 0, with three differences: the title
            // comes from a resource, the login screen gets navigationBarsPadding, and the
            // callbacks use ids 22 and 13.
            2 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Full-size column: header row (back button and title), then the Spotify login screen
                    val modifier = SizeKt.fillMaxSize(companion, 1.0f)
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.Top,
                        Alignment.Start,
                        composer,
                        0
                    )
                    val compositeKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                    val materialized = ComposeUiFlags.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    // As in branch 0, the two startReusableNode calls here must be closed by the
                    // two endNode calls further down, first for the row and then for the column.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater.set_impl(composer, columnMeasurePolicy, setMeasurePolicy)
                    val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(composer, currentCompositionLocalScope, setResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.init_impl(composer, compositeKeyHash, setCompositeKeyHash)
                    val applyOnDeactivatedNodeAssertion = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, applyOnDeactivatedNodeAssertion)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(composer, materialized, setModifier)
                    val modifier3 = OffsetKt.padding_VpY3zN4(
                        OffsetKt.statusBarsPadding(
                            SizeKt.fillMaxWidth(companion, 1.0f)
                        ),
                        8,
                        4
                    )
                    val rowMeasurePolicy3 = RowKt.rowMeasurePolicy(
                        Arrangement.Start,
                        Alignment.CenterVertically,
                        composer,
                        48
                    )
                    val compositeKeyHash3 = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val currentCompositionLocalScope3 = composer.currentCompositionLocalScope()
                    val materialized3 = ComposeUiFlags.materializeModifier(composer, modifier3)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowMeasurePolicy3, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope3, setResolvedCompositionLocals)
                    Updater.init_impl(composer, compositeKeyHash3, setCompositeKeyHash)
                    Updater.reconcile_impl(composer, applyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized3, setModifier)
                    // The back callback for this layout is built with id 22 instead of 13 and is
                    // also remembered without a key.
                    var onBack = composer.rememberedValue()
                    if (onBack === empty) {
                        onBack = `MainActivityKt$$ExternalSyntheticLambda20`(state, 22)
                        composer.updateRememberedValue(onBack)
                    }
                    ButtonKt.IconButton(
                        onBack as () -> Unit,
                        null,
                        false,
                        null,
                        BitChordApplication.`lambda$1215964380`,
                        composer,
                        196614,
                        30
                    )
                    // stringResource resolves spotify_sign_in through the composer, so the title
                    // follows the device locale.
                    val title = LifecyclesKt.stringResource(R.string.spotify_sign_in, composer)
                    val titleMedium = (composer.consume(TypographyKt.LocalTypography) as Typography).titleMedium
                    TextKt.Text__4IGK_g(
                        title,
                        null,
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onBackground,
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
                        titleMedium,
                        composer,
                        0,
                        0,
                        65530
                    )
                    // Closes the header row before the login screen is emitted below it in the
                    // column.
                    composer.endNode()
                    // navigationBarsPadding keeps the login content clear of the system navigation
                    // bar. The Discord branch passes null here instead.
                    val modifier4 = OffsetKt.navigationBarsPadding(companion)
                    var onLoggedIn = composer.rememberedValue()
                    if (onLoggedIn === empty) {
                        onLoggedIn = `MainActivityKt$$ExternalSyntheticLambda63`(state, 13)
                        composer.updateRememberedValue(onLoggedIn)
                    }
                    // The arguments follow the same order as in the Discord call: flags, composer,
                    // modifier, and then the String callback.
                    SpotifyLoginScreenKt.SpotifyLoginScreen(
                        6,
                        composer,
                        modifier4,
                        onLoggedIn as (String) -> Unit
                    )
                    // Closes the outer column so that the group stays balanced.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // The state must hold a SessionState. While devicesBusy is true, an 18-sized spinner
            // is shown; otherwise nothing is emitted.
            3 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if ((state.value as SessionState).devicesBusy) {
                        // Each branch opens a replace group with its own key. When devicesBusy
                        // flips, the spinner group is swapped for the empty group instead of being
                        // patched in place. The empty group keeps the group structure the same
                        // shape in both cases.
                        composer.startReplaceGroup(2018264057)
                        // The spinner's size is fixed at 18 through the size modifier. The
                        // remaining arguments and flag masks are passed through unchanged.
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(
                            SizeKt.size_3ABfNKs(companion, 18),
                            0L,
                            2,
                            0L,
                            0,
                            composer,
                            390,
                            26
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(2018382260)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // This branch mirrors branch 3 but reads the busy flag, and it uses its own pair of
            // group keys. For example, busy = true shows the spinner and busy = false emits only
            // an empty group.
            4 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if ((state.value as SessionState).busy) {
                        composer.startReplaceGroup(-1519983643)
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(
                            SizeKt.size_3ABfNKs(companion, 18),
                            0L,
                            2,
                            0L,
                            0,
                            composer,
                            390,
                            26
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1519873128)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // This text button's click handler is a DiscordLoginScreenKt callback built on state
            // with id 14 and remembered once. Its label content comes from QrCodeKt.
            5 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = `DiscordLoginScreenKt$$ExternalSyntheticLambda1`(state, 14)
                        composer.updateRememberedValue(onClick)
                    }
                    ButtonKt.TextButton(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        QrCodeKt.`_lambda$_1029867529`,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // This is a masked text field for a String state. PasswordVisualTransformation hides
            // the typed characters while the real text stays in state.value.
            6 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val value = state.value as String
                    // A new transformation and new KeyboardOptions are created on every execution
                    // of this branch. They are not remembered.
                    val passwordVisualTransformation = PasswordVisualTransformation()
                    val keyboardOptions = KeyboardOptions(0, 7, 7, 115)
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    // Unlike most branches, this one keys its callback on the state object. If a
                    // different MutableState is captured, the callback is rebuilt so that edits
                    // reach the new state rather than the old one.
                    val stateChanged = composer.changed(state)
                    var onValueChange = composer.rememberedValue()
                    if (stateChanged || onValueChange === empty) {
                        onValueChange = `SessionGateKt$$ExternalSyntheticLambda13`(state, 14)
                        composer.updateRememberedValue(onValueChange)
                    }
                    // The field shows state.value and passes each edit to the remembered callback.
                    // The text changes on screen only after that callback updates state.
                    OutlinedTextFieldKt.OutlinedTextField(
                        value,
                        onValueChange as (String) -> Unit,
                        modifier,
                        false,
                        null,
                        null,
                        passwordVisualTransformation,
                        keyboardOptions,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        384,
                        12779520,
                        8208376
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // The switch displays state.value as its checked value, but its change handler calls
            // AppSettings.setSmartFadeEnabled. This code never writes state itself, so the switch
            // moves only once state is updated from those settings.
            7 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val smartFadeEnabled = state.value as Boolean
                    val appSettings = AppSettings
                    // The bound reference to setSmartFadeEnabled is rebuilt only when the
                    // AppSettings instance differs from the one recorded at the previous
                    // composition.
                    val changedInstance = composer.changedInstance(appSettings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === empty) {
                        val reference = appSettings::setSmartFadeEnabled
                        composer.updateRememberedValue(reference)
                        onCheckedChange = reference
                    }
                    IosSwitchKt.IosSwitch(
                        smartFadeEnabled,
                        onCheckedChange as (Boolean) -> Unit,
                        null,
                        false,
                        composer,
                        0,
                        60
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Branches 8, 9, 10, 11, 13 and the else branch share one shape: a text button whose
            // remembered click handler wraps state. Only the handler id and the SearchScreenKt
            // label lambda differ. Here the handler id is 18.
            8 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = `ThinSliderKt$$ExternalSyntheticLambda3`(state, 18)
                        composer.updateRememberedValue(onClick)
                    }
                    ButtonKt.TextButton(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        SearchScreenKt.`_lambda$_1169959048`,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // This text button uses handler id 10 and takes its label from SearchScreenKt's
            // lambda$113669205.
            9 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = `ThinSliderKt$$ExternalSyntheticLambda3`(state, 10)
                        composer.updateRememberedValue(onClick)
                    }
                    ButtonKt.TextButton(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        SearchScreenKt.`lambda$113669205`,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // This text button uses handler id 8 and takes its label from SearchScreenKt's
            // _lambda$_153738921.
            10 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = `ThinSliderKt$$ExternalSyntheticLambda3`(state, 8)
                        composer.updateRememberedValue(onClick)
                    }
                    ButtonKt.TextButton(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        SearchScreenKt.`_lambda$_153738921`,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // This text button uses handler id 20 and takes its label from SearchScreenKt's
            // lambda$862481206.
            11 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = `ThinSliderKt$$ExternalSyntheticLambda3`(state, 20)
                        composer.updateRememberedValue(onClick)
                    }
                    ButtonKt.TextButton(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        SearchScreenKt.`lambda$862481206`,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // This is a full-width text field over a String state, with no masking. Its change
            // handler is built from ReplayModelKt with id 29 and remembered without a key.
            12 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val value = state.value as String
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    var onValueChange = composer.rememberedValue()
                    if (onValueChange === empty) {
                        onValueChange = `ReplayModelKt$$ExternalSyntheticLambda1`(state, 29)
                        composer.updateRememberedValue(onValueChange)
                    }
                    // The sixth argument passes a SearchScreenKt composable lambda into the field,
                    // where branch 6 passes null.
                    OutlinedTextFieldKt.OutlinedTextField(
                        value,
                        onValueChange as (String) -> Unit,
                        modifier,
                        false,
                        null,
                        SearchScreenKt.`_lambda$_2012834986`,
                        null,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        1573296,
                        12582912,
                        8257464
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // This text button uses handler id 21 and takes its label from SearchScreenKt's
            // _lambda$_179836688.
            13 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = `ThinSliderKt$$ExternalSyntheticLambda3`(state, 21)
                        composer.updateRememberedValue(onClick)
                    }
                    ButtonKt.TextButton(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        SearchScreenKt.`_lambda$_179836688`,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = `ThinSliderKt$$ExternalSyntheticLambda3`(state, 9)
                        composer.updateRememberedValue(onClick)
                    }
                    ButtonKt.TextButton(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        SearchScreenKt.`lambda$2108788121`,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
