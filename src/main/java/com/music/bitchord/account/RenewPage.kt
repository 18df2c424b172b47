@file:JvmName("RenewPageComposables")

package com.music.bitchord.account

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.screens.DestructiveRow
import com.music.bitchord.ui.screens.RowDivider
import com.music.bitchord.ui.screens.SettingsGroup
import com.music.bitchord.ui.screens.SettingsRow
import com.turboflix.music.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/** A plan of the renewal offer, under the name the renew page's pieces use. */
typealias RenewPlan = AccountManager.RenewPlan

/** The registration step [step] holds: 0 asks for the account's own fields, 1 for the contact and code. */
fun registerScreenStep(step: MutableState<*>): Int = step.value as Int

/** The renewal finished: the plan is paid, and [onBack] leaves the page. */
@Composable
fun RenewDone(onBack: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(top = 48.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.renew_done), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        Button(onClick = onBack) { Text(stringResource(R.string.back)) }
    }
}

/** The compiled form [RenewPageKtExternalSyntheticLambda0] calls. */
@JvmName("RenewDoneCompiled")
fun RenewDone(onBack: () -> Unit, composer: Composer, changed: Int) = composer.call { RenewDone(onBack) }

/**
 * The plans of [offer], each with its buy button while PIX checkout is open. [active] is set while
 * a checkout is being started (the buttons wait); [error] is the panel's answer to the last one.
 */
