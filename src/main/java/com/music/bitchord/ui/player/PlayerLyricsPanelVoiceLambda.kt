/*
 * Holds every argument of one PanelVoice call so that the call can be replayed as a restart block.
 * When Compose invokes it with a composer, it calls PanelVoice again with the same captured line,
 * states, style, flags and modifier. It also forwards the three masks recorded at the original
 * call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.music.bitchord.data.lyrics.LyricLine

/** Re-runs [PanelVoice] with the captured arguments when its scope recomposes. */
class PlayerLyricsPanelVoiceLambda(
    val line: LyricLine,
    val shimmerTime: MutableLongState?,
    val txNormal: TextStyle,
    val currentToken: Boolean,
    val mainTokenParity: Boolean,
    val isCurrent: Boolean,
    val isPast: Boolean,
    val desaturation: Float,
    val blurRadius: Float,
    val isFuture: Boolean,
    val isSelected: Boolean,
    val lineAgeMsState: State<*>,
    val showRomanization: Boolean,
    val modifier: Modifier,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The low bit of changed is set, which is the force bit that shouldExecute reads in the
        // skeleton lambda. As a result, PanelVoice runs its body even when no argument changed.
        PanelVoice(
            line,
            shimmerTime,
            txNormal,
            currentToken,
            mainTokenParity,
            isCurrent,
            isPast,
            desaturation,
            blurRadius,
            isFuture,
            isSelected,
            lineAgeMsState,
            showRomanization,
            modifier,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            defaults
        )
    }
}
