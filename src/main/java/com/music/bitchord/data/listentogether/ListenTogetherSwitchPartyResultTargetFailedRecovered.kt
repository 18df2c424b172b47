/*
 * A switch-party outcome carrying the party code and the target's error text; toString uses the
 * short label TargetFailedRecovered.
 */
package com.music.bitchord.data.listentogether

data class ListenTogetherSwitchPartyResultTargetFailedRecovered(
    val partyCode: String,
    val targetError: String,
) : ListenTogetherSwitchPartyResult {
    override fun toString(): String =
        "TargetFailedRecovered(partyCode=$partyCode, targetError=$targetError)"
}
