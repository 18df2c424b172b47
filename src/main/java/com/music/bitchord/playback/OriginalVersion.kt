package com.music.bitchord.playback

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/** The tracks pinned to their YouTube original instead of a substitute, kept in [prefs]. */
object OriginalVersion {
    lateinit var prefs: SharedPreferences
    val _pinned = MutableStateFlow<Set<String>>(emptySet())

    fun isPinned(videoId: String): Boolean = videoId in _pinned.value

    /** Stores [pinned] one id a line, as BitChordApplication reads it. */
    fun write(pinned: Set<String>) {
        _pinned.value = pinned
        prefs.edit().putString("pinned", pinned.joinToString("\n")).apply()
    }
}
