@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Runs one of four actions picked by variant, with appForeground as the flag and nowPlaying cast
 * to a different type each time. Variant 1 switches the RescheduleReceiver component, 2 passes the
 * flag to a callback, 3 returns a Boolean from a list layout, and 0 may reload top picks. Other
 * variants do nothing and return Unit. A null or mismatched nowPlaying throws at the cast.
 */
package com.music.bitchord

import android.content.Context
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import androidx.work.impl.utils.PackageManagerHelper
import com.music.bitchord.ui.MainViewModel

class ForegroundEffect(
    private val variant: Int,
    private val appForeground: Boolean,
    private val nowPlaying: Any?,
) {
    suspend fun invokeSuspend(): Any {
        when (variant) {
            1 -> {
                val enabled = appForeground
                val context = nowPlaying as Context
                PackageManagerHelper.setComponentEnabled(context, RescheduleReceiver::class.java, enabled)
            }

            2 -> {
                // Hand the current foreground state to the callback.
                val setIsForeground = nowPlaying as (Boolean) -> Unit
                setIsForeground(appForeground)
            }

            3 -> {
                val layout = nowPlaying as LazyListMeasureResult
                // True only when the viewport has height and is not both flagged and at offset 0
                // or more. For example, height 800, flag true and offset 0 give false, while
                // offset -20 gives true.
                return layout.viewportSize.height > 0 &&
                    !(appForeground && -layout.viewportStartOffset <= 0)
            }

            0 -> {
                val viewModel = nowPlaying as MainViewModel
                if (appForeground) {
                    // Reload top picks when no load is running and the shown
                    // slot differs from the current one.
                    if (viewModel.topPicksJob?.isActive != true) {
                        val topPickSlotShown = viewModel.topPicksSlotShown
                        if (topPickSlotShown != null && topPickSlotShown != viewModel.topPicksSlot()) {
                            viewModel.loadTopPicks(viewModel.listenerKey())
                        }
                    }
                }
            }

        }
        return Unit
    }
}
