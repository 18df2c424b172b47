// TextDragObserver is internal to Compose foundation.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.account

import android.app.Application
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSpec
import com.music.bitchord.data.LocalMediaRepository
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.lyrics.EmbeddedLyrics
import com.music.bitchord.data.lyrics.LrcLib
import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.Song
import com.music.bitchord.download.Downloads
import com.music.bitchord.playback.ContextSnapshot
import com.music.bitchord.playback.DirectSourceGate
import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.playback.QueueShuffle
import com.music.bitchord.playback.cast.CastController
import com.music.bitchord.playback.cast.CastStream
import com.music.bitchord.playback.toMediaItem
import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.navigation.AppRoute
import java.io.File
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import com.halilibo.richtext.commonmark.convert
import org.commonmark.parser.Parser

/** Bodies of the coroutine blocks used by the account, UI and playback code; [kind] picks one, [scope] is the scope it runs in. */
class AccountManagerCall2(
    private val kind: Int,
    private val scope: CoroutineScope? = null,
    private val first: Any? = null,
    private val second: Any? = null,
    private val third: Any? = null,
) {
    /**
     * Dispatches on kind and casts first, second, third and scope to the types that branch
     * expects, so a caller passing other types gets a ClassCastException. The result depends on
     * the branch: an ApiResult for 0, the tap Job for 1, a filtered song list for 8, lyrics or
     * null for 9, a CastStream or null for 11, and Unit for the rest.
     */
    suspend fun run(): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val query = first as Map<String, String>
                @Suppress("UNCHECKED_CAST")
                val body = second as Map<String, JsonElement>
                val json = buildJsonObject {
                    query.forEach { (key, value) -> put(key, value) }
                    body.forEach { (key, value) -> put(key, value) }
                }.toString()
                // The timestamp is whole seconds, truncated by integer division; for example
                // 12_345_678 ms becomes "12345". The same string goes into its header and into the
                // signed text, so both must come from this one value.
                val ts = (System.currentTimeMillis() / 1000).toString()
                // The base address is stripped of trailing slashes before the path in third is
                // appended, so a base with or without a final slash gives exactly one separator.
                // With a blank secret the signature header is sent as an empty value, not left
                // out.
                val request = Request.Builder()
                    .url("${PanelConfig.apiUrl.trimEnd('/')}/${third}")
                    .post(json.toRequestBody(AccountManager.JSON_MEDIA_TYPE))
                    .header("Accept", "application/json")
                    .header("Content-Type", "application/json")
                    .header("User-Agent", "ExamplePlayer/2.0.6")
                    .header("X-TFM-Key", PanelConfig.apiKey)
                    .header("X-TFM-Ts", ts)
                    .header(
                        "X-TFM-Sign",
                        PanelConfig.apiSecret.takeIf { it.isNotBlank() }?.let { secret ->
                            Mac
                                .getInstance("HmacSHA256")
                                .apply {
                                    // The MAC covers the timestamp, a dot and the exact JSON bytes
                                    // sent as the body, and is written as two lowercase hex digits
                                    // per byte, so the 32-byte HmacSHA256 output gives 64
                                    // characters.
                                    init(SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "HmacSHA256"))
                                }.doFinal("$ts.$json".toByteArray(Charsets.UTF_8))
                                .joinToString("") { "%02x".format(it) }
                        }.orEmpty(),
                    )
                    .build()

                    // execute() blocks the calling thread until the reply arrives, and use closes
                    // the response after parse has the status code and body text, which is empty
                    // when there is no body. Any exception becomes an Err with code 0 and kind
                    // "network", carrying the exception message when there is one.
                    return try {
                        AccountManager.http.newCall(request).execute().use { resp: Response ->
                            AccountManager.parse(resp.code, resp.body?.string().orEmpty())
                        }
                    } catch (e: Exception) {
                        AccountManager.ApiResult.Err(0, "network", e.message ?: "network", emptyList())
                    }
            }
            // Two detectors run in parallel coroutines on the same pointer scope. UNDISPATCHED
            // starts each one at once, so both already wait for pointer events before run returns.
            // Drags drive the observer's start, drag, stop and cancel callbacks, with no selection
            // adjustment at the start.
            1 -> {
                val launchScope = scope!!
                val pointerScope = second as PointerInputScope
                val observer = third as TextDragObserver
                launchScope.launch(start = CoroutineStart.UNDISPATCHED) {
                    pointerScope.detectDragGestures(
                        onDragStart = { observer.onStart(it, androidx.compose.foundation.text.selection.SelectionAdjustment.None) },
                        onDragEnd = { observer.onStop() },
                        onDragCancel = { observer.onCancel() },
                        onDrag = { _, dragAmount -> observer.onDrag(dragAmount) },
                    )
                }
                // Only the tap detector's Job is returned; the drag detector's Job is dropped, so
                // it ends only when launchScope is cancelled. onPress reports down, waits until
                // the press is released or cancelled, then reports up in both cases, because the
                // result of tryAwaitRelease is ignored.
                return launchScope.launch(start = CoroutineStart.UNDISPATCHED) {
                    pointerScope.detectTapGestures(
                        onPress = {
                            observer.onDown(it)
                            tryAwaitRelease()
                            observer.onUp()
                        },
                    )
                }
            }
            // Parses the Markdown text in third with the given commonmark parser, converts the
            // tree and publishes it as the produceState value in a single step.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val state = scope as ProduceStateScope<Any?>
                val document = (second as Parser).parse(third as String)
                state.value = convert(document, null, null)
                return Unit
            }
            // Navigates only when the request flag is set and a target is present. Neither state
            // is reset here, so another run with the same values pushes both routes again.
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val requested = second as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val target = third as MutableState<String?>
                if (requested.value && target.value != null) {
                    (first as AppNavigator).pushAll(AppRoute.Settings, AppRoute.ListenTogether)
                }
                return Unit
            }
            // Prunes two maps keyed by browse id down to the pages now in the list. For example,
            // pages A and B with map keys A and C leave only A; an empty page list empties both
            // maps.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val pages = (third as MutableState<List<DetailPage>>).value
                val ids = HashSet<String>()
                for (page in pages) {
                    ids.add(page.browseId)
                }
                @Suppress("UNCHECKED_CAST")
                (first as MutableMap<String, Any?>).keys.retainAll(ids)
                @Suppress("UNCHECKED_CAST")
                (second as MutableMap<String, Any?>).keys.retainAll(ids)
                return Unit
            }
            // Stale keys are first collected into a separate list, so the set is not changed while
            // it is being read. Each stale key's saved state is removed from the holder before the
            // key leaves the set, so the set and holder stay in step.
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val keys = first as MutableSet<String>
                @Suppress("UNCHECKED_CAST")
                val current = third as ArrayList<String>
                val stale = keys.filter { it !in current }
                val holder = second as SaveableStateHolder
                for (key in stale) {
                    holder.removeState(key)
                }
                keys.removeAll(stale.toSet())
                return Unit
            }
            // A one-shot request: the flag is cleared after focusing, so a later run does not grab
            // focus again. Showing the keyboard is skipped when no controller is given.
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val focusPending = third as MutableState<Boolean>
                if (focusPending.value) {
                    (first as FocusRequester).requestFocus()
                    (second as SoftwareKeyboardController?)?.show()
                    focusPending.value = false
                }
                return Unit
            }
            // Sets third to true the first time first is non-null. shown then stays true, so later
            // non-null values do not set third again, even after it has been reset elsewhere.
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val shown = second as MutableState<Boolean>
                if (first != null) {
                    if (!shown.value) {
                        shown.value = true
                        @Suppress("UNCHECKED_CAST")
                        (third as MutableState<Boolean>).value = true
                    }
                }
                return Unit
            }
            // Filters songs down to those whose local audio still appears to exist, using the
            // MediaStore ids that can be read from their local URIs.
            8 -> {
                val context: Context = third as Application
                @Suppress("UNCHECKED_CAST")
                val songs = second as List<Song>
                val ids = songs.mapNotNull { song ->
                    song.localUri?.let { LocalMediaRepository.mediaStoreAudioId(it) }
                }
                val found = HashSet<Long>()
                // Only trust the MediaStore lookup when it succeeded and the app may read storage.
                val verify =
                    if (ids.isNotEmpty()) {
                        // Ids are deduplicated and queried in batches of 500 to keep each IN
                        // clause bounded; 1,200 distinct ids give three queries of 500, 500 and
                        // 200. Any exception ends the lookup, and the later check then treats it
                        // as failed.
                        val lookup = runCatching {
                            for (chunk in ids.distinct().chunked(500)) {
                                context.contentResolver
                                    .query(
                                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                        arrayOf("_id"),
                                        "_id IN (" + chunk.joinToString(",") + ")",
                                        null,
                                        null,
                                    )?.use { cursor ->
                                        while (cursor.moveToNext()) {
                                            found.add(cursor.getLong(0))
                                        }
                                    }
                            }
                        }
                        // When verify is false, every song with a MediaStore id is kept, so a
                        // failed query or missing permission never drops songs.
                        lookup.isSuccess && LocalMediaRepository.hasStoragePermission(context)
                    } else {
                        false
                    }
                return songs.filter { song ->
                    val localUri = song.localUri ?: return@filter false
                    val id = LocalMediaRepository.mediaStoreAudioId(localUri)
                    if (id != null) {
                        id in found || !verify
                    } else if (localUri.startsWith("file://")) {
                        val path = Uri.parse(localUri).path
                        path == null || File(path).exists()
                    } else {
                        true
                    }
                }
            }
            // Reads lyrics embedded in the audio at the given URI; a read failure is logged at
            // debug level and treated as having no lyrics.
            9 -> {
                val context = second as Context
                val uri = third as String
                val embedded = runCatching { EmbeddedLyrics.read(context, Uri.parse(uri)) }
                embedded.exceptionOrNull()?.let {
                    Log.d("BitChord", "no embedded lyrics in $uri: ${it.message}")
                }
                // Returns null when nothing was read, when parsing gives no lines, or when every
                // line is blank; otherwise the parsed lines go on to withBackgroundVocals.
                val text = embedded.getOrNull() ?: return null
                val lines = LrcLib.parseLrc(text)
                    .takeIf { lines -> lines.isNotEmpty() && lines.any { it.text.isNotBlank() } }
                    ?: return null
                return withBackgroundVocals(lines)
            }
            // Skips past a failing track. The media id check makes a report for a track that is no
            // longer current change nothing.
            10 -> {
                val service = first as PlaybackService
                val mediaId = third as String
                val player = service.player ?: return Unit
                if (player.currentMediaItem?.mediaId != mediaId) return Unit
                // At the end of the queue the problem is only logged, and the player is not moved
                // or prepared.
                if (!player.hasNextMediaItem()) {
                    TrackLog.w("BitChord", "$second \u2014 and nothing after it in the queue", mediaId)
                    return Unit
                }
                TrackLog.w("BitChord", "$second \u2014 skipping to the next track", mediaId)
                player.seekToNextMediaItem()
                // prepare follows the seek so the player, which may be idle after the failure,
                // loads the next item.
                player.prepare()
                return Unit
            }
            // Builds a cast stream for an item. Resolution runs with the gate flag forced to true,
            // and finally puts back the earlier value even if resolving throws, so the value
            // outside this call is kept. An exception from this first resolution is not caught and
            // leaves run.
            11 -> {
                val item = second as MediaItem
                val uri = item.localConfiguration?.uri ?: return null
                val resolver = (third as PlaybackService).streamResolver ?: return null
                val bypass = DirectSourceGate.bypass
                val previous = bypass.get()
                bypass.set(true)
                val resolved =
                    try {
                        resolver.resolveDataSpec(DataSpec(uri))
                    } finally {
                        bypass.set(previous)
                    }.uri
                // A resolved http or https address can be cast directly, with its MIME type taken
                // from mimeTypeOf.
                if (resolved.scheme == "http" || resolved.scheme == "https") {
                    return CastStream(resolved.toString(), mimeTypeOf(resolved))
                }
                // A downloaded track plays from a local file; cast it from its online source instead.
                val onlineUrl =
                    if (uri.scheme == "content" || uri.scheme == "file") {
                        // An online address is built from the media id only for content or file
                        // URIs whose id is blank-free and listed in the saved downloads; any other
                        // non-web item cannot be cast and gives null.
                        item.mediaId
                            .takeIf { it.isNotBlank() }
                            ?.takeIf { Downloads.saved.value.containsKey(it) }
                            ?.let { "bitchord://watch?v=$it" }
                    } else {
                        null
                    }
                if (onlineUrl == null) return null
                // The second resolution saves and restores the flag the same way, but inside
                // runCatching, so a thrown error or a result that is not http or https gives null.
                val streamUri = runCatching {
                    val onlineBypass = DirectSourceGate.bypass
                    val previousBypass = onlineBypass.get()
                    onlineBypass.set(true)
                    val spec =
                        try {
                            resolver.resolveDataSpec(DataSpec(Uri.parse(onlineUrl)))
                        } finally {
                            onlineBypass.set(previousBypass)
                        }
                    spec.uri.takeIf { it.scheme == "http" || it.scheme == "https" }
                }.getOrNull() ?: return null
                return CastStream(streamUri.toString(), mimeTypeOf(streamUri))
            }
            // Rebuilds the canonical order for a context queue. Each entry id has the form
            // context, queue id, index, so the third song of queue q gets "context:q:2", and the
            // same song appearing twice still gets two distinct ids.
            12 -> {
                val context = second as ContextSnapshot
                val queueId = third as String
                val canonical =
                    context.songs.mapIndexed { i, song ->
                        val ref = song.copy(queueEntryId = "context:$queueId:$i")
                        QueueShuffle.withQueueMetadata(ref.toMediaItem(), ref.queueEntryId, i, contextCycleId = null)
                    }
                // The list is published only while the scope is still active, so a cancelled run
                // does not replace a newer context.
                if (scope!!.isActive) QueueShuffle.setCanonicalContext(canonical)
                return Unit
            }
            // Runs the callback only while the flag is set and a cast device is connected; the
            // flag is not reset here.
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val requested = second as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val castState = third as MutableState<CastController.State>
                if (requested.value && castState.value.connectedName != null) {
                    @Suppress("UNCHECKED_CAST")
                    (first as () -> Unit)()
                }
                return Unit
            }
            // Copies the value into the float state only when no drag is in progress, so a
            // position the user is dragging is not overwritten; for example, a Long 90 becomes
            // 90.0f.
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val dragging = first as MutableState<Boolean>
                if (!dragging.value) {
                    @Suppress("UNCHECKED_CAST")
                    (third as MutableFloatState).floatValue = ((second as MutableState<Number>).value).toFloat()
                }
                return Unit
            }
            else -> {
                // Every other kind lands here, negative values included. The callback runs only
                // when a source is selected and it equals first, so a null selection never
                // triggers it.
                @Suppress("UNCHECKED_CAST")
                val selected = third as MutableState<LyricsSource?>
                if (selected.value != null && first as LyricsSource == selected.value) {
                    @Suppress("UNCHECKED_CAST")
                    (second as () -> Unit)()
                }
                return Unit
            }
        }
    }
}

/** The MIME type a stream address names: the `mime` query its host adds, else a manifest's type; empty when unknown. */
private fun mimeTypeOf(uri: Uri): String =
    uri.getQueryParameter("mime") ?: com.music.bitchord.playback.StreamContainer.manifestMimeOf(uri.toString()) ?: ""
