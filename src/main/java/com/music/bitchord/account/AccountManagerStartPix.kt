/*
 * Starts a Pix charge for a plan via AccountManager. A call made before the manager has started,
 * or with a blank token, fails before any request is sent. Otherwise it posts the authenticated
 * body plus plan_id to pix_create.php and maps the reply to a PixCharge or a PanelException.
 */
package com.music.bitchord.account

import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

suspend fun startPix(planId: Int): Result<AccountManager.PixCharge> {
    if (!AccountManager.started || AccountManager.store.token.isBlank()) {
        return Result.failure(AccountManager.PanelException("session_invalid", "Entre novamente."))
    }
    return when (val r = AccountManager.call("pix_create.php", AccountManager.authedBody() + mapOf("plan_id" to planId.toString()))) {
        is AccountManager.ApiResult.Ok -> {
            // A missing or non-integer payment_id becomes 0, so it fails the positivity check
            // below.
            val pid = r.data["payment_id"]?.jsonPrimitive?.intOrNull ?: 0
            if (pid <= 0) {
                Result.failure(AccountManager.PanelException("server_error", "Cobrança não criada."))
            } else {
                // Only payment_id is validated. Missing text fields become empty strings and a
                // missing amount becomes 0.
                Result.success(
                    AccountManager.PixCharge(
                        payload = r.data["qr_code"]?.jsonPrimitive?.contentOrNull ?: "",
                        imageBase64 = r.data["qr_code_base64"]?.jsonPrimitive?.contentOrNull ?: "",
                        paymentId = pid,
                        planName = r.data["plan_name"]?.jsonPrimitive?.contentOrNull ?: "",
                        amountCents = r.data["amount_cents"]?.jsonPrimitive?.intOrNull ?: 0,
                    ),
                )
            }
        }
        is AccountManager.ApiResult.Err -> Result.failure(AccountManager.PanelException(r.code, r.message))
    }
}
