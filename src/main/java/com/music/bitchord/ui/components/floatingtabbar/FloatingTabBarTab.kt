package com.music.bitchord.ui.components.floatingtabbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * One tab of the bar: [key] identifies it across recompositions, [title] is its label (null for a
 * standalone tab, which shows only its icon) and [onClick] selects it.
 */
class FloatingTabBarTab(
    val key: Any,
    val label: (@Composable () -> Unit)?,
    val iconContent: @Composable () -> Unit,
    val onClick: () -> Unit,
    val isStandalone: Boolean,
) {
    /** The label as the compiled form that hand-written callers invoke with a composer. */
    @Suppress("UNCHECKED_CAST")
    val title: (Composer, Int) -> Unit
        get() = (label ?: iconContent) as (Composer, Int) -> Unit

    /** The icon, in the same compiled form. */
    @Suppress("UNCHECKED_CAST")
    val icon: (Composer, Int) -> Unit
        get() = iconContent as (Composer, Int) -> Unit
}
