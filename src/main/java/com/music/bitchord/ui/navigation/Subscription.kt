package com.music.bitchord.ui.navigation

/** Route to the subscription screen. */
data object Subscription : AppRoute
