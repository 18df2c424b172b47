/*
 * A callable object that captures a page, view model, coroutine scope, media controller, player
 * state and shared Compose state holders when it is built. On each call it hands them, with the
 * song list and start index it receives, to playDetailSongs. It implements the (List<Song>, Int)
 * -> Unit function type, so it can be passed wherever such a lambda is expected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.media3.session.MediaController
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.PlayerState
import com.music.bitchord.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope

// Forwards the song list and start index, with the captured page state, to
// playDetailSongs.
class PlayDetailSongsCallback(
    private val refusedByHost: () -> Unit,
    private val page: DetailPage?,
    private val viewModel: MainViewModel,
    private val withAlbum: (String) -> Unit,
    private val scope: CoroutineScope,
    private val playRequestGeneration: MutableIntState,
    private val activeRadioSeed: MutableState<String?>,
    private val controller: MediaController?,
    private val player: PlayerState,
    private val context: Context,
) : ((
List<Song>, Int,
) -> Unit) {
    /**
     * Arguments go through unchanged: a null page or controller is forwarded as null, and
     * startIndex is not checked against the list size here.
     */
    override fun invoke(list: List<Song>, startIndex: Int) {
        val player = player
        val controller = controller
        val context = context
        playDetailSongs(
            refusedByHost,
            page,
            viewModel,
            withAlbum,
            scope,
            playRequestGeneration,
            activeRadioSeed,
            controller,
            player,
            context,
            list,
            startIndex,
        )
    }
}
