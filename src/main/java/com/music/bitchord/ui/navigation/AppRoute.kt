package com.music.bitchord.ui.navigation

import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.ui.screens.SettingsCategory
import com.music.bitchord.ui.screens.SettingsChoiceKind

/**
 * A screen the app navigates to over the tabs. Routes without arguments are objects; the
 * notices, Wear OS, Android Auto guide, subscription and Discord routes stand in their own files
 * of this package and are reached here under the same names.
 */
sealed interface AppRoute {
    data object Settings : AppRoute
    data object Downloads : AppRoute
    data object ListenTogether : AppRoute
    data object Replay : AppRoute
    data object History : AppRoute
    data object Spotify : AppRoute
    data object Equalizer : AppRoute
    data object EqualizerPresets : AppRoute
    data object AccountScrobbling : AppRoute
    data object Sources : AppRoute
    data object Moods : AppRoute

    /** Every item of a home [shelf]. */
    data class LibraryShowAll(val shelf: HomeShelf) : AppRoute

    /** Every item of an artist page's [shelf], the artist being [browseId]. */
    data class ArtistShelf(val browseId: String, val shelf: HomeShelf) : AppRoute

    /** One category page of the settings. */
    data class SettingsSection(val category: SettingsCategory) : AppRoute

    /** A settings page that picks one of several values. */
    data class SettingsChoice(val kind: SettingsChoiceKind) : AppRoute

    companion object {
        val Notices: AppRoute get() = com.music.bitchord.ui.navigation.Notices
        val WearOs: AppRoute get() = com.music.bitchord.ui.navigation.WearOs
        val AndroidAutoGuide: AppRoute get() = com.music.bitchord.ui.navigation.AndroidAutoGuide
        val Subscription: AppRoute get() = com.music.bitchord.ui.navigation.Subscription
        val Discord: AppRoute get() = com.music.bitchord.ui.navigation.Discord
    }
}
