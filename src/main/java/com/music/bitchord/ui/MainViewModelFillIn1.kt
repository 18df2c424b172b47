package com.music.bitchord.ui

import androidx.compose.runtime.MutableState
import com.music.bitchord.account.AccountManager
import com.music.bitchord.account.startPix
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.model.PlaylistPrivacy
import com.music.bitchord.data.model.Song
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine bodies the screens start, one per constructor: a PIX charge for a renewal plan,
 * a new playlist holding one song, and the songs of a page loaded before they play.
 */
class MainViewModelFillIn1 private constructor(private val body: suspend () -> Unit) : suspend (CoroutineScope) -> Unit {

    /** Asks the panel for a PIX charge for [plan]: [charge] gets it, [error] the refusal; [loading] ends either way. */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        plan: AccountManager.RenewPlan,
        charge: MutableState<*>,
        error: MutableState<Any?>,
        loading: MutableState<Boolean>,
        completion: Continuation<*>?,
        id: Int,
    ) : this({
        startPix(plan.id).fold(
            onSuccess = { @Suppress("UNCHECKED_CAST") (charge as MutableState<Any?>).value = it },
            onFailure = {
                error.value = it as? AccountManager.PanelException
                    ?: AccountManager.PanelException("server_error", it.message.orEmpty())
            },
        )
        loading.value = false
    })

    /** Creates the playlist [title] with [song] in it (signed in; saved on the device when that fails). */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        title: String,
        privacy: PlaylistPrivacy,
        song: Song?,
        model: MainViewModel,
        completion: Continuation<*>?,
        id: Int,
    ) : this({
        model.createPlaylistWithVideoIds(
            ArrayList(listOfNotNull(song?.videoId)), title, privacy, listOfNotNull(song), null,
        )
    })

    /** Loads the songs of [browseId] and hands them to [onLoaded]; a failed load says why. */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        model: MainViewModel,
        browseId: String,
        onLoaded: (List<Song>) -> Unit,
        thumbnailUrl: String?,
        completion: Continuation<*>?,
    ) : this({
        YtMusicRepository.browseSongs(browseId).fold(
            onSuccess = { onLoaded(MainViewModel.withArtwork(thumbnailUrl ?: it.header?.thumbnailUrl, it.songs)) },
            onFailure = { model._messages.tryEmit(model.friendly(it)) },
        )
    })

    override suspend fun invoke(scope: CoroutineScope) = body()
}
