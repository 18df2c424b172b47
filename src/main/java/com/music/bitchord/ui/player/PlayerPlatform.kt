package com.music.bitchord.ui.player

import android.os.Handler
import android.os.Looper

/** The player's platform host, set once by the application at start. */
var installed: AndroidPlayerHost? = null

/** A handler on the main thread, for the player's posts from other threads. */
val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
