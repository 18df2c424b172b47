/*
 * Holds every argument of one Cover_AFY4PWA call so the call can be repeated later through invoke,
 * which casts its first argument to ComposerImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.replay

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

private class CoverLambda(
    private val title: String,
    private val subtitle: String,
    private val size: Float,
    private val shape: Shape,
    private val color: Int,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val changed: Int,
    private val defaults: Int
):Function2<Any?, Any?, Any?> {
/**
 * p2 is ignored and defaults passes through unchanged, while "or 1" sets bit 0 of changed (6
 * becomes 7) before it goes to Updater.updateChangedFlags.
 */
override operator fun invoke(p1: Any?, p2: Any?): Any = Cover_AFY4PWA(title, subtitle, size, shape, color, modifier, enabled, p1 as ComposerImpl,
 Updater.updateChangedFlags(changed or 1), defaults)

}
