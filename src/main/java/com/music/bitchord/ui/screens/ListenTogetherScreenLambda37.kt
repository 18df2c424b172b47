/*
 * Chooses the sheet content shown inside a Column from the PartySheet value and wires shared state
 * holders into that sheet's callbacks. Each branch reads current values, then builds or reuses its
 * callbacks through the composer's remembered slots. It hands both values and callbacks to
 * CreatePartySheet, JoinPartySheet, JoinConfirmSheet or InviteSheet. Callbacks are rebuilt only
 * when the inputs they are keyed on change, so an ordinary recomposition does not allocate new
 * lambdas.
 */
package com.music.bitchord.ui.screens

import android.content.Context

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager

import com.music.bitchord.MainActivityLambda17
import com.music.bitchord.MainActivityLambda186
import com.music.bitchord.MainActivityLambda267
import com.music.bitchord.MainActivityLambda8
import com.music.bitchord.MainActivityOutline2
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.ui.replay.ReplayModelLambda1

import io.ktor.http.`Url$$ExternalSyntheticLambda1`

import kotlinx.coroutines.CoroutineScope

import okhttp3.internal.connection.`ConnectPlan$$ExternalSyntheticLambda0`

/**
 * The holders are shared across branches: joinState is the nickname in both Create and Confirm,
 * previewState is the error text in Create, JoinCode and Confirm, and confirmState is the busy
 * flag in all three.
 */
