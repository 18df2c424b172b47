package com.music.bitchord.ui.replay

import kotlinx.coroutines.delay

/**
 * Closes Replay once its last page is done. A close the user asked for (advancing past the last
 * page) happens at once; the auto-advance close waits a moment so the full progress bar is seen.
 */
internal suspend fun closeAfterFinish(onClose: () -> Unit, byUser: Boolean) {
    if (!byUser) delay(300L)
    onClose()
}
