package com.music.bitchord

import android.content.Context
import androidx.media3.session.MediaController
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.PlayerState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine a song callback launches to queue [song]: [id] 0 plays it next ([playNextSong]),
 * 1 adds it to the end of the user queue ([addSongToQueue]), with the same host check, notice,
 * player state and queue label.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class `MainActivityKt$BitChordApp$playNext$1$1$1`(
    private val refusedByHost: Function0<*>?,
    private val controller: MediaController?,
    private val showQueueNotice: Function1<*, *>?,
    private val context: Context?,
    private val playerState: PlayerState?,
    private val song: Song,
    private val queueLabel: String?,
    completion: Continuation<*>?,
    private val id: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val refused = { (refusedByHost as (() -> Boolean)?)?.invoke() ?: false }
        val notice = { message: String -> (showQueueNotice as ((String) -> Any?)?)?.invoke(message); Unit }
        val context = context ?: return
        val state = playerState ?: return
        if (id == 0) {
            playNextSong(refused, controller, notice, context, state, song, queueLabel.orEmpty())
        } else {
            addSongToQueue(refused, controller, notice, context, state, song, queueLabel.orEmpty())
        }
    }
}
