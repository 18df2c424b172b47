/*
 * Wraps one call to CommonKt.DownloadedBadge_3IgeMak as a function of a ComposerImpl, so the badge
 * can be run again later with the text, color and modifier it captured.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.music.bitchord.ui.components

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier

/**
 * Restarts [CommonKt.DownloadedBadge_3IgeMak] with the captured arguments; every [classId] does the same.
 */
class DownloadedBadgeLambda(
    public val text: String,
    public val color: Long,
    public val modifier: Modifier,
    public val changed: Int,
    public val classId: Int,
) : Function2<ComposerImpl, Int, Unit> {
    override operator fun invoke(composer: ComposerImpl, ignored: Int) {
        when (classId) {
            0 -> {
                // Sets the lowest bit of the captured changed flags and passes them through
                // Updater.updateChangedFlags; both branches do exactly this.
                val dirty = Updater.updateChangedFlags(changed or 1)
                CommonKt.DownloadedBadge_3IgeMak(text, color, modifier, composer, dirty)
            }
            else -> {
                val dirty = Updater.updateChangedFlags(changed or 1)
                CommonKt.DownloadedBadge_3IgeMak(text, color, modifier, composer, dirty)
            }
        }
    }
}
