package com.music.bitchord.ui.components.floatingtabbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The floating tab bar's members as compiled callers name them. */
object FloatingTabBarKt {
    @JvmStatic
    fun animateEnterExitTab(scope: AnimatedVisibilityScope, composer: Composer): Modifier =
        com.music.bitchord.ui.components.floatingtabbar.animateEnterExitTab(scope, composer)
}
