/*
 * Stores one SheetTopBar call's arguments so the composer can later rebuild just that top bar from
 * the same icon, title, callbacks and trailing slot.
 */
package com.music.bitchord.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import com.music.bitchord.compat.Updater.updateChangedFlags
import androidx.compose.ui.graphics.vector.ImageVector

class PlaylistPickerSheetKtExternalSyntheticLambda33(
    val icon: ImageVector,
    val title: String,
    val onIconClick: () -> Unit,
    val actionLabel: String,
    val actionEnabled: Boolean,
    val onAction: () -> Unit,
    val trailing: Function3<RowScope, Composer, Int, Unit>?,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {

    // Runs SheetTopBar again with the arguments captured from its previous run
    override fun invoke(composer: Composer, recomposeFlags: Int) {
        // Setting the lowest bit with changed or 1 forces this rerun rather than allowing a skip,
        // so a changed value of 6 becomes 7; defaults is passed through unchanged.
        SheetTopBar(
            icon,
            title,
            onIconClick,
            actionLabel,
            actionEnabled,
            onAction,
            trailing,
            composer,
            updateChangedFlags(changed or 1),
            defaults,
        )
    }
}
