/*
 * Declares Notices, a singleton AppRoute used as a navigation destination.
 */
package com.music.bitchord.ui.navigation

data object Notices : AppRoute
