/*
 * Runs one of two settings actions, picked by which constructor built it and recorded in kind.
 * Kind 0 clears the Boolean flag and launches the app-details settings screen through the
 * launcher, or the general settings screen when nothing resolves the first. Kind 1 opens the
 * app-details screen directly when the flag is set, and otherwise asks the launcher for the
 * Bluetooth connect permission. The launcher's type arguments are erased, so each branch casts it
 * to the input it launches.
 */
package com.music.bitchord.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

class AppSettingsAction : () -> Unit {
    val kind: Int
    val context: Context
    val launcher: ManagedActivityResultLauncher<*, *>
    val state: MutableState<Boolean>

    // Requests the Bluetooth permission, or opens the app's details page when the flag is set.
    constructor(context: Context, launcher: ManagedActivityResultLauncher<*, *>, state: MutableState<Boolean>) {
        this.kind = 1
        this.context = context
        this.launcher = launcher
        this.state = state
    }

    // Clears the flag and opens the app's details page, falling back to the system settings.
    constructor(launcher: ManagedActivityResultLauncher<*, *>, state: MutableState<Boolean>, context: Context) {
        this.kind = 0
        this.launcher = launcher
        this.state = state
        this.context = context
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                state.value = false
                var intent: Intent? = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent!!.setData(Uri.fromParts("package", context.packageName, null))
                // When no activity handles the details intent, it is dropped so the general
                // settings screen is launched instead.
                if (intent.resolveActivity(context.packageManager) == null) {
                    intent = null
                }
                val target = intent ?: Intent("android.settings.SETTINGS")
                (launcher as ManagedActivityResultLauncher<Intent, *>).launch(target)
            }
            else -> {
                if (state.value) {
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    context.startActivity(intent.setData(Uri.fromParts("package", context.packageName, null)))
                } else {
                    (launcher as ManagedActivityResultLauncher<String, *>).launch("android.permission.BLUETOOTH_CONNECT")
                }
            }
        }
    }
}
