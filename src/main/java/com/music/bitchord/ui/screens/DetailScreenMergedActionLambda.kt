/*
 * Packs the arguments of either a detail search field or a bottom bar item into one function
 * object, then on invocation casts them back and calls the matching composable. The public
 * constructors fix classId to 0 or 1 and store their values in shared slots, so the slot each
 * argument lands in must match its cast in invoke. Any classId other than 0 goes to BottomBarItem.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.ComposerImpl

import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.ui.components.BottomBarItem
import com.music.bitchord.ui.components.BottomTab
import com.music.bitchord.ui.theme.ArtworkPalette

/**
 * The slots are untyped, so a value put in the wrong slot only fails when invoked, with a
 * ClassCastException.
 */
class DetailScreenMergedActionLambda private constructor(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val flag: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
) : (Any?, Any?) -> Unit {
    constructor(
        query: String,
        onQueryChange: (String) -> Unit,
        onClear: () -> Unit,
        flag: Boolean,
        onSubmit: () -> Unit,
        palette: ArtworkPalette,
        type: BrowseType,
        changed: Int,
    ) : this(0, query, onQueryChange, onClear, flag, onSubmit, palette, type)

    /**
     * The order differs from the parameter list: spec goes to second and callback to third, while
     * flag keeps its own slot and becomes selected.
     */
    constructor(
        tab: BottomTab,
        flag: Boolean,
        spec: androidx.compose.animation.core.AnimationSpec<*>,
        callback: () -> Unit,
        modifier: androidx.compose.ui.Modifier,
        selectedColor: androidx.compose.ui.graphics.Color,
        unselectedColor: androidx.compose.ui.graphics.Color,
        changed: Int,
    ) : this(1, tab, spec, callback, flag, modifier, selectedColor, unselectedColor)

    /**
     * composer must be a ComposerImpl or the cast throws; force is not read, and changed is always
     * updateChangedFlags(1).
     */
    override fun invoke(composer: Any?, force: Any?) {
        when (classId) {
            0 -> DetailSearchField(
                query = first as String,
                onQueryChange = second as (String) -> Unit,
                onClear = third as () -> Unit,
                enabled = flag as Boolean,
                onSubmit = fourth as () -> Unit,
                palette = fifth as com.music.bitchord.ui.theme.ArtworkPalette,
                type = sixth as com.music.bitchord.data.model.BrowseType,
                composer = composer as ComposerImpl,
                changed = androidx.compose.runtime.updateChangedFlags(1),
            )

            else -> BottomBarItem(
                tab = first as BottomTab,
                selected = flag as Boolean,
                indicatorSpec = second as androidx.compose.animation.core.AnimationSpec<*>,
                onClick = third as () -> Unit,
                modifier = fourth as androidx.compose.ui.Modifier,
                selectedColor = fifth as androidx.compose.ui.graphics.Color,
                unselectedColor = sixth as androidx.compose.ui.graphics.Color,
                composer = composer as ComposerImpl,
                changed = androidx.compose.runtime.updateChangedFlags(1),
            )
        }
    }
}
