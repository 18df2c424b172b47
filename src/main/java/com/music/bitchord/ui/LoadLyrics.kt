package com.music.bitchord.ui

import com.music.bitchord.data.lyrics.EmbeddedLyrics
import com.music.bitchord.data.lyrics.LyricsRepository
import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.data.settings.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Carga la letra de la pista. Si hay una copia local, se usa la letra guardada
 * en el archivo (sin red); si no, se busca con los datos de la pista (título,
 * artista, álbum, duración).
 */
internal suspend fun loadLyrics(
    localUri: String?,
    model: MainViewModel,
    durationMs: Long,
    videoId: String,
    title: String,
    artist: String,
    album: String,
    sources: Set<LyricsSource>,
    viewLoadVersion: Long,
) {
    val lyricsChecked = model._lyricsChecked
    val _lyricsSource = model._lyricsSource
    val songLyrics = model._lyrics
    // Si la pista está bajada a local, su letra guardada manda (sin red).
    if (localUri != null) {
        // The file is read on the IO dispatcher to keep disk access off the caller's thread.
        val embedded = withContext(Dispatchers.IO) {
            EmbeddedLyrics.read(model.getApplication(), localUri)
        }
        // If the file has no embedded lyrics, loading falls through to the network search.
        if (embedded != null) {
            // La letra incrustada va sin fuente.
            songLyrics.value = embedded
            _lyricsSource.value = null
            lyricsChecked.value = true
            return
        }
    }
    // Without a positive duration there is no search. lyricsFor is cleared and lyricsChecked is
    // left unchanged.
    if (durationMs <= 0L) { model.lyricsFor = null; return }
    // Each callback passes viewLoadVersion along with its value.
    val result = LyricsRepository.lyrics(
        videoId = videoId, title = title, artist = artist,
        durationMs = durationMs, album = album, sources = sources,
        order = AppSettings.lyricsSourceOrder.value,
        prioritizeSyllableSync = AppSettings.prioritizeSyllableSync.value,
        onSourceStarted = { loaded -> model.onLyricsResult(viewLoadVersion, loaded) },
        onSourceResult = { source, filled -> model.onLyricsFilled(viewLoadVersion, source, filled) },
        onSourceCancelled = { skip -> model.onLyricsSkipped(viewLoadVersion, skip) },
    )
    // si el usuario eligió un proveedor específico y ya cargó los resultados por
    // proveedor, usar ese en lugar del resultado de la carga inicial
    val chosenSource = model.selectedLyricsSource
    val effective = if (chosenSource != null) {
        // If the chosen provider has no stored result, the initial search result is used.
        model.lyricsProviderResults[chosenSource] ?: result
    } else {
        result
    }
    // A null result clears both lines and source, but lyricsChecked is still set.
    songLyrics.value = effective?.lines
    _lyricsSource.value = effective?.source
    lyricsChecked.value = true
}
