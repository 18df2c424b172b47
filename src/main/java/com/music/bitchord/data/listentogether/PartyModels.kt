package com.music.bitchord.data.listentogether

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/** One track as the party server holds it. */
@Serializable
data class PartyTrack(
    val videoId: String,
    val title: String,
    val artist: String,
    val thumbnailUrl: String? = null,
    val durationMs: Long? = null,
    val fromAutoplay: Boolean = false,
)

/** One member of a party. */
@Serializable
data class PartyMember(
    val memberId: String,
    val name: String,
    val avatar: String? = null,
    val isHost: Boolean = false,
    val connected: Boolean = true,
) {
    val id: String get() = memberId
}

/**
 * What the party plays: [positionMs] at server time [updatedAt]; [startAt], when later than the
 * server clock, is the server time a shared start waits for. [seq] grows with every update.
 */
@Serializable
data class PartyPlayback(
    val track: PartyTrack? = null,
    val positionMs: Long = 0L,
    val isPlaying: Boolean = false,
    val updatedAt: Long = 0L,
    val startAt: Long = 0L,
    val seq: Long = 0L,
    val queueIndex: Int = -1,
    val autoplayEnabled: Boolean = true,
    /** The member who started [track], and their name then; null when the server does not say. */
    val startedBy: String? = null,
    val startedByName: String? = null,
)

@Serializable
data class PartyQueue(val items: List<PartyTrack> = emptyList())

/** The party as the server sends it. */
@Serializable
data class PartySnapshot(
    val code: String,
    val members: List<PartyMember> = emptyList(),
    val maxMembers: Int = 5,
    val hostOnlyControl: Boolean = false,
    val playback: PartyPlayback = PartyPlayback(),
    val queue: PartyQueue = PartyQueue(),
)

/** The answer to a create or join: the slot's token, the member it made and the party. */
@Serializable
data class PartyMembership(
    val code: String,
    val token: String,
    val you: PartyMember,
    val party: PartySnapshot,
)

/** A party looked up by its code before joining. */
@Serializable
data class PartyPreview(
    val code: String,
    val members: List<PartyMember> = emptyList(),
    val maxMembers: Int = 5,
    val track: PartyTrack? = null,
) {
    val isFull: Boolean get() = members.size >= maxMembers

    companion object {
        fun childSerializer() = ListSerializer(PartyMember.serializer())
    }
}

@Serializable
data class JoinRequest(
    val userId: String,
    val deviceId: String,
    val name: String,
    val avatar: String?,
)

@Serializable
data class CreateRequest(
    val userId: String,
    val deviceId: String,
    val name: String,
    val avatar: String?,
    val maxMembers: Int,
)

@Serializable
data class TokenRequest(val token: String)

@Serializable
data class AutoplayRequest(val token: String, val seed: String, val tracks: List<PartyTrack>)

/** Only one member loads autoplay suggestions for the party: the host, else the first member. */
fun autoplaySupplierId(state: ListenTogether.State): String? =
    (state.members.firstOrNull { it.isHost } ?: state.members.firstOrNull())?.memberId

@JvmName("autoplaySupplierIdOf")
fun ListenTogether.State.autoplaySupplierId(): String? = autoplaySupplierId(this)

/**
 * Index of [videoId] in the party queue: the playback's own index when it holds that track (so a
 * track queued twice is found where it plays), else the first match, else -1.
 */
fun partyQueueIndexOf(queue: PartyQueue, playback: PartyPlayback, videoId: String?): Int {
    if (videoId == null) return -1
    val at = playback.queueIndex
    if (at in queue.items.indices && queue.items[at].videoId == videoId) return at
    return queue.items.indexOfFirst { it.videoId == videoId }
}

/** The party queue's tracks after [videoId]; empty when it is not in the queue. */
fun partyUpcomingAfter(queue: PartyQueue, playback: PartyPlayback, videoId: String?): List<PartyTrack> {
    val index = partyQueueIndexOf(queue, playback, videoId)
    return if (index < 0) emptyList() else queue.items.drop(index + 1)
}
