/*
 * Opens a detail page for a song: clears state, runs function, then calls openDetail with the
 * given id, title and subtitle unchanged. The song's thumbnail is passed along for every type
 * except ARTIST, which gets a null thumbnail.
 */
package com.music.bitchord

import androidx.compose.runtime.MutableState

import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.MainViewModel

class MainActivityLambda252(
    val function: Function0<Any?>,
    val song: Song,
    val model: MainViewModel,
    val state: MutableState<Any?>,
) : (String, String, String, BrowseType) -> Any? {

    override fun invoke(id: String, title: String, sub: String, type: BrowseType): Any? {
        state.value = null
        function()
        val thumbnailUrl = song.thumbnailUrl
        // Artist pages use their own artwork instead of the song's thumbnail.
        val thumbnail = if (type == BrowseType.ARTIST) null else thumbnailUrl
        model.openDetail(id, title, sub, thumbnail, type)
        return Unit
    }
}
