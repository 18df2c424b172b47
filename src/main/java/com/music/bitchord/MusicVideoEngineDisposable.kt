package com.music.bitchord

import androidx.compose.runtime.DisposableEffectResult
import com.music.bitchord.ui.player.MusicVideoEngine

/** Detaches the music video engine when the hosting effect leaves composition. */
internal class MusicVideoEngineDisposable : DisposableEffectResult {
    /**
     * Passing null clears the engine's attachment.
     */
    override fun dispose() {
        MusicVideoEngine.attach(null)
    }
}
