/*
 * Returns a callback that passes state and list to LocalFolderSelectionBar$chosen and hands that
 * result to onChosen.
 */
package com.music.bitchord.ui.screens

import com.music.bitchord.data.LocalGroup

fun localFolderLambda2(
    onChosen: (List<LocalGroup>) -> Unit,
    list: List<LocalGroup>,
    state: LocalFolderState,
): () -> Unit =
    {
        val localFolderlist = `LocalFolderSelectionBar$chosen`(state, list)
        onChosen(localFolderlist)
    }
