/*
 * Checks that the local music scan reads MediaStore's audio table, keeps only some rows, and gives
 * a row that was saved as a download the video id it was saved under. AudioTable is registered
 * under the "media" authority, so the repository's queries reach it and get three fixed rows. The
 * test then maps one row's content URI to a video id in Downloads' saved map before scanning.
 */
package com.music.bitchord.data

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import com.music.bitchord.download.Downloads
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalMediaRepositoryTest {

    /** The device's audio table, with one row per file. */
    class AudioTable : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(projection).apply {
                addRow(arrayOf(1L, "Lanterns", "Aurora Lane", "Dawn Tapes", 7L, 9L, 243_000L, "lanterns.mp3", "/sdcard/Music/lanterns.mp3", 2003, 2021, 10L, 11L))
                // Has an empty artist and album and lives under Recordings. The expected result
                // leaves it out.
                addRow(arrayOf(2L, "Memo", "", "", 0L, 0L, 120_000L, "memo.m4a", "/storage/emulated/0/Recordings/memo.m4a", 0, 0, 10L, 11L))
                addRow(arrayOf(3L, "Oasis", "Silk Road Trio", "Caravan", 8L, 9L, 205_000L, "oasis.m4a", "/storage/emulated/0/Music/oasis.m4a", 0, 0, 10L, 11L))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun scanKeepsMusicAndGivesSavedFilesTheirVideoId() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        Robolectric.setupContentProvider(AudioTable::class.java, "media")
        // Maps row 3's content URI to a video id, so the scan reports that id instead of the URI.
        Downloads._saved.value = mapOf("vid00000011" to "content://media/external/audio/media/3")

        val songs = LocalMediaRepository.getLocalMusic(app)

        // Row 1 has no saved entry and keeps its content URI as its id; row 2 is dropped.
        assertEquals(listOf("content://media/external/audio/media/1", "vid00000011"), songs.map { it.videoId })
        // Durations are milliseconds shown as m:ss. For example, 243,000 ms is 243 s, which is
        // 4:03, and 205,000 ms is 205 s, which is 3:25.
        assertEquals(listOf("4:03", "3:25"), songs.map { it.durationText })
        // Row 1's track value 2003 comes out as track 3, the remainder after the thousands.
        assertEquals(3, songs.first().trackNumber)
    }
}
