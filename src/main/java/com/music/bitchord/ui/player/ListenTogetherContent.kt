/*
 * Forwards captured listen-together flags, code, name, callbacks, padding and modifier unchanged
 * to ListenTogetherScreen from a composable function object. The file-level suppression lets it
 * use PaddingValuesImpl, an internal Compose type, as a field type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.music.bitchord.ui.screens.ListenTogetherScreen

private class ListenTogetherContent(
    private val isEnabled: Boolean,
    private val code: String,
    private val name: String,
    private val onPlay: () -> Unit,
    private val onStop: () -> Unit,
    private val contentPadding: PaddingValuesImpl,
    private val onBack: () -> Unit,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each invoke passes the same captured values, so new values need a new instance.
        ListenTogetherScreen(
            isEnabled = isEnabled,
            code = code,
            name = name,
            onPlay = onPlay,
            onStop = onStop,
            contentPadding = contentPadding,
            onBack = onBack,
            modifier = modifier,
        )
    }
}
