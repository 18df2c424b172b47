@file:JvmName("PlayerBackHandlers")

package com.music.bitchord.ui.player

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/** Back runs [onBack] (closing the sheet, menu or popup that holds it) while [enabled]. */
@Composable
fun PlayerBackHandler(enabled: Boolean, onBack: () -> Unit) {
    BackHandler(enabled) { onBack() }
}
