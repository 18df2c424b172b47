/*
 * Reruns LibraryGridShelf with the arguments captured when it was first composed, so the grid can
 * recompose on its own without its caller. Each captured value is passed through unchanged, in the
 * same order as the parameters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import com.music.bitchord.data.model.HomeShelf

// Restarts LibraryGridShelf on recomposition.
class LibraryScreenKtExternalSyntheticLambda19(
    @JvmField val shelf: HomeShelf,
    @JvmField val onItemClick: Function1<*, *>,
    @JvmField val onItemLongClick: Function1<*, *>,
    @JvmField val onHeaderClick: Function0<*>,
    @JvmField val items: List<*>,
    @JvmField val columnCount: Int,
    @JvmField val spacing: Float,
    @JvmField val itemContent: Function3<*, *, *, *>,
    @JvmField val rowCount: Int,
    @JvmField val changed: Int,
    @JvmField val defaultFlags: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as ComposerImpl
        // The changedArg passed in is ignored. The flags come from the captured changed value with
        // its lowest bit set, while defaultFlags is forwarded as it was.
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
        LibraryScreenKt.LibraryGridShelf(shelf, onItemClick, onItemLongClick, onHeaderClick, items, columnCount, spacing, itemContent, rowCount, composer, updateChangedFlags, defaultFlags)
        return Unit
    }
}
