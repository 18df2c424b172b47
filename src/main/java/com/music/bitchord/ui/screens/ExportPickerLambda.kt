/*
 * Receives the document picker's result and, for a non-null Uri, launches a coroutine in scope
 * that is given appContext, the Uri and exportStatus; flags decides the variant number passed to
 * it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import com.music.bitchord.compat.JobKt

// Starts the coroutine for the picked document; flags selects its variant. A cancelled
// picker yields a null Uri and nothing is started.
class ExportPickerLambda(
    private val scope: CoroutineScope,
    private val appContext: Context,
    private val exportStatus: MutableState<*>,
    private val flags: Int,
) : Function1<Any?, Any?> {
    override fun invoke(result: Any?): Any? {
        when (flags) {
            0 -> {
                val uri = result as Uri?
                if (uri != null) {
                    // The last argument, 0 here and 1 in the other branch, is the only difference
                    // between the branches; the returned Job is not kept, so a second pick starts
                    // another coroutine without cancelling this one.
                    val block = `SettingsSheetKt$SettingsScreen$exportPicker$1$1$1`(appContext, uri, exportStatus, null, 0)
                    JobKt.`launch$default`(scope, null, null, block, 3)
                }
            }
            else -> {
                val uri = result as Uri?
                if (uri != null) {
                    val block = `SettingsSheetKt$SettingsScreen$exportPicker$1$1$1`(appContext, uri, exportStatus, null, 1)
                    JobKt.`launch$default`(scope, null, null, block, 3)
                }
            }
        }
        return Unit
    }
}
