@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Fills a lazy list with the queue in a fixed top-to-bottom order: history, the now-playing track,
 * the user queue, the context queue and autoplay. Each section is added only when it has entries
 * and is preceded by a header item with a fixed string key. History and now playing are built as
 * plain items without the drag state. The three queue sections go through queueSection, which
 * receives the shared drag state, the section tag and the same callbacks.
 */
package com.music.bitchord.ui.player

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.`MovableContentKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.music.bitchord.ui.components.CommonLambda3
import com.music.bitchord.ui.screens.RecentSearchesItemsDefault3

class PlayerQueueLambda2(
    val tracks: QueueTracks,
    val nowPlaying: QueueTrack?,
    val drag: QueueDrag,
    val editable: Boolean,
    val onTrackSelected: Function1<Any?, Any?>,
    val onTrackOptions: Function1<Any?, Any?>,
    val autoplayEnabled: Boolean,
    val onUserHeaderAction: Function0<Any?>,
    val contextTitle: String,
) : Function1<Any?, Any?> {

    /**
     * Called with the list's interval content as its argument; it adds items and returns Unit.
     */
    override fun invoke(first: Any?): Any? {
        val queueTracks = tracks
        val autoplay = queueTracks.autoplay
        val context = queueTracks.context
        val user = queueTracks.user
        val listContent = first as LazyListIntervalContent
        val history = queueTracks.history
        val track = nowPlaying
        // History rows get a per-track key from the key selector and a content type, so the list
        // can keep and reuse rows as the history changes.
        if (!history.isEmpty()) {
            listContent.item(key = "header-history", content = LyricFocusKt.historyHeader)
            val keySelector = QueueDragLambda1(13)
            val size = history.size
            val itemKey = `Latch$await$2$2`(keySelector, history, 10)
            val itemType = RecentSearchesItemsDefault3(history, 7)
            val itemContent = InlineQueueItemsDefault4(history, onTrackSelected, onTrackOptions, editable)
            listContent.items(size, itemKey, itemType, ComposableLambdaImpl(802480018, true, itemContent))
        }
        // The now-playing row uses the track's own key, which has to differ from the header string
        // keys and from every other item key in the list.
        if (track != null) {
            listContent.item(key = "header-now-playing", content = LyricFocusKt.nowPlayingHeader)
            val key = track.key
            val row = PlayerQueueLambda6(track, onTrackSelected, onTrackOptions, editable)
            listContent.item(key = key, content = ComposableLambdaImpl(-1922994910, true, row))
        }
        val queueDrag = drag
        if (!user.isEmpty()) {
            val header = PlayerQueueLambda7(editable, onUserHeaderAction, 0)
            listContent.item(key = "header-user-queue", content = ComposableLambdaImpl(-2064731028, true, header))
            queueSection(listContent, user, QueueSection.USER, queueDrag, editable, onTrackSelected, onTrackOptions)
        }
        if (!context.isEmpty()) {
            val header = CommonLambda3(contextTitle, 4)
            listContent.item(key = "header-context", content = ComposableLambdaImpl(1319356525, true, header))
            queueSection(listContent, context, QueueSection.CONTEXT, queueDrag, editable, onTrackSelected, onTrackOptions)
        }
        // The autoplay heading appears when autoplay is switched on, even if its list is empty. It
        // also appears when autoplay tracks remain after autoplay is switched off.
        if (autoplayEnabled || !autoplay.isEmpty()) {
            val heading = `MovableContentKt$$ExternalSyntheticLambda0`(queueTracks, 12)
            listContent.item(key = "autoplay-heading", content = ComposableLambdaImpl(408476782, true, heading))
            queueSection(listContent, autoplay, QueueSection.AUTOPLAY, queueDrag, editable, onTrackSelected, onTrackOptions)
        }
        return Unit
    }
}
