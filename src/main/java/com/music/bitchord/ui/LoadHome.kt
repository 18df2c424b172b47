package com.music.bitchord.ui

import android.net.Uri
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.playback.AudioCache
import com.music.bitchord.playback.PlaybackService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Carga el inicio en corrutinas separadas: la sección principal, otra más si
 * hay sesión iniciada, y cada estantería suplementaria por su lado.
 */
internal suspend fun loadHome(scope: CoroutineScope, model: MainViewModel, identity: String, viewLoadVersion: Long) {
    scope.launch {
        loadHomeSection(model, identity, viewLoadVersion, 0) { YtMusicRepository.home() }
    }
    // Checked once at call time, so section 1 is only requested if the user was signed in when
    // loading began.
    if (model._signedIn.value) {
        scope.launch {
            loadHomeSection(model, identity, viewLoadVersion, 1) { YtMusicRepository.signedInHomeHead() }
        }
    }
    // Estanterías suplementarias, una corrutina por cada browseId.
    for (supplement in YtMusicRepository.HOME_SUPPLEMENT_BROWSE_IDS) {
        scope.launch { loadHomeBrowse(supplement, model, identity, viewLoadVersion) }
    }
}

/**
 * Estima el bitrate en kbps de [uri] a partir de su tamaño y de [durationMs]
 * y lo guarda en la caché del servicio para [identity].
 */
internal suspend fun measureBitrate(uri: Uri, durationMs: Long, service: PlaybackService, identity: String) {
    try {
        val len = AudioCache.contentLengthOf(uri)
        if (len > 0) {
            // Bytes times 8 over milliseconds gives kilobits per second. For example, 4,000,000
            // bytes over 200,000 ms is 160 kbps. durationMs must be above zero, since Long
            // division by zero throws.
            val kbps = (len * 8 / durationMs).toInt()
            if (kbps > 0) service.measuredBitrateCache[identity] = kbps
        }
    } finally {
        // Runs even when the length lookup throws or the length is unknown, so the in-progress
        // mark for identity is always cleared.
        service.measuringBitrate.remove(identity)
    }
}
