/*
 * Renders one of three small composable pieces in a palette's colours, chosen by classId: a folder
 * divider, a close icon labelled with the back string, or a 16dp progress spinner. Case 0 forwards
 * to FolderDivider with fixed flags. The other two cases run only when shouldExecute accepts the
 * changed flags, and otherwise skip to the group end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.music.bitchord.compat.Dimension
import com.music.bitchord.compat.call

import com.music.bitchord.compat.LifecyclesKt.stringResource

import com.music.bitchord.ui.theme.ArtworkPalette
import com.turboflix.music.R

public class LocalFolderLambda30(
    private val classId: Int,
    private val palette: ArtworkPalette,
) : (Any?, Any?) -> Any? {
    /**
     * Creates the divider instance. The unused Int only separates this overload from the primary
     * constructor.
     */
    constructor(palette: ArtworkPalette, unused: Int) : this(0, palette)
    /**
     * Takes classId explicitly; the unused Byte gives this overload a signature distinct from the
     * Int one. Any classId other than 0 or 1 yields the spinner.
     */
    constructor(palette: ArtworkPalette, classId: Int, unused: Byte) : this(classId, palette)
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (this.classId) {
            0 -> {
                val composer2 = composer as ComposerImpl
                (changed as Int).hashCode()
                // The incoming changed value is cast but not used; FolderDivider always receives
                // updateChangedFlags(1).
                val updateChangedFlags = Updater.updateChangedFlags(1)
                LocalFolderKt.FolderDivider(
                    palette = this.palette,
                    composer = composer2,
                    changed = updateChangedFlags
                )
                return Unit
            }
            1 -> {
                val composer3 = composer as ComposerImpl
                val intValue = changed as Int
                // With changed = 2, shouldExecute gets false and 0. If it refuses, the icon keeps
                // its previous output through skipToGroupEnd.
                if (composer3.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    val description = stringResource(R.string.back, composer3)
                    composer3.call { Icon(imageVector = Dimension.getClose(), contentDescription = description, tint = this.palette.onBackground) }
                } else {
                    composer3.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = composer as ComposerImpl
                val intValue = changed as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Fallback case: a 16dp spinner with a 2dp stroke in onBackgroundVariant,
                    // emitted through call.
                    composer.call { CircularProgressIndicator(modifier = Modifier.size(16.dp), color = this.palette.onBackgroundVariant, strokeWidth = 2.dp) }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
