package com.music.bitchord.data.model

import kotlinx.serialization.Serializable

/**
 * A mood a top pick can be built around. [shelfWords] are the lowercase words that mark a home
 * shelf as fitting the mood; core moods are the ones a pick may be drawn from at any hour.
 */
@Serializable
enum class TopPickMood(val isCoreMood: Boolean, val shelfWords: List<String>) {
    FEEL_GOOD(true, listOf("feel good", "happy", "good vibes", "upbeat")),
    RELAX(true, listOf("chill", "relax", "calm", "acoustic")),
    ENERGY(true, listOf("energy", "energize", "pump", "hype", "party")),
    FOCUS(true, listOf("focus", "study", "concentration", "instrumental")),
    LOVE(true, listOf("love", "romance", "romantic")),
    HEARTBREAK(true, listOf("heartbreak", "breakup", "broken")),
    FEELING_BLUE(true, listOf("sad", "blue", "melancholy")),
    WORK(false, listOf("work", "office", "productivity")),
    FITNESS(false, listOf("workout", "fitness", "gym", "running")),
}
