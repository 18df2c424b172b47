package com.music.bitchord.ui.player

/** Reads the volume level on each call. */
private class PlayerVolumeLevel(
    private val volume: PlayerVolume,
) : () -> Float {
    /**
     * Reads level on every call, so callers always see the current volume.
     */
    override fun invoke(): Float = volume.level.value
}
