/*
 * Holds the arguments for one of two list rows and composes that row again when invoked. Each
 * constructor fixes which row is drawn and stores its arguments in the same fields. The callback
 * and appearance fields are typed loosely enough to hold either row's values, and invoke casts
 * them back to the types that row needs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.components.ReorderRow
import com.music.bitchord.ui.theme.ArtworkPalette

// Re-runs a suggested-song row (classId 0) or a reorder row (classId 1) with the captured arguments.
class DetailScreenKtExternalSyntheticLambda27 {
    val classId: Int
    val song: Song
    val palette: ArtworkPalette
    val primaryAction: () -> Unit
    val secondaryAction: () -> Unit
    /**
     * Typed as Function<Unit> so it can hold both the no-argument callback of the suggested row
     * and the (Int) callback of the reorder row.
     */
    val callback: Function<Unit>
    // A Color for classId 0, a Modifier for classId 1.
    val appearance: Any
    val leadingFlag: Boolean
    val trailingFlag: Boolean

    /**
     * Suggested-row constructor: sets classId to 0 and keeps a Color as appearance.
     */
    constructor(
        song: Song,
        palette: ArtworkPalette,
        primaryAction: () -> Unit,
        secondaryAction: () -> Unit,
        callback: () -> Unit,
        color: Color,
        leadingFlag: Boolean,
        trailingFlag: Boolean,
        changed: Int
    ) {
        this.classId = 0
        this.song = song
        this.palette = palette
        this.primaryAction = primaryAction
        this.secondaryAction = secondaryAction
        this.callback = callback
        this.appearance = color
        this.leadingFlag = leadingFlag
        this.trailingFlag = trailingFlag
    }

    /**
     * Reorder-row constructor: sets classId to 1 and keeps a Modifier as appearance. The order of
     * the flags and actions differs from the other constructor, so arguments must be placed to
     * match this signature.
     */
    constructor(
        song: Song,
        palette: ArtworkPalette,
        leadingFlag: Boolean,
        trailingFlag: Boolean,
        primaryAction: () -> Unit,
        callback: (Int) -> Unit,
        secondaryAction: () -> Unit,
        modifier: Modifier,
        changed: Int
    ) {
        this.classId = 1
        this.song = song
        this.palette = palette
        this.leadingFlag = leadingFlag
        this.trailingFlag = trailingFlag
        this.primaryAction = primaryAction
        this.callback = callback
        this.secondaryAction = secondaryAction
        this.appearance = modifier
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Any classId other than 0 is drawn as a reorder row. The casts succeed only because each
        // constructor pairs its classId with the matching callback and appearance types; a
        // mismatched pair would throw ClassCastException here.
        when (this.classId) {
            // The flags are passed after the actions and colour here, but directly after the
            // palette in the reorder row below.
            0 -> SuggestedSongRow(this.song, this.palette, this.primaryAction, this.secondaryAction, this.callback as () -> Unit, this.appearance as Color, this.leadingFlag, this.trailingFlag)
            else -> ReorderRow(this.song, this.palette, this.leadingFlag, this.trailingFlag, this.primaryAction, this.callback as (Int) -> Unit, this.secondaryAction, this.appearance as Modifier)
        }
    }
}
