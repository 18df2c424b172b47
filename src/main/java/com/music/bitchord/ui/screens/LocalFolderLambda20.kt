/*
 * Builds the tap and long-press handlers for local groups, which read and change the shared
 * LocalFolderState. A tap opens the group unless selection mode is on; in selection mode it either
 * deselects the group or hands it to state.select. A long press goes to state.select on selectable
 * folders and otherwise to the folder's own long-press handler.
 */
package com.music.bitchord.ui.screens

import com.music.bitchord.data.LocalGroup
import com.music.bitchord.data.model.BrowseType

fun localFolderLambda(
    folder: LocalFolder,
    state: LocalFolderState
): (LocalGroup) -> Unit {
    return { group ->

        val inSelection =
            state.selectedIds.isNotEmpty() &&
                    group.type != BrowseType.OTHER

        // Selection mode is on when any song id is selected, but OTHER groups never take part and
        // always open.
        when {

            // A group that is already selected is deselected together with its songs.
            inSelection && state.selectedGroups.contains(group.browseId) -> {
                state.selectedGroups -= group.browseId
                state.selectedIds -= group.songs.map { it.videoId }.toSet()
            }

            inSelection -> {
                state.select(group)
            }

            else -> {
                folder.onOpenGroup(group)
            }
        }
    }
}

fun localFolderLongPressLambda(
    folder: LocalFolder,
    state: LocalFolderState
): (LocalGroup) -> Unit {
    return { group ->
        if (folder.selectable && group.type != BrowseType.OTHER) {
            state.select(group)
        } else {
            folder.onGroupLongPress(group)
        }
    }
}
