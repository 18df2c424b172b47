package com.music.bitchord.ui

import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.searchSuggestions
import com.music.bitchord.data.searchTypeahead
import com.music.bitchord.data.stats.PanelPlaylistSync

internal suspend fun MainViewModel.syncPlaylists() {
    // Sync failures are swallowed, so this never throws to the caller.
    runCatching {
        PanelPlaylistSync.sync(getApplication(), force = true)
    }
}

internal suspend fun MainViewModel.searchSuggestions(
    query: String,
) {
    // Skip when typing has moved on or a search was submitted; the same check repeats once the
    // reply arrives.
    if (_query.value != query || searchSubmitted) return
    YtMusicRepository.searchSuggestions(query)
        .onSuccess { suggestions ->
            if (_query.value != query || searchSubmitted) return@onSuccess
            // The typed query always ends the list, without duplicates from the service
            val withInput = suggestions.filterNot { it.equals(query, ignoreCase = true) } + listOf(query)
            _suggestions.value = withInput
        }
}

internal suspend fun MainViewModel.searchTypeahead(
    query: String,
) {
    if (query.isBlank()) {
        _typeaheadResults.value = emptyList()
        return
    }
    if (searchSubmitted) {
        _typeaheadResults.value = emptyList()
        return
    }
    YtMusicRepository.searchTypeahead(query)
        .onSuccess { page ->
            if (_query.value != query || searchSubmitted) {
                // A reply for an older query, or one arriving after a search was submitted, is
                // ignored so it neither shows nor clears rows.
                return@onSuccess
            }
            _typeaheadResults.value = page.rows.take(15)
        }
        .onFailure {
            if (_query.value == query) _typeaheadResults.value = emptyList()
        }
}
