/*
 * Wraps a close callback so callers trigger it through close().
 */
package com.music.bitchord.ui.replay

class ReplayStoriesClose(private val onClose: () -> Unit) {
    fun close() {
        onClose()
    }
}
