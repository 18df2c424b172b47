package com.music.bitchord.ui.navigation

import androidx.compose.runtime.mutableStateListOf

/**
 * The stack of routes shown over the tabs. It is snapshot state, so composables that read
 * [stack] recompose when a route is pushed or popped.
 */
class AppNavigator {

    /**
     * One shown route. [id] tells two entries of the same route apart; [detailDepth] is the depth
     * of the detail-page stack when it was pushed, so the route goes when those pages do.
     */
    data class Entry(val route: AppRoute, val id: Long, val detailDepth: Int)

    private val entries = mutableStateListOf<Entry>()
    private var nextId = 0L
    private var detailDepth = 0

    val stack: List<Entry> get() = entries

    /** The route on top, or null on a tab's root. */
    val current: AppRoute? get() = entries.lastOrNull()?.route

    fun push(route: AppRoute) {
        entries.add(Entry(route, nextId++, detailDepth))
    }

    fun pushAll(vararg routes: AppRoute) {
        routes.forEach(::push)
    }

    /** Removes the top route; false when none was shown. */
    fun pop(): Boolean {
        if (entries.isEmpty()) return false
        entries.removeAt(entries.lastIndex)
        return true
    }

    fun back() {
        pop()
    }

    fun clear() {
        entries.clear()
    }

    /** Shows [route], unless it is already the one on top. */
    fun navigate(route: AppRoute) {
        if (current != route) push(route)
    }

    /** Shows [route] straight over the tab's root, dropping what was shown. */
    fun navigateTopLevel(route: AppRoute) {
        entries.clear()
        push(route)
    }

    /** Opens the account page, inside the settings. */
    fun navigateToAccount() {
        entries.clear()
        pushAll(AppRoute.Settings, AppRoute.AccountScrobbling)
    }

    /** A detail page opened: the stack is now [depth] deep, and routes pushed from here go with it. */
    fun onDetailOpened(depth: Int) {
        detailDepth = depth
    }

    /** The detail-page stack went down to [depth]: routes pushed above it leave with it. */
    fun onDetailStackShrunk(depth: Int) {
        detailDepth = depth
        entries.removeAll { it.detailDepth > depth }
    }
}
