/*
 * Re-invokes VideoShelfCard_zhKChko with the eleven values it captured and a composer supplied at
 * call time. The fields are passed strictly in declaration order, so each field fills the card
 * parameter at its position whatever its name. onOpenFullscreen supplies the changed flags and
 * defaults supplies the final Int. The second invoke argument is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier
import com.music.bitchord.data.model.ShelfItem

class HomeScreenLambda17(
    private val item: ShelfItem,
    private val onClick: () -> Unit,
    private val enabled: () -> Unit,
    private val colors: Modifier,
    private val shape: Boolean,
    private val menuContent: Boolean,
    private val interactionSource: Long,
    private val style: Long,
    private val onLongClick: Long,
    private val onOpenFullscreen: Int,
    private val defaults: Int,
) : Function2<Any?, Any?, Unit> {
    override operator fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as ComposerImpl
        // Bit 0 is set on the stored flags before they go through updateChangedFlags. For example,
        // a stored 6 becomes 7, and a stored 7 stays 7.
        val changedFlags = Updater.updateChangedFlags(onOpenFullscreen or 1)
        HomeScreenKt.VideoShelfCard_zhKChko(
            item,
            onClick,
            enabled,
            colors,
            shape,
            menuContent,
            interactionSource,
            style,
            onLongClick,
            composer,
            changedFlags,
            defaults,
        )
    }
}
