package com.music.bitchord.ui.components.backdrop.effects

import com.music.bitchord.ui.components.backdrop.BackdropEffectScope

/** The compiled colour-filter entry the menu glass calls: colour controls with its saturation. */
object ColorFilterKt {
    @JvmStatic
    fun colorControls(scope: BackdropEffectScope, saturation: Float) {
        scope.colorControls(saturation = saturation)
    }
}
