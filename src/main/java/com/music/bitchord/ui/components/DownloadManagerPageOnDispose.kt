package com.music.bitchord.ui.components

import androidx.compose.runtime.DisposableEffectResult
import com.music.bitchord.download.DownloadSession

/**
 * The download page leaving the screen: a batch that is over is cleared, so the page opens on the
 * next batch; one still running is kept.
 */
class `DownloadManagerSheetKt$DownloadManagerPage$lambda$2$0$$inlined$onDispose$1` : DisposableEffectResult {
    override fun dispose() {
        if (!DownloadSession.state.value.busy) DownloadSession._state.value = DownloadSession.State()
    }
}
