package com.music.bitchord.ui.screens

import com.music.bitchord.data.model.UserPlaylist

/** Callbacks over the values captured in the picker; [classId] selects the body. */
class DiscordScreenKtExternalSyntheticLambda30(
    private val onDismiss: Any?,
    private val toAdd: Any?,
    private val onAdd: Any?,
    private val playlists: Any?,
    private val toRemove: Any?,
    private val onRemove: Any?,
    private val classId: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = when (classId) {
        // The playlist picker's apply: the song goes into each newly ticked playlist and out of
        // each unticked one, in the list's order, then the picker closes.
        2 -> {
            val added = toAdd as Set<String>
            val removed = toRemove as Set<String>
            for (playlist in playlists as List<UserPlaylist>) {
                if (playlist.playlistId in added) (onAdd as (UserPlaylist) -> Any?)(playlist)
                if (playlist.playlistId in removed) (onRemove as (UserPlaylist) -> Any?)(playlist)
            }
            (onDismiss as () -> Any?)()
            Unit
        }
        else -> throw IllegalArgumentException("DiscordScreenKtExternalSyntheticLambda30: no body for id $classId")
    }
}
