/*
 * Pushes a route onto the AppNavigator from an untyped click argument. Id 0 opens a settings
 * section, id 1 a settings choice screen, and any other id the library's show-all page for a
 * shelf.
 */
package com.music.bitchord

import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.navigation.AppRoute
import com.music.bitchord.ui.screens.SettingsCategory
import com.music.bitchord.ui.screens.SettingsChoiceKind

class MainActivityNavAction(
    private val navigator: AppNavigator,
    private val classId: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (classId) {
            0 -> {
                // The argument must have the type expected for this id; any other value throws
                // ClassCastException at the cast, before anything is pushed.
                val category = param as SettingsCategory
                navigator.push(AppRoute.SettingsSection(category))
            }
            1 -> {
                val kind = param as SettingsChoiceKind
                navigator.push(AppRoute.SettingsChoice(kind))
            }
            else -> {
                val shelf = param as HomeShelf
                navigator.push(AppRoute.LibraryShowAll(shelf))
            }
        }
    }
}
