/*
 * Binds a queue track to a callback so that running it reports that track's timeline index.
 */
package com.music.bitchord.ui.player

class PlayerQueueLambda15(
    @JvmField val callback: Function1<Int?, Unit>,
    @JvmField val track: QueueTrack,
    @JvmField val variant: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                // The index is read each time invoke runs, not when the lambda is built.
                val timelineIndex = track.timelineIndex
                callback.invoke(timelineIndex)
            }
            else -> {
                val timelineIndex = track.timelineIndex
                callback.invoke(timelineIndex)
            }
        }
        return Unit
    }
}
