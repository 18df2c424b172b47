/*
 * Wraps two composables as two-argument callbacks picked by classId. Case 0 re-runs
 * LyricsTranslationMotion with its captured mode, flag, modifier and content. Any other classId
 * draws a DestructiveRow from the captured text, enabled flag and click handler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.Composer
import com.music.bitchord.compat.call
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import com.music.bitchord.ui.screens.DestructiveRow

class PlayerLyricsLambda3 private constructor(
    private val classId: Int,
    private val mode: Int,
    private val enabled: Boolean,
    private val arg: Any,
    private val block: Any,
    private val changedBits: Int,
) : Function2<Any?, Any?, Any?> {
    internal constructor(mode: Int, enabled: Boolean, modifier: Modifier, content: ComposableLambdaImpl, changedBits: Int) :
        this(0, mode, enabled, modifier, content, changedBits)

    /**
     * changed and defaults are stored in mode and changedBits, which the row case never reads.
     */
    constructor(text: String, enabled: Boolean, onClick: () -> Unit, changed: Int, defaults: Int) :
        this(1, changed, enabled, text, onClick, defaults)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            // Ors 1 into the stored flags before passing them on; p2 is ignored.
            0 -> LyricsTranslationMotion(
                mode,
                enabled,
                arg as Modifier,
                block as ComposableLambdaImpl,
                p1 as Composer,
                updateChangedFlags(changedBits or 1),
            )
            // Run as a composable, the row takes its own defaults, so changedBits is not needed.
            else -> (p1 as Composer).call { DestructiveRow(arg as String, enabled, block as () -> Unit) }
        }
        return Unit
    }
}
