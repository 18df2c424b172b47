package com.music.bitchord

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.SaveableStateHolder
import com.music.bitchord.ui.navigation.AppDestination

/**
 * Runs one destination's [content] under its [key] in [holder], so its saved state (scroll
 * positions, text fields) comes back when the destination is shown again. Once the destination
 * leaves the screen and its key is no longer among [visibleKeys] (the tabs, routes and detail
 * pages still reachable), its saved state is dropped. [classId] is the id the caller passes (2).
 */
class DestinationStateProvider(
    private val destination: AppDestination,
    private val content: Any,
    private val visibleKeys: Set<*>,
    private val key: String,
    private val holder: SaveableStateHolder,
    private val classId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Provide() }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }

    @Composable
    private fun Provide() {
        holder.SaveableStateProvider(key) {
            @Suppress("UNCHECKED_CAST")
            val page: @Composable () -> Unit = content as @Composable () -> Unit
            page()
        }
        val reachable by rememberUpdatedState(visibleKeys)
        DisposableEffect(key) {
            onDispose { if (key !in reachable) holder.removeState(key) }
        }
    }
}
