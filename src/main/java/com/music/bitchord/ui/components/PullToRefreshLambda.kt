/*
 * Captures every argument of one CommonKt.PullToRefresh call, so the wrapper can be invoked again
 * from a ComposerImpl with the same refreshing flag, callback, state, modifier and content. The
 * Int given to invoke is not read, and classId does not change the outcome.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.music.bitchord.ui.components

import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

/**
 * Restarts [CommonKt.PullToRefresh] with the captured arguments; every [classId] does the same.
 */
class PullToRefreshLambda(
    public val refreshing: Boolean,
    public val onRefresh: Function0<Unit>,
    public val state: PullToRefreshState,
    public val modifier: Modifier,
    public val content: ComposableLambdaImpl,
    public val changed: Int,
    public val classId: Int,
) : Function2<ComposerImpl, Int, Unit> {
    override operator fun invoke(composer: ComposerImpl, ignored: Int) {
        when (classId) {
            0 -> {
                // Each run ORs 1 into the stored changed flags, so the value passed on differs
                // from the captured one only in its lowest bit.
                val dirty = Updater.updateChangedFlags(changed or 1)
                CommonKt.PullToRefresh(refreshing, onRefresh, state, modifier, content, composer, dirty)
            }
            else -> {
                val dirty = Updater.updateChangedFlags(changed or 1)
                CommonKt.PullToRefresh(refreshing, onRefresh, state, modifier, content, composer, dirty)
            }
        }
    }
}
