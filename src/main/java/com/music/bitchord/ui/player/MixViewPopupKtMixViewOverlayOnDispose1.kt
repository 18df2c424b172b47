/*
 * Clears the shared mixViewOpen setting when its disposable effect leaves composition.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.DisposableEffectResult

class MixViewPopupKtMixViewOverlayOnDispose1 : DisposableEffectResult {
    override fun dispose() {
        playerSettings.mixViewOpen.value = false
    }
}
