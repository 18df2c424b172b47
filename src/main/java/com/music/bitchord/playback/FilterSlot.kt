package com.music.bitchord.playback

/** The shape of one equalizer filter. */
enum class FilterKind { LOW_SHELF, BELL, HIGH_SHELF }

/** One slot of the equalizer's filter bank: its shape and its frequency. */
class FilterSlot(@JvmField val kind: FilterKind, @JvmField val hz: Float)
