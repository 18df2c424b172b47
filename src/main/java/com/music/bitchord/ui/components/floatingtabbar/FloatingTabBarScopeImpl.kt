package com.music.bitchord.ui.components.floatingtabbar

import androidx.compose.runtime.Composable

/** What a bar's content block declares: its labelled tabs and at most one standalone tab. */
interface FloatingTabBarScope {
    fun tab(key: Any, label: @Composable () -> Unit, icon: @Composable () -> Unit, onClick: () -> Unit)

    fun standaloneTab(key: Any, icon: @Composable () -> Unit, onClick: () -> Unit)
}

/** Collects the tabs that the content block declares, in order. */
class FloatingTabBarScopeImpl : FloatingTabBarScope {
    /** The labelled tabs of the bar, in the order declared. */
    val tabs = mutableListOf<FloatingTabBarTab>()

    /** The tab drawn apart from the bar, if one was declared. */
    var standaloneTab: FloatingTabBarTab? = null
        private set

    override fun tab(key: Any, label: @Composable () -> Unit, icon: @Composable () -> Unit, onClick: () -> Unit) {
        tabs += FloatingTabBarTab(key, label, icon, onClick, isStandalone = false)
    }

    override fun standaloneTab(key: Any, icon: @Composable () -> Unit, onClick: () -> Unit) {
        standaloneTab = FloatingTabBarTab(key, null, icon, onClick, isStandalone = true)
    }
}
