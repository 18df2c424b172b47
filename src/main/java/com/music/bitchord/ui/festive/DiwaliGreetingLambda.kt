/*
 * Restarts a composable from stored arguments: invoke calls WhitePill or PipelineDoneAction again
 * with the saved label, click handler and changed bits.
 */
package com.music.bitchord.ui.festive

import androidx.compose.runtime.Composer
import com.music.bitchord.compat.Updater

import com.music.bitchord.ui.components.PipelineDoneAction

import kotlin.WhitePill

/** Recomposition lambda shared by WhitePill and PipelineDoneAction; [classId] picks which one is restarted. */
class DiwaliGreetingLambda(private val label: String?, private val onClick: () -> Unit, private val changed: Int, private val classId: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // A classId of 0 selects WhitePill; any other value selects PipelineDoneAction.
        when (classId) {
            // The lowest bit of the stored flags is set before they pass through
            // Updater.updateChangedFlags.
            0 -> WhitePill(label, onClick, composer, Updater.updateChangedFlags(changed or 1))
            else -> PipelineDoneAction(label, onClick, composer, Updater.updateChangedFlags(changed or 1))
        }
    }
}
