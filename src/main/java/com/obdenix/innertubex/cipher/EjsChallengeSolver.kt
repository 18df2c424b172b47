package com.obdenix.innertubex.cipher

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.add

/**
 * Plain stand-in for the player-script challenge solver (no JavaScript engine runs here, and the
 * InnerTube stand-in sets no player challenge): the solve request lists the challenges as they are.
 */
object EjsChallengeSolver {
    @JvmStatic
    fun buildPostBody(challenges: List<*>, body: JsonArrayBuilder) {
        for (challenge in challenges) body.add(challenge?.toString())
    }
}
