package com.music.bitchord.playback

import com.music.bitchord.data.listentogether.ListenTogether

/**
 * Whether the hold on [videoId] has been answered: true unless music-only is
 * on, no party is running and the id is neither kept nor settled.
 */
internal fun answerHeld(
    held: Boolean,
    state: ListenTogether.State,
    kept: Set<String>,
    settled: Set<String>,
    videoId: String,
): Boolean = !(held && !state.inParty && videoId !in kept && videoId !in settled)
