package com.music.bitchord.ui

import com.music.bitchord.data.model.LibraryState
import com.music.bitchord.data.model.SubscriptionState
import com.music.bitchord.data.setPlaylistSaved
import com.music.bitchord.data.setPlaylistSubscribed
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Sends a page's new saved (playlist) or subscribed (channel) state, which the page already shows.
 * A refused request puts the old state back on the page and says why.
 */
class MainViewModelToggleLibrary private constructor(
    private val model: MainViewModel,
    private val browseId: String,
    private val value: Boolean,
    private val channelId: String?,
) : suspend (CoroutineScope) -> Unit {

    constructor(library: LibraryState, model: MainViewModel, browseId: String, saved: Boolean) :
        this(model, browseId, saved, null)

    constructor(subscription: SubscriptionState, model: MainViewModel, browseId: String, subscribed: Boolean) :
        this(model, browseId, subscribed, subscription.channelId)

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (channelId == null) setPlaylistSaved(browseId, value) else setPlaylistSubscribed(channelId, value)
            model.libraryStale = true
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (e: Exception) {
            if (channelId == null) model.setSavedOnPage(browseId, !value) else model.setSubscribedOnPage(browseId, !value)
            model._messages.tryEmit(model.friendly(e))
        }
    }
}
