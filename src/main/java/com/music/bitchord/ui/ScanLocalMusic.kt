package com.music.bitchord.ui

import com.music.bitchord.data.LocalMediaRepository
import com.music.bitchord.data.model.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the device's music again (read access was just granted) and shows it on an open "local:all" page. */
internal suspend fun MainViewModel.scanLocalMusic() {
    val songs = withContext(Dispatchers.IO) { LocalMediaRepository.getLocalMusic(getApplication()) }
    MainViewModel.remoteLibraries["local:all"] = UiState.Success(songs)
    reloadLocalDetail("local:all")
}
