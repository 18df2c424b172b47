package com.music.bitchord.ui.components

import androidx.compose.runtime.DisposableEffectResult

/** The cast dialog's discovery effect ending: runs the [cleanup] its start handed back. */
class `CastDialogKt$CastDialog$lambda$4$0$$inlined$onDispose$1`(
    private val cleanup: Function0<*>,
    @Suppress("unused") private val classId: Int,
) : DisposableEffectResult {
    override fun dispose() {
        cleanup()
    }
}
