package com.music.bitchord.playback

/**
 * The transition filters a crossfade rides: the cutoffs of the incoming and the outgoing side's
 * low-pass and high-pass, and their echo. [activeFilter] belongs to the active player and
 * [spareFilter] to the standby; they trade places with the players at a handoff.
 */
interface TransitionFilters {
    val activeFilter: TransitionFilterProcessor

    val spareFilter: TransitionFilterProcessor

    fun incoming(lowPassHz: Float, highPassHz: Float)

    fun outgoing(lowPassHz: Float, highPassHz: Float)

    /** Disengages the echoes and returns them to fully dry. */
    fun parkEchoes()

    /** Opens both sides' filters fully. */
    fun open() {
        incoming(20000f, 20f)
        outgoing(20000f, 20f)
    }
}
