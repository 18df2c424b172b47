/*
 * Decides, when run, whether a page's snapshot backdrop is kept, refreshed or cleared, based on
 * whether the page menu is up and on the reduce-dynamic-blur setting. Clearing sets the image to
 * null and bumps its generation. Variants other than 1 can instead bump the request count.
 */
package com.music.bitchord

import androidx.compose.runtime.State
import com.music.bitchord.ui.components.backdrop.backdrops.SnapshotBackdrop
import com.music.bitchord.ui.components.isGlassSupported
import kotlinx.coroutines.delay

class PageBlurEffect(
    private val variant: Int,
    private val pageMenuUp: Boolean,
    private val pageBackdrop: SnapshotBackdrop,
    private val reduceDynamicBlur: State<Boolean>,
) {
    suspend fun invokeSuspend() {
        when (variant) {
            1 -> {
                // With the menu up and dynamic blur allowed, keep the backdrop;
                // otherwise clear it after a short delay.
                if (pageMenuUp && !reduceDynamicBlur.value) return
                // delay is cancellable, so if the effect is cancelled within the 400 ms the clear
                // below is skipped and the backdrop stays.
                delay(400)
            }

            else -> {
                // With the menu up, dynamic blur allowed and glass supported,
                // request a new backdrop capture; otherwise clear it after a
                // short delay.
                if (!pageMenuUp || reduceDynamicBlur.value || !isGlassSupported()) {
                    delay(400)
                } else {
                    pageBackdrop.requests++
                    return
                }
            }
        }
        pageBackdrop.image = null
        pageBackdrop.generation++
    }
}
