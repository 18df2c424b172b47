package com.music.bitchord.ui.components

import androidx.compose.ui.text.input.KeyboardType

/**
 * One text field of a server's connect alert (NowPlayingScreenAlertLambda): its [value], what a
 * change hands to [onChange], the [placeholder] shown while empty, its keyboard and whether it
 * hides what is typed.
 */
class EditorField(
    val value: String,
    val onChange: (String) -> Unit,
    val placeholder: String,
    val keyboardType: KeyboardType = KeyboardType.Text,
    val isPassword: Boolean = false,
)
