package com.music.bitchord.ui.replay

import com.music.bitchord.data.PlaylistInit
import com.music.bitchord.data.TopPicksApplePhotos
import com.music.bitchord.data.canvas.TokenHarvest
import com.music.bitchord.data.sources.ModuleSource
import com.music.bitchord.data.sources.module.SpineModule
import coil.ImageLoadWait
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Loads every Replay page source in parallel, one job per module, each filling its own slot.
 *
 * When paused, waits up to 25 s for the loads to finish. Otherwise it waits up to 8 s on the
 * shared ready signal and then up to 2.5 s on the jobs. Jobs still running afterwards are
 * cancelled and only the slots that were filled are returned.
 */
internal class ReplayLoadSources(
    private val modules: List<SpineModule>,
    private val paused: Boolean,
    private val source: ModuleSource,
    private val canvasCacheDir: String,
    private val lang: String,
    private val scope: CoroutineScope,
) {
    suspend fun run(): List<List<Any?>> {
        // One slot per module, so results keep module order whatever order the jobs finish in.
        val slots = arrayOfNulls<List<Any?>>(modules.size)
        val firstImageReady = CompletableDeferred<Unit>()
        val jobs = ArrayList<Job>(modules.size)
        modules.forEachIndexed { i, mod ->
            jobs +=
                scope.launch {
                    TopPicksApplePhotos(source, mod, canvasCacheDir, lang, slots, i, firstImageReady).run()
                }
        }
        if (paused) {
            withTimeoutOrNull(25000L) {
                ImageLoadWait(firstImageReady, jobs).run()
            }
        } else {
            // These timeouts run one after the other, so this branch waits at most 10.5 s.
            withTimeoutOrNull(8000L) { TokenHarvest(firstImageReady).run() }
            withTimeoutOrNull(2500L) { PlaylistInit(jobs).run() }
        }
        // withTimeoutOrNull returns null instead of throwing, so unfinished jobs are cancelled
        // here in every branch.
        jobs.forEach { it.cancel() }
        // Unfilled slots are dropped, so pages can be fewer than modules, or none at all.
        return slots.filterNotNull()
    }
}