@Composable
fun RenewPlans(
    offer: AccountManager.RenewOffer,
    active: Boolean,
    error: AccountManager.PanelException?,
    onSelect: (RenewPlan) -> Unit,
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.subscription_renew_hint), style = MaterialTheme.typography.bodyMedium)
        offer.plans.forEach { plan ->
            PlanCard(plan, offer.pixEnabled, active, { onSelect(plan) }, Modifier.fillMaxWidth())
        }
        if (error != null) FailureNote(error, Modifier.fillMaxWidth())
        // Without PIX checkout the plans are bought through the support contact.
        if (!offer.pixEnabled && offer.supportName.isNotBlank()) {
            Text(offer.supportName + "  " + offer.supportWhatsApp, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** One plan: its name, length, device limit and price, and the buy button when [showCta]. */
@Composable
fun PlanCard(plan: RenewPlan, showCta: Boolean, ctaBusy: Boolean, onCta: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier.clip(RoundedCornerShape(16.dp)).background(MaterialTheme.colorScheme.surfaceVariant).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(plan.name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        Text(stringResource(R.string.renew_plan_meta, plan.days, plan.deviceLimit), style = MaterialTheme.typography.bodySmall)
        Text(price(plan.priceCents), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        if (showCta) {
            Button(onClick = onCta, enabled = !ctaBusy, modifier = Modifier.fillMaxWidth()) {
                if (ctaBusy) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                else Text(stringResource(R.string.renew_pay_pix))
            }
        }
    }
}

/** The compiled form [RenewPageKtExternalSyntheticLambda12] calls. */
@JvmName("PlanCardCompiled")
fun PlanCard(plan: RenewPlan, showCta: Boolean, ctaBusy: Boolean, onCta: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
    composer.call { PlanCard(plan, showCta, ctaBusy, onCta, modifier) }

/** The panel's refusal of a renewal step, in the gate's words for its code. */
@Composable
fun FailureNote(error: AccountManager.PanelException, modifier: Modifier = Modifier) {
    Text(
        stringResource(renewErrorText(error.code)),
        modifier,
        color = MaterialTheme.colorScheme.error,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/** The compiled form [RenewPageKtExternalSyntheticLambda13] calls. */
@JvmName("FailureNoteCompiled")
fun FailureNote(error: AccountManager.PanelException, modifier: Modifier, composer: Composer, changed: Int) =
    composer.call { FailureNote(error, modifier) }

/**
 * A PIX charge waiting to be paid: its QR image, the copy-paste code, the button that asks whether
 * it was paid ([checking] while that runs) and the one that drops it.
 */
@Composable
fun PixChargeView(charge: AccountManager.PixCharge, checking: Boolean, onCheckPaid: () -> Unit, onCancel: () -> Unit) {
    val clipboard = LocalClipboardManager.current
    var copied by remember(charge.payload) { mutableStateOf(false) }
    val qr = remember(charge.imageBase64) {
        runCatching {
            val bytes = Base64.decode(charge.imageBase64.substringAfter("base64,"), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap()
        }.getOrNull()
    }
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(charge.planName, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        Text(price(charge.amountCents), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        if (qr != null) Image(qr, null, Modifier.size(220.dp))
        Text(charge.payload, style = MaterialTheme.typography.bodySmall, maxLines = 3)
        OutlinedButton(onClick = { clipboard.setText(AnnotatedString(charge.payload)); copied = true }) {
            Text(stringResource(if (copied) R.string.renew_copied else R.string.renew_copy_code))
        }
        Button(onClick = onCheckPaid, enabled = !checking, modifier = Modifier.fillMaxWidth()) {
            if (checking) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
            else Text(stringResource(R.string.renew_check_paid))
        }
        TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
    }
}

/** The offer could not be loaded: [error] when the panel said why, a retry and a close button. */
@Composable
fun RenewError(error: AccountManager.PanelException?, onRetry: () -> Unit, onClose: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(top = 32.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.renew_failed), style = MaterialTheme.typography.titleMedium)
        if (error != null) FailureNote(error)
        Spacer(Modifier.height(4.dp))
        Button(onClick = onRetry) { Text(stringResource(R.string.try_again)) }
        TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
    }
}

/**
 * The subscription page (the settings' account entry and the home plan card open it): the account's
 * name, plan and expiry, the devices signed in with a remove button on the others, the renewal and
 * sign-out. The devices load as the page opens; a refused action shows the panel's code.
 */
@Composable
fun SubscriptionScreen(contentPadding: PaddingValues) {
    val state by AccountManager.state.collectAsState()
    val scope = rememberCoroutineScope()
    var renaming by remember { mutableStateOf(false) }
    var removing by remember { mutableStateOf<ConnectedDevice?>(null) }
    var renewing by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { AccountManager.loadDevices() }
    val profile = state.profile
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(contentPadding)) {
        if (profile != null) {
            val expired = state.status == SessionStatus.EXPIRED
            SettingsGroup(null) { ProfileRows(profile, expired) { renaming = true } }
            SettingsGroup(stringResource(R.string.subscription_devices_title)) { DeviceRows(state) { removing = it } }
            SettingsGroup(null) {
                SettingsRow(SfIcons.LocalOffer, stringResource(R.string.renew_page_title), onClick = { renewing = !renewing })
                if (renewing) Column(Modifier.padding(16.dp)) { RenewSection { renewing = false } }
            }
        }
        state.actionError?.let {
            Text(stringResource(errorText(it)), Modifier.padding(horizontal = 32.dp), color = MaterialTheme.colorScheme.error)
        }
        SettingsGroup(null) { DestructiveRow(stringResource(R.string.account_sign_out)) { AccountManager.signOut() } }
    }
    if (renaming && profile != null) {
        RenameDialog(profile.name, state.busy, stringResource(R.string.subscription_edit_name), { renaming = false }, { name ->
            scope.launch { AccountManager.rename(name as String); renaming = false }
        }, currentComposer, 0)
    }
    removing?.let { device ->
        ConfirmRemoveDeviceDialog(device.name, state.devicesBusy, { removing = null }) {
            scope.launch { AccountManager.removeDevice(device.ref); removing = null }
        }
    }
}

/** The account's rows: who is signed in, the name to edit (not on a trial), the plan, the expiry and the device count. */
@Composable
private fun ProfileRows(profile: AccountProfile, expired: Boolean, onEditName: () -> Unit) {
    SettingsRow(
        SfIcons.Person, profile.name.ifBlank { profile.username },
        stringResource(R.string.subscription_signed_in_as, profile.username),
    )
    if (!profile.isTrial) {
        RowDivider()
        SettingsRow(
            SfIcons.Draw, stringResource(R.string.subscription_edit_name),
            stringResource(R.string.subscription_edit_name_subtitle), onClick = onEditName,
        )
    }
    RowDivider()
    SettingsRow(
        SfIcons.LocalOffer, stringResource(R.string.subscription_plan),
        secondaryValue = if (profile.isTrial) stringResource(R.string.subscription_trial).uppercase() else null,
        trailingContent = { ValueText(profile.plan.ifBlank { "\u2014" }) },
    )
    RowDivider()
    val subtitle = when {
        expired -> stringResource(R.string.subscription_renew_hint)
        profile.daysLeft > 0 -> stringResource(R.string.subscription_days_left, profile.daysLeft)
        else -> null
    }
    SettingsRow(
        SfIcons.Clock, stringResource(if (expired) R.string.subscription_expires_on else R.string.subscription_expires), subtitle,
        trailingContent = { ValueText(expiryDate(profile.expiresAtUnix), if (expired) MaterialTheme.colorScheme.error else Color.Unspecified) },
    )
    RowDivider()
    SettingsRow(
        SfIcons.Apps, stringResource(R.string.subscription_devices_title),
        trailingContent = { ValueText(stringResource(R.string.subscription_devices, profile.devicesUsed, profile.deviceLimit)) },
    )
}

/** The account's devices: the loading or empty line, else one row each, the others with a remove button. */
@Composable
private fun DeviceRows(state: SessionState, onRemove: (ConnectedDevice) -> Unit) {
    if (state.devices.isEmpty()) {
        val title = if (!state.devicesBusy && state.devicesLoaded) R.string.subscription_devices_empty else R.string.subscription_devices_loading
        SettingsRow(SfIcons.Apps, stringResource(title))
        return
    }
    state.devices.forEachIndexed { index, device ->
        if (index > 0) RowDivider()
        val lastSeen = device.lastSeenUnix.takeIf { it > 0L }?.let { seconds ->
            val pattern = if (System.currentTimeMillis() / 1000 - seconds < 86400L) "HH:mm" else "dd/MM/yyyy HH:mm"
            stringResource(R.string.subscription_device_last_seen, SimpleDateFormat(pattern, Locale.getDefault()).format(Date(seconds * 1000)))
        }
        val details = listOfNotNull(
            device.platform?.takeIf { it.isNotBlank() }, device.appVersion?.takeIf { it.isNotBlank() }?.let { "v$it" }, lastSeen,
        ).joinToString(" \u00b7 ")
        SettingsRow(
            if (device.isCurrent) SfIcons.Person else SfIcons.Apps, device.name, details,
            value = if (device.isCurrent) stringResource(R.string.subscription_device_current) else null,
            trailingContent = if (!device.isCurrent && device.ref > 0) {
                { TextButton(onClick = { onRemove(device) }, enabled = !state.devicesBusy) { Text(stringResource(R.string.remove)) } }
            } else {
                null
            },
        )
    }
}

/**
 * The renewal: the panel's offer, its plans and the PIX charge of the chosen one, polled when the
 * user says it was paid. A refusal at any step shows the panel's code ([RenewError], [FailureNote]).
 */
@Composable
private fun RenewSection(onClose: () -> Unit) {
    val scope = rememberCoroutineScope()
    var attempt by remember { mutableStateOf(0) }
    var offer by remember { mutableStateOf<AccountManager.RenewOffer?>(null) }
    var loadError by remember { mutableStateOf<AccountManager.PanelException?>(null) }
    var loaded by remember { mutableStateOf(false) }
    var charge by remember { mutableStateOf<AccountManager.PixCharge?>(null) }
    var busy by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<AccountManager.PanelException?>(null) }
    var paid by remember { mutableStateOf(false) }
    LaunchedEffect(attempt) {
        loaded = false
        AccountManager.renewOffer().fold({ offer = it; loadError = null }, { offer = null; loadError = panelError(it) })
        loaded = true
    }
    val current = offer
    val pending = charge
    when {
        paid -> RenewDone(onClose)
        !loaded -> CircularProgressIndicator()
        current == null -> RenewError(loadError, { attempt++ }, onClose)
        pending != null -> PixChargeView(pending, busy, {
            busy = true
            scope.launch {
                AccountManager.checkPix(pending.paymentId).fold({ paid = it }, { error = panelError(it) })
                if (paid) AccountManager.refresh(false)
                busy = false
            }
        }, { charge = null })
        else -> RenewPlans(current, busy, error) { plan ->
            busy = true
            scope.launch {
                startPix(plan.id).fold({ charge = it; error = null }, { error = panelError(it) })
                busy = false
            }
        }
    }
}

/** A failed renewal step as the panel's refusal: its code, or the message that carries it. */
private fun panelError(failure: Throwable): AccountManager.PanelException =
    failure as? AccountManager.PanelException ?: AccountManager.PanelException(failure.message ?: "server_error", failure.message.orEmpty())

/** [unix] seconds as the date the plan ends, or a dash when unset. */
private fun expiryDate(unix: Long): String =
    if (unix <= 0L) "\u2014" else SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(unix * 1000))

/** Asks before signing [name] out of the account; [onConfirm] removes it, off while [busy]. */
@Composable
fun ConfirmRemoveDeviceDialog(name: String, busy: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.subscription_device_remove)) },
        text = { Text(name) },
        confirmButton = {
            TextButton(onClick = onConfirm, enabled = !busy) { Text(stringResource(R.string.remove), color = MaterialTheme.colorScheme.error) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/**
 * The plan card at the top of home: the plan, and how many days are left (or that it needs renewing);
 * [onClick] opens the subscription page. Nothing shows without a profile.
 */
@Composable
fun HomePlanCard(onClick: () -> Unit) {
    val state by AccountManager.state.collectAsState()
    val profile = state.profile ?: return
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceContainer).clickable(onClick = onClick).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(stringResource(R.string.subscription_plan), style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(
            profile.plan.ifBlank { "\u2014" } + if (profile.isTrial) " \u00b7 " + stringResource(R.string.subscription_trial) else "",
            style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold,
        )
        Text(
            if (state.status == SessionStatus.EXPIRED || profile.daysLeft <= 0) stringResource(R.string.subscription_renew_hint)
            else stringResource(R.string.subscription_days_left, profile.daysLeft),
            style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/** The compiled form [RenewPageKtExternalSyntheticLambda0] calls. */
@JvmName("HomePlanCardCompiled")
fun HomePlanCard(onClick: () -> Unit, composer: Composer, changed: Int) = composer.call { HomePlanCard(onClick) }

/** [cents] as the panel's currency, "R$ 19,90". */
private fun price(cents: Int): String = "R$ " + String.format(Locale("pt", "BR"), "%.2f", cents / 100.0)

/** The message for a renewal error [code]; the account's own codes read as at the gate. */
private fun renewErrorText(code: String): Int = when (code) {
    "session_invalid" -> R.string.account_error_session_invalid
    "no_subscription" -> R.string.account_error_no_subscription
    "account_suspended" -> R.string.account_error_account_suspended
    "network_error", "network" -> R.string.account_error_network
    "server_error", "invalid_response" -> R.string.account_error_server
    else -> R.string.account_error_unknown
}

/**
 * The renew page's composables in the compiled form their callers use, and the labels the login
 * screen's buttons and fields take.
 */
object RenewPageKt {
    @JvmStatic
    fun `RegisterScreen$lambda$23`(step: MutableState<*>): Int = registerScreenStep(step)

    @JvmStatic
    fun SubscriptionScreen(contentPadding: PaddingValues, composer: Composer, changed: Int) =
        composer.call { com.music.bitchord.account.SubscriptionScreen(contentPadding) }

    @JvmStatic
    fun HomePlanCard(onClick: () -> Unit, composer: Composer, changed: Int) =
        composer.call { com.music.bitchord.account.HomePlanCard(onClick) }

    @JvmStatic
    fun ConfirmRemoveDeviceDialog(name: String, busy: Boolean, onDismiss: Function0<*>, onConfirm: Function0<*>, composer: Composer, changed: Int) =
        @Suppress("UNCHECKED_CAST")
        composer.call { com.music.bitchord.account.ConfirmRemoveDeviceDialog(name, busy, onDismiss as () -> Unit, onConfirm as () -> Unit) }

    @JvmStatic
    fun PixChargeView(charge: AccountManager.PixCharge, checking: Boolean, onCheckPaid: () -> Unit, onCancel: () -> Unit, composer: Composer, changed: Int) =
        composer.call { com.music.bitchord.account.PixChargeView(charge, checking, onCheckPaid, onCancel) }

    private fun label(text: Int): (RowScope, Composer, Int) -> Unit =
        @Suppress("UNCHECKED_CAST")
        ({ _: RowScope, composer: Composer, _: Int -> composer.call { Text(stringResource(text)) } })

    private fun fieldLabel(text: Int): (Composer, Int) -> Unit =
        { composer: Composer, _: Int -> composer.call { Text(stringResource(text)) } }

    /** The signed-in profile's renew button. */
    @JvmField val `lambda$501536672` = label(R.string.renew_page_title)

    /** The signed-in profile's sign-out button. */
    @JvmField val `lambda$759613015` = label(R.string.account_sign_out)

    /** The login form's username field. */
    @JvmField val `_lambda$_251102970` = fieldLabel(R.string.login_username)

    /** The login form's password field. */
    @JvmField val `_lambda$_1194916291` = fieldLabel(R.string.login_password)

    /** The login form's trial button. */
    @JvmField val `_lambda$_2050899973` = label(R.string.subscription_trial)
}
