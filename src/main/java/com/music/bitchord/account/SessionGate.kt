// The login body takes the focus owner, an internal Compose UI type.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("SessionGateComposables")

package com.music.bitchord.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.music.bitchord.MainActivityKtExternalSyntheticLambda7
import com.music.bitchord.MainActivityLambda198
import com.music.bitchord.compat.call
import com.turboflix.music.R

/** The darkest stop of the gate's background gradient. */
val Backdrop = Color(0xFF07030F)

private val Accent = Color(0xFF9A2CFF)

/**
 * The session gate: [content] (the app) shows only while the account's status is ACTIVE. Any
 * other status - CHECKING, LOCKED, EXPIRED or ERROR - shows the login screen instead, with the
 * signed-in profile when one is cached (an expired account). The status comes from
 * [AccountManager.state], so a login, refresh or sign-out opens or closes the gate as it lands.
 */
@Composable
fun SessionGate(content: @Composable () -> Unit) {
    val state by AccountManager.state.collectAsState()
    if (state.status == SessionStatus.ACTIVE) {
        content()
    } else {
        // The login's sign-up button opens the registration; its back button returns.
        val registering = remember { mutableStateOf(false) }
        // A referral link (ReferralLink.pending) opens the sign-up, which takes its code.
        val referral by ReferralLink.pending.collectAsState()
        LaunchedEffect(referral) { if (referral != null) registering.value = true }
        SessionGateLambda9(state, { registering.value = !registering.value }, if (registering.value) 1 else 0)()
    }
}

/**
 * The login screen (the body is MainActivityLambda198's login variant): username and password
 * fields, the code's own error under them, the device-limit card, and the profile with continue /
 * sign-out actions when [state] carries one. [onStartTrial] runs from the trial button (the gate
 * opens the sign-up with it), shown unless the panel's sign-up settings turn the trial off; the
 * profile's renew button opens the panel's renewal page.
 */
@Composable
fun LoginScreen(state: SessionState, onStartTrial: () -> Unit) {
    val scope = rememberCoroutineScope()
    val focusOwner = LocalFocusManager.current as FocusOwner
    val username = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val page = remember { mutableStateOf(false) }
    val signupInfo = remember { mutableStateOf(AccountManager.signupInfo.value) }
    LaunchedEffect(Unit) { AccountManager.signupInfo.collect { signupInfo.value = it } }
    MainActivityLambda198(
        state.profile != null, state, scope, username, focusOwner, password, onStartTrial, page, signupInfo,
    ).invoke(currentComposer, 0)
    // The profile's renew button opens the panel's renewal page; closing it clears the last error.
    @Suppress("UNCHECKED_CAST")
    if (page.value) RenewWebViewDialog(MainActivityKtExternalSyntheticLambda7(page as MutableState<Any?>, 27))
}

/** Colours of the gate's text fields: white text on the dark backdrop, accent when focused. */
@Composable
fun fieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = Color.White,
    unfocusedTextColor = Color.White,
    disabledTextColor = Color.White.copy(alpha = 0.5f),
    focusedBorderColor = Accent,
    unfocusedBorderColor = Color.White.copy(alpha = 0.25f),
    focusedLabelColor = Accent,
    unfocusedLabelColor = Color.White.copy(alpha = 0.6f),
    cursorColor = Accent,
)

/** The message for an account error [code] ("device_limit" is shown by [DeviceLimitCard]). */
fun errorText(code: String): Int = when (code) {
    "empty" -> R.string.account_error_empty
    "invalid_credentials" -> R.string.account_error_invalid_credentials
    "invalid_name" -> R.string.account_error_invalid_name
    "invalid_username" -> R.string.account_error_invalid_username
    "weak_password" -> R.string.account_error_weak_password
    "invalid_email" -> R.string.account_error_invalid_email
    "invalid_whatsapp" -> R.string.account_error_invalid_whatsapp
    "reseller_code_required" -> R.string.account_error_reseller_code_required
    "reseller_code_invalid" -> R.string.account_error_reseller_code_invalid
    "registration_closed" -> R.string.account_error_registration_closed
    "account_suspended" -> R.string.account_error_account_suspended
    "session_invalid" -> R.string.account_error_session_invalid
    "no_subscription" -> R.string.account_error_no_subscription
    "network_error", "network" -> R.string.account_error_network
    "server_error", "invalid_response" -> R.string.account_error_server
    else -> R.string.account_error_unknown
}

/** The signed-in account: its name, username, plan and device usage. */
@Composable
fun ProfileCard(profile: AccountProfile) {
    Column(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(Color.White.copy(alpha = 0.06f))
            .padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        ValueText(profile.name.ifBlank { profile.username })
        ValueText("@" + profile.username, Color.White.copy(alpha = 0.6f))
        @Suppress("UNCHECKED_CAST")
        (SessionGateLambda20(profile, 1, 0) as @Composable () -> Unit)()
        @Suppress("UNCHECKED_CAST")
        (SessionGateLambda20(profile, 2, 0) as @Composable () -> Unit)()
    }
}

/** One line of the profile card. */
@Composable
fun ValueText(text: String, color: Color = Color.Unspecified) {
    Text(
        text,
        color = if (color == Color.Unspecified) Color.White else color,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.bodyLarge,
    )
}

/**
 * Shown when the login was refused for the device limit: the account's devices, each with a
 * button that signs it out ([onSelect]) so this one can take its place.
 */
@Composable
fun DeviceLimitCard(devices: List<ConnectedDevice>, busy: Boolean, onSelect: (ConnectedDevice) -> Unit) {
    Column(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(Color.White.copy(alpha = 0.06f))
            .padding(14.dp),
    ) {
        Text(stringResource(R.string.account_device_limit), color = Color.White.copy(alpha = 0.8f))
        devices.forEach { device ->
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(device.name, color = Color.White, fontWeight = FontWeight.SemiBold)
                    listOfNotNull(device.platform, device.appVersion).joinToString(" · ").takeIf { it.isNotEmpty() }?.let {
                        Text(it, color = Color.White.copy(alpha = 0.55f), style = MaterialTheme.typography.bodySmall)
                    }
                }
                if (!device.isCurrent) {
                    TextButton(onClick = { onSelect(device) }, enabled = !busy) {
                        Text(stringResource(R.string.subscription_device_remove), color = Accent)
                    }
                }
            }
        }
    }
}

/**
 * The gate's composables in the compiled form their callers use: explicit composer and changed
 * flags, the backdrop colour as its packed value.
 */
object SessionGateKt {
    @JvmField
    val Backdrop: Long = com.music.bitchord.account.Backdrop.value.toLong()

    @JvmStatic
    fun SessionGate(content: (Composer, Int) -> Any?, composer: Composer, changed: Int) =
        composer.call { com.music.bitchord.account.SessionGate { content(currentComposer, 0) } }

    @JvmStatic
    fun ProfileCard(profile: AccountProfile, composer: Composer, changed: Int) =
        composer.call { com.music.bitchord.account.ProfileCard(profile) }

    @JvmStatic
    fun fieldColors(composer: Composer): TextFieldColors = composer.call { com.music.bitchord.account.fieldColors() }

    @JvmStatic
    fun errorText(code: String): Int = com.music.bitchord.account.errorText(code)

    @JvmStatic
    fun DeviceLimitCard(devices: List<ConnectedDevice>, busy: Boolean, onSelect: (Any?) -> Unit, composer: Composer, changed: Int) =
        composer.call { com.music.bitchord.account.DeviceLimitCard(devices, busy, onSelect) }
}
