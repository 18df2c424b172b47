/*
 * Recomposes one of four composables, chosen by classId, from the same six slots: a home shelf, an
 * info alert over a haze state, a music video from a player host, or an album grid card. Each
 * constructor fixes classId and spreads its arguments over owner, primary, secondary and extra in
 * its own order, and invoke casts them back per case. The flags field holds the changed bits in
 * cases 1 to 3 but the defaults mask in case 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.music.bitchord.data.LocalGroup
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.components.InfoAlertFrame
import com.music.bitchord.ui.player.AndroidPlayerHost
import com.music.bitchord.ui.theme.ArtworkPalette
import dev.chrisbanes.haze.HazeState

// Compose lambda bodies that recompose a shelf, an info alert, a music video or an album card.
class HomeScreenKtExternalSyntheticLambda3 private constructor(
    @JvmField val classId: Int,
    @JvmField val owner: Any,
    @JvmField val primary: Any,
    @JvmField val flag: Boolean,
    @JvmField val secondary: Any,
    @JvmField val extra: Any?,
    @JvmField val flags: Int,
) : (Any?, Any?) -> Any? {

    constructor(
        group: LocalGroup,
        palette: ArtworkPalette,
        flag: Boolean,
        onOpen: LocalFolderKtExternalSyntheticLambda20,
        onAction: () -> Unit,
        changed: Int,
    ) : this(3, group, palette, flag, onOpen, onAction, changed)

    /**
     * Case 0 drops changed and stores defaults in flags; song may be null and is stored in extra.
     */
    constructor(
        shelf: HomeShelf,
        onItemClick: (Any?) -> Unit,
        onItemLongClick: (Any?) -> Unit,
        song: Song?,
        flag: Boolean,
        changed: Int,
        defaults: Int,
    ) : this(0, shelf, onItemClick, flag, onItemLongClick, song, defaults)

    /**
     * Case 2 puts onEvent in primary and videoId in secondary, the reverse of the parameter order.
     */
    constructor(
        host: AndroidPlayerHost,
        videoId: String,
        flag: Boolean,
        onEvent: (Any?) -> Unit,
        modifier: Modifier,
        changed: Int,
    ) : this(2, host, onEvent, flag, videoId, modifier, changed)

    constructor(
        state: HazeState,
        title: String,
        message: String,
        onDismiss: () -> Unit,
        flag: Boolean,
        changed: Int,
    ) : this(1, state, title, flag, message, onDismiss, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val shelf = owner as HomeShelf
                val onItemClick = primary as (Any?) -> Unit
                val onItemLongClick = secondary as (Any?) -> Unit
                val song = extra as Song?
                val composer = p1 as ComposerImpl
                val updateChangedFlags = updateChangedFlags(1)
                // The changed flags come from the constant 1, and the defaults mask is passed
                // after them as the last argument.
                Shelf(shelf, onItemClick, onItemLongClick, song, flag, composer, updateChangedFlags, flags)
            }
            1 -> {
                val state = owner as HazeState
                val title = primary as String
                val message = secondary as String
                val onDismiss = extra as () -> Unit
                val composer = p1 as ComposerImpl
                val updateChangedFlags = updateChangedFlags(flags or 1)
                InfoAlertFrame(state, title, message, onDismiss, flag, composer, updateChangedFlags)
            }
            2 -> {
                val host = owner as AndroidPlayerHost
                val videoId = secondary as String
                val onEvent = primary as (Any?) -> Unit
                val modifier = extra as Modifier
                val composer = p1 as ComposerImpl
                // MusicVideo receives the changed flags first, then the composer, modifier,
                // videoId, onEvent and flag, so its argument order differs from the captured
                // fields.
                host.MusicVideo(updateChangedFlags(flags or 1), composer, modifier, videoId, onEvent, flag)
            }
            else -> {
                val group = owner as LocalGroup
                val palette = primary as ArtworkPalette
                val onOpen = secondary as LocalFolderKtExternalSyntheticLambda20
                val onAction = extra as () -> Unit
                val composer = p1 as ComposerImpl
                val updateChangedFlags = updateChangedFlags(flags or 1)
                AlbumGridCard(group, palette, flag, onOpen, onAction, composer, updateChangedFlags)
            }
        }
        return Unit
    }
}
