/*
 * Restarts one of three composables chosen by classId: 0 calls ShimmerText, 1 calls SectionHeading
 * and any other value calls SettingsGroup. The untyped slots first and second hold that
 * composable's own arguments and are cast inside the branch, so a mismatched pairing throws
 * ClassCastException on invoke. The composer arrives as the first argument and the second is
 * ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.music.bitchord.ui.screens.DetailScreenKt
import com.music.bitchord.ui.screens.SettingsSheetKt
import com.music.bitchord.ui.theme.ArtworkPalette

class PlayerControlsExternalSyntheticLambda7(
    val text: String,
    val first: Any?,
    val second: Any?,
    val size: Float,
    val changed: Int,
    val defaultMask: Int,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds the settings-group case: classId is fixed at 2, subtitle goes into first and content
     * into second, so in the primary order size comes after them even though here it comes before
     * content.
     */
    internal constructor(text: String, subtitle: String, size: Float, content: ComposableLambdaImpl, changed: Int, defaultMask: Int) :
        this(text, subtitle, content, size, changed, defaultMask, 2)

    override operator fun invoke(p1: Any?, p2: Any?): Any {
        when (classId) {
            0 -> {
                val modifier = first as Modifier
                val style = second as TextStyle
                val composer = p1 as ComposerImpl
                // Each branch sets the lowest bit before updateChangedFlags and passes defaultMask
                // through unchanged.
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                PlayerControlsKt.ShimmerText(text, modifier, style, size, composer, updateChangedFlags, defaultMask)
            }

            1 -> {
                val palette = first as ArtworkPalette
                val onClick = second as () -> Unit
                val composer = p1 as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                DetailScreenKt.SectionHeading__jt2gSs(text, palette, onClick, size, composer, updateChangedFlags, defaultMask)
            }

            else -> {
                val subtitle = first as String
                val content = second as ComposableLambdaImpl
                val composer = p1 as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                SettingsSheetKt.SettingsGroup_942rkJo(text, subtitle, size, content, composer, updateChangedFlags, defaultMask)
            }
        }
        return Unit
    }
}
