package com.music.bitchord.ui.components

import androidx.compose.runtime.Composer
import com.music.bitchord.compat.Updater
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

/**
 * Re-invokes [SelectorAction] with the captured arguments when its scope recomposes.
 *
 * @property vector Icon drawn by the action button.
 * @property label Text label of the action.
 * @property size Size passed on to [SelectorAction].
 * @property onClick Callback passed on to [SelectorAction].
 * @property changedBits Changed flags of the original call.
 */
class SelectorActionContent(
    private val vector: ImageVector,
    private val label: String,
    private val size: Dp,
    private val onClick: () -> Unit,
    private val changedBits: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Emits the stored account action button configuration.
     *
     * @param composer Active composer.
     * @param changed Composition flags passed by the parent; not used.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The stored flags are reused with bit 0 set, which forces [SelectorAction] to run instead
        // of skipping; the parent's changed value is ignored.
        val bits = Updater.updateChangedFlags(changedBits or 1)
        SelectorAction(
            vector,
            label,
            size,
            onClick,
            composer,
            bits,
        )
    }
}
