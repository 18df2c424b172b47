// The registration step change takes the focus owner, an internal Compose UI type.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("RegisterScreenComposables")

package com.music.bitchord.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.music.bitchord.syncPendingReferral
import com.turboflix.music.R
import kotlinx.coroutines.launch

/**
 * The account sign-up of the session gate, in two steps: name, username, password and e-mail,
 * then the WhatsApp number and the reseller code, sent with [AccountManager.register]. The
 * panel's answer (or the code's own check) comes back in [state]'s error; back on the first step
 * returns to the login screen through [toLogin]. A pending [ReferralLink] code is the reseller code.
 */
@Composable
fun RegisterScreen(state: SessionState, toLogin: () -> Unit) {
    // This scope belongs to the composition, so a register call still running is cancelled if the
    // screen leaves; the click handler only launches it and returns.
    val scope = rememberCoroutineScope()
    // The local focus manager is cast to FocusOwner because RegisterScreen$goNext and the second
    // step's send both call clearFocus(false) on that type.
    val focusOwner = LocalFocusManager.current as FocusOwner
    // Each field's state is created once and kept by remember, so typed text survives
    // recomposition and the switch between the two steps; the casts take the created states to
    // hold Strings.
    val name = remember { SessionGateLambda0(2).invoke() as MutableState<String> }
    val username = remember { SessionGateLambda0(3).invoke() as MutableState<String> }
    val password = remember { SessionGateLambda0(4).invoke() as MutableState<String> }
    val email = remember { SessionGateLambda0(5).invoke() as MutableState<String> }
    val whatsapp = remember { SessionGateLambda0(6).invoke() as MutableState<String> }
    val code = remember { SessionGateLambda0(7).invoke() as MutableState<String> }
    // step is read through registerScreenStep, which casts its value to Int: 0 is the first step,
    // and any other value shows the second.
    val step = remember { SessionGateLambda0(8).invoke() as MutableState<Int> }
    // A referral link's code fills the reseller code, and the link is cleared once taken.
    val referral = ReferralLink.pending.collectAsState()
    // The effect is keyed on the pending referral value, so it runs on first composition and again
    // each time a new link arrives, handing both states to syncPendingReferral.
    LaunchedEffect(referral.value) { syncPendingReferral(code as MutableState<String?>, referral as MutableState<String?>) }
    Box(Modifier.fillMaxSize().background(Backdrop).systemBarsPadding()) {
        Column(
            Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(stringResource(R.string.register_button), color = Color.White, fontWeight = FontWeight.Bold)
            // Step 0 shows name, username, password and e-mail; the else branch shows the WhatsApp
            // number and reseller code, whose states keep their text while hidden.
            if (registerScreenStep(step) == 0) {
                Field(name, R.string.subscription_name_label, SessionGateLambda13(name as MutableState<Any?>, 0))
                Field(username, R.string.login_username, SessionGateLambda13(username as MutableState<Any?>, 2))
                // secret = true masks the text and forces the Password keyboard, whatever type is
                // passed.
                Field(password, R.string.login_password, SessionGateLambda13(password as MutableState<Any?>, 3), secret = true)
                Field(email, R.string.register_email, SessionGateLambda13(email as MutableState<Any?>, 7), KeyboardType.Email)
            } else {
                Field(whatsapp, R.string.register_whatsapp, SessionGateLambda13(whatsapp as MutableState<Any?>, 1), KeyboardType.Phone)
                Field(code, R.string.register_reseller_code, SessionGateLambda13(code as MutableState<Any?>, 4))
            }
            // The error line sits under either step's fields; goNext clears it when moving on, so
            // a message from an earlier send does not carry into step 1.
            state.errorCode?.let { Text(stringResource(errorText(it)), color = Color(0xFFFF8A80)) }
            Button(
                onClick = {
                    if (registerScreenStep(step) == 0) {
                        // The first step only advances; nothing is checked until the account is
                        // sent.
                        `RegisterScreen$goNext`(focusOwner, step, name, username, password, email)
                    } else {
                        focusOwner.clearFocus(false)
                        scope.launch {
                            // Every value is read at tap time. The result of register is not used
                            // here; busy and errorCode come back through state.
                            AccountManager.register(name.value, username.value, password.value, email.value, whatsapp.value, code.value)
                        }
                    }
                },
                enabled = !state.busy,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(14.dp),
            ) {
                // While busy, the button is disabled and shows a spinner instead of its label, so
                // a second tap cannot send again.
                if (state.busy) CircularProgressIndicator(Modifier.size(22.dp), color = Color.White, strokeWidth = 2.dp)
                else Text(stringResource(if (registerScreenStep(step) == 0) R.string.register_continue else R.string.register_button))
            }
            // On step 0 back leaves for the login screen; on step 1 it only returns to step 0,
            // with every field still filled in.
            TextButton(onClick = { if (registerScreenStep(step) == 0) toLogin() else step.value = 0 }) {
                Text(stringResource(if (registerScreenStep(step) == 0) R.string.register_back else R.string.back), color = Color(0xFF7FE7FF))
            }
        }
    }
}

@Composable
private fun Field(
    value: MutableState<String>,
    label: Int,
    onChange: (Any?) -> Any?,
    type: KeyboardType = KeyboardType.Text,
    secret: Boolean = false,
) {
    // Each keystroke goes to onChange, which is expected to write the new text into value, because
    // the field displays value.value. singleLine keeps each entry to one line.
    OutlinedTextField(
        value.value,
        { onChange(it) },
        Modifier.fillMaxWidth(),
        label = { Text(stringResource(label)) },
        singleLine = true,
        visualTransformation = if (secret) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = if (secret) KeyboardType.Password else type),
        colors = fieldColors(),
        shape = RoundedCornerShape(14.dp),
    )
}

/**
 * The first step's continue: the focus leaves the fields, the last error is cleared and the second
 * step shows. The fields are checked when the account is sent ([AccountManager.register]).
 */
@Suppress("UNUSED_PARAMETER")
internal fun `RegisterScreen$goNext`(
    focusOwner: FocusOwner,
    step: MutableState<*>,
    name: MutableState<*>,
    username: MutableState<*>,
    password: MutableState<*>,
    email: MutableState<*>,
) {
    // The name, username, password and email arguments are not read; only the focus, the error and
    // step change.
    focusOwner.clearFocus(false)
    // Clearing the error before the step changes means the second step opens with no message from
    // an earlier failed send.
    AccountManager.clearError()
    @Suppress("UNCHECKED_CAST")
    (step as MutableState<Int>).value = 1
}
