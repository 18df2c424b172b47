/*
 * Turns a (songs, index) call into playback of that list from the given position, with a
 * QueueSource that labels where the queue came from. Selector 0 takes the label, type and id from
 * the song at the index. It falls back to the album name, then the captured source name, with the
 * QUEUE type and a null id, when those fields or the song are missing. Any other selector labels
 * the queue with the captured name as HISTORY. Both branches pass the captured scope, states,
 * callback, controller, player state and context, plus the list, index and source, to the shared
 * playFrom function, with false and null as its last two arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.media3.session.MediaController
import com.music.bitchord.data.model.PlaybackSourceType
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.PlayerState
import com.music.bitchord.playback.QueueSource
import kotlinx.coroutines.CoroutineScope

public class MainActivityKtExternalSyntheticLambda131(
    sourceName: String,
    scope: CoroutineScope,
    intState: MutableIntState,
    mutableState: MutableState<List<Song>>,
    callback: () -> Unit,
    controller: MediaController,
    playerState: PlayerState,
    context: Context,
    classId: kotlin.Int
) : (Any?, Any?) -> Any {
    /**
     * The last fallback for the queue label in selector 0, and always the label in the history
     * variant.
     */
    val sourceName: String = sourceName
    val scope: CoroutineScope = scope
    val intState: MutableIntState = intState
    val mutableState: MutableState<List<Song>> = mutableState
    val callback: () -> Unit = callback
    val controller: MediaController = controller
    val playerState: PlayerState = playerState
    val context: Context = context
    /**
     * 0 picks the per-song source; any other value picks the history source.
     */
    val classId: kotlin.Int = classId

    override fun invoke(songs: Any?, index: Any?): Any {
        when (classId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = songs as List<Song>
                val position = index as Int
                // getOrNull stops an out-of-range index from throwing at this point. For example,
                // index 5 on a three-song list gives (sourceName, QUEUE, null), and index 5 is
                // still passed on unchanged.
                val songOrNull = list.getOrNull(position)
                // Prefer the song's own playback source, then its album, then the given name
                val playbackSource = songOrNull?.playbackSource ?: songOrNull?.albumName ?: sourceName
                val playbackSourceType = songOrNull?.playbackSourceType ?: PlaybackSourceType.QUEUE
                // The id has no fallback, so it stays null when the song or its id is missing.
                val playbackSourceId = songOrNull?.playbackSourceId
                val source = QueueSource(playbackSource, playbackSourceType, playbackSourceId)
                // Both branches pass the same captured values, list and index; only the source
                // differs.
                `BitChordApp_o3XDK20$playFrom`(scope, intState, mutableState, callback, controller, playerState, context, list, position, source, false, null)
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = songs as List<Song>
                val position = index as Int
                // This source never looks at the song, so the label is the captured name whatever
                // the index.
                val source = QueueSource(sourceName, PlaybackSourceType.HISTORY, null)
                `BitChordApp_o3XDK20$playFrom`(scope, intState, mutableState, callback, controller, playerState, context, list, position, source, false, null)
                return Unit
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(
            sourceName: String,
            scope: CoroutineScope,
            intState: MutableIntState,
            mutableState: MutableState<List<Song>>,
            callback: () -> Unit,
            controller: MediaController,
            playerState: PlayerState,
            context: Context
        ): MainActivityKtExternalSyntheticLambda131 {
            // Builds only selector 0, the per-song source variant.
            return MainActivityKtExternalSyntheticLambda131(sourceName, scope, intState, mutableState, callback, controller, playerState, context, 0)
        }
    }
}
