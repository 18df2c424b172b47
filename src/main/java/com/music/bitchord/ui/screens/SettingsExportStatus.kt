/*
 * Runs a backup export or import and writes a localized status message into the state the caller
 * observes. A success message includes the month count, and for an import also the source. A
 * failure message uses the error's message, or the generic unknown-error string when the error has
 * none.
 */
package com.music.bitchord.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.music.bitchord.data.stats.Backup
import com.turboflix.music.R

suspend fun exportBackup(context: Context, uri: Uri, exportStatus: MutableState<String?>) {
    exportStatus.value = Backup.exportTo(context, uri)
        .map { months ->
            context.getString(R.string.export_succeeded, countOfMonths(context, months))
        }
        .getOrElse { error ->
            context.getString(R.string.export_failed, error.message ?: context.getString(R.string.unknown_error))
        }
}

suspend fun importBackup(context: Context, uri: Uri, exportStatus: MutableState<String?>) {
    exportStatus.value = Backup.importFrom(context, uri)
        .map { summary ->
            context.getString(
                R.string.import_succeeded,
                countOfMonths(context, summary.months),
                summary.from,
            )
        }
        .getOrElse { error ->
            context.getString(R.string.import_failed, error.message ?: context.getString(R.string.unknown_error))
        }
}
