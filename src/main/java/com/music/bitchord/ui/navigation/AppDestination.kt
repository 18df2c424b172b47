package com.music.bitchord.ui.navigation

/**
 * What the main content area shows: a tab's root, a route over it, or a release (album or single)
 * page. [key] tells destinations apart for saved state and scroll positions.
 */
sealed interface AppDestination {
    val key: String

    data class Tab(val index: Int) : AppDestination {
        override val key: String get() = "tab:$index"
    }

    data class Route(val entry: AppNavigator.Entry) : AppDestination {
        override val key: String get() = "route:${entry.id}"
    }

    data class Release(val browseId: String) : AppDestination {
        override val key: String get() = "release:$browseId"
    }
}
