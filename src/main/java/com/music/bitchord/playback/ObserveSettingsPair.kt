package com.music.bitchord.playback

/**
 * Captures the minimal shape observeSettings emits.
 */
suspend fun observeSettingsPair(
    reshuffle: Boolean,
    queue: Set<String>,
    vibToSkip: List<*>,
    perDevice: Boolean
): Pair<Boolean, Set<String>> = Pair(reshuffle, queue)
