/*
 * Bundles many small zero-argument actions into one callable class: each instance stores two
 * captured values and a classId, and invoke() picks a branch by classId, casts both values to the
 * types that branch expects and runs it. Most branches are UI callbacks that forward an item to a
 * handler, copy text, open pickers or intents, or reset state. Others do library work, such as
 * building a JSON alternative-name map or applying HTTP/2 peer settings. Branch 28 creates a new
 * instance whose classId of 29 falls to the else branch, queues it and shares a Ref holding the
 * merged settings.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package io.ktor.http

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.Window
import android.widget.Toast

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.platform.AndroidClipboardManager
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.WindowInsetsControllerCompat

import com.music.bitchord.compat.PrivateMembers
import com.music.bitchord.compat.WebSocketExtensionsConfig
import com.music.bitchord.compat.`$r8$lambda$1RufMI7w_BvZOWxKZLwi5nt_xVU`
import com.music.bitchord.data.LocalGroup
import com.music.bitchord.data.discord.DiscordRPC
import com.music.bitchord.data.discord.watchUrl
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.listentogether.PartyMember
import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.data.model.MoodGenre
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.TopPick
import com.music.bitchord.data.stats.ReplayPeriod
import com.music.bitchord.playback.AudioCache
import com.music.bitchord.ui.replay.ReplayStoryPage
import com.music.bitchord.ui.screens.GroupShape
import com.music.bitchord.ui.screens.LibraryLink
import com.music.bitchord.ui.screens.LocalFolderState
import com.music.bitchord.ui.screens.SettingsCategory
import com.music.bitchord.wear.WatchEntry
import com.music.bitchord.wear.WatchInstaller
import com.music.bitchord.wear.sendUpdate
import com.music.bitchord.wear.WatchUpdateState
import com.turboflix.music.R

import io.ktor.http.content.OutgoingContent
import io.ktor.websocket.WebSocketExtensionFactory

import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.json.internal.namingStrategy

import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform

/**
 * first and second are the captured values, and their meaning and order depend on classId. The
 * casts are unchecked, so a value of the wrong type only fails, with ClassCastException, when
 * invoke runs.
 */
