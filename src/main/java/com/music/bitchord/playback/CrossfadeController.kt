package com.music.bitchord.playback

import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import com.music.bitchord.playback.smart.FilterTransitionVariant
import com.music.bitchord.playback.smart.TransitionStyle

class CrossfadeController {

    /** Smooths a player's coarse [ExoPlayer.getCurrentPosition] by extrapolating
     *  from the moment the reported value last changed. */
    class PositionClock {
        var player: ExoPlayer? = null
        var reported: Long = C.TIME_UNSET
        var seenAt: Long = C.TIME_UNSET

        fun read(p: ExoPlayer): Double {
            val now = System.nanoTime()
            val pos = p.currentPosition
            if (p !== player || pos != reported) {
                // A new value on the same player appeared somewhere since the last
                // read, so date it slightly back; a new player starts from now.
                seenAt = if (p === player) now - 15_000_000L else now
                player = p
                reported = pos
            }
            // While paused the raw reported position is returned without extrapolation.
            if (!p.isPlaying) return pos.toDouble()
            // Extrapolate at most 600 ms past the last reported position.
            return (now - seenAt).coerceIn(0L, 600_000_000L) / 1e6 * p.playbackParameters.speed + pos
        }
    }

    /** Render parameters for one transition, with the cue points snapped to the
     *  beat grid when one is known. */
    class Render(
        val style: TransitionStyle = TransitionStyle.EQUAL_POWER,
        val bassSwap: Boolean = false,
        swapAt: Double = 0.7,
        val filterSweep: Double = 0.0,
        val filterVariant: FilterTransitionVariant = FilterTransitionVariant.SWEEP,
        val vocalOverlap: Double = 0.0,
        val advanced: Boolean = false,
        gridBeats: Double = 0.0,
        phaseLockWanted: Boolean = false,
        echoSeconds: Double = 0.0,
    ) {
        /**
         * Requiring at least two beats keeps 1/grid no larger than 1 - 1/grid, so the coerceIn
         * ranges below stay valid. A zero grid turns off all snapping.
         */
        val grid: Double = if (advanced && gridBeats >= 2.0) gridBeats else 0.0
        val clash: Double = vocalOverlap.coerceIn(0.0, 1.0)
        val echo: Boolean = grid > 0.0 && echoSeconds > 0.0
        val echoSecondsF: Float = echoSeconds.toFloat()
        /**
         * The tail lasts five times the echo length, so 0.4 s gives 2000 ms.
         */
        val echoTailMs: Float = (echoSeconds * 5 * 1000).toFloat()
        val phaseLock: Boolean = advanced && phaseLockWanted

        private val swapPoint: Double = run {
            var at = swapAt.coerceIn(0.05, 0.95)
            if (grid > 0.0) {
                val beat = 1.0 / grid
                // With grid 8, a swapAt of 0.7 gives rint(5.6) / 8 = 0.75, clamped to [0.125,
                // 0.875].
                at = (Math.rint(at * grid) / grid).coerceIn(beat, 1.0 - beat)
            }
            at
        }

        val swapWidth: Double = if (grid > 0.0) 0.5 / grid else 0.2
        val swapFrom: Double = swapPoint - (if (grid > 0.0) swapWidth else 0.1)

        private val vocalEntryBase: Double = onBar(
            when (filterVariant.ordinal) {
                0 -> 0.6
                1 -> 0.38
                2 -> 0.52
                else -> throw NoWhenBranchMatchedException()
            }
        )

        /**
         * A clash of 0 keeps the variant's base, and a clash of 1 opens by 0.78.
         */
        val vocalEntryOpenBy: Double = onBar((0.78 - vocalEntryBase) * clash + vocalEntryBase)
        val blendEntryOpenBy: Double = onBar((0.7 - 0.45) * clash + 0.45)
        val blendExitFrom: Double = onBar(0.3 - 0.18 * clash)

        val filterSwapAt: Double = onBar(
            when (filterVariant.ordinal) {
                0 -> 0.5
                1 -> 0.43
                2 -> 0.58
                else -> throw NoWhenBranchMatchedException()
            }
        )
        val filterSwapAtF: Float = filterSwapAt.toFloat()

        val echoAt: Double = onBar(0.5)
        val echoFrom: Double = if (grid > 0.0) echoAt - 1.0 / grid else echoAt
        val echoKill: Double = if (grid > 0.0) 4.0 / grid else 0.0
        val holdFaders: Float = (1.0 - clash).toFloat()
        val swapAtF: Float = swapPoint.toFloat()
        /**
         * This is the earliest of the swap point, 0.5, and four beats before the end. With grid 16
         * that is min(swap, 0.5, 0.75).
         */
        val fallFrom: Float = minOf(
            swapAtF,
            minOf(0.5f, if (grid > 0.0) (1.0 - 4.0 / grid).toFloat() else 0.5f),
        ).coerceAtLeast(0f)

        val handoffAt: Float = when {
            !advanced -> 0.5f
            style == TransitionStyle.DJ_BLEND && bassSwap -> swapAtF
            style == TransitionStyle.DJ_FILTER && filterVariant == FilterTransitionVariant.BASS_HANDOFF -> filterSwapAtF
            else -> 0.5f
        }

        /** Snaps a fraction of the transition to a bar (grid of 8+ beats) or a
         *  beat, keeping it one step away from either end. */
        fun onBar(t: Double): Double {
            // With grid 16 the bar is 0.25, so t = 0.6 gives rint(2.4) * 0.25 = 0.5.
            if (grid >= 8.0) {
                val bar = 4.0 / grid
                return (Math.rint(t * grid / 4.0) * 4.0 / grid).coerceIn(bar, 1.0 - bar)
            }
            if (grid > 0.0) {
                val beat = 1.0 / grid
                return (Math.rint(t * grid) / grid).coerceIn(beat, 1.0 - beat)
            }
            return t
        }
    }
}
