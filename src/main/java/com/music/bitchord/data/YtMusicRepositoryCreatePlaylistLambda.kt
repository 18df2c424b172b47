/*
 * Runs one of eight suspend operations, chosen by classId: creating a playlist, driving an
 * anchored drag, parsing a browse response, fetching a search continuation page, opening a stream,
 * loading and checking an addon manifest, loading a module, or testing a WebDAV connection. The
 * three untyped slots hold each operation's arguments, and each branch casts them to the types it
 * needs. The secondary constructors fill those slots in the order their branches read them. Any
 * classId outside 0 to 6 falls through to the WebDAV test.
 */
package com.music.bitchord.data

import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.innertube.InnertubeParser
import com.music.bitchord.data.model.PlaylistPrivacy
import com.music.bitchord.data.model.SearchFilter
import com.music.bitchord.data.model.SearchResult
import com.music.bitchord.data.sources.MusicSource
import com.music.bitchord.data.sources.StreamRequest
import com.music.bitchord.data.sources.addon.AddonClient
import com.music.bitchord.data.sources.addon.AddonException
import com.music.bitchord.data.sources.addon.AddonManifest
import com.music.bitchord.data.sources.addon.AddonNotFound
import com.music.bitchord.data.sources.module.ModuleManager
import com.music.bitchord.data.sources.module.SpineModule
import com.music.bitchord.data.webdav.WebDavRepository
import kotlin.coroutines.cancellation.CancellationException

/**
 * Suspend body shared by several calls; [classId] picks the call and
 * [title], [privacy] and [videoIds] hold its captured arguments.
 */
class YtMusicRepositoryCreatePlaylistLambda(
    private val title: Any?,
    private val privacy: Any?,
    private val videoIds: Any?,
    private val classId: Int,
) {
    /**
     * Leaves privacy null, which fits branches that read only title and videoIds, such as 2 and 3.
     */
    constructor(classId: Int, videoIds: Any?, title: String) : this(title, null, videoIds, classId)

    /**
     * The source goes into the privacy slot and the request into videoIds, which matches the casts
     * in branch 4.
     */
    constructor(source: MusicSource, title: String, request: StreamRequest) : this(title, source, request, 4)

    /**
     * The client is stored in the videoIds slot because branch 5 reads it from there.
     */
    constructor(client: AddonClient) : this(null, null, client, 5)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Any? = when (classId) {
        0 -> Innertube.createPlaylist(title as String, privacy as PlaylistPrivacy, videoIds as List<String>)
        1 -> {
            val state = title as AnchoredDraggableState<Any?>
            val block = videoIds as suspend AnchoredDragScope.(DraggableAnchors<Any?>, Any?) -> Unit
            // The privacy slot carries the target value passed to anchoredDrag.
            state.anchoredDrag(privacy, block = block)
        }
        2 -> InnertubeParser.parseHome(Innertube.browse(title as String, videoIds as String))
        3 -> {
            val token = title as String
            // The same token is sent as both the ctoken and continuation parameters, and also as
            // the request body.
            val response = Innertube.postMusic(
                "search",
                mapOf("ctoken" to token, "continuation" to token, "type" to "next"),
                Innertube.searchRegion,
                body = { token },
            )
            // The parser flag is true only when the filter is VIDEOS.
            val page = InnertubeParser.parseSearchPage(response, videoIds as SearchFilter == SearchFilter.VIDEOS)
            // Drop rows that repeat an earlier result.
            val seen = HashSet<Any?>()
            val rows = ArrayList<SearchResult>()
            for (row in page.rows) {
                // HashSet.add returns false for a key it already holds, so only the first row with
                // each key is kept, in order. For example, keys A, B, A give rows A, B.
                if (seen.add(YtMusicRepository.identityKey(row))) {
                    rows.add(row)
                }
            }
            YtMusicRepository.SearchPage(page.continuation, rows)
        }
        4 -> (privacy as MusicSource).stream(title as String, videoIds as StreamRequest)
        5 -> {
            val client = videoIds as AddonClient
            val url = client.baseUrl + "/manifest.json"
            // This branch returns a Result, so failures reach the caller as values rather than
            // thrown exceptions.
            var result = runCatching {
                val json = client.json
                json.decodeFromString<AddonManifest>(client.body(url))
            }
            result.exceptionOrNull()?.let { error ->
                if (error is CancellationException) throw error
                // AddonNotFound is not logged because the recover step below rewrites it.
                if (error !is AddonNotFound) {
                    TrackLog.w("BitChord", "  \u2717 addon call failed " + AddonClient.redact(url) + ": " + error.message)
                }
            }
            // mapCatching runs only on success and turns each failed check into a failed Result.
            result = result.mapCatching { manifest ->
                if (manifest.id.isBlank()) {
                    // A blank id means the body decoded but did not describe an addon.
                    throw AddonException("That URL answered, but not with an addon manifest", 0)
                }
                if (!manifest.isPlayable) {
                    throw AddonException(
                        "This addon declares " + manifest.resources.joinToString(", ") +
                            " \u2014 Turbo Music needs search",
                    )
                }
                if (manifest.requiresBitChordAuth) {
                    // Besides validating, this marks the client as needing auth.
                    client.authRequired = true
                }
                manifest
            }
            // Only AddonNotFound is replaced with a friendlier AddonException. Other failures are
            // rethrown unchanged, and successes pass through untouched.
            result = result.recoverCatching { error ->
                throw if (error is AddonNotFound) AddonException("No manifest at that URL", 0) else error
            }
            result
        }
        6 -> (title as ModuleManager).loadModuleNow(
            privacy as SpineModule,
            videoIds as suspend (String) -> String,
        )
        else -> WebDavRepository.testConnection(
            (title as MutableState<String>).value,
            (privacy as State<String>).value,
            (videoIds as State<String>).value,
        )
    }
}
