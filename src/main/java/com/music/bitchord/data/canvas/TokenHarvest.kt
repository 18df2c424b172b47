package com.music.bitchord.data.canvas

import kotlinx.coroutines.Deferred

/** Waits until the first picture of a page is ready, so its palette can be read before the page shows. */
class TokenHarvest(private val firstImageReady: Deferred<Unit>) {
    suspend fun run() {
        firstImageReady.await()
    }
}
