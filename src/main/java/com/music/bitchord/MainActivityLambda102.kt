/*
 * Five small one-argument function bodies share this class, and classId picks which body runs;
 * each body reads the same two Compose State objects. Ids 0 and 1 choose a LocalMusicSort or
 * LibraryViewType by checking whether the argument URI names the downloads view. Id 2 works out a
 * Song's LikeStatus. Ids 3 and up set up a ReusableGraphicsLayerScope from the two states. The
 * state values are read on every call, so each result follows whatever the states hold at that
 * moment.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.TileMode
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.LibraryViewType
import com.music.bitchord.data.settings.LocalMusicSort
import com.music.bitchord.data.spotify.LocalPlaylistStore

/**
 * first and second hold untyped values, and each branch casts them to the type it expects. Pairing
 * a State with the wrong classId therefore throws a ClassCastException when invoke runs, not when
 * the object is built.
 */
class MainActivityLambda102(
    val first: State<Any?>,
    val second: State<Any?>,
    val classId: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when(classId){
            // Only the exact string "local:downloads" selects first; every other URI, including an
            // empty one, selects second.
            0 -> return (p1 as String).let{if (it == "local:downloads") first.value as LocalMusicSort else second.value as LocalMusicSort}
            1 -> {
                val uri = p1 as String
                val viewType = if (uri == "local:downloads") first.value as LibraryViewType else second.value as LibraryViewType

                return viewType
            }
            2 -> {
                val song = p1 as Song
                val videoId = song.videoId
                val localUri = song.localUri
                // Local tracks are looked up by URI; others in the playlist store, then in the like map.
                return when {
                    // A local track counts as liked only if its URI is in the set held by first;
                    // neither the store nor the map in second is consulted for it.
                    localUri != null && first.value.let { it as Set<Any?> }.contains(localUri) -> LikeStatus.LIKE
                    // A local track whose URI is not in that set is INDIFFERENT, even if its
                    // videoId is marked liked in the store.
                    localUri != null -> LikeStatus.INDIFFERENT
                    // For other songs a like in the store wins; failing that, the map in second
                    // decides, and a videoId with no entry yields INDIFFERENT.
                    LocalPlaylistStore.isLiked(videoId) -> LikeStatus.LIKE
                    else -> second.value.let { it as Map<String, LikeStatus> }.get(videoId) ?: LikeStatus.INDIFFERENT
                }
            }
            3 -> {
                (p1 as ReusableGraphicsLayerScope).apply {
                    alpha = (first.value as Number).toFloat()
                    val b = (second.value as Number).toFloat()
                    // A blur radius of zero or less clears the effect; for example 0f gives null,
                    // while 4f gives a 4 by 4 blur clamped at the edges.
                    renderEffect = if (b > 0f) BlurEffect(null, b, b, TileMode.Clamp)
                    else null
                }
                return Unit
            }
            else -> {
                (p1 as ReusableGraphicsLayerScope).apply {
                    val scale = (first.value as Number).toFloat()
                    // One value drives both axes, so the layer always scales uniformly.
                    scaleX = scale
                    scaleY = scale
                    alpha = (second.value as Number).toFloat()
                }
                return Unit
            }
        }
    }
    companion object {
        /**
         * The companion builds only ids 0 to 2; ids 3 and above can be made only through the
         * constructor.
         */
        fun create(first: MutableState<Any?>, second: MutableState<Any?>) = MainActivityLambda102(first,second, 0)
        fun create1(first: MutableState<Any?>, second: MutableState<Any?>) = MainActivityLambda102(first,second, 1)
        fun create2(first: MutableState<Any?>, second: MutableState<Any?>) = MainActivityLambda102(first,second, 2)
    }
}
