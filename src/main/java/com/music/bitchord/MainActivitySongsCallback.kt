package com.music.bitchord

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange

import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.TopPickMood
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.download.Downloads
import com.music.bitchord.playback.QueueShuffle
import com.music.bitchord.ui.screens.MoodTile

/** Passes the songs on with a fixed flag. */
class SongsFlagCallback(
    private val function: (List<Song>, Boolean?) -> Unit,
    private val flag: Boolean,
) : (List<Song>) -> Unit {

    override fun invoke(songs: List<Song>) {
        function(songs, flag)
    }
}

/** Passes the current value and velocity of a float animation on. */
class FloatAnimationCallback(
    private val function: (Float, Float) -> Unit,
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {

    override fun invoke(scope: AnimationScope<Float, AnimationVector1D>) {
        // The velocity arrives as a one-dimensional vector and is turned back into a plain Float.
        function(scope.value, Float.VectorConverter.convertFromVector(scope.velocityVector))
    }
}

/** Reports the horizontal drag delta and consumes the change. */
class HorizontalDragCallback(
    private val function: (PointerInputChange, Float) -> Unit,
) : (PointerInputChange) -> Unit {

    override fun invoke(change: PointerInputChange) {
        function(change, change.positionChange().x)
        // Consumed only after the callback ran, so the callback still sees an unconsumed change.
        change.consume()
    }
}

/** Reports the vertical drag delta and consumes the change. */
class VerticalDragCallback(
    private val function: (PointerInputChange, Float) -> Unit,
) : (PointerInputChange) -> Unit {

    override fun invoke(change: PointerInputChange) {
        function(change, change.positionChange().y)
        change.consume()
    }
}

/** Passes copies of the songs on and collects their ids together with the cached ones. */
class DownloadSongsCallback(
    private val function: (List<Song>, Boolean?) -> Unit,
) : (List<Song>) -> Unit {

    override fun invoke(songs: List<Song>) {
        // The copies carry no localPath or downloadedAt, so the songs passed on have no download
        // state.
        val list = songs.map { song -> song.copy(localPath = null, downloadedAt = null) }
        val ids = list.mapTo(ArrayList()) { it.videoId }
        ids.addAll(Downloads.fromCache)
        // Null is passed instead of a fixed flag.
        function(list, null)
    }
}

/** Starts from the first song. */
class PlayFromStartCallback(
    private val function: (List<Song>, Int) -> Unit,
) : (List<Song>) -> Unit {

    override fun invoke(songs: List<Song>) {
        // Index 0 is passed even when the list is empty.
        function(songs, 0)
    }
}

/** Turns shuffle on and starts from a random song. */
class ShufflePlayCallback(
    private val function: (List<Song>, Int) -> Unit,
) : (List<Song>) -> Unit {

    override fun invoke(songs: List<Song>) {
        if (songs.isEmpty()) return
        // The stored original order and context are reset before shuffle is turned on and saved.
        QueueShuffle.original = emptyList()
        QueueShuffle.ctx = null
        QueueShuffle._enabled.value = true
        AppSettings.setShuffleEnabled(true)
        // indices.random() throws NoSuchElementException on an empty list, so the songs must not
        // be empty.
        function(songs, songs.indices.random())
    }
}

/** Grid content listing every mood. */
class MoodGridContent(
    private val function: (TopPickMood, Rect?) -> Unit,
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        // Enum names are unique, so they give stable, distinct item keys.
        scope.items(TopPickMood.entries, key = { it.name }) { mood ->
            MoodTile(mood, function)
        }
    }
}

/** Shelf row content listing only the core moods. */
class CoreMoodShelfContent(
    private val function: (TopPickMood, Rect?) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The core moods are filtered again each time the content is built.
        val moods = TopPickMood.entries.filter { it.isCoreMood }
        scope.items(moods, key = { it.name }) { mood ->
            MoodTile(mood, function)
        }
    }
}
