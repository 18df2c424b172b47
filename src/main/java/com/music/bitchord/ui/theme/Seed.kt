package com.music.bitchord.ui.theme

import android.util.LruCache

/** The colour seed taken from a piece of artwork: its dominant colour as packed ARGB. */
data class Seed(val argb: Int)

/** Seeds already taken from artwork, by artwork id, so a track's colour is worked out once. */
val seedCache: LruCache<String, Seed> = LruCache(64)
