/*
 * Switches the user to another party by trying to join it before leaving the current one.
 * Identity, the target server address, the party code and the recent-kicks list are checked in
 * turn, and no network call is made until all of them pass. Any failure returns
 * TargetFailedRecovered with the current party code when a party is still held, and
 * TargetFailedNoParty otherwise. Once the join request succeeds, fetchResult receives both the
 * outgoing and the incoming party details, then connect runs and Success is returned.
 */
package com.music.bitchord.data.listentogether

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Joins the target party. On failure, reports whether the current party is still held
 * (TargetFailedRecovered) or not (TargetFailedNoParty).
 */
internal suspend fun ListenTogether.switchPartyJoinTarget(
    nickname: String,
    targetCustomServer: String,
    targetCode: String,
): ListenTogether.SwitchPartyResult {
    // A null identity stops the switch at once; the recovered branch reuses the current code, or
    // an empty string if the state holds none.
    val user = identity(nickname)
        ?: return if (_state.value.inParty) {
            ListenTogetherSwitchPartyResultTargetFailedRecovered(
                _state.value.code ?: "",
                "Sign in to listen together.",
            )
        } else {
            ListenTogether.SwitchPartyResult.TargetFailedNoParty("Sign in to listen together.")
        }

    val target =
        when (val validation = parseAndNormalizeServerUrl(targetCustomServer)) {
            is ServerUrlValidationResult.Invalid ->
                return if (_state.value.inParty) {
                    ListenTogetherSwitchPartyResultTargetFailedRecovered(
                        _state.value.code ?: "",
                        "Target server address is invalid.",
                    )
                } else {
                    ListenTogether.SwitchPartyResult.TargetFailedNoParty("Target server address is invalid.")
                }
            is ServerUrlValidationResult.Valid -> validation
        }
    val normalizedUrl = target.normalizedUrl
    // A URL can pass validation and still give no usable HTTP base, so a blank result is treated
    // as a failure of its own.
    val targetHttp = resolveHttpBase(normalizedUrl)
    if (targetHttp.isBlank()) {
        return if (_state.value.inParty) {
            ListenTogetherSwitchPartyResultTargetFailedRecovered(
                _state.value.code ?: "",
                "Target server address is invalid or missing.",
            )
        } else {
            ListenTogether.SwitchPartyResult.TargetFailedNoParty("Target server address is invalid or missing.")
        }
    }

    // Anything that is not a letter or digit is dropped before uppercasing, so "ab-12 c3" becomes
    // "AB12C3" and passes the length check, while "abc" fails it.
    val code =
        targetCode
            .filter { it.isLetterOrDigit() }
            .uppercase()
    if (code.length != 6) {
        return if (_state.value.inParty) {
            ListenTogetherSwitchPartyResultTargetFailedRecovered(
                _state.value.code ?: "",
                "A party code is six letters or digits.",
            )
        } else {
            ListenTogether.SwitchPartyResult.TargetFailedNoParty("A party code is six letters or digits.")
        }
    }
    // The kick list is checked with the normalised code, so spacing or case variants of a kicked
    // party's code are refused too.
    if (recentKicks().containsKey(code)) {
        return if (_state.value.inParty) {
            ListenTogetherSwitchPartyResultTargetFailedRecovered(
                _state.value.code ?: "",
                "Couldn’t let you in — you’ve recently been kicked out of this party.",
            )
        } else {
            ListenTogether.SwitchPartyResult.TargetFailedNoParty(
                "Couldn’t let you in — you’ve recently been kicked out of this party.",
            )
        }
    }

    // Capture the outgoing party's server base, code and token before switching.
    val oldActiveBase = activePartyServerBase ?: resolveHttpBase(_customServer.value)
    val oldCode = _state.value.code
    val oldToken = token

    val membership: PartyMembership =
        try {
            post(
                "$targetHttp/api/parties/$code/join",
                JoinRequest(user.userId, user.deviceId, user.name, user.avatar),
            )
        } catch (e: Throwable) {
            // Cancellation is rethrown so that cancelling the caller is not reported as a failed
            // join.
            if (e is CancellationException) throw e
            "failed to join target party: ${redact(e.message)}"
            val msg = displayMessage(e)
            // This branch uses the code captured before the request, not a fresh inParty check.
            return if (oldCode != null) {
                ListenTogetherSwitchPartyResultTargetFailedRecovered(oldCode, msg)
            } else {
                ListenTogether.SwitchPartyResult.TargetFailedNoParty(msg)
            }
        }

    // Point of no return — the target party has us.
    // Run under NonCancellable so this step finishes even if the caller is cancelled.
    withContext(NonCancellable) {
        fetchResult(oldCode, oldToken, oldActiveBase, targetHttp, membership, normalizedUrl)
    }

    connect()
    // Success carries the code from the server's membership reply, not the locally normalised one.
    return ListenTogether.SwitchPartyResult.Success(membership.code)
}
