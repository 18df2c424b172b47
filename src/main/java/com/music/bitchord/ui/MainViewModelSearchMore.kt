package com.music.bitchord.ui

import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.searchMore

/** Appends the next page of [session]'s results while it is still the open search. */
internal suspend fun MainViewModel.loadMoreSearchSongs(continuation: String, session: MainViewModel.SearchSession) {
    val rows = YtMusicRepository.searchMore(continuation, session.filter).getOrNull()
    if (searchSession == session && rows != null) {
        searchSession = session.copy(continuation = rows.continuation)
        val current = (_searchResults.value as? UiState.Success)?.data.orEmpty()
        _searchResults.value = UiState.Success(current + rows.rows)
    }
    _searchLoadingMore.value = false
}
