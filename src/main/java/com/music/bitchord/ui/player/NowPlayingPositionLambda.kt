/*
 * Suppliers over a PlaybackPosition that read positionMs on every call rather than once.
 */
package com.music.bitchord.ui.player

import com.music.bitchord.playback.PlaybackPosition

private class NowPlayingPositionLambda(
    private val position: PlaybackPosition,
) : () -> Boolean {
    /**
     * True only past 10 seconds; exactly 10_000 ms gives false.
     */
    override fun invoke(): Boolean = position.positionMs > 10_000L
}

private class NowPlayingPositionMsLambda(
    private val position: PlaybackPosition,
) : () -> Long {
    override fun invoke(): Long = position.positionMs
}
