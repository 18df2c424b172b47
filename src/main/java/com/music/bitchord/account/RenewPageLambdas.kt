/*
 * Renders a set of small composable screen pieces for account, settings, download and player UI
 * from one callable object. A constructor stores a branch number in classId and four captured
 * values in slot0, flag, slot2 and slot3, and the runtime later calls invoke with a composer and a
 * changed-flags integer. invoke switches on classId and casts the slots to the types that branch
 * expects. Most branches only forward the slots, in a fixed order, to another composable. Branches
 * 1, 2, 5, 11, 12 and 13 build their UI inline, using remembered lambdas and replace groups to
 * keep composition state stable.
 */
package com.music.bitchord.account

import androidx.compose.foundation.layout.Arrangement
import com.music.bitchord.compat.BoxKt
import com.music.bitchord.compat.ColumnKt
import com.music.bitchord.compat.SizeKt
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.runtime.State
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.music.bitchord.compat.Expect_jvmKt
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ComposeUiNode

import coil.ImageLoaders
import coil.util.DrawableUtils
import coil.util._Lifecycles

import com.music.bitchord.compat.LifecyclesKt

import com.music.bitchord.MainActivityOutline2
import com.music.bitchord.MainActivityLambda343
import com.music.bitchord.auth.DiscordLoginScreenLambda1
import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.data.model.Account
import com.music.bitchord.download.DownloadSession
import com.music.bitchord.ui.LyricsProviderState
import com.music.bitchord.ui.components.CommonKt
import com.music.bitchord.ui.components.DownloadManagerSheetKt
import com.music.bitchord.ui.components.QrCodeKt
import com.music.bitchord.ui.components.SpotifyImportAlertKt
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.player.AndroidPlayerHost
import com.music.bitchord.ui.player.LyricFocusKt
import com.music.bitchord.ui.replay.ReplayScreenLambda25
import com.music.bitchord.ui.screens.DiscordScreenLambda4
import com.music.bitchord.ui.screens.HomeScreenKt
import com.music.bitchord.ui.screens.SearchScreenKt
import com.music.bitchord.ui.screens.SettingsSheetKt
import com.music.bitchord.ui.screens.SettingsSheetLambda37
import com.turboflix.music.R

import dev.chrisbanes.haze.HazeState

import okhttp3.Headers

/**
 * Composable lambda bodies selected by [classId]; the captured values are held
 * in [slot0], [flag], [slot2] and [slot3].
 */
