package com.music.bitchord.playback

import kotlin.math.abs

/** A named shape of the EQ curve, as band gains in decibels. */
enum class EqualizerPreset(val bandsDb: FloatArray) {
    /** The user's own curve, matching no preset. */
    CUSTOM(floatArrayOf()),

    /**
     * Every preset has five bands. A curve with any other band count never matches one, so it
     * reads as CUSTOM.
     */
    FLAT(floatArrayOf(0f, 0f, 0f, 0f, 0f)),

    /**
     * A curve of 5.97, 4.5, 2.5, 0.03, 0 still reads as BASS. A first band of 5.94 makes it
     * CUSTOM.
     */
    BASS(floatArrayOf(6f, 4.5f, 2.5f, 0f, 0f)),

    TREBLE(floatArrayOf(0f, 0f, 0f, 4f, 6f)),

    ROCK(floatArrayOf(4f, 2f, -1f, 3f, 5f)),

    POP(floatArrayOf(-1.5f, 2.5f, 4.5f, 2f, -1f)),

    JAZZ(floatArrayOf(3f, 1.5f, 0f, 2f, 3.5f)),

    CLASSICAL(floatArrayOf(4f, 3f, -0.5f, 2.5f, 4f)),

    VOCAL(floatArrayOf(-2f, -0.5f, 4.5f, 4f, 1f));

    companion object {
        /**
         * Names the curve as it stands: the first preset whose bands all lie
         * within 0.05 dB of [bandsDb], or CUSTOM when none does.
         */
        fun matching(bandsDb: List<Float>): EqualizerPreset =
            entries.firstOrNull { preset ->
                preset != CUSTOM &&
                    preset.bandsDb.size == bandsDb.size &&
                    preset.bandsDb.indices.all { i -> abs(preset.bandsDb[i] - bandsDb[i]) < 0.05f }
            } ?: CUSTOM
    }
}
