/*
 * Layer and context-menu callbacks: one sets layer alpha from a supplier while a flag holds, and
 * the other runs a menu action and then decides whether to close the session.
 */
package com.music.bitchord.ui.player

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.ui.graphics.GraphicsLayerScope

private class NowPlayingGraphicsLambda(
    private val first: () -> Boolean,
    private val second: () -> Float,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        if (first()) {
            val r = second()
            // Never fully transparent: the alpha is floored at 1/255.
            scope.alpha = if (r < 0.003921569f) { 0.003921569f } else { r }
        } else {
            // When the flag is false the layer is fully opaque and the supplier is not read.
            scope.alpha = 1f
        }
    }
}

private class NowPlayingMenuCloseLambda(
    private val action: () -> Unit,
    private val shouldClose: (() -> Boolean)?,
) : (TextContextMenuSession) -> Unit {
    override fun invoke(session: TextContextMenuSession) {
        // The action runs before the close check, so the predicate sees any state the action
        // changed.
        action()
        // Without a predicate the menu always closes.
        if (shouldClose?.invoke() ?: true) {
            session.close()
        }
    }
}