class RenewPageLambdas private constructor(
    classId: Int,
    slot0: Any?,
    flag: Boolean,
    slot2: Any?,
    slot3: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke: 0 to 13 each have their own case, and any other value, such as
     * the 14 set by the title/subtitle constructor, falls to the SpotifyCanvasSettingToggle
     * branch.
     */
    @JvmField val classId = classId
    /**
     * Holds a different type in each branch (a charge, a profile, a state, a callback or a
     * modifier), so the cast in invoke throws ClassCastException if a constructor filled it for
     * another classId.
     */
    @JvmField val slot0 = slot0
    /**
     * Its meaning changes with classId: in branch 2 it disables the code field, in branch 5 it
     * selects the error icon and the failed-count text, and in branch 11 it gates the avatar and
     * the signed-in wording.
     */
    @JvmField val flag = flag
    @JvmField val slot2 = slot2
    @JvmField val slot3 = slot3

    /**
     * Builds branch 14, the else case: title goes to slot0, checked to flag, subtitle to slot2 and
     * onCheckedChange to slot3; changedFlags is not kept.
     */
    constructor(
        changedFlags: Int,
        title: String,
        subtitle: String,
        onCheckedChange: Function1<*, *>,
        checked: Boolean,
    ) : this(14, title, checked, subtitle, onCheckedChange)

    /**
     * Builds branch 11 with the arguments stored out of their declared order, onClick in slot2 and
     * title in slot3, which is the order branch 11 reads them back.
     */
    constructor(
        account: Account?,
        signedIn: Boolean,
        title: String,
        onClick: Function0<*>,
    ) : this(11, account, signedIn, onClick, title)

    /**
     * Builds branch 7; onDismiss is stored in slot2 and onConfirm in slot3, and branch 7 swaps
     * them back when it calls SpotifyImportAlert.
     */
    constructor(
        hazeState: HazeState,
        visible: Boolean,
        onConfirm: Function3<*, *, *, *>,
        onDismiss: Function0<*>,
        changedFlags: Int,
    ) : this(7, hazeState, visible, onDismiss, onConfirm)

    /**
     * Generic form where the caller supplies classId; slot3 comes before flag in the parameter
     * list but is still passed as the fourth slot of the primary constructor.
     */
    constructor(
        slot0: Any?,
        slot3: Any?,
        flag: Boolean,
        slot2: Function0<*>,
        changedFlags: Int,
        classId: Int,
    ) : this(classId, slot0, flag, slot2, slot3)

    /**
     * Generic form with the slots in primary-constructor order, so a caller must match the slot
     * types that the chosen classId branch casts to.
     */
    constructor(
        slot0: Any?,
        flag: Boolean,
        slot2: Any?,
        slot3: Any?,
        classId: Int,
    ) : this(classId, slot0, flag, slot2, slot3)

    /**
     * Generic form for branches whose slot2 and slot3 are both callbacks, such as 0 and 3, which
     * cast both to Function0.
     */
    constructor(
        slot0: Any?,
        flag: Boolean,
        slot2: Function0<*>,
        slot3: Function0<*>,
        changedFlags: Int,
        classId: Int,
    ) : this(classId, slot0, flag, slot2, slot3)

    /**
     * Builds branch 4 with modifier in slot0 and onClick in slot2; branch 4 passes slot2 first so
     * SignInBanner gets onClick, modifier, onDismiss in that order.
     */
    constructor(
        onClick: Function0<*>,
        modifier: Modifier,
        onDismiss: Function0<*>,
        flag: Boolean,
        changedFlags: Int,
    ) : this(4, modifier, flag, onClick, onDismiss)

    /**
     * Builds branch 6 with the Function2 onCreate in slot0, so branch 6 passes it third to
     * NewPlaylistForm after the two Function0 actions.
     */
    constructor(
        action: Function0<*>,
        secondAction: Function0<*>,
        onCreate: Function2<*, *, *>,
        flag: Boolean,
        changedFlags: Int,
    ) : this(6, onCreate, flag, action, secondAction)

    /**
     * Builds branch 2: busy becomes flag, which disables the text field; errorRes, a nullable
     * string resource id, goes to slot2; and the code's MutableState goes to slot3.
     */
    constructor(
        busy: Boolean,
        onSubmit: Function1<*, *>,
        errorRes: Int?,
        codeState: MutableState<*>,
    ) : this(2, onSubmit, busy, errorRes, codeState)

    /**
     * p1 must be the ComposerImpl and p2 a boxed Int of changed flags; each branch returns Unit.
     * The branches that only forward their slots ignore p2 and pass a fixed value through
     * updateChangedFlags instead.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // Shared by the inline branches as the base modifier for materializeModifier and size
        // calls.
        val companion = Modifier.Companion
        // Sentinel that rememberedValue returns when no value is stored yet; a remembered lambda
        // is created only when the read returns this or an input has changed.
        val empty = Composer.Empty
        when (classId) {
            // Forwards to PixChargeView with the charge, flag and both callbacks in slot order.
            0 -> {
                RenewPageKt.PixChargeView(
                    slot0 as AccountManager.PixCharge,
                    flag,
                    slot2 as Function0<*>,
                    slot3 as Function0<*>,
                    p1 as ComposerImpl,
                    Updater.updateChangedFlags(3073),
                )
                return Unit
            }
            // Draws the subscription section as a run of SettingsRow entries separated by
            // RowDivider: identity, optional name edit, plan, expiry and devices.
            1 -> {
                val profile = slot0 as AccountProfile
                val editNameState = slot2 as MutableState<*>
                val expiresText = slot3 as String
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                // Work runs only when shouldExecute allows it from the low bits of changed;
                // otherwise skipToGroupEnd reuses the previous output for the whole group.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val personIcon = SfIcons.Person
                    val name = profile.name
                    val daysLeft = profile.daysLeft
                    val isTrial = profile.isTrial
                    val username = profile.username
                    // Falls back to username as the title when the profile name is blank or only
                    // whitespace, while the subtitle always formats username into the signed-in
                    // string.
                    SettingsSheetKt.SettingsRow(
                        personIcon,
                        if (name.isBlank()) username else name,
                        LifecyclesKt.stringResource(
                            R.string.subscription_signed_in_as,
                            arrayOf<Any>(username),
                            composer,
                        ),
                        null, null, null, false, null, null, null, null,
                        composer, 0, 0, 2040,
                    )

                    // The edit-name row and its divider appear only for non-trial profiles; the
                    // trial branch still opens and closes an empty group with a different key so
                    // the slot table keeps the same shape when isTrial flips.
                    if (!isTrial) {
                        composer.startReplaceGroup(-703543490)
                        SettingsSheetKt.RowDivider(0, composer)
                        val editIcon = SfIcons.Draw
                        val editTitle = LifecyclesKt.stringResource(R.string.subscription_edit_name, composer)
                        val editSubtitle =
                            LifecyclesKt.stringResource(R.string.subscription_edit_name_subtitle, composer)
                        // The edit callback captures only editNameState, which this branch never
                        // replaces, so it is stored once and reused on every recomposition without
                        // a changed check.
                        var onEdit = composer.rememberedValue()
                        if (onEdit === empty) {
                            onEdit = DiscordLoginScreenLambda1(editNameState, 5)
                            composer.updateRememberedValue(onEdit)
                        }
                        SettingsSheetKt.SettingsRow(
                            editIcon, editTitle, editSubtitle, null, null, null, false, null, null,
                            onEdit as Function0<*>, null,
                            composer, 805306368, 0, 1528,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-703208101)
                        composer.end(false)
                    }

                    SettingsSheetKt.RowDivider(0, composer)
                    val planIcon = SfIcons.LocalOffer
                    val planTitle = LifecyclesKt.stringResource(R.string.subscription_plan, composer)
                    // The trial label is uppercased here and passed as the row's badge only when
                    // isTrial is true; otherwise that argument is null.
                    val trialLabel = LifecyclesKt.stringResource(R.string.subscription_trial, composer).uppercase()
                    // Trailing content comes from a remembered composable lambda over the profile,
                    // with variant 1 of SessionGateLambda20; the devices row below uses variant 2
                    // of the same class.
                    SettingsSheetKt.SettingsRow(
                        planIcon, planTitle, null, null, null, if (isTrial) trialLabel else null, false, null,
                        null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            -1824472645,
                            SessionGateLambda20(profile, 1, 0.toByte()),
                            composer,
                        ),
                        composer, 0, 6, 988,
                    )

                    SettingsSheetKt.RowDivider(0, composer)
                    val expiresIcon = SfIcons.Clock
                    // flag switches the expiry row between the expires-on and expires titles, and
                    // also decides which subtitle is picked below.
                    val expiresTitle = LifecyclesKt.stringResource(
                        if (flag) R.string.subscription_expires_on else R.string.subscription_expires,
                        composer,
                    )
                    // Subtitle choice: flag gives the renew hint; else a positive daysLeft, e.g.
                    // 3, gives the days-left string formatted with 3; zero or negative days leave
                    // it null and the row shows no subtitle.
                    var expiresSubtitle: String? = null
                    if (flag) {
                        expiresSubtitle = MainActivityOutline2.stringResourceInGroup(
                            composer, -715398281, R.string.subscription_renew_hint, composer, false,
                        )
                    } else if (daysLeft > 0) {
                        // Each subtitle path runs inside its own replace group with a distinct
                        // key, so moving between hint, days left and none does not misalign
                        // remembered state in later rows.
                        composer.startReplaceGroup(-715395288)
                        expiresSubtitle = LifecyclesKt.stringResource(
                            R.string.subscription_days_left,
                            arrayOf<Any>(daysLeft),
                            composer,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-702326090)
                        composer.end(false)
                    }
                    // expiresText and flag are captured by the trailing lambda, so the displayed
                    // date and its styling come from ReplayScreenLambda25 rather than from this
                    // row.
                    SettingsSheetKt.SettingsRow(
                        expiresIcon, expiresTitle, expiresSubtitle, null, null, null, false, null, null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            429819546,
                            ReplayScreenLambda25(expiresText, flag, 1),
                            composer,
                        ),
                        composer, 0, 6, 1016,
                    )

                    // Last row of the section, with no subtitle and no click handler; its trailing
                    // content is the device list lambda over the profile.
                    SettingsSheetKt.RowDivider(0, composer)
                    SettingsSheetKt.SettingsRow(
                        SfIcons.Apps,
                        LifecyclesKt.stringResource(R.string.subscription_devices_title, composer),
                        null, null, null, null, false, null, null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            -1610855559,
                            SessionGateLambda20(profile, 2, 0.toByte()),
                            composer,
                        ),
                        composer, 0, 6, 1020,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // Lays out the code-entry form: a column with a text field bound to codeState and
                // an optional error line underneath.
                val onSubmit = slot0 as Function1<*, *>
                val errorRes = slot2 as Int?
                val codeState = slot3 as MutableState<*>
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                // Skips the whole form when the changed flags allow it; otherwise it emits a
                // layout node, its children and the node end in one pass.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Column with 10dp spacing
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.spacedBy_0680j_4(10f),
                        Alignment.Start,
                        composer,
                        6,
                    )
                    // The key hash and the local map must be read before startReusableNode so the
                    // new or reused node gets the values of this position in the tree.
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val modifier = ComposeUiFlags.materializeModifier(composer, companion)
                    val constructor = ComposeUiNode.Constructor
                    // A node is created when composing for the first time and reused otherwise;
                    // the Updater calls after it must run while the node is current, and end(true)
                    // below closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    // The modifier is applied last, after measure policy, locals and key hash are
                    // set on the node.
                    Updater.set_impl(composer, modifier, ComposeUiNode.SetModifier)

                    val text = codeState.value as String
                    // A busy form disables input, so a second code cannot be typed while one is
                    // being submitted.
                    val enabled = !flag
                    val keyboardOptions = KeyboardOptions(2, 0, 7, 118)
                    // The keyboard done action captures onSubmit, so it is rebuilt when onSubmit
                    // changes or nothing is stored; without the changed check a stale callback
                    // would keep being invoked.
                    val submitChanged = composer.changed(onSubmit)
                    var onDone = composer.rememberedValue()
                    if (submitChanged || onDone === empty) {
                        onDone = MainActivityLambda343(1, codeState, onSubmit)
                        composer.updateRememberedValue(onDone)
                    }
                    val keyboardActions = KeyboardActions(onDone as Function1<*, *>, null, null, 62)
                    // onValueChange only captures codeState, which stays the same for this branch,
                    // so it is created once and kept.
                    var onValueChange = composer.rememberedValue()
                    if (onValueChange === empty) {
                        onValueChange = SessionGateLambda13(codeState, 6)
                        composer.updateRememberedValue(onValueChange)
                    }
                    // The label is the shared RenewPageKt.codeFieldLabel and the text is read from
                    // codeState each time the form recomposes, so typing recomposes this branch.
                    OutlinedTextFieldKt.OutlinedTextField(
                        text, onValueChange as Function1<*, *>, null, enabled, null,
                        RenewPageKt.codeFieldLabel, null, keyboardOptions, keyboardActions, true, 0, 0, null, null,
                        composer, 1572912, 12779520, 8159156,
                    )
                    // When errorRes is set, its string is drawn in the theme's error color with
                    // bodySmall type; when it is null, an empty group with another key keeps both
                    // paths the same shape.
                    if (errorRes != null) {
                        composer.startReplaceGroup(-912344777)
                        TextKt.Text__4IGK_g(
                            LifecyclesKt.stringResource(errorRes, composer), null,
                            (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).error, 0L, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null,
                            (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall,
                            composer, 0, 0, 65530,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-912100683)
                        composer.end(false)
                    }
                    // Closes the column node opened by startReusableNode; end(true) is required
                    // here, unlike the end(false) calls that close replace groups.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Forwards to ConfirmRemoveDeviceDialog with the name string in slot0 and both
            // callbacks.
            3 -> {
                RenewPageKt.ConfirmRemoveDeviceDialog(
                    slot0 as String,
                    flag,
                    slot2 as Function0<*>,
                    slot3 as Function0<*>,
                    p1 as ComposerImpl,
                    Updater.updateChangedFlags(385),
                )
                return Unit
            }
            // Forwards to SignInBanner, reading slot2 before slot0 so the click callback comes
            // first.
            4 -> {
                CommonKt.SignInBanner(
                    slot2 as Function0<*>,
                    slot0 as Modifier,
                    slot3 as Function0<*>,
                    flag,
                    p1 as ComposerImpl,
                    Updater.updateChangedFlags(49),
                )
                return Unit
            }
            // Draws a download status badge: a progress ring while the session is busy, plus an
            // icon and a content description chosen from flag and the session state.
            5 -> {
                val progressState = slot0 as State<*>
                val sessionState = slot2 as MutableState<*>
                val tintState = slot3 as State<*>
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                // Skips when changed flags allow it; otherwise emits a centered box node holding
                // the ring and the glyph.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Centered box holding the progress ring and the status glyph
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val modifier = ComposeUiFlags.materializeModifier(composer, companion)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, modifier, ComposeUiNode.SetModifier)

                    // The ring is drawn only while busy; when idle an empty group with another key
                    // keeps the slot layout stable.
                    if ((sessionState.value as DownloadSession.State).busy) {
                        composer.startReplaceGroup(-1984254916)
                        val ringModifier = SizeKt.size_3ABfNKs(companion, DownloadManagerSheetKt.RING_SIZE)
                        val ringColor = (tintState.value as Color).value
                        // The track uses the same tint at 0.22 alpha, so the unfilled part of the
                        // ring is a faint version of the filled color.
                        val trackColor = Color.`copy_wmQWz5c$default`(0.22f, (tintState.value as Color).value)
                        val strokeWidth = 2f
                        val gapSize = 0f
                        // The progress supplier reads progressState and is rebuilt when that state
                        // object changes or nothing is stored yet.
                        val progressChanged = composer.changed(progressState)
                        var progress = composer.rememberedValue()
                        if (progressChanged || progress === empty) {
                            progress = DiscordScreenLambda4(progressState, 3)
                            composer.updateRememberedValue(progress)
                        }
                        ProgressIndicatorKt.CircularProgressIndicator_IyT6zlY(
                            progress as Function0<*>, ringModifier, ringColor, strokeWidth,
                            trackColor, 1, gapSize, composer, 1575984, 0,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1983686407)
                        composer.end(false)
                    }

                    val icon: ImageVector
                    // flag wins over busy here, so an erroring session shows the error icon even
                    // while busy; the description below checks busy first, so the two can
                    // disagree.
                    if (flag) {
                        icon = ImageLoaders.getErrorOutline()
                    } else if ((sessionState.value as DownloadSession.State).busy) {
                        // Rounded arrow-down glyph, built once and cached
                        var arrow = _Lifecycles._arrowDownward
                        // The arrow vector is built the first time only and stored in
                        // _Lifecycles._arrowDownward; later calls reuse that instance instead of
                        // rebuilding the path.
                        if (arrow == null) {
                            val builder = ImageVector.Builder(
                                "Rounded.ArrowDownward", 24f, 24f, 24f, 24f, 0L, 0, false, 96,
                            )
                            val fill = SolidColor(Color.Black)
                            val path = Headers.Builder(1, 0.toByte())
                            path.moveTo(11.0f, 5.0f)
                            path.verticalLineToRelative(11.17f)
                            path.lineToRelative(-4.88f, -4.88f)
                            path.curveToRelative(-0.39f, -0.39f, -1.03f, -0.39f, -1.42f, 0.0f)
                            path.curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                            path.lineToRelative(6.59f, 6.59f)
                            path.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                            path.lineToRelative(6.59f, -6.59f)
                            path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                            path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                            path.lineTo(13.0f, 16.17f)
                            path.verticalLineTo(5.0f)
                            path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                            path.reflectiveCurveToRelative(-1.0f, 0.45f, -1.0f, 1.0f)
                            path.close()
                            ImageVector.Builder.`addPath_oIyEayM$default`(
                                builder, path.namesAndValues, 0, "",
                                fill, 1.0f, null, 1.0f, 0, 2, 1.0f, 14336,
                            )
                            // Building and storing happen together, so the null check above
                            // succeeds only once per process while the shared field keeps its
                            // value.
                            arrow = builder.build()
                            _Lifecycles._arrowDownward = arrow
                        }
                        icon = arrow
                    } else {
                        icon = DrawableUtils.getDownloadDone()
                    }

                    // The description is picked in a different order from the icon: busy first,
                    // then flag, then the finished text.
                    val description: String
                    if ((sessionState.value as DownloadSession.State).busy) {
                        composer.startReplaceGroup(1182955913)
                        // The fraction is scaled to a whole percent and truncated by toInt, so a
                        // fraction of 0.257 gives 25, not 26.
                        description = LifecyclesKt.stringResource(
                            R.string.downloads_progress,
                            arrayOf<Any>(((sessionState.value as DownloadSession.State).fraction * 100).toInt()),
                            composer,
                        )
                        composer.end(false)
                    } else if (flag) {
                        // The plural form is selected by the failed count, and the same count is
                        // the format argument, so 1 and 3 failures can pick different plural
                        // strings.
                        composer.startReplaceGroup(1182962190)
                        description = LifecyclesKt.pluralStringResource(
                            R.plurals.downloads_failed_count,
                            (sessionState.value as DownloadSession.State).failed,
                            arrayOf<Any>((sessionState.value as DownloadSession.State).failed),
                            composer,
                        )
                        composer.end(false)
                    } else {
                        description = MainActivityOutline2.stringResourceInGroup(
                            composer, 1182969396, R.string.downloads_finished, composer, false,
                        )
                    }
                    // The icon uses the same tint as the ring, read from tintState again, and is
                    // sized with GLYPH_IN_RING while busy so it fits inside the ring, or
                    // GLYPH_SIZE otherwise.
                    val tint = (tintState.value as Color).value
                    IconKt.Icon_ww6aTOc(
                        icon,
                        description,
                        SizeKt.size_3ABfNKs(
                            companion,
                            if ((sessionState.value as DownloadSession.State).busy) {
                                DownloadManagerSheetKt.GLYPH_IN_RING
                            } else {
                                DownloadManagerSheetKt.GLYPH_SIZE
                            },
                        ),
                        tint,
                        composer, 0, 0,
                    )
                    // Closes the box node opened by startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Forwards to NewPlaylistForm: the two Function0 actions first, then the Function2
            // from slot0.
            6 -> {
                QrCodeKt.NewPlaylistForm(
                    slot2 as Function0<*>,
                    slot3 as Function0<*>,
                    slot0 as Function2<*, *, *>,
                    flag,
                    p1 as ComposerImpl,
                    Updater.updateChangedFlags(1),
                )
                return Unit
            }
            // Forwards to SpotifyImportAlert, passing slot3 before slot2 to restore the onConfirm
            // and onDismiss order of its constructor.
            7 -> {
                SpotifyImportAlertKt.SpotifyImportAlert(
                    slot0 as HazeState,
                    flag,
                    slot3 as Function3<*, *, *, *>,
                    slot2 as Function0<*>,
                    p1 as ComposerImpl,
                    Updater.updateChangedFlags(3079),
                )
                return Unit
            }
            // Calls AudioPipelineDialog on the host held in slot0, with the haze state from slot3
            // and the callback from slot2.
            8 -> {
                (slot0 as AndroidPlayerHost).AudioPipelineDialog(
                    slot3 as HazeState,
                    flag,
                    slot2 as Function0<*>,
                    p1 as ComposerImpl,
                    Updater.updateChangedFlags(391),
                )
                return Unit
            }
            // Forwards to LyricsProviderRow with the lyrics source, the provider state from slot3,
            // flag and the callback.
            9 -> {
                LyricFocusKt.LyricsProviderRow(
                    slot0 as LyricsSource,
                    slot3 as LyricsProviderState,
                    flag,
                    slot2 as Function0<*>,
                    p1 as ComposerImpl,
                    Updater.updateChangedFlags(1),
                )
                return Unit
            }
            // Forwards to HomeTitle with the title string, the modifier from slot3, flag and the
            // callback.
            10 -> {
                HomeScreenKt.HomeTitle(
                    slot0 as String,
                    slot3 as Modifier,
                    flag,
                    slot2 as Function0<*>,
                    p1 as ComposerImpl,
                    Updater.updateChangedFlags(1),
                )
                return Unit
            }
            // Draws the account settings row: title, an email or signed-in subtitle, an optional
            // avatar and a click handler.
            11 -> {
                val account = slot0 as Account?
                val title = slot3 as String
                val onClick = slot2 as Function0<*>
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                // Skips when changed flags allow it; otherwise builds the avatar and subtitle
                // before emitting the row.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The avatar is only shown while signed in
                    val thumbnailUrl = if (flag) account?.thumbnailUrl else null
                    // With no thumbnail URL, because the user is signed out, the account is null
                    // or the URL is null, the avatar is null and the row shows only the person
                    // icon; each case has its own replace group key.
                    val personIcon = SfIcons.Person
                    val avatar: ComposableLambdaImpl?
                    if (thumbnailUrl == null) {
                        composer.startReplaceGroup(-1758082826)
                        composer.end(false)
                        avatar = null
                    } else {
                        composer.startReplaceGroup(-1758082825)
                        avatar = Expect_jvmKt.rememberComposableLambda(
                            -1124510960,
                            RegisterScreenLambda1(thumbnailUrl, 10),
                            composer,
                        )
                        composer.end(false)
                    }
                    // A non-blank email on the account wins; a null account or blank email leaves
                    // the subtitle null so the fallback below runs.
                    var subtitle: String? = null
                    if (account != null) {
                        val email = account.email
                        if (!email.isBlank()) {
                            subtitle = email
                        }
                    }
                    // The fallback reads signed in or not signed in from flag, so a signed-in
                    // account without an email still shows the signed-in wording.
                    if (subtitle == null) {
                        composer.startReplaceGroup(220401334)
                        subtitle = LifecyclesKt.stringResource(
                            if (flag) R.string.signed_in else R.string.not_signed_in,
                            composer,
                        )
                    } else {
                        composer.startReplaceGroup(220399040)
                    }
                    // One end closes whichever of the two groups opened above, since both branches
                    // start exactly one group.
                    composer.end(false)
                    SettingsSheetKt.SettingsRow(
                        personIcon, title, subtitle, null, null, null, false, null, avatar, onClick, null,
                        composer, 0, 0, 1272,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Draws the bypass notice, reading a boolean from a read-only State and wrapping
            // variant 0 of SettingsSheetLambda37 over flag, label and colorState.
            12 -> {
                val bypassState = slot0 as State<*>
                val label = slot2 as String
                val colorState = slot3 as State<*>
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                // Reading bypassState.value here makes this branch recompose when the bypass flag
                // changes.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    SettingsSheetKt.BypassedByBitPerfect(
                        bypassState.value as Boolean,
                        Expect_jvmKt.rememberComposableLambda(
                            -1600092962,
                            SettingsSheetLambda37(flag, label, colorState, 0),
                            composer,
                        ),
                        composer,
                        48,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Same layout as branch 12, but bypassState is a MutableState and the inner lambda
            // uses variant 2 with its own group key, so the two cases keep separate remembered
            // content.
            13 -> {
                val bypassState = slot0 as MutableState<*>
                val label = slot2 as String
                val colorState = slot3 as State<*>
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    SettingsSheetKt.BypassedByBitPerfect(
                        bypassState.value as Boolean,
                        Expect_jvmKt.rememberComposableLambda(
                            -1065233545,
                            SettingsSheetLambda37(flag, label, colorState, 2),
                            composer,
                        ),
                        composer,
                        48,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Reached by classId 14 from the title/subtitle constructor, or by any other id
                // outside 0 to 13; the slot casts fail if the slots do not hold two strings and a
                // Function1.
                SearchScreenKt.SpotifyCanvasSettingToggle(
                    slot0 as String,
                    slot2 as String,
                    flag,
                    slot3 as Function1<*, *>,
                    p1 as ComposerImpl,
                    Updater.updateChangedFlags(1),
                )
                return Unit
            }
        }
    }
}
