/*
 * Keeps the arguments of one StoryChrome call and repeats that call through invoke, using the
 * first argument as the composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.replay

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater

private class StoryChromeLambda(
    private val text: String,
    private val index: Int,
    private val count: Int,
    private val progress: Float,
    private val onClick: () -> Unit,
    private val changed: Int
):Function2<Any?, Any?, Any?> {
/**
 * "changed or 1" sets bit 0, so 4 becomes 5.
 */
override operator fun invoke(p1: Any?, p2: Any?): Any = StoryChrome(text, index, count, progress, onClick, p1 as ComposerImpl,
 Updater.updateChangedFlags(changed or 1))

}
