package com.music.bitchord.playback

import com.music.bitchord.data.model.Song
import java.util.Collections

/** Whether a context can load more songs. */
enum class ContinuationState { AVAILABLE, LOADING, EXHAUSTED, BLOCKED }

/** Why a continuation page was refused. */
enum class ContinuationDiagnostic { NO_PROGRESS, DUPLICATE_PAGE, REPEATED_CONTINUATION }

/** How a continuation page was taken. */
enum class ContinuationResultStatus { COMPLETED, REJECTED_NO_PROGRESS, STALE_REQUEST }

/** One page of a context's continuation: its songs and the token of the page after it. */
internal data class ContinuationPage(val songs: List<Song>, val continuationToken: String?)

/** What became of a page: the context after it and the songs it added. */
internal data class ContinuationResult(
    val status: ContinuationResultStatus,
    val snapshot: ContextSnapshot?,
    val addedSongs: List<Song> = emptyList(),
    val diagnostic: ContinuationDiagnostic? = null,
)

/**
 * The playing context (an album, playlist or radio) as a fixed picture: its songs, its version,
 * how it continues and the continuation tokens already followed.
 */
data class ContextSnapshot(
    val contextToken: String,
    val sourceKey: String,
    val browseId: String?,
    val songs: List<Song>,
    val version: Long,
    val continuationToken: String?,
    val continuationState: ContinuationState,
    val diagnostic: ContinuationDiagnostic?,
    val seenContinuationTokens: List<String>,
    val activeContinuationRequestId: Long? = null,
    val activeContinuationToken: String? = null,
)

/** [songs] as a list no one can change. */
internal fun immutableSongs(songs: List<Song>): List<Song> = Collections.unmodifiableList(songs.toList())

/** The songs of [page] not yet in [existing], each once, in page order. */
internal fun newSongs(page: List<Song>, existing: List<Song>): List<Song> {
    val seen = existing.mapTo(HashSet()) { it.contextEntryKey() }
    return page.filter { seen.add(it.contextEntryKey()) }
}
