/*
 * Renders one ActionRow from values captured when this object was built, acting as a two-argument
 * function that the Compose runtime calls with a composer. The second argument is not read. The
 * changed flags for ActionRow come from changedBits with the lowest bit forced on and passed
 * through Updater.updateChangedFlags. classId picks a branch, and both branches make the same
 * call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.components

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

class ActionRowContent(
    val icon: ImageVector,
    val title: String,
    val subtitle: String?,
    val tint: Color?,
    val tintValue: Long,
    val isEnabled: Boolean,
    val label: String?,
    val onClick: () -> Unit,
    val changedBits: Int,
    // Default-argument mask passed through to ActionRow.
    val extraBits: Int,
    val classId: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        // p1 must be a ComposerImpl, or the cast throws ClassCastException.
        val `$composer` = p1 as ComposerImpl
        when (classId) {
            0 -> {
                // The expression changedBits or 1 sets the lowest bit before updateChangedFlags.
                // For example, 6 becomes 7 and 7 stays 7.
                ActionRow(
                    icon,
                    title,
                    subtitle,
                    tint,
                    tintValue,
                    isEnabled,
                    label,
                    onClick,
                    `$composer`,
                    Updater.updateChangedFlags(changedBits or 1),
                    extraBits
                )
            }
            else -> ActionRow(
                icon,
                title,
                subtitle,
                tint,
                tintValue,
                isEnabled,
                label,
                onClick,
                `$composer`,
                Updater.updateChangedFlags(changedBits or 1),
                extraBits
            )
        }
    }
}
