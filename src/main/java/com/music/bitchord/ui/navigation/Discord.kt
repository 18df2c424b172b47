package com.music.bitchord.ui.navigation

/** Route to the Discord screen. */
data object Discord : AppRoute
