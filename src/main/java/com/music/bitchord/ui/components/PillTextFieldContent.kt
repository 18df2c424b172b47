/*
 * Replays a PillTextField call with the arguments captured at construction, so that one call can
 * be composed again on its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.music.bitchord.ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class PillTextFieldContent(
    private val text: String,
    private val onValueChange: (String) -> Unit,
    private val placeholder: String?,
    private val modifier: Modifier?,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val color: Color,
    private val keyboardOptions: KeyboardOptions?,
    private val keyboardActions: KeyboardActions?,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<ComposerImpl, Int, Unit> {
    /**
     * The incoming changed mask is ignored, and the stored masks are replayed instead.
     */
    override fun invoke(composer: ComposerImpl, changed: Int) {
        // changedFlags gets bit 0 set on each invoke so the call counts as forced; defaultFlags
        // passes through unchanged.
        PillTextField(
            text,
            onValueChange,
            placeholder,
            modifier,
            enabled,
            readOnly,
            color,
            keyboardOptions,
            keyboardActions,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
