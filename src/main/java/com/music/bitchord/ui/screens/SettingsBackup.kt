package com.music.bitchord.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.turboflix.music.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** "1 month", "3 months": the month count of a backup message. */
internal fun countOfMonths(context: Context, months: Int): String =
    context.resources.getQuantityString(R.plurals.month_count, months, months)

/**
 * The work the settings' backup pickers start for the picked [uri]: [variant] 0 exports the
 * listening stats to it, any other imports them from it; either way [status] gets the message.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
internal fun `SettingsSheetKt$SettingsScreen$exportPicker$1$1$1`(
    context: Context,
    uri: Uri,
    status: MutableState<*>,
    continuation: Continuation<*>?,
    variant: Int,
): Function2<CoroutineScope, Continuation<Unit>, Any?> {
    val work: suspend CoroutineScope.() -> Unit = {
        if (variant == 0) exportBackup(context, uri, status as MutableState<String?>)
        else importBackup(context, uri, status as MutableState<String?>)
    }
    return work as Function2<CoroutineScope, Continuation<Unit>, Any?>
}
