/*
 * Adds playback-report query parameters to a Ktor request: st is 0, et and cmt are both totalMs,
 * and state is paused or playing.
 */
package com.music.bitchord.data.innertube

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter

class InnertubeLambda11(totalMs: Long, isPaused: Boolean) : (HttpRequestBuilder) -> Unit {
    private val totalMs: Long
    private val isPaused: Boolean

    override operator fun invoke(p1: HttpRequestBuilder) {
        val each = p1
        each.parameter("st", "0")
        each.parameter("et", totalMs.toString())
        each.parameter("cmt", totalMs.toString())
        each.parameter("state", if (isPaused) "paused" else "playing")
        // Only a paused report carries final=1. A playing report sends no final parameter.
        if (isPaused) {
            each.parameter("final", "1")
        }
    }

    init {
        this.totalMs = totalMs
        this.isPaused = isPaused
    }
}
