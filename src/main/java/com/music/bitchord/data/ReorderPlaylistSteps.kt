package com.music.bitchord.data

import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.model.PlaylistMove

internal suspend fun reorderPlaylistSteps(playlistId: String, current: List<String>, target: List<String>) {
    // Only proceed for a true permutation (same multiset). On any mismatch do nothing.
    if (current == target || current.size != target.size || current.toSet() != target.toSet() ||
        current.toSet().size != current.size
    ) return

    val pos = current.withIndex().associate { (i, id) -> id to i }
    // Items on a longest increasing run of current positions keep their place; only the rest are moved.
    val seq = target.map { pos.getValue(it) }
    val lis: List<Int> = if (seq.isEmpty()) emptyList() else {
        // tails[k] is the seq index ending the smallest-valued run of length k+1.
        val tails = IntArray(seq.size)
        val previous = IntArray(seq.size) { -1 }
        var length = 0
        for (i in seq.indices) {
            // Binary search for the first tail whose value is not below seq[i].
            var low = 0
            var high = length
            while (low < high) {
                val mid = (low + high) ushr 1
                if (seq[tails[mid]] < seq[i]) low = mid + 1 else high = mid
            }
            if (low > 0) previous[i] = tails[low - 1]
            tails[low] = i
            if (low == length) length++
        }
        val increasing = ArrayList<Int>(length)
        var k = tails[length - 1]
        while (k >= 0) {
            increasing.add(k)
            k = previous[k]
        }
        increasing.asReversed()
    }
    val staying = lis.map { target[it] }.toHashSet()

    val moves = mutableListOf<PlaylistMove>()
    // Working from the end, each successor already stays or was moved earlier; the last item gets
    // a null successor.
    for (i in target.indices.reversed()) {
        val id = target[i]
        if (id in staying) continue
        moves.add(PlaylistMove(setVideoId = id, successorVideoId = target.getOrNull(i + 1)))
    }
    // Moves are sent in order, at most 50 per request.
    for (batch in moves.chunked(50)) {
        if (batch.isEmpty()) continue
        Innertube.editPlaylist(playlistId) {
            actions = batch.map {
                PlaylistAction(
                    action = "ACTION_MOVE_VIDEO_BEFORE",
                    setVideoId = it.setVideoId,
                    movedSetVideoIdSuccessor = it.successorVideoId,
                )
            }
        }
    }
}
