/*
 * Packs the arguments of two different effects into ten untyped slots and replays them when
 * invoked. The detail-songs constructor sets id 0: invoking it with a song list turns shuffle on
 * and plays the list from a random song. The player constructor sets id 1: invoking it attaches a
 * CanvasArtworkPlayerListener to the ExoPlayer and returns a DacVolumeKeysDisposable built from
 * the player, that listener and the Teardown. Because invoke casts each slot back by position, the
 * order each constructor writes must match the reads in its branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaController
import com.music.bitchord.data.canvas.CanvasArtwork
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.playback.PlayerState
import com.music.bitchord.playback.QueueShuffle
import com.music.bitchord.playback.QueueSource
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.DacVolumeKeysDisposable
import com.music.bitchord.ui.player.CanvasArtworkPlayerListener
import com.music.bitchord.ui.player.Teardown
import kotlinx.coroutines.CoroutineScope

class MainActivityEffectAction(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val seventh: Any?,
    private val eighth: Any?,
    private val ninth: Any?,
    private val tenth: Any?
) : (Any?) -> Any? {
    /**
     * Slot order differs from parameter order here. userVolume goes into the seventh slot, and
     * isAutoWideLyrics, gesturesEnabled, controlsVisible and wideLyrics fill slots three to six.
     */
    constructor(
        p: ExoPlayer,
        volumeBoost: MutableFloatState,
        userVolume: MutableState<Boolean>,
        isAutoWideLyrics: MutableState<Boolean>,
        gesturesEnabled: MutableState<Boolean>,
        controlsVisible: MutableState<Boolean>,
        wideLyrics: MutableState<Boolean>,
        anim: CanvasArtwork,
        dacVolume: MutableState<Boolean>,
        playerState: Teardown
    ) : this(
        1,
        p,
        volumeBoost,
        isAutoWideLyrics,
        gesturesEnabled,
        controlsVisible,
        wideLyrics,
        userVolume,
        anim,
        dacVolume,
        playerState
    )

    constructor(
        playDetailSongs: () -> Unit,
        page: DetailPage,
        model: MainViewModel,
        playContainer: (Any?) -> Unit,
        callable: CoroutineScope,
        collect: MutableIntState,
        controller: MutableState<QueueSource?>,
        function: MediaController,
        position: PlayerState,
        duration: Context
    ) : this(
        0,
        playDetailSongs,
        page,
        model,
        playContainer,
        callable,
        collect,
        controller,
        function,
        position,
        duration
    )

    /**
     * Casts to generic types such as MutableState<Boolean> can't check the type argument at
     * runtime. A slot holding the right class with the wrong contents fails only when its value is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?): Any? {
        return when (classId) {
            0 -> {
                val playDetailSongs = first as () -> Unit
                val page = second as DetailPage
                val model = third as MainViewModel
                val playContainer = fourth as (Any?) -> Unit
                val callable = fifth as CoroutineScope
                val collect = sixth as MutableIntState
                val controller = seventh as MutableState<QueueSource?>
                val function = eighth as MediaController
                val position = ninth as PlayerState
                val duration = tenth as Context
                val songs = param as List<Song>
                // An empty list returns before any shuffle state or setting is touched.
                if (songs.isEmpty()) return Unit
                // Zera o embaralhamento anterior e liga o modo aleatório.
                QueueShuffle.original = emptyList()
                QueueShuffle.ctx = null
                QueueShuffle._enabled.value = true
                AppSettings.setShuffleEnabled(enabled = true)
                // Picks uniformly among valid indices, so for 5 songs startIndex is 0 to 4. The
                // empty check above keeps random() from being called on an empty range.
                val startIndex = songs.indices.random()
                // Toca a lista a partir de uma música sorteada.
                com.music.bitchord.playDetailSongs(
                    playDetailSongs,
                    page,
                    model,
                    playContainer,
                    callable,
                    collect,
                    controller,
                    function,
                    position,
                    duration,
                    songs,
                    startIndex
                )
                Unit
            }
            else -> {
                // The invoke argument is ignored in this branch.
                val dacEffectDispose = first as ExoPlayer
                val callback = second as MutableFloatState
                // Reads the seventh slot, which the player constructor fills with userVolume, so
                // the listener gets userVolume right after volumeBoost.
                val updateNotification = seventh as MutableState<Boolean>
                val notificationContext = third as MutableState<Boolean>
                val songs = fourth as MutableState<Boolean>
                val readyCallback = fifth as MutableState<Boolean>
                val playingFlow = sixth as MutableState<Boolean>
                val playlistName = eighth as CanvasArtwork
                val playerWindow = ninth as MutableState<Boolean>
                val position = tenth as Teardown
                val listener = CanvasArtworkPlayerListener(
                    callback,
                    updateNotification,
                    notificationContext,
                    songs,
                    readyCallback,
                    playingFlow,
                    playlistName,
                    playerWindow
                )
                // The listener is registered first, and the same instance is handed to the
                // disposable, which is this branch's return value.
                dacEffectDispose.addListener(listener)
                DacVolumeKeysDisposable(3, dacEffectDispose, listener, position)
            }
        }
    }
}
