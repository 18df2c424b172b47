/*
 * Runs one MainViewModel action per classId: refreshing a feed or signing out returns Unit, while
 * the other branches return a value read from the model.
 */
package com.music.bitchord

import com.music.bitchord.ui.MainViewModel
import kotlin.Unit

class MainActivityLambda332(
    private val model: MainViewModel,
    private val classId: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        when (classId) {
            0 -> model.refresh(MainViewModel.Feed.LIBRARY)
            1 -> model.signOut()
            2 -> model.signOut()
            3 -> model.refresh(MainViewModel.Feed.HOME)
            4 -> model.refresh(MainViewModel.Feed.EXPLORE)
            5 -> return model._detailStack.value.size
            6 -> return model._signedIn.value
            // Collects playlist ids into a LinkedHashSet, which drops duplicates and keeps
            // first-seen order.
            7 -> return model._playlists.value.mapTo(LinkedHashSet()) { item -> item.playlistId }
            else -> return model.playlistsLoaded
        }
        return Unit
    }
}
