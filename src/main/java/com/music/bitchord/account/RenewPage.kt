@file:JvmName("RenewPageComposables")

package com.music.bitchord.account

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call
import com.turboflix.music.R
import java.util.Locale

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