class `Url$$ExternalSyntheticLambda1`(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val classId: Int,
) : () -> Any? {

    /**
     * Used by branch 11. It stores list as first and state as second, so the argument order is the
     * reverse of the fields.
     */
    constructor(state: LocalFolderState, list: List<Song>) : this(list, state, 11)

    override operator fun invoke(): Any? {
        // Side-effect branches return Unit and query branches return a value. Any classId outside
        // 0..28 reaches the else branch.
        when (classId) {
            // The url's encodedPath delegate, which reads its path segments (first).
            0 -> return (second as Url).encodedPath
            // Places the current time relative to the lyric line's animation window: 0 before
            // animatesFromMs, 2 after animatesUntilMs, and 1 inside, with both bounds inclusive.
            // For a window of 1000..2000, a time of 1000 gives 1 and 2001 gives 2.
            1 -> {
                val state = first as MutableLongState
                val line = second as LyricLine
                val longValue = state.longValue
                var i2 = 1
                if (longValue < line.animatesFromMs) {
                    i2 = 0
                } else if (longValue > line.animatesUntilMs) {
                    i2 = 2
                }
                return i2
            }
            // Branches 2, 3, 6, 12, 13, 15 and 17 have the same shape: they call the captured
            // handler with the captured item and return Unit.
            2 -> {
                (first as (ReplayPeriod) -> Unit).invoke(second as ReplayPeriod)
                return Unit
            }
            3 -> {
                (first as (ReplayStoryPage) -> Unit).invoke(second as ReplayStoryPage)
                return Unit
            }
            // A null song does nothing. Unlike branch 5, this branch does not catch an exception
            // from startActivity, so it propagates out of invoke.
            4 -> {
                val song = first as Song?
                val context = second as Context
                if (song != null) {
                    val s = DiscordRPC.PROJECT_URL
                    val uri = Uri.parse(watchUrl(song))
                    context.startActivity(Intent("android.intent.action.VIEW", uri))
                }
                return Unit
            }
            5 -> {
                val context = first as Context
                val state = second as State<Number>
                val unit = Unit
                // The state's number is truncated to an int and sent as the audio session id for
                // the system audio effect panel.
                val intValue = state.value.toInt()
                val shape = GroupShape
                val intent = Intent("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL")
                intent.putExtra("android.media.extra.AUDIO_SESSION", intValue)
                intent.putExtra("android.media.extra.PACKAGE_NAME", context.packageName)
                intent.putExtra("android.media.extra.CONTENT_TYPE", 0)
                // Any Throwable from startActivity, such as no activity handling the action, is
                // wrapped in a Result. A failure therefore only shows the no_equalizer toast and
                // does not propagate.
                val o1 = try {
                    context.startActivity(intent)
                    Result.success(unit)
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                if (o1.isFailure) {
                    Toast.makeText(context, context.getString(R.string.no_equalizer), 0).show()
                }
                return unit
            }
            6 -> {
                (first as (MoodGenre) -> Unit).invoke(second as MoodGenre)
                return Unit
            }
            7 -> {
                (first as (Any?) -> Unit).invoke((second as LibraryLink).item)
                return Unit
            }
            8 -> {
                (first as (String, String?) -> Unit).invoke((second as MutableState<String>).value, null)
                return Unit
            }
            9 -> {
                (first as (String) -> Unit).invoke((second as PartyMember).memberId)
                return Unit
            }
            10 -> {
                val manager = first as ClipboardManager
                val code = (second as MutableState<ListenTogether.State>).value.code
                // A null code becomes an empty string, so the clipboard is overwritten with empty
                // text rather than left as it was.
                val s = code ?: ""
                val string = AnnotatedString(s)
                (manager as AndroidClipboardManager).setText(string)
                return Unit
            }
            11 -> {
                val state = second as LocalFolderState
                val iterable = first as List<Song>
                // Collects every song's videoId into an insertion-ordered set. Duplicate ids
                // collapse, and an empty list produces an empty selection.
                val set = LinkedHashSet<String>()
                for (song in iterable) {
                    set.add(song.videoId)
                }
                // The selection is replaced by a new set rather than the old one being changed.
                state.selectedIds = set
                return Unit
            }
            12 -> {
                (first as (LocalGroup) -> Unit).invoke(second as LocalGroup)
                return Unit
            }
            13 -> {
                (first as (Song) -> Unit).invoke(second as Song)
                return Unit
            }
            14 -> {
                val launcher = first as ManagedActivityResultLauncher<Array<String>, *>
                (second as MutableState<Boolean>).value = false
                launcher.launch(arrayOf("application/json", "text/plain", "*/*"))
                return Unit
            }
            15 -> {
                (first as (SettingsCategory) -> Unit).invoke(second as SettingsCategory)
                return Unit
            }
            16 -> {
                // Resets the cache's in-memory work: it clears the flag, empties the pending
                // queue, cancels any running job and clears the analysis and rendition maps.
                val state = first as MutableState<Boolean>
                val context = second as Context
                state.value = false
                val cache = AudioCache
                AudioCache.pendingQueue = emptyList()
                val job1 = AudioCache.job
                // Cancellation is skipped when there is no job. The job is nulled in both cases,
                // so a later start sees no running job.
                if (job1 != null) {
                    job1.cancel()
                }
                AudioCache.job = null
                AudioCache.analysisHeads.clear()
                AudioCache.analysisHeadsInFlight.clear()
                AudioCache.analysisHeadWant.clear()
                AudioCache.renditionKeys.clear()
                // Entry pruning runs asynchronously on the cache's scope with an empty set and
                // false. invoke returns without waiting for it.
                AudioCache.scope.launch { AudioCache.dropForeignEntries(emptySet(), false) }
                return Unit
            }
            17 -> {
                (first as (TopPick) -> Unit).invoke(second as TopPick)
                return Unit
            }
            18 -> {
                // Returns true when the callback returns true or the scrollable is scrolling. The
                // scroll state is checked only when the callback returns false.
                val function = first as () -> Boolean
                val state = second as ScrollableState
                return if (!function() && !state.isScrollInProgress) false else true
            }
            19 -> {
                // Finds the most visible flagged item. It keeps the visible items whose index maps
                // to true and whose size is positive, then chooses the one with the largest share
                // inside the viewport. The result pairs the scroll-in-progress flag with that
                // item's index, or with -1 when no item qualifies.
                val state = first as LazyListState
                val map = second as SnapshotStateMap<Int, Boolean>
                val b = state.isScrollInProgress
                val layoutInfo: LazyListLayoutInfo = state.layoutInfo
                val viewportStartOffset = layoutInfo.viewportStartOffset
                val viewportEndOffset = layoutInfo.viewportEndOffset
                val visibleItemsInfo = layoutInfo.visibleItemsInfo
                val list = ArrayList<Any?>()
                val iterator = (visibleItemsInfo as Iterable<*>).iterator()
                while (iterator.hasNext()) {
                    val o1 = iterator.next()
                    val o2 = o1
                    val item = o1 as LazyListItemInfo
                    // Requiring a size above zero keeps the fraction computed below from dividing
                    // by zero.
                    if (map[item.index] == true && item.size > 0) {
                        list.add(o2)
                    }
                }
                var o: Any? = null
                val iterator1 = list.iterator()
                // With exactly one candidate, that candidate is returned without its fraction
                // being computed.
                if (iterator1.hasNext()) {
                    o = iterator1.next()
                    if (iterator1.hasNext()) {
                        val item = o as LazyListItemInfo
                        val offset = item.offset
                        val size = item.size
                        // The visible fraction is the item's overlap with the viewport divided by
                        // its size. For a viewport of 0..1000 and an item at offset 900 with size
                        // 200, this is (1000 - 900) / 200 = 0.5.
                        var f1 = (min(offset + size, viewportEndOffset) - max(item.offset, viewportStartOffset)).toFloat() / size
                        do {
                            val o2 = iterator1.next()
                            val item1 = o2 as LazyListItemInfo
                            val offset1 = item1.offset
                            val size1 = item1.size
                            val f2 = (min(offset1 + size1, viewportEndOffset) - max(item1.offset, viewportStartOffset)).toFloat() / size1
                            // The comparison is strict, so on a tie the earlier item in layout
                            // order is kept.
                            if (f1 < f2) {
                                o = o2
                                f1 = f2
                            }
                        } while (iterator1.hasNext())
                    }
                }
                val item = o as LazyListItemInfo?
                val integer = item?.index ?: -1
                return Pair(b, integer)
            }
            20 -> {
                // An update starts only when the state is not already Sending. Because Sending is
                // set before the coroutine launches, a repeated call in the meantime does nothing.
                val context = first as Context
                val entry = second as WatchEntry
                val scope = WatchInstaller.scope
                val nodeId = entry.nodeId
                // The coroutine receives the application context rather than the caller's context.
                val applicationContext = context.applicationContext
                val impl = WatchInstaller._update
                if (impl.value !is WatchUpdateState.Sending) {
                    impl.value = WatchUpdateState.Sending(nodeId)
                    WatchInstaller.scope.launch { WatchInstaller.sendUpdate(applicationContext, nodeId) }
                }
                return Unit
            }
            21 -> {
                val window = first as Window
                val view = second as View
                // The controller picks its implementation by API level. Passing false asks for light
                // status bar icons, suited to a dark background.
                WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = false
                return Unit
            }
            // Branches 22 and 23 pass both captured values to a helper and return its result.
            22 -> return `$r8$lambda$1RufMI7w_BvZOWxKZLwi5nt_xVU`(first as CoroutineContext, second as OutgoingContent)
            23 -> return WebSocketExtensionsConfig.`$r8$lambda$gbLO_WWOSoaT5r84MSsBkgK_IvQ`(
                first as WebSocketExtensionFactory<*, *>,
                second as (Any?) -> Any?
            )
            // Returns the first match of the regex in the text, or null when there is none.
            24 -> return (first as Regex).find(second as CharSequence)
            25 -> {
                // The enum serializer's descriptor: its overridden one, else one named second with
                // an element per constant, in declaration order.
                val serializer = first as EnumSerializer<*>
                return serializer.descriptor
            }
            // Builds a map from each alternative name in a JsonNames annotation to the index of
            // the element that declares it.
            26 -> {
                val descriptor = first as SerialDescriptor
                val json = second as Json
                val map = LinkedHashMap<String, Int>()
                val configuration = json.configuration
                descriptor.namingStrategy(json)
                val elementsCount = descriptor.elementsCount
                for (i4 in 0 until elementsCount) {
                    val elementAnnotations = descriptor.getElementAnnotations(i4)
                    val list = ArrayList<Any?>()
                    for (o1 in elementAnnotations) {
                        if (o1 is JsonNames) {
                            list.add(o1)
                        }
                    }
                    // singleOrNull means that an element with no JsonNames annotation, or with
                    // more than one, contributes no names.
                    val names = list.singleOrNull() as JsonNames?
                    if (names != null) {
                        val ss = names.names
                        if (ss != null) {
                            for (s in ss) {
                                val s1 = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                                // A name already present in the map throws JsonDecodingException
                                // with offset -1. This includes a name that an earlier element
                                // claimed and a name repeated within the same annotation, which
                                // reports the same element twice.
                                if (map.containsKey(s)) {
                                    val s2 = "The suggested name '" + s + "' for " + s1 + " " +
                                            descriptor.getElementName(i4) + " is already one of the names for " +
                                            s1 + " " +
                                            descriptor.getElementName(map.getValue(s)) + " in " + descriptor
                                    throw JsonDecodingException(-1, s2)
                                }
                                map[s] = i4
                            }
                        }
                    }
                }
                // An empty result is returned as the shared empty map, not the new LinkedHashMap.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            27 -> {
                // Hands a new stream to the connection's listener. An IOException from the
                // listener is logged through the platform, and the stream is then closed with
                // PROTOCOL_ERROR. Any IOException from that close is ignored.
                val connection = first as Http2Connection
                val stream = second as Http2Stream
                try {
                    if (false) {
                        throw null as IOException
                    }
                    connection.listener.onStream(stream)
                } catch (e: IOException) {
                    val platform = Platform.get()
                    platform.log("Http2Connection.Listener failure for " + connection.connectionName, 4, e)
                    try {
                        if (false) {
                            throw null as IOException
                        }
                        stream.close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (e1: IOException) {
                    }
                }
                return Unit
            }
            // Applies the peer's settings. The new values are merged over the current peer
            // settings and stored, the listener callback is queued and the settings are
            // acknowledged. Each open stream's write window then changes by the difference in
            // initial window size.
            28 -> {
                val runnable = first as Http2Connection.ReaderRunnable
                val settings = second as Settings
                val ref = Ref.ObjectRef<Any?>()
                // The owning connection is read from the runnable's this$0 field through
                // PrivateMembers.
                val connection = PrivateMembers.field(runnable, "this$0") as Http2Connection
                var streams: Array<Http2Stream>? = null
                var o: Any? = null
                var i3 = 0
                var l = 0L
                // The writer lock is outermost and the connection lock inner. Both are held while
                // the settings are swapped and the acknowledgement is written.
                synchronized(connection.writer) {
                    synchronized(connection) {
                        val peerSettings = connection.peerSettings
                        val settings1 = Settings()
                        settings1.merge(peerSettings)
                        settings1.merge(settings)
                        ref.element = settings1
                        // If the initial window size changes from 65535 to 100000, the delta is
                        // 34465, and each stream's write window grows by that amount. A smaller
                        // new size gives a negative delta.
                        l = settings1.initialWindowSize.toLong() - peerSettings.initialWindowSize
                        // Streams are copied only when the delta is nonzero and at least one
                        // stream exists. Otherwise o stays null and the window loop below is
                        // skipped.
                        if (l != 0L && !connection.streams.isEmpty()) {
                            streams = connection.streams.values.toTypedArray()
                            o = streams
                        }
                        val element = ref.element as Settings
                        // The merged settings are stored before the listener task is queued. That
                        // task reads them through the shared ref, which uses classId 29 and so
                        // reaches the else branch.
                        connection.peerSettings = element
                        (PrivateMembers.field(connection, "settingsListenerQueue") as TaskQueue).execute(
                            name = connection.connectionName + " onSettings",
                            delayNanos = 0L,
                            block = `Url$$ExternalSyntheticLambda1`(connection, ref, 29) as () -> Unit
                        )
                    }
                    // If writing the acknowledgement fails, the whole connection is closed with
                    // PROTOCOL_ERROR as both codes.
                    try {
                        connection.writer.applyAndAckSettings(ref.element as Settings)
                    } catch (e: IOException) {
                        val code = ErrorCode.PROTOCOL_ERROR
                        connection.close(code, code, e)
                    }
                }
                // Window adjustment runs after both connection-level locks are released, locking
                // one stream at a time.
                if (o != null) {
                    val length = streams!!.size
                    while (i3 < length) {
                        val stream = streams!![i3]
                        synchronized(stream) {
                            // The write window is adjusted in both directions, but waiting writers
                            // are woken only when it grew. A shrink cannot unblock anyone.
                            stream.addBytesToWriteWindow(l)
                        }
                        i3++
                    }
                }
                return Unit
            }
            else -> {
                // Reports the merged peer settings that branch 28 queued to the connection's
                // listener.
                val connection = first as Http2Connection
                val ref = second as Ref.ObjectRef<*>
                connection.listener.onSettings(connection, ref.element as Settings)
                return Unit
            }
        }
    }
}
