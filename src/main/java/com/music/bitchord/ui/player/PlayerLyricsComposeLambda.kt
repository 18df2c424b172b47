/*
 * Packs the arguments of one of six composable calls into three untyped slots plus two int fields,
 * and on invoke casts them back and calls the composable chosen by variant with the given
 * composer. The secondary constructors fix the slot layout for variants 0 to 2, while the other
 * variants come only through the primary constructor. Slot order differs per variant, so a
 * constructor and its branch in invoke must be changed together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.music.bitchord.ui.screens.SectionHeader

/** Restarts one of several composables on recomposition; [variant] selects which one. */
class PlayerLyricsComposeLambda(
    private val first: Any?,
    private val third: Any?,
    private val second: Any?,
    private val changed: Int,
    private val extra: Int,
    private val variant: Int
) : Function2<ComposerImpl, Int, Unit> {

    /**
     * Stores onClick in second and modifier in third, matching the casts in branch 0.
     */
    constructor(text: String, onClick: () -> Unit, modifier: Modifier, changed: Int, extra: Int) :
        this(text, modifier, onClick, changed, extra, 0)

    /**
     * Alignment goes into first and modifier into third, which branch 1 reads back in the order
     * BoxWithConstraints takes them.
     */
    constructor(modifier: Modifier, alignment: Alignment, content: ComposableLambdaImpl, changed: Int, extra: Int) :
        this(alignment, modifier, content, changed, extra, 1)

    /**
     * Here index goes into the changed field and the caller's changed flags into extra, which is
     * why branch 2 passes changed as the index and builds its flags from extra.
     */
    constructor(
        key: Any?,
        index: Int,
        pinnedItemList: LazyLayoutPinnedItemList,
        content: ComposableLambdaImpl,
        changed: Int
    ) : this(key, content, pinnedItemList, index, changed, 2)

    /**
     * Each branch sets the lowest bit of the stored flags and passes them through
     * updateChangedFlags, and a slot whose runtime type does not match its cast throws
     * ClassCastException.
     */
    override fun invoke(composer: ComposerImpl, flags: Int) {
        when (variant) {
            0 -> LyricsStatusWithChange(
                first as String,
                second as () -> Unit,
                third as Modifier,
                composer,
                updateChangedFlags(changed or 1),
                extra
            )
            1 -> BoxWithConstraints(
                third as Modifier,
                first as Alignment,
                second as ComposableLambdaImpl,
                composer,
                updateChangedFlags(changed or 1),
                extra
            )
            2 -> LazyLayoutPinnableItem(
                first,
                changed,
                second as LazyLayoutPinnedItemList,
                third as ComposableLambdaImpl,
                composer,
                updateChangedFlags(extra or 1)
            )
            // Variants 3 to 5 have no secondary constructor, so whoever builds them must put each
            // argument into the slot its cast expects.
            3 -> SkeletonBlock(
                first as State<*>,
                third as Modifier,
                second as Shape,
                composer,
                updateChangedFlags(changed or 1),
                extra
            )
            4 -> QueueHeading(
                first as String,
                third as Modifier,
                second as (Composer, Int) -> Unit,
                composer,
                updateChangedFlags(changed or 1),
                extra
            )
            else -> SectionHeader(
                first as String,
                third as String,
                second as () -> Unit,
                composer,
                updateChangedFlags(changed or 1),
                extra
            )
        }
    }
}
