/*
 * Stores every argument of a SettingsRow call so the Compose runtime can rerun it when the row's
 * scope is invalidated, ignoring the flags it is handed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

// Re-invokes SettingsRow with the captured arguments when its scope recomposes.
class SettingsRowRestart(
    val icon: ImageVector?,
    val title: String,
    val subtitle: String?,
    val subtitleContent: (@Composable () -> Unit)?,
    val value: String?,
    val secondaryValue: String?,
    val enabled: Boolean,
    val painter: Painter?,
    val trailingContent: (@Composable () -> Unit)?,
    val onClick: (() -> Unit)?,
    val bottomContent: (@Composable () -> Unit)?,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // SettingsRow takes more parameters than one changed Int can describe, so two flag words
        // are replayed; only the first gets bit 0 set to force recomposition, and defaults marks
        // which arguments take their default values.
        SettingsRow(
            icon, title, subtitle, subtitleContent, value, secondaryValue, enabled, painter,
            trailingContent, onClick, bottomContent, composer,
            updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaults
        )
    }
}
