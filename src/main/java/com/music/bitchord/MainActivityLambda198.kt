/*
 * Packs the arguments of one of three composable bodies into a single function object and picks
 * the body at call time by an integer variant. Variant 0 launches a blur effect for the page
 * backdrop. Variant 1 draws the account screen, which is either a signed-in profile view or a
 * login form. Variant 2 forwards to LastfmLoginAlert. Each constructor fixes the variant and
 * stores its arguments in eight untyped slots plus a Boolean flag, and invoke casts the slots back
 * by variant, so the slot order in each delegating call must match the casts in the matching
 * branch. Callbacks built during composition are cached in composer slots and rebuilt only when
 * the inputs they capture change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord

import com.music.bitchord.compat.Lock
import com.music.bitchord.compat.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import com.music.bitchord.compat.BoxKt
import com.music.bitchord.compat.ColumnKt
import com.music.bitchord.compat.OffsetKt
import com.music.bitchord.compat.SizeKt
import com.music.bitchord.compat.RoundedCornerShapeKt
import com.music.bitchord.compat.KeyboardActions
import com.music.bitchord.compat.KeyboardOptions
import com.music.bitchord.compat.ButtonDefaults
import com.music.bitchord.compat.ButtonKt
import com.music.bitchord.compat.OutlinedTextFieldKt
import com.music.bitchord.compat.TextKt
import androidx.compose.material3.Typography
import com.music.bitchord.compat.TypographyKt
import com.music.bitchord.compat.AnchorOutline
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.music.bitchord.compat.Updater
import com.music.bitchord.compat.call
import com.music.bitchord.compat.Expect_jvmKt
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import com.music.bitchord.compat.BlurKt
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.graphics.Color
import com.music.bitchord.compat.ColorKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import com.music.bitchord.compat.DrawableUtils
import com.music.bitchord.compat.LifecyclesKt
import com.music.bitchord.account.AccountManager
import com.music.bitchord.account.RenewPageKt
import com.music.bitchord.account.SessionGateKt
import com.music.bitchord.account.SessionGateLambda10
import com.music.bitchord.account.SessionGateLambda11
import com.music.bitchord.account.SessionGateLambda13
import com.music.bitchord.account.SessionGateLambda14
import com.music.bitchord.account.SessionGateLambda19
import com.music.bitchord.account.SessionState
import com.music.bitchord.account.SignupInfo
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.components.BrowseTarget
import com.music.bitchord.ui.components.HeldItem
import com.music.bitchord.ui.components.QrCodeKt
import com.music.bitchord.ui.components.backdrop.backdrops.SnapshotBackdrop
import com.turboflix.music.R
import dev.chrisbanes.haze.HazeState
import kotlinx.coroutines.CoroutineScope

/**
 * Composable lambda with three bodies selected by [variant]: the backdrop effect launcher (0),
 * the login screen (1) and the Last.fm login alert (2).
 */
