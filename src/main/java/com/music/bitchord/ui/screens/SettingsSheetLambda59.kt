/*
 * Replays one stored call chosen by id. Ids 0 to 2 render a segmented control from a label list,
 * and any other id renders AndroidMusicVideo from a URL string.
 */
package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.music.bitchord.ui.components.PillSegmentedControl
import com.music.bitchord.ui.player.AndroidMusicVideo

// Composes a segmented control or the music video again with the arguments it was last called with.
internal class SettingsSheetLambda59(
    private val data: Any?,
    private val selectedIndex: Int,
    private val onChange: Function1<*, Unit>,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val id: Int
) {
    /**
     * Reorders AndroidMusicVideo's arguments into the shared fields and fixes id at 3, so invoke
     * takes the else branch.
     */
    constructor(
        url: String,
        enabled: Boolean,
        onChange: Function1<*, Unit>,
        modifier: Modifier,
        selectedIndex: Int
    ) : this(url, selectedIndex, onChange, modifier, enabled, 3)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Ids 1 and 2 make identical PillSegmentedControl calls. For ids 0 to 2, data must hold a
        // List<String>, and otherwise a String; a mismatch throws when the cast runs.
        when (this.id) {
            0 -> SegmentedControl(data as List<String>, selectedIndex, onChange as (Int) -> Unit, modifier, enabled)
            1 -> PillSegmentedControl(data as List<String>, selectedIndex, onChange as (Int) -> Unit, modifier, enabled)
            2 -> PillSegmentedControl(data as List<String>, selectedIndex, onChange as (Int) -> Unit, modifier, enabled)
            else -> AndroidMusicVideo(data as String, enabled, onChange as (Boolean) -> Unit, modifier, selectedIndex)
        }
    }
}
