/*
 * Checks the listening-stats backup round trip through a content URI under Robolectric.
 * exportBackup writes the month buckets found in ListeningStats' directory to the chosen document.
 * importBackup reads a document back into that directory and reports the result through a status
 * state. Each test points ListeningStats at a fresh temporary directory and sets its open field to
 * null first. The first test traces a per-day merge that keeps the larger value, plus the failure
 * status on unreadable input. The second makes sure a play still queued on ListeningStats' writer
 * survives an import that runs before it.
 */
package com.music.bitchord.ui.screens

import android.net.Uri
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import org.robolectric.RuntimeEnvironment
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.stats.Backup
import com.music.bitchord.data.stats.ListeningStats
import com.music.bitchord.data.stats.StoredBucket
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class SettingsBackupTest {
    @Test
    fun anExportedBackupImportsBackJoiningEachMonthByTheLargerValue() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val dir = Files.createTempDirectory("stats").toFile()
        ListeningStats.directory = dir
        ListeningStats.open = null
        // Writes a bucket straight into the directory as <month>.json, encoded with
        // ListeningStats' own json instance.
        fun store(bucket: StoredBucket) =
            File(dir, "${bucket.month}.json").writeText(ListeningStats.json.encodeToString(StoredBucket.serializer(), bucket))
        store(StoredBucket("2026-01", days = mapOf("2026-01-02" to 1_000L)))
        // The picked document: what the export writes is what the import reads.
        val uri = Uri.parse("content://backups/stats.json")
        var written = ByteArrayOutputStream()
        val resolver = shadowOf(context.contentResolver)
        // Each write-open swaps in a new buffer, and each read-open reads whatever the latest
        // buffer holds. Reassigning written later therefore changes what the import sees.
        resolver.registerOutputStreamSupplier(uri) { ByteArrayOutputStream().also { written = it } }
        resolver.registerInputStreamSupplier(uri) { ByteArrayInputStream(written.toByteArray()) }
        val status = mutableStateOf<String?>(null)

        exportBackup(context, uri, status)
        // One bucket file in the directory gives one exported month.
        assertEquals("Exported 1 month", status.value)

        // Local January now has a lower value for the 2nd and a new day, the 3rd. The import gives
        // max(1000, 400) = 1000 for the 2nd and keeps 70 for the 3rd.
        store(StoredBucket("2026-01", days = mapOf("2026-01-02" to 400L, "2026-01-03" to 70L)))
        importBackup(context, uri, status)
        // The status names the device model, which here is the Robolectric device's Build.MODEL.
        assertEquals("Imported 1 month from ${Build.MODEL}", status.value)
        assertEquals(mapOf("2026-01-02" to 1_000L, "2026-01-03" to 70L), ListeningStats.read("2026-01")!!.days)

        // Replaces the document with bytes that aren't a backup. The import reports this in the
        // status rather than throwing out of the test.
        written = ByteArrayOutputStream().apply { write("not a backup".toByteArray()) }
        importBackup(context, uri, status)
        assertEquals(true, status.value!!.startsWith("Import failed: "))
    }

    @Test
    fun listeningRecordedJustBeforeAnImportIsKept() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        ListeningStats.directory = Files.createTempDirectory("stats").toFile()
        // UTC, so the timestamp built below falls on the 2nd.
        ListeningStats.zone = ZoneOffset.UTC
        ListeningStats.open = null
        val uri = Uri.parse("content://backups/january.json")
        val backup = Backup.Contents("Pixel", listOf(StoredBucket("2026-01", days = mapOf("2026-01-03" to 70L))))
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) {
            ByteArrayInputStream(ListeningStats.json.encodeToString(Backup.Contents.serializer(), backup).toByteArray())
        }
        // The writer is busy, so the flush of this play is still queued when the import runs.
        val busy = CountDownLatch(1)
        // Holds the writer's queue until the latch opens.
        ListeningStats.writer.launch { busy.await() }
        // Midnight of the 2nd in UTC, as epoch milliseconds.
        val day = LocalDate.parse("2026-01-02").atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
        // Records 5000 for this song on the 2nd. The flush that follows is queued behind the
        // blocked job.
        ListeningStats.record(Song("v1", "Lanterns", "Aurora Lane"), 5_000L, true, day)
        ListeningStats.flush()

        importBackup(context, uri, mutableStateOf(null))
        // Releases the writer, then joins an empty job launched on it after the flush, so the
        // queued work is awaited before the read.
        busy.countDown()
        ListeningStats.writer.launch { }.join()

        // Both values survive: 5000 from the play on the 2nd and 70 from the backup on the 3rd.
        assertEquals(mapOf("2026-01-02" to 5_000L, "2026-01-03" to 70L), ListeningStats.read("2026-01")!!.days)
    }
}
