package com.music.bitchord.ui.navigation

/** Route to the Android Auto guide. */
data object AndroidAutoGuide : AppRoute
