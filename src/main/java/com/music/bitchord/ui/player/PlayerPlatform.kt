package com.music.bitchord.ui.player

/** The player's platform host, set once by the application at start. */
var installed: AndroidPlayerHost? = null
