package com.music.bitchord.ui

import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.model.MoodGenre
import com.music.bitchord.data.model.MoodGenreSection
import com.music.bitchord.data.model.UiState
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Busca la imagen de una sola categoría de «Estados de ánimo» y, si vino,
 * reemplaza su miniatura en la grilla.
 */
internal suspend fun loadMoodGenreArtwork(moodGenreArtworkGate: Semaphore, model: MainViewModel, genre: MoodGenre) {
    val exploreState = model._explore
    // el semáforo limita cuántos pedidos de imagen corren a la vez
    val artwork = moodGenreArtworkGate.withPermit {
        // A failed request becomes null, and the function returns without touching the grid.
        YtMusicRepository.moodGenreArtwork(genre.browseId, genre.params).getOrNull()
    } ?: return
    // volver a leer el estado en vez de quedarnos con el de cuando empezó esta
    // función
    val state = exploreState.value as? UiState.Success<List<MoodGenreSection>> ?: return
    // Items match on browseId and params together. Every match in every section gets the artwork.
    exploreState.value = UiState.Success(state.data.map { section ->
        section.copy(items = section.items.map { g ->
            if (g.browseId == genre.browseId && g.params == genre.params) g.copy(thumbnailUrl = artwork) else g
        })
    })
}
