/*
 * Runs one of six coroutine bodies chosen by classId: setting the window's preferred refresh rate,
 * starting text-field drag and mouse-selection gesture detectors, copying a cached audio entry
 * into an output stream with progress callbacks, estimating a stream's kbps, launching artwork
 * loads for mood and genre items, or saving a bitmap as PNG for sharing. Invoking it as a suspend
 * function first calls create, which builds a fresh instance with the stored arguments cast to
 * that variant's types. Then invokeSuspend dispatches on classId. Any classId outside 0–4 takes
 * the bitmap variant.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.Display
import android.view.View
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.detectDownAndDragGesturesWithObserver
import androidx.compose.foundation.text.selection.awaitSelectionGestures
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.core.content.FileProvider
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheKeyFactory
import com.music.bitchord.data.model.MoodGenreSection
import com.music.bitchord.data.sources.StreamFormat
import com.music.bitchord.playback.AudioCache
import com.music.bitchord.playback.AudioCache.CompleteCopy
import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.loadMoodGenreArtwork
import java.io.File
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Coroutine body shared by several call sites; [classId] selects which one runs.
 */
class OnCreateLambda(
    private val owner: Any? = null,
    private val first: Any,
    private val second: Any,
    private val third: Any?,
    private val classId: Int,
) : suspend (CoroutineScope) -> Any? {
    // Variants 1, 2, 4 and 5 run against the scope they are invoked with.
    fun create(value: Any?): OnCreateLambda = when (classId) {
        // Variants 0 and 3 keep the original owner and ignore the invoking scope. The others store
        // that scope as owner, which their bodies use to launch children or check cancellation.
        0 -> OnCreateLambda(
            owner = owner as MainActivity,
            first = first as View,
            second = second as MutableState<Boolean>,
            third = third as MutableState<Int>,
            classId = 0,
        )

        1 -> OnCreateLambda(
            owner = value,
            first = first as PointerInputScope,
            second = second as TextDragObserver,
            third = third as TextFieldSelectionManager,
            classId = 1,
        )

        2 -> OnCreateLambda(
            owner = value,
            first = first as CompleteCopy,
            second = second as OutputStream,
            third = third as Function2<Any?, Any?, Any>,
            classId = 2,
        )

        3 -> OnCreateLambda(
            owner = owner as PlaybackService,
            first = first as Uri,
            second = second as Format,
            third = third as Int?,
            classId = 3,
        )

        4 -> OnCreateLambda(
            owner = value,
            first = first as List<MoodGenreSection>,
            second = second as Semaphore,
            third = third as MainViewModel,
            classId = 4,
        )

        else -> OnCreateLambda(
            owner = value,
            first = first as Context,
            second = second as String,
            third = third as Bitmap,
            classId = 5,
        )
    }

    /**
     * A new instance is built on every call, so the scope stored as owner always belongs to this
     * invocation and no state carries over between runs.
     */
    override suspend fun invoke(p1: CoroutineScope): Any? = create(p1).invokeSuspend()

    /**
     * Returns Unit for the side-effect variants, a StreamFormat or null for variant 3, and a
     * content Uri or null for the bitmap variant.
     */
    fun invokeSuspend(): Any? {
        return when (classId) {
            0 -> {
                val refreshRateCap = ((third as MutableState<Int>).value)
                val highRefreshRate = ((second as MutableState<Boolean>).value)
                val decorView = (first as View)
                // With modes of 60, 90 and 120 Hz, a cap of 90 gives 90 and a cap of 0 gives 120.
                val targetHz = decorView.display.resolvePerformanceRefreshRate(refreshRateCap)
                (owner as MainActivity).window.apply {
                    attributes = attributes.apply {
                        // A preferred rate of 0f expresses no preference, so turning the setting
                        // off releases the earlier request.
                        preferredRefreshRate = if (highRefreshRate) targetHz.toFloat() else 0f
                    }
                }
                // On API 35 and above, power-saving frame-rate balancing is disabled while the
                // high rate is wanted. A NaN frame rate withdraws the decor view's explicit rate
                // request.
                if (Build.VERSION.SDK_INT >= 35) {
                    (owner as MainActivity).window.setFrameRatePowerSavingsBalanced(!highRefreshRate)
                    decorView.setRequestedFrameRate(if (highRefreshRate) targetHz.toFloat() else Float.NaN)
                }
                Unit
            }

            1 -> {
                val selectionManager = (third as TextFieldSelectionManager)
                val scope = (owner as CoroutineScope)
                val pointerInputScope = (first as PointerInputScope)
                val dragObserver = (second as TextDragObserver)
                // Both detectors run as separate coroutines on the same pointer input scope.
                // UNDISPATCHED starts each one immediately, before invokeSuspend returns.
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    pointerInputScope.detectDownAndDragGesturesWithObserver(dragObserver)
                }
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    pointerInputScope.awaitSelectionGestures(selectionManager.mouseSelectionObserver, dragObserver)
                }
                Unit
            }

            2 -> {
                val deliveredProgress = (first as CompleteCopy)
                val expectedBytes = deliveredProgress.length
                val writeScope = (owner as CoroutineScope)
                // There is no upstream source and no write sink, so only bytes already in
                // AudioCache are read, through FileDataSource.
                val dataSource = CacheDataSource(
                    AudioCache.cache,
                    null,
                    FileDataSource(),
                    null,
                    0,
                    null,
                    CacheKeyFactory.DEFAULT,
                )
                // The key selects the cache entry, and the position and length span the whole
                // recorded copy.
                val cachedDataSpec = DataSpec.Builder()
                    .setUri(Uri.parse("bitchord://cache"))
                    .setKey(deliveredProgress.key)
                    .setPosition(0)
                    .setLength(deliveredProgress.length)
                    .build()
                try {
                    dataSource.open(cachedDataSpec)
                    val buffer = ByteArray(65536)
                    var totalBytes = 0L
                    while (totalBytes < expectedBytes) {
                        // Cancellation is checked once per chunk. A cancelled scope throws here,
                        // and the finally block still closes the source.
                        writeScope.coroutineContext.ensureActive()
                        val bytesRead = dataSource.read(buffer, 0, buffer.size)
                        // A short entry ends the loop early. The shortfall is then reported by the
                        // check after the loop.
                        if (bytesRead == C.RESULT_END_OF_INPUT) break
                        (second as OutputStream).write(buffer, 0, bytesRead)
                        totalBytes += bytesRead
                        (third as Function2<Any?, Any?, Any>).invoke(totalBytes, expectedBytes)
                    }
                    if (totalBytes < expectedBytes) {
                        // For example, an entry that stops at 800,000 of 1,000,000 bytes throws
                        // here. The bytes already written to the stream are not undone.
                        throw IOException("cached copy ended at $totalBytes of $expectedBytes bytes")
                    }
                } finally {
                    // Runs after success, cancellation or an I/O error alike.
                    dataSource.close()
                }
                Unit
            }

            3 -> {
                val format = (second as Format)
                val playbackUri = (first as Uri)
                val durationSeconds = (third as Int?)
                // The format's bitrate in bits per second comes first: 128,000 gives 128 kbps.
                // Failing that, the size is taken from the cache: 4,800,000 bytes over 300 s gives
                // 4,800,000 × 8 / 300 / 1,000 = 128. The Long arithmetic truncates. The result is
                // null when neither value is positive.
                format.bitrate.takeIf { it > 0 }?.let { StreamFormat(kbps = it / 1_000) }
                    ?: durationSeconds?.takeIf { it > 0 }?.let { duration ->
                        AudioCache.contentLengthOf(playbackUri).takeIf { it > 0L }?.let { length ->
                            StreamFormat(kbps = (length * 8 / duration / 1_000).toInt())
                        }
                    }
            }

            4 -> {
                val genres = (owner as CoroutineScope)
                // Flattens the items of every section into one list, so each item gets its own
                // load.
                val allGenres = ((first as List<MoodGenreSection>)).flatMap { it.items }
                val artworkLimit = (second as Semaphore)
                val viewModel = (third as MainViewModel)
                // Launches one child per item in the owner scope and returns without waiting for
                // them. Every load receives the same Semaphore.
                for (genre in allGenres) {
                    genres.launch {
                        loadMoodGenreArtwork(artworkLimit, viewModel, genre)
                    }
                }
                Unit
            }

            else -> {
                val context = (first as Context)
                val name = (second as String)
                val bitmap = (third as Bitmap)
                // Any failure while creating the directory, writing the file or building the Uri
                // yields null instead of throwing.
                runCatching {
                    // The result of mkdirs is ignored, so an existing directory is fine.
                    val dir = context.cacheDir.resolve("shared").apply { mkdirs() }
                    // A file with the same name is overwritten.
                    File(dir, name).also {
                        // PNG is lossless, so the quality value of 100 has no effect.
                        it.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    }
                }.mapCatching { file ->
                    FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
                }.getOrNull()
            }
        }
    }
}

/**
 * The rate the performance setting asks of this display: the highest rate one of its modes offers,
 * not above [cap]; a cap of 0 (the setting's default) takes the highest offered rate.
 */
internal fun Display.resolvePerformanceRefreshRate(cap: Int): Int =
    supportedModes.map { it.refreshRate.toInt() }.filter { cap <= 0 || it <= cap }.maxOrNull()
        ?: refreshRate.toInt()
