/*
 * Bundles the twelve values Stage needs, including the pager state, the progress Animatable, the
 * navigation callbacks and the palette, so that Stage can be called later through invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.replay

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater

import com.music.bitchord.data.stats.ReplaySummary
import com.music.bitchord.ui.player.MeshPalette

/**
 * onNext, onPrev, onClose and onSelect are only passed on to Stage, and this class calls none of
 * them itself.
 */
private class StageLambda(
    private val pages: List<ReplayStoryPage>,
    private val pagerState: DefaultPagerState,
    private val summary: ReplaySummary,
    private val index: Int,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val onNext: (ReplayScene) -> Unit,
    private val onPrev: (ReplayScene) -> Unit,
    private val onClose: () -> Unit,
    private val onSelect: (Int) -> Unit,
    private val palette: MeshPalette,
    private val label: String,
    private val page: ReplayStoryPage
):Function2<Any?, Any?, Any?> {
/**
 * The argument order has to match Stage's parameters; the composer comes from p1, p2 is ignored,
 * and 229889 is passed as a constant.
 */
override operator fun invoke(p1: Any?, p2: Any?): Any = Stage(pages, pagerState, summary, index, progress, onNext, onPrev, onClose, onSelect, palette, label, page,  p1 as ComposerImpl,
 Updater.updateChangedFlags(229889))

}
