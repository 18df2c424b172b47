package com.music.bitchord.data.listentogether

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Tells the party what this member plays: [track] at [positionMs]. */
fun ListenTogether.publishPlayback(track: PartyTrack, positionMs: Long, isPlaying: Boolean) = send(buildJsonObject {
    put("type", "playback")
    ListenTogetherLambda9(track, positionMs, isPlaying).invoke(this)
})
