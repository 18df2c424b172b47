/*
 * Applies a successful party join locally. It points ListenTogether at the given server and token,
 * saves the party code and token under party_code and party_token, resets the shared clock, and
 * publishes a fresh state built from the membership's party snapshot.
 */
package com.music.bitchord.data.listentogether

import kotlinx.coroutines.CoroutineScope

internal class ListenTogetherDoJoinOnServer(
    private val serverBase: String,
    private val membership: PartyMembership,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ListenTogether.activePartyServerBase = serverBase
        ListenTogether.token = membership.token
        ListenTogether.prefs.edit()
            .putString("party_code", membership.code)
            .putString("party_token", membership.token)
            .apply()
        ListenTogether.clock.reset()
        // The state is published last, after the server base, token and clock are already set.
        ListenTogether._state.value =
            ListenTogetherState(
                code = membership.code,
                you = membership.you,
                members = membership.party.members,
                maxMembers = membership.party.maxMembers,
                playback = membership.party.playback,
                queue = membership.party.queue,
            )
    }

}
