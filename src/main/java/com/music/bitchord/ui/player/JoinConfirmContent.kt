/*
 * Binds a captured party preview, two state strings and the callbacks to JoinConfirmSheet as a
 * composable function object.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.Composable

import com.music.bitchord.data.listentogether.PartyPreview
import com.music.bitchord.ui.screens.JoinConfirmSheet

/** Confirmation sheet for joining a scanned party. */
private class JoinConfirmContent(
    private val target: PartyPreview,
    private val state: String,
    private val source: String,
    private val onJoin: (Any?) -> Unit,
    private val isBusy: Boolean,
    private val status: String,
    private val onAction: () -> Unit,
    private val onDismiss: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Parameters are renamed on the way through: isBusy becomes joining, status becomes error
        // and onAction becomes onOpenPlayer.
        JoinConfirmSheet(
            party = target,
            state = state,
            source = source,
            onJoin = onJoin,
            joining = isBusy,
            error = status,
            onOpenPlayer = onAction,
            onDismiss = onDismiss,
        )
    }
}
