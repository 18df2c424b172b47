package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call

/**
 * The landscape player as its callers reach it, `LandscapePlayerKt.member(...)`: its measures in
 * dp and the two-column layout (artwork, title and controls on one side, the chosen pane on the
 * other).
 */
object LandscapePlayerKt {
    /** Below this height the landscape layout is compact. */
    @JvmField val LANDSCAPE_COMPACT_HEIGHT: Float = 420f
    @JvmField val LANDSCAPE_GUTTER_COMPACT: Float = 16f
    @JvmField val LANDSCAPE_PLAYER_MAX_WIDTH: Float = 1100f

    /** The strip at the top that holds the sheet's drag handle. */
    @JvmField val LANDSCAPE_HANDLE_STRIP: Float = 20f

    @Suppress("UNCHECKED_CAST")
    private fun Any?.slot(): @Composable () -> Unit {
        val f = this as? Function2<Composer, Int, Unit>
        return { f?.invoke(currentComposer, 1) }
    }

    /**
     * [artwork], [title] and [controls] stack on the start side; the end side shows [lyrics] or
     * [queue] as [pane] says, or the artwork again when the pane is the artwork; [overlay] lies on top.
     */
    @JvmStatic
    fun LandscapePlayerLayout(
        pane: PlayerPane, artwork: Function2<*, *, *>, title: Function2<*, *, *>, controls: Function2<*, *, *>,
        lyrics: Function2<*, *, *>, queue: Function2<*, *, *>, overlay: Function2<*, *, *>, modifier: Modifier,
        composer: Composer, changed: Int,
    ) {
        composer.call {
            Box(modifier) {
                Row(Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f).fillMaxHeight(), horizontalAlignment = Alignment.CenterHorizontally) {
                        if (pane != PlayerPane.Artwork) Box(Modifier.weight(1f)) { artwork.slot()() }
                        title.slot()()
                        controls.slot()()
                    }
                    Box(Modifier.width(24.dp))
                    Box(Modifier.weight(1f).fillMaxHeight()) {
                        when (pane) {
                            PlayerPane.Artwork -> artwork.slot()()
                            PlayerPane.Lyrics -> lyrics.slot()()
                            PlayerPane.Queue -> queue.slot()()
                        }
                    }
                }
                overlay.slot()()
            }
        }
    }
}
