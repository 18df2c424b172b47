package com.music.bitchord.ui.navigation

/** Route to the Wear OS screen. */
data object WearOs : AppRoute
