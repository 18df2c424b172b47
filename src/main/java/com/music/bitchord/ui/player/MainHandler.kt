package com.music.bitchord.ui.player

import android.os.Handler
import android.os.Looper

/** A handler on the main thread, for the player's and settings' posts. */
val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
