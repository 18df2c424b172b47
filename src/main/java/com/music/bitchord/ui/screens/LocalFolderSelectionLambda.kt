/*
 * Reruns LocalFolderKt.SelectionAction_cf5BqRc with the icon, label, tint, enabled state and click
 * callback captured at construction, using the ComposerImpl passed as p1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.jvm.functions.Function2

internal class LocalFolderSelectionLambda(private val icon: ImageVector, private val label: String, private val tint: Long, private val enabled: Boolean, private val onClick: Function0<Unit>, private val changed: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val icon = this.icon
        val label = this.label
        val tint = this.tint
        val enabled = this.enabled
        val onClick = this.onClick
        val composer = p1 as ComposerImpl
        // The stored changed mask gets bit 1 ORed in before passing through
        // Updater.updateChangedFlags, so that bit is set on every call.
        LocalFolderKt.SelectionAction_cf5BqRc(icon, label, tint, enabled, onClick, composer, Updater.updateChangedFlags(this.changed or 1))
    }
}
