package com.music.bitchord.ui

import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.model.withoutRepeatsOf
import java.util.Locale

/** Carga una página más del inicio y suma sus estantes nuevos al feed, ignorando los ya vistos. */
internal suspend fun loadMoreHome(continuation: String, startedFor: String, model: MainViewModel) {
    val feed = YtMusicRepository.moreHome(continuation).getOrNull()
    // A page that arrives after the listener key changed is ignored.
    if (feed != null && startedFor == model.listenerKey()) {
        val current = (model._home.value as? UiState.Success)?.data.orEmpty()
        // descartar estantes repetidos respecto de lo ya cargado y títulos ya vistos
        val fresh = feed.sections.withoutRepeatsOf(current)
            .filter { model.homeSeenTitles.add(it.title.lowercase(Locale.ROOT)) }
        // si toda la página era repeticiones, no seguir pegando con la misma continuación
        model.homeContinuation = when {
            fresh.isEmpty() -> null
            else -> feed.continuation
        }
        // New shelves go after the ones already shown.
        if (fresh.isNotEmpty()) model._home.value = UiState.Success(current + fresh)
    }
    // Also runs when the fetch failed, but only if the key is unchanged.
    if (startedFor == model.listenerKey()) {
        model._homeLoadingMore.value = false
    }
}

/** Sincroniza la música que me gusta con [token]; el avance se informa al modelo para [identity]. */
internal suspend fun syncLikedMusic(token: String, identity: String, model: MainViewModel) {
    // Progress is forwarded only while identity still matches the current listener key.
    YtMusicRepository.syncLikedMusic(token) { progress ->
        if (identity == model.listenerKey()) model.onLikedMusicSyncProgress(progress)
    }
}
