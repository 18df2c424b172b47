package com.music.bitchord.data.stats

import android.content.Context
import android.net.Uri
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import java.io.File
import java.time.YearMonth

/**
 * The listening stats as a file the user keeps: every stored month and the device it came from.
 * Importing joins each month with the one stored here (the larger value of each song, day and
 * hour is kept), as the panel sync does.
 */
object Backup {
    @Serializable
    data class Contents(val from: String, val months: List<StoredBucket>)

    /** What an import brought: how many months and from which device. */
    data class Summary(val months: Int, val from: String)

    /** Writes every stored month to [uri]; the month count when it worked. */
    suspend fun exportTo(context: Context, uri: Uri): Result<Int> = withContext(Dispatchers.IO) {
        runCatching {
            ListeningStats.flush()
            val months = ListeningStats.exportAll()
            val text = ListeningStats.json.encodeToString(Contents.serializer(), Contents(Build.MODEL.orEmpty(), months))
            val out = context.contentResolver.openOutputStream(uri) ?: error("cannot write $uri")
            out.use { it.write(text.toByteArray()) }
            months.size
        }
    }

    /** Reads a backup from [uri] and joins its months into the stored ones. */
    suspend fun importFrom(context: Context, uri: Uri): Result<Summary> = withContext(Dispatchers.IO) {
        runCatching {
            val input = context.contentResolver.openInputStream(uri) ?: error("cannot read $uri")
            val backup = ListeningStats.json.decodeFromString(Contents.serializer(), input.use { String(it.readBytes()) })
            val written = synchronized(ListeningStats.lock) {
                ListeningStats.open?.let { ListeningStats.write(it) }
                ListeningStats.open = null
                ListeningStats.dirty = false
                ListeningStats.version += 1
                ListeningStats.cached = null
                ListeningStats.directory.mkdirs()
                backup.months.count { incoming ->
                    val month = runCatching { YearMonth.parse(incoming.month).toString() }.getOrNull() ?: return@count false
                    val kept = ListeningStats.read(month)?.let { ListeningStats.combineMax(it, incoming) } ?: incoming
                    File(ListeningStats.directory, "$month.json")
                        .writeText(ListeningStats.json.encodeToString(StoredBucket.serializer(), kept))
                    true
                }
            }
            ListeningStats._revision.value += 1
            Summary(written, backup.from)
        }
    }
}
