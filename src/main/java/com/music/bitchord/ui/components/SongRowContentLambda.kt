/*
 * Stores the full argument list of one CommonKt.SongRowContent_9Qk6gcs call, including the song,
 * click callbacks, index, colors, state flags and nested content. It replays that call on the
 * ComposerImpl given to invoke. The constructor's changed argument is not kept as a property, so
 * nothing from it reaches the replayed call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.music.bitchord.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.music.bitchord.data.model.Song

class SongRowContentLambda(
    public val song: Song,
    public val onClick: Function0<Unit>,
    public val onLongClick: Function0<Unit>,
    public val onMoreClick: Function0<Unit>?,
    public val modifier: Modifier,
    public val index: Int?,
    public val accent: Long,
    public val tint: Color?,
    public val isSelected: Boolean,
    public val isPlaying: Boolean,
    public val background: Long,
    public val isDownloaded: Boolean,
    public val isEnabled: Boolean,
    public val isLoading: Boolean,
    public val content: Function2<Composer, Int, Unit>,
    changed: Int,
) : Function2<ComposerImpl, Int, Unit> {
    override operator fun invoke(composer: ComposerImpl, ignored: Int) {
        // The flags come from the constant 1 alone, so every replay sends the same value whatever
        // flags the row was first composed with.
        val dirty = Updater.updateChangedFlags(1)
        CommonKt.SongRowContent_9Qk6gcs(
            song,
            onClick,
            onLongClick,
            onMoreClick,
            modifier,
            index,
            accent,
            tint,
            isSelected,
            isPlaying,
            background,
            isDownloaded,
            isEnabled,
            isLoading,
            content,
            composer,
            dirty,
        )
    }
}
