/*
 * One suspend-lambda class serves five behaviors chosen by classId. invoke builds a fresh instance
 * through create, which stores the first argument in input, and then runs invokeSuspend once on
 * that instance. Branches 0, 2, 3 and the default test or return the stored input. Branch 1
 * ignores input and scans AudioCache to build CachedSong records, newest first. Since no branch
 * suspends, invoke returns the final value directly, and input is only set on instances made by
 * create.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package androidx.compose.runtime

import androidx.media3.datasource.cache.ContentMetadata
import androidx.media3.datasource.cache.DefaultContentMetadata
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.sources.SourceKind
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.data.sources.SourceStream
import com.music.bitchord.playback.AudioCache
import com.music.bitchord.playback.CachedEntry
import com.turboflix.music.R
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingCommand

/**
 * The arity and completion go to SuspendLambda, and classId selects the branch in both invoke and
 * invokeSuspend.
 */
class JoinSuspendLambda(
    arity: Int,
    completion: Continuation<Any?>?,
    private val classId: Int,
) : SuspendLambda(arity, completion),
    Function2<Any?, Any?, Any?> {
    /**
     * Set by create just before invokeSuspend reads it; it is null on an instance built directly.
     */
    var input: Any? = null

    /**
     * Each branch casts p1 to the type its classId expects, so a mismatched argument throws
     * ClassCastException before any work runs.
     */
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (classId) {
            0 ->
                (create(p1 as Recomposer.State, p2 as Continuation<*>) as JoinSuspendLambda)
                    .invokeSuspend(Result.success(Unit))
            1 ->
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as JoinSuspendLambda)
                    .invokeSuspend(Result.success(Unit))
            2 ->
                (create(p1 as SourceStream, p2 as Continuation<*>) as JoinSuspendLambda)
                    .invokeSuspend(Result.success(Unit))
            3 ->
                (create(p1 as UiState<*>, p2 as Continuation<*>) as JoinSuspendLambda)
                    .invokeSuspend(Result.success(Unit))
            else ->
                (create(p1 as SharingCommand, p2 as Continuation<*>) as JoinSuspendLambda)
                    .invokeSuspend(Result.success(Unit))
        }

    /**
     * The result passed from invoke is Result.success(Unit), and every branch calls getOrThrow
     * first so that a failed result is rethrown instead of processed.
     */
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        return when (classId) {
            0 -> {
                `$result`.getOrThrow()
                // Yields true only when the stored Recomposer state is ShutDown.
                input == Recomposer.State.ShutDown
            }
            2 -> {
                `$result`.getOrThrow()
                // Returns the stored SourceStream unchanged.
                input
            }
            3 -> {
                `$result`.getOrThrow()
                // Yields true as soon as the UI state is anything other than Loading.
                input !is UiState.Loading
            }
            1 -> {
                `$result`.getOrThrow()
                // Nothing can be listed before the cache has been set up.
                val cacheReady =
                    try {
                        // Reading an unassigned lateinit property throws
                        // UninitializedPropertyAccessException, which the catch turns into false.
                        AudioCache.cache
                        true
                    } catch (e: UninitializedPropertyAccessException) {
                        false
                    }
                if (!cacheReady) return emptyList<AudioCache.CachedSong>()
                // Groups entries by bc_media_id, so several cache keys for one track merge into a
                // single song; LinkedHashMap keeps first-seen order until the final sort.
                val byKey = LinkedHashMap<String, MutableList<CachedEntry>>()
                // toList takes a snapshot of the keys, so the loop does not iterate the live key
                // set.
                for (key in AudioCache.cache.keys.toList()) {
                    val meta = runCatching { AudioCache.cache.getContentMetadata(key) }.getOrNull() ?: continue
                    val defaultMeta = meta as DefaultContentMetadata
                    val origin =
                        defaultMeta.get("bc_origin", null as String?)
                            ?.let { v -> runCatching { AudioCache.Origin.valueOf(v) }.getOrNull() } ?: continue
                    if (defaultMeta.get("bc_played", null as String?) == null) continue // skip entries without a play marker
                    val track = defaultMeta.get("bc_media_id", null as String?) ?: continue
                    val cached =
                        AudioCache.cache.getCachedSpans(key).filter { it.isCached && it.file?.exists() == true }
                    val bytes = cached.sumOf { it.length }
                    if (bytes <= 0L) continue
                    val touched = cached.maxOf { it.lastTouchTimestamp }
                    val length = ContentMetadata.getContentLength(meta)
                    // For example, a length of 5,000,000 with 5,000,000 cached bytes is complete
                    // only if isCached also confirms the range 0 to length; an unknown length (0
                    // or less) is never complete.
                    val complete = length > 0 && bytes >= length && AudioCache.cache.isCached(key, 0, length)
                    byKey.getOrPut(track) { ArrayList() }.add(CachedEntry(origin, meta, bytes, touched, complete))
                }
                val songs =
                    byKey
                        .map { (trackId, entries) ->
                            val bestOrigin = entries.maxBy { it.bytes }.origin
                            val complete = entries.isNotEmpty() && entries.any { it.complete }
                            val noted = AudioCache.notedSongs[trackId]
                            // Falls back from bc_art metadata to the noted song's thumbnail, and
                            // then builds an image address from trackId only when parseTrackKey
                            // returns null.
                            val thumb =
                                metaValue("bc_art", entries)
                                    ?: noted?.thumbnailUrl
                                    ?: trackId.takeIf { SourceRegistry.parseTrackKey(it) == null }?.let {
                                        "https://i.ytimg.com/vi/$it/hqdefault.jpg"
                                    }
                            // A blank noted title is ignored, so the raw trackId becomes the last
                            // fallback.
                            val title =
                                metaValue("bc_title", entries) ?: noted?.title?.takeIf { it.isNotBlank() } ?: trackId
                            val artist = metaValue("bc_artist", entries) ?: noted?.artist.orEmpty()
                            val duration = metaValue("bc_duration", entries) ?: noted?.durationText
                            val album = metaValue("bc_album", entries) ?: noted?.albumName
                            // Track-centric subtitle: source · size · "partial" if not a full download.
                            val originName =
                                when (bestOrigin) {
                                    AudioCache.Origin.ADDON -> "Addon"
                                    AudioCache.Origin.YOUTUBE -> SourceKind.YOUTUBE.label
                                    AudioCache.Origin.JIOSAAVN -> SourceKind.JIOSAAVN.label
                                }
                            // For example, 3,145,728 bytes gives 3.0 MB, and 1,536 MB gives 1.5
                            // GB; Locale.ROOT keeps the decimal point independent of the device
                            // locale.
                            val mb = entries.sumOf { it.bytes }.toDouble() / (1024.0 * 1024.0)
                            val sizeStr =
                                if (mb >= 1024) {
                                    "%.1f GB".format(Locale.ROOT, mb / 1024)
                                } else {
                                    "%.1f MB".format(
                                        Locale.ROOT,
                                        mb,
                                    )
                                }
                            // The localized partial label is kept only when no entry is complete.
                            val partial =
                                AudioCache.appContext.getString(
                                    R.string.cached_song_partial,
                                ).takeUnless { complete }
                            // Produces a subtitle such as "Addon · 3.0 MB", with the partial label
                            // appended when one applies.
                            val subtitle = listOfNotNull(originName, sizeStr, partial).joinToString(" · ")
                            val song =
                                Song(
                                    videoId = trackId,
                                    title = title,
                                    artist = artist,
                                    thumbnailUrl = thumb,
                                    durationText = duration,
                                    albumName = album,
                                    playbackSource = subtitle,
                                )
                            val touched = entries.maxOf { it.touched }
                            AudioCache.CachedSong(song, bestOrigin, entries.sumOf { it.bytes }, touched, complete)
                        }.sortedByDescending { it.touched }
                songs
            }
            else -> {
                `$result`.getOrThrow()
                input != SharingCommand.START
            }
        }
    }

    override fun create(
        `$this$create`: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> {
        val jCreate =
            JoinSuspendLambda(2, completion as Continuation<Any?>, if (classId in 0..3) classId else 4)
        jCreate.input = `$this$create`
        return jCreate
    }

    companion object {
        /** First non-blank value of [key] across the entries — any one may carry it. */
        private fun metaValue(
            key: String,
            entries: List<CachedEntry>,
        ): String? =
            entries.firstNotNullOfOrNull {
                ((it.meta as DefaultContentMetadata).get(key, null as String?))?.takeIf { v -> v.isNotBlank() }
            }
    }
}