class MainActivityLambda198 private constructor(
    val variant: Int,
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val eighth: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Builds variant 2. The slots are hazeState first, onDismiss second, username third,
     * onUsernameChange fourth, password fifth, onPasswordChange sixth, message seventh and
     * onConfirm eighth. The changed parameter goes into no slot; the else branch of invoke
     * computes its own flags value instead.
     */
    constructor(
        hazeState: HazeState,
        username: String,
        onUsernameChange: Function1<*, *>,
        password: String,
        onPasswordChange: Function1<*, *>,
        message: String,
        flag: Boolean,
        onConfirm: Function0<*>,
        onDismiss: Function0<*>,
        changed: Int
    ) : this(2, flag, hazeState, onDismiss, username, onUsernameChange, password, onPasswordChange, message, onConfirm)

    /**
     * Builds variant 0 with the eight values in parameter order. Inside invoke, flag is read only
     * within the backdropActive condition, where it decides whether the screen check counts.
     */
    constructor(
        flag: Boolean,
        effectKeyState: MutableState<*>,
        backdrop: SnapshotBackdrop,
        songState: MutableState<*>,
        songHeldItemState: MutableState<*>,
        screenState: MutableState<*>,
        browseTargetState: MutableState<*>,
        browseHeldItemState: MutableState<*>,
        blockedState: MutableState<*>
    ) : this(
        0,
        flag,
        effectKeyState,
        backdrop,
        songState,
        songHeldItemState,
        screenState,
        browseTargetState,
        browseHeldItemState,
        blockedState
    )

    /**
     * Builds variant 1. hasProfile becomes flag, which selects the signed-in view over the login
     * form. The remaining values are shuffled into slots as listed in the delegating call.
     * Internal: it takes FocusOwner, an internal Compose UI type.
     */
    internal constructor(
        hasProfile: Boolean,
        sessionState: SessionState,
        scope: CoroutineScope,
        usernameState: MutableState<*>,
        focusOwner: FocusOwner,
        passwordState: MutableState<*>,
        onStartTrial: Function0<*>,
        pageState: MutableState<*>,
        signupInfoState: MutableState<*>
    ) : this(
        1,
        hasProfile,
        usernameState,
        signupInfoState,
        passwordState,
        pageState,
        sessionState,
        scope,
        focusOwner,
        onStartTrial
    )

    /**
     * Expects a ComposerImpl and an Int bitmask and returns Unit on every path. Variants 0 and 1
     * pass shouldExecute whether the low two bits of changed differ from 2, together with bit 0.
     * When it says no, they call skipToGroupEnd so the earlier output of the group stays in place.
     * Any variant other than 0 or 1 takes the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerValue: Any?, changedValue: Any?): Any? {
        // rememberedValue returns this sentinel for a slot that holds nothing yet; each cache
        // below compares against it by identity to detect the first composition at that position.
        val empty = Composer.Companion.Empty
        val unit = Unit
        when (variant) {
            0 -> {
                // These casts mirror the slot order of the variant-0 constructor. Values that are
                // only read are cast to State, while screenState is handed as is to the
                // MainActivityKt helper.
                val effectKeyState = first as MutableState<*>
                val backdrop = second as SnapshotBackdrop
                val songState = third as State<*>
                val songHeldItemState = fourth as State<*>
                val screenState = fifth as MutableState<*>
                val browseTargetState = sixth as State<*>
                val browseHeldItemState = seventh as State<*>
                val blockedState = eighth as State<*>
                val composer = composerValue as ComposerImpl
                val changed = changedValue as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // True when a song is set, no song item is held, and either the screen helper
                    // returns false or flag is false. It is also true when a browse target is set,
                    // nothing is held for it and blockedState is false. Example: song set, song
                    // held item null, flag false gives true whatever the screen check says; no
                    // song, browse target set, held item null, blocked true gives false.
                    val backdropActive =
                        ((songState.value as Song?) != null && (songHeldItemState.value as HeldItem?) == null &&
                            (!MainActivityKt.`BitChordApp_o3XDK20$lambda$113`(screenState) || !flag)) ||
                            ((browseTargetState.value as BrowseTarget?) != null &&
                                (browseHeldItemState.value as HeldItem?) == null &&
                                !(blockedState.value as Boolean))
                    // Reading the value during composition ties this body to effectKeyState, and
                    // the value is used as the second key of the effect below.
                    val effectKey = effectKeyState.value as Boolean
                    // Uses the non-short-circuit or so that all three changed calls run on every
                    // pass. Each call consumes a composer slot, and skipping one would shift the
                    // slots read after it.
                    val invalid = composer.changed(backdropActive) or composer.changed(effectKeyState) or
                        composer.changed(backdrop)
                    var effect = composer.rememberedValue()
                    // Rebuilds the suspend block on the first composition or when backdropActive,
                    // the effectKeyState instance or the backdrop changes; otherwise the block
                    // cached earlier is reused.
                    if (invalid || effect === empty) {
                        // Captures the current backdropActive, the backdrop and the effect key
                        // state. The created lambda only calls invokeSuspend on it, so the effect
                        // logic lives in PageBlurEffect.
                        val blur = PageBlurEffect(0, backdropActive, backdrop, effectKeyState as State<Boolean>)
                        val created: suspend CoroutineScope.() -> Unit = { blur.invokeSuspend() }
                        composer.updateRememberedValue(created)
                        effect = created
                    }
                    // Keyed on backdropActive and the current effectKey value, so a change in
                    // either gives the effect a new pair of keys.
                    Updater.LaunchedEffect(backdropActive, effectKey, effect as Function2<Any?, Any?, Any?>, composer)
                } else {
                    // Nothing changed and skipping is allowed, so no effect is registered or
                    // rebuilt on this pass.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                // These casts mirror the variant-1 constructor's slot order: usernameState first,
                // signupInfoState second, passwordState third, pageState fourth, sessionState
                // fifth, scope sixth, focusOwner seventh and onStartTrial eighth.
                val sessionState = fifth as SessionState
                val scope = sixth as CoroutineScope
                val usernameState = first as MutableState<Any?>
                val focusOwner = seventh as FocusOwner
                val passwordState = third as MutableState<Any?>
                val onStartTrial = eighth as () -> Unit
                val pageState = fourth as MutableState<*>
                val signupInfoState = second as State<*>
                val composer = composerValue as ComposerImpl
                val changed = changedValue as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifierCompanion = Modifier.Companion
                    val fullSize = SizeKt.fillMaxSize(modifierCompanion, 1.0f)
                    // A three-stop vertical gradient made of two fixed colors followed by
                    // SessionGateKt.Backdrop; it is drawn over the full-size outer box.
                    val colors = arrayOf(
                        Color(ColorKt.Color(4278911768L).toULong()),
                        Color(ColorKt.Color(4279697455L).toULong()),
                        Color(SessionGateKt.Backdrop.toULong())
                    )
                    val background = ImageKt.`background$default`(
                        fullSize,
                        Lock.`verticalGradient_8A_3gB4$default_2`(colors.asList(), 0.0f, 0.0f, 14),
                        null,
                        6
                    )

                    // Outer box holding the gradient background
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopCenter, false)
                    // The key hash and the local map are read before the node is started and are
                    // then written onto the node by the Updater calls below.
                    val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxModifier = ComposeUiFlags.materializeModifier(composer, background)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // The node setup follows a fixed order: start the node, create or reuse it,
                    // then apply the measure policy, composition locals, key hash, the
                    // deactivated-node check and the modifier. The matching endNode comes at the
                    // end of the branch.
                    composer.startReusableNode()
                    // inserting is true the first time this position is composed, so a new node is
                    // created; on later passes useNode attaches to the node that already exists.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Updater.set_impl(composer, boxLocals, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    Updater.init_impl(composer, boxKeyHash, setKeyHash)
                    val deactivatedAssertion = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, deactivatedAssertion)
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Updater.set_impl(composer, boxModifier, setModifier)

                    // Scrollable, width-limited content column
                    val columnModifier = ImageKt.`scroll$default`(
                        OffsetKt.imePadding(
                            OffsetKt.systemBarsPadding(
                                SizeKt.`widthIn_VpY3zN4$default`(
                                    0.0f,
                                    460f,
                                    1,
                                    SizeKt.fillMaxSize(modifierCompanion, 1.0f)
                                )
                            )
                        ),
                        ImageKt.rememberScrollState(composer),
                        true
                    )
                    // The column above fills the size with its width limited to between 0 and 460,
                    // is padded for system bars and the IME, and scrolls with a scroll state
                    // remembered here. The value 28 serves both as the first padding value and as
                    // the logo's corner radius.
                    val outerSpacing = 28f
                    val paddedColumn = OffsetKt.padding_VpY3zN4(columnModifier, outerSpacing, 40f)
                    // Children are stacked from the top and centered horizontally.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.Top,
                        Alignment.Companion.CenterHorizontally,
                        composer,
                        48
                    )
                    // Repeats the outer box's node setup in the same order for the column, reusing
                    // the node constructor and setter references taken above.
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = ComposeUiFlags.materializeModifier(composer, paddedColumn)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, columnLocals, setLocals)
                    AnchorOutline.m(columnKeyHash, composer, setKeyHash, composer, deactivatedAssertion)
                    Updater.set_impl(composer, columnMaterialized, setModifier)
                    // The logo is 108 square, clipped to corners of radius 28, fitted inside its
                    // bounds, and has a null content description.
                    ImageKt.Image(
                        DrawableUtils.painterResource(R.drawable.turboflix_logo, composer),
                        null,
                        BlurKt.clip(
                            SizeKt.size_3ABfNKs(modifierCompanion, 108f),
                            RoundedCornerShapeKt.RoundedCornerShape_0680j_4(outerSpacing)
                        ),
                        null,
                        ContentScale.Companion.Fit,
                        0.0f,
                        composer,
                        24632,
                        104
                    )
                    // The 20 gap is reused before the profile buttons, before the login button,
                    // and here under the logo.
                    val sectionSpacing = 20f
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(modifierCompanion, sectionSpacing))
                    val white = Color.White
                    // A fixed headline, white, 30 sp, extra bold and centered.
                    TextKt.Text__4IGK_g(
                        "Turbo Music", null, white, DrawableUtils.getSp(30), FontWeight.ExtraBold, 0L,
                        null, TextAlign.Center, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 130514
                    )
                    // The value returned here becomes the text of the centered title drawn next,
                    // using R.string.login_title.
                    val title = `MainActivity$$ExternalSyntheticOutline2`.m(
                        modifierCompanion,
                        8f,
                        composer,
                        R.string.login_title,
                        composer
                    )
                    // The title is white at 70% alpha and takes bodyLarge from the current theme
                    // typography.
                    val titleColor = white.copy(alpha = 0.7f)
                    val localTypography = TypographyKt.LocalTypography
                    val bodyLarge = (composer.consume(localTypography) as Typography).bodyLarge
                    TextKt.Text__4IGK_g(
                        title, null, titleColor, 0L, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null,
                        bodyLarge, composer, 384, 0, 65018
                    )
                    // Each branch opens a replace group with its own key. Switching between the
                    // signed-in view and the form therefore replaces the whole subtree instead of
                    // matching slots across the two.
                    if (flag) {
                        // Already signed in: show the profile and continue / switch / sign-out actions
                        composer.startReplaceGroup(271071277)
                        OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(modifierCompanion, 22f))
                        val profile = sessionState.profile
                        // When flag is true, sessionState.profile must be non-null; a null profile
                        // throws here.
                        SessionGateKt.ProfileCard(profile!!, composer, 0)
                        OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(modifierCompanion, sectionSpacing))
                        // All signed-in buttons that take this value are disabled while
                        // sessionState.busy is true.
                        val enabled = !sessionState.busy
                        val buttonModifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 50f)
                        val buttonShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(14f)
                        val buttonColors = ButtonDefaults.buttonColors_ro_MJ88(
                            ColorKt.Color(4288293887L),
                            white,
                            0L,
                            0L,
                            composer,
                            12
                        )
                        // The continue callback is rebuilt only when the scope instance changes or
                        // on the first pass.
                        val scopeChanged = composer.changedInstance(scope)
                        var onContinue = composer.rememberedValue()
                        if (scopeChanged || onContinue === empty) {
                            onContinue = SessionGateLambda10(scope, 0)
                            composer.updateRememberedValue(onContinue)
                        }
                        // The button content comes from SessionGateLambda11 built with 0, applied
                        // to the button's row scope.
                        ButtonKt.Button(
                            onContinue as () -> Unit, buttonModifier, enabled, buttonShape, buttonColors, null, null,
                            null,
                            Expect_jvmKt.rememberComposableLambda(
                                1992908563,
                                { row: RowScope, c: Composer, _: Int -> c.call { SessionGateLambda11(sessionState, 0)(row) } },
                                composer
                            ),
                            composer, 805306416, 480
                        )
                        // Cached without any change check, so it is built once at this position
                        // and keeps the pageState it captured first.
                        var onOpenPage = composer.rememberedValue()
                        if (onOpenPage === empty) {
                            onOpenPage = MainActivityKtExternalSyntheticLambda7(pageState as MutableState<Any?>, 26)
                            composer.updateRememberedValue(onOpenPage)
                        }
                        ButtonKt.TextButton(
                            onOpenPage as () -> Unit, null, false, null, null, null,
                            RenewPageKt.`lambda$501536672`, composer, 805306374, 510
                        )
                        // The bound signOut reference is cached and rebuilt only when
                        // changedInstance reports a different AccountManager instance.
                        val manager = AccountManager
                        val managerChanged = composer.changedInstance(manager)
                        var onSignOut = composer.rememberedValue()
                        if (managerChanged || onSignOut === empty) {
                            val signOutReference = manager::signOut
                            composer.updateRememberedValue(signOutReference)
                            onSignOut = signOutReference
                        }
                        ButtonKt.TextButton(
                            onSignOut as () -> Unit, null, false, null, null, null,
                            RenewPageKt.`lambda$759613015`, composer, 805306368, 510
                        )
                        composer.endReplaceGroup()
                    } else {
                        // Login form
                        composer.startReplaceGroup(272844074)
                        val subtitle = `MainActivity$$ExternalSyntheticOutline2`.m(
                            modifierCompanion,
                            6f,
                            composer,
                            R.string.login_subtitle,
                            composer
                        )
                        // The subtitle is white at 55% alpha with bodyMedium.
                        val subtitleColor = white.copy(alpha = 0.55f)
                        val bodyMedium = (composer.consume(localTypography) as Typography).bodyMedium
                        TextKt.Text__4IGK_g(
                            subtitle, null, subtitleColor, 0L, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0,
                            null, bodyMedium, composer, 384, 0, 65018
                        )
                        OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(modifierCompanion, 22f))
                        // Reading the value here recomposes the form whenever usernameState
                        // changes.
                        val username = usernameState.value as String
                        val usernameModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0f)
                        // busy, devices and errorCode are read from sessionState once per pass,
                        // and every widget below uses these copies.
                        val busy = sessionState.busy
                        val devices = sessionState.devices
                        val errorCode = sessionState.errorCode
                        // Both fields and the login and trial buttons are disabled while a session
                        // operation is busy.
                        val enabled = !busy
                        val usernameOptions = KeyboardOptions(0, 2, 6, 115)
                        val usernameColors = SessionGateKt.fieldColors(composer)
                        val fieldCorner = 14f
                        val usernameShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(fieldCorner)
                        // The username callback is built from usernameState with 0; the password
                        // field later uses the same class with passwordState and 5.
                        val usernameChanged = composer.changed(usernameState)
                        var onUsernameChange = composer.rememberedValue()
                        if (usernameChanged || onUsernameChange === empty) {
                            onUsernameChange = SessionGateLambda13(usernameState, 0)
                            composer.updateRememberedValue(onUsernameChange)
                        }
                        OutlinedTextFieldKt.OutlinedTextField(
                            username, onUsernameChange as (String) -> Unit, usernameModifier, enabled, null,
                            RenewPageKt.`_lambda$_251102970`, null, usernameOptions, null, true, 0, 0,
                            usernameShape, usernameColors, composer, 1573248, 12779520, 1933232
                        )
                        val fieldSpacing = 12f
                        OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(modifierCompanion, fieldSpacing))
                        val password = passwordState.value as String
                        val passwordModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0f)
                        // Masks the typed characters of the password field; a new instance is
                        // created on each pass.
                        val transformation = PasswordVisualTransformation()
                        val passwordOptions = KeyboardOptions(0, 7, 7, 115)
                        // The keyboard Done callback captures focusOwner, scope and both field
                        // states, so a change in any of them rebuilds it.
                        val submitInvalid = composer.changedInstance(focusOwner) or composer.changedInstance(scope) or
                            composer.changed(usernameState) or composer.changed(passwordState)
                        var onDone = composer.rememberedValue()
                        if (submitInvalid || onDone === empty) {
                            onDone = SessionGateLambda14(
                                focusOwner,
                                scope,
                                usernameState,
                                passwordState,
                                0
                            )
                            composer.updateRememberedValue(onDone)
                        }
                        val doneAction = onDone as (Any?) -> Unit
                        // The done callback is the first argument of KeyboardActions and is
                        // attached to the password field only.
                        val actions = KeyboardActions(doneAction, null, null, 62)
                        val passwordColors = SessionGateKt.fieldColors(composer)
                        val passwordShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(fieldCorner)
                        val passwordChanged = composer.changed(passwordState)
                        var onPasswordChange = composer.rememberedValue()
                        if (passwordChanged || onPasswordChange === empty) {
                            onPasswordChange = SessionGateLambda13(passwordState, 5)
                            composer.updateRememberedValue(onPasswordChange)
                        }
                        OutlinedTextFieldKt.OutlinedTextField(
                            password, onPasswordChange as (String) -> Unit, passwordModifier, enabled, null,
                            RenewPageKt.`_lambda$_1194916291`, transformation, passwordOptions, actions, true, 0, 0,
                            passwordShape, passwordColors, composer, 1573248, 12779520, 1851312
                        )
                        // Both outcomes open a group, so the slot table keeps the same structure
                        // whether or not an error is present.
                        if (errorCode == null) {
                            composer.startReplaceGroup(274955421)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(274955422)
                            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(modifierCompanion, fieldSpacing))
                            // Any code other than device_limit is shown as text. For device_limit
                            // no text appears here, and the device card below handles it. Example:
                            // errorCode device_limit with an empty device list shows the spacer
                            // but neither text nor card.
                            if (errorCode != "device_limit") {
                                composer.startReplaceGroup(1021885795)
                                // errorText maps the code to a string resource id, which is then
                                // resolved to the displayed message.
                                val errorMessage = LifecyclesKt.stringResource(
                                    SessionGateKt.errorText(errorCode),
                                    composer
                                )
                                val errorColor = ColorKt.Color(4294933136L)
                                val errorStyle = (composer.consume(localTypography) as Typography).bodyMedium
                                TextKt.Text__4IGK_g(
                                    errorMessage, null, errorColor, 0L, null, 0L, null, TextAlign.Center, 0L, 0,
                                    false, 0, 0, null, errorStyle, composer, 384, 0, 65018
                                )
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(1022204692)
                                composer.endReplaceGroup()
                            }
                            composer.endReplaceGroup()
                        }
                        // The card appears only when both conditions hold; every other case opens
                        // an empty group to keep the slot layout stable.
                        if (errorCode == "device_limit" && !devices.isEmpty()) {
                            composer.startReplaceGroup(275780146)
                            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(modifierCompanion, fieldSpacing))
                            val deviceInvalid = composer.changedInstance(focusOwner) or
                                composer.changedInstance(scope) or composer.changed(usernameState) or
                                composer.changed(passwordState)
                            var onDeviceSelected = composer.rememberedValue()
                            if (deviceInvalid || onDeviceSelected === empty) {
                                // Same captured inputs as the Done callback but built with 1, and
                                // cached in its own slot.
                                onDeviceSelected = SessionGateLambda14(
                                    focusOwner,
                                    scope,
                                    usernameState,
                                    passwordState,
                                    1
                                )
                                composer.updateRememberedValue(onDeviceSelected)
                            }
                            // The card receives the device list, the busy flag and the selection
                            // callback.
                            SessionGateKt.DeviceLimitCard(
                                devices,
                                busy,
                                onDeviceSelected as (Any?) -> Unit,
                                composer,
                                0
                            )
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(276741146)
                            composer.endReplaceGroup()
                        }
                        // The 20 gap separates the error or device area from the login button.
                        OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(modifierCompanion, sectionSpacing))
                        val loginModifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 52f)
                        val loginShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(fieldCorner)
                        val loginColors = ButtonDefaults.buttonColors_ro_MJ88(
                            ColorKt.Color(4288293887L),
                            white,
                            0L,
                            0L,
                            composer,
                            12
                        )
                        // Rebuilt when focusOwner, scope or either field state changes, like the
                        // keyboard and device callbacks.
                        val loginInvalid = composer.changedInstance(focusOwner) or composer.changedInstance(scope) or
                            composer.changed(usernameState) or composer.changed(passwordState)
                        var onLogin = composer.rememberedValue()
                        if (loginInvalid || onLogin === empty) {
                            onLogin = MainActivityKtExternalSyntheticLambda34(
                                focusOwner,
                                scope,
                                usernameState,
                                passwordState,
                                18,
                                false
                            )
                            composer.updateRememberedValue(onLogin)
                        }
                        // The button content comes from SessionGateLambda11 built with 1, while
                        // the signed-in continue button uses 0.
                        ButtonKt.Button(
                            onLogin as () -> Unit, loginModifier, enabled, loginShape, loginColors, null, null, null,
                            Expect_jvmKt.rememberComposableLambda(
                                -1136737060,
                                { row: RowScope, c: Composer, _: Int -> c.call { SessionGateLambda11(sessionState, 1)(row) } },
                                composer
                            ),
                            composer, 805306416, 480
                        )
                        // The trial button is hidden only when signupInfo exists and has
                        // trialEnabled false. A null signupInfo still shows it, and so does one
                        // with trialEnabled true.
                        val signupInfo = signupInfoState.value as SignupInfo?
                        if (signupInfo != null && !signupInfo.trialEnabled) {
                            composer.startReplaceGroup(278592218)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(278175144)
                            // Rebuilt when focusOwner or the onStartTrial lambda changes.
                            val trialInvalid = composer.changedInstance(focusOwner) or composer.changed(onStartTrial)
                            var onTrial = composer.rememberedValue()
                            if (trialInvalid || onTrial === empty) {
                                onTrial = SessionGateLambda19(focusOwner, onStartTrial)
                                composer.updateRememberedValue(onTrial)
                            }
                            // The trial button is disabled while busy, like the login button.
                            ButtonKt.TextButton(
                                onTrial as () -> Unit, null, enabled, null, null, null,
                                RenewPageKt.`_lambda$_2050899973`, composer, 805306368, 506
                            )
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    }
                    // The first endNode closes the column and the second closes the outer box, in
                    // the reverse of the order they were started.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // These casts mirror the variant-2 constructor's slots; onDismiss sits in the
                // second slot, not the last.
                val hazeState = first as HazeState
                val username = third as String
                val onUsernameChange = fourth as (String) -> Unit
                val password = fifth as String
                val onPasswordChange = sixth as (String) -> Unit
                val message = seventh as String
                val onConfirm = eighth as () -> Unit
                val onDismiss = second as () -> Unit
                val composer = composerValue as ComposerImpl
                // This branch ignores changedValue and always passes flags derived from a fixed
                // constant, so no skip check happens here.
                val updateChangedFlags = Updater.updateChangedFlags(100688263)
                // flag is forwarded unchanged as the alert's Boolean parameter.
                QrCodeKt.LastfmLoginAlert(
                    hazeState,
                    username,
                    onUsernameChange,
                    password,
                    onPasswordChange,
                    message,
                    flag,
                    onConfirm,
                    onDismiss,
                    composer,
                    updateChangedFlags
                )
                return unit
            }
        }
    }

    /**
     * create builds a variant-0 instance with the same arguments as the matching constructor.
     */
    companion object {
        /**
         * JvmStatic exposes create as a static method on the class for Java callers; each call
         * returns a new instance.
         */
        @JvmStatic
        fun create(
            flag: Boolean,
            effectKeyState: MutableState<*>,
            backdrop: SnapshotBackdrop,
            songState: MutableState<*>,
            songHeldItemState: MutableState<*>,
            screenState: MutableState<*>,
            browseTargetState: MutableState<*>,
            browseHeldItemState: MutableState<*>,
            blockedState: MutableState<*>
        ): MainActivityLambda198 {
            return MainActivityLambda198(
                flag,
                effectKeyState,
                backdrop,
                songState,
                songHeldItemState,
                screenState,
                browseTargetState,
                browseHeldItemState,
                blockedState
            )
        }
    }
}
