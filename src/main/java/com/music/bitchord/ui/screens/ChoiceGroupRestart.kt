/*
 * Stores a ChoiceGroup call's arguments so the Compose runtime can rerun that call when its scope
 * is invalidated; the suppressions let it reach the runtime's internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-invokes ChoiceGroup with the captured arguments when its scope recomposes.
class ChoiceGroupRestart<T>(
    val options: List<T>,
    val selected: T,
    val labelContent: @Composable (T) -> Unit,
    val title: String?,
    val supportingContent: (@Composable (T) -> Unit)?,
    val onSelect: (T) -> Unit,
    val optionKey: ((T) -> Any)?,
    val changed: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming flags are ignored; the stored ones get bit 0 set, which forces ChoiceGroup
        // to recompose rather than skip.
        ChoiceGroup(options, selected, labelContent, title, supportingContent, onSelect, optionKey, composer, updateChangedFlags(changed or 1), defaults)
    }
}
