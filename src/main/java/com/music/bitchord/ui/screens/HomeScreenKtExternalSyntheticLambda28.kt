/*
 * Recomposes CompactTrackRow with three strings, two callbacks and three flags captured at
 * construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags

// Compose lambda body that recomposes a compact track row.
class HomeScreenKtExternalSyntheticLambda28(
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val detail: String,
    @JvmField val onClick: () -> Unit,
    @JvmField val onSecondaryClick: () -> Unit,
    @JvmField val highlighted: Boolean,
    @JvmField val playing: Boolean,
    @JvmField val enabled: Boolean,
    @JvmField val changed: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl
        // Keeps the captured changed bits and sets the lowest bit, so a changed of 4 becomes 5 and
        // a changed of 5 stays 5.
        val updateChangedFlags = updateChangedFlags(changed or 1)
        // Arguments go through in the order they were captured, and the second invoke argument is
        // unused.
        CompactTrackRow(title, subtitle, detail, onClick, onSecondaryClick, highlighted, playing, enabled, composer, updateChangedFlags)
        return Unit
    }
}