class ListenTogetherScreenLambda37(
    val sheet: PartySheet,
    val serverReady: Boolean,
    val scope: CoroutineScope,
    val onCreate: (String) -> Unit,
    val textState: MutableState<String>,
    val onJoin: (String, String) -> Unit,
    val partyState: State<ListenTogether.State>,
    val secondaryState: MutableState<String>,
    val onCodeChange: (String) -> String,
    val onCopy: () -> Unit,
    val clipboard: ClipboardManager,
    val context: Context,
    val joinState: MutableState<String>,
    val sliderState: MutableIntState,
    val confirmState: MutableState<Boolean>,
    val previewState: MutableState<String>,
    val errorState: MutableState<String>,
) : (ColumnScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // If changed masked with 0x11 equals 16 (for example changed = 16), the first argument is
        // false and the composer may skip. For changed = 17 the masked value is 17, so parameters
        // count as changed and the body runs.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Any value outside the four handled cases reaches the else branch, which throws the
            // result of MainActivityOutline2.groupFailure.
            when (sheet) {
                PartySheet.Create -> {
                    // Each branch opens a replace group with its own key, so slots remembered here
                    // are not read by another sheet's branch after sheet changes.
                    composer.startReplaceGroup(61749146)
                    // If identity returns null, the safe call leaves avatar null.
                    val avatar = ListenTogether.identity(ListenTogether.nickname())?.avatar
                    val nickname = joinState.value
                    // Remembered slots are read in order within the group, and rememberedValue
                    // gives Composer.Empty only while nothing is stored. This callback is
                    // therefore built once; reordering these reads would hand a cached callback to
                    // the wrong variable.
                    var onNicknameChange = composer.rememberedValue()
                    if (onNicknameChange === Composer.Empty) {
                        onNicknameChange = ReplayModelLambda1(joinState, 25)
                        composer.updateRememberedValue(onNicknameChange)
                    }
                    val maxMembers = sliderState.intValue
                    var onMaxMembersChange = composer.rememberedValue()
                    if (onMaxMembersChange === Composer.Empty) {
                        onMaxMembersChange = MainActivityLambda186(sliderState, 5)
                        composer.updateRememberedValue(onMaxMembersChange)
                    }
                    val busy = confirmState.value
                    // Available only when serverReady is true and the server base contains a
                    // non-whitespace character; a base of only spaces yields false even when
                    // serverReady is true.
                    val serverAvailable = serverReady && !ListenTogether.effectiveIdleServerBase().isBlank()
                    val error = previewState.value
                    // changedInstance compares by reference, so a new scope or onCreate object
                    // rebuilds the callback. The non-short-circuit or keeps both slot checks
                    // running every time.
                    val createChanged = composer.changedInstance(scope) or composer.changedInstance(onCreate)
                    var onCreateClick = composer.rememberedValue()
                    if (createChanged || onCreateClick === Composer.Empty) {
                        onCreateClick = DiscordScreenLambda30(
                            scope, confirmState, previewState, onCreate, joinState, sliderState
                        )
                        composer.updateRememberedValue(onCreateClick)
                    }
                    CreatePartySheet(
                        avatar,
                        nickname,
                        onNicknameChange as (String) -> Unit,
                        maxMembers,
                        onMaxMembersChange as (Int) -> Unit,
                        busy,
                        serverAvailable,
                        error,
                        onCreateClick as () -> Unit,
                        composer,
                        24960,
                    )
                    composer.endReplaceGroup()
                }
                PartySheet.JoinCode -> {
                    composer.startReplaceGroup(61783117)
                    val code = textState.value
                    // changed compares by equality, so the input callback is rebuilt when a
                    // different textState holder arrives, not when its text changes.
                    val codeChanged = composer.changed(textState)
                    var onCodeInput = composer.rememberedValue()
                    if (codeChanged || onCodeInput === Composer.Empty) {
                        onCodeInput = MainActivityLambda8(textState, previewState, 3)
                        composer.updateRememberedValue(onCodeInput)
                    }
                    val busy = confirmState.value
                    val serverAvailable = serverReady && !ListenTogether.effectiveIdleServerBase().isBlank()
                    val error = previewState.value
                    // Keyed on onJoin and textState; both checks always run because or does not
                    // short-circuit.
                    val joinChanged = composer.changed(onJoin) or composer.changed(textState)
                    var onJoinClick = composer.rememberedValue()
                    if (joinChanged || onJoinClick === Composer.Empty) {
                        onJoinClick = `Url$$ExternalSyntheticLambda1`(onJoin, textState, 8)
                        composer.updateRememberedValue(onJoinClick)
                    }
                    JoinPartySheet(
                        code,
                        onCodeInput as (String) -> Unit,
                        busy,
                        serverAvailable,
                        error,
                        onJoinClick as () -> Unit,
                        composer,
                        0,
                    )
                    composer.endReplaceGroup()
                }
                is PartySheet.Confirm -> {
                    composer.startReplaceGroup(1916163787)
                    // Confirm carries data and is matched with is, so sheet is smart-cast here and
                    // its preview can be read.
                    val preview = sheet.preview
                    val avatar = ListenTogether.identity(ListenTogether.nickname())?.avatar
                    val nickname = joinState.value
                    val busy = confirmState.value
                    val error = previewState.value
                    var onNicknameChange = composer.rememberedValue()
                    if (onNicknameChange === Composer.Empty) {
                        onNicknameChange = ReplayModelLambda1(joinState, 23)
                        composer.updateRememberedValue(onNicknameChange)
                    }
                    // Five keys: scope and sheet by reference, three state holders by equality. A
                    // new Confirm instance therefore replaces the callback even with the same
                    // holders.
                    val confirmChanged = composer.changedInstance(scope) or
                        composer.changedInstance(sheet) or
                        composer.changed(partyState) or
                        composer.changed(secondaryState) or
                        composer.changed(textState)
                    var onConfirm = composer.rememberedValue()
                    if (confirmChanged || onConfirm === Composer.Empty) {
                        onConfirm = MainActivityLambda267(
                            scope,
                            confirmState,
                            previewState,
                            sheet,
                            partyState,
                            secondaryState,
                            joinState,
                            textState,
                            errorState,
                        )
                        composer.updateRememberedValue(onConfirm)
                    }
                    // Built once with no keys, from errorState and previewState only.
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === Composer.Empty) {
                        onDismiss = MainActivityLambda17(errorState, previewState, 11)
                        composer.updateRememberedValue(onDismiss)
                    }
                    JoinConfirmSheet(
                        preview,
                        avatar,
                        nickname,
                        onNicknameChange as (String) -> Unit,
                        busy,
                        error,
                        onConfirm as () -> Unit,
                        onDismiss as () -> Unit,
                        composer,
                        12585984,
                    )
                    composer.endReplaceGroup()
                }
                PartySheet.Invite -> {
                    composer.startReplaceGroup(61897975)
                    // A party with no code yet gives an empty code, and the same fallback goes to
                    // onCodeChange. Both the shown code and the invite link are thus derived from
                    // one value.
                    val code = partyState.value.code ?: ""
                    val inviteLink = onCodeChange(partyState.value.code ?: "")
                    val copyChanged = composer.changed(onCopy)
                    var onShare = composer.rememberedValue()
                    // Keyed only on onCopy; errorState is captured as it was when the callback was
                    // built.
                    if (copyChanged || onShare === Composer.Empty) {
                        onShare = DiscordScreenLambda38(onCopy, errorState, 6)
                        composer.updateRememberedValue(onShare)
                    }
                    // Rebuilt when the clipboard or context object is replaced (by reference) or
                    // when a different partyState holder arrives (by equality).
                    val clipboardChanged = composer.changedInstance(clipboard) or
                        composer.changed(partyState) or
                        composer.changedInstance(context)
                    var onCopyClick = composer.rememberedValue()
                    if (clipboardChanged || onCopyClick === Composer.Empty) {
                        onCopyClick = `ConnectPlan$$ExternalSyntheticLambda0`(8, clipboard, context, partyState)
                        composer.updateRememberedValue(onCopyClick)
                    }
                    InviteSheet(code, inviteLink, onShare as () -> Unit, onCopyClick as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
                else -> throw MainActivityOutline2.groupFailure(61751855, composer, false)
            }
        } else {
            // When skipping, the group stays as last composed, so the shown sheet and its
            // remembered callbacks are unchanged.
            composer.skipToGroupEnd()
        }
    }
}
