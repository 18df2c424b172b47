/*
 * Holds the suspended state of PlaybackService.likedFolderSongs between resumptions, keeping the
 * last result, the label and the songs list.
 */
package com.music.bitchord.playback

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Suspension state of [PlaybackService.likedFolderSongs]; resuming re-enters the
 * function with this continuation.
 */
class PlaybackLikedFolderSongsContinuation(
    @JvmField val owner: PlaybackService,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var songs: List<Any?>? = null

    override fun invokeSuspend(`$result`: Any?): Any? {
        result = `$result`
        // Setting the sign bit marks the call into likedFolderSongs as a resumption.
        label = label or Int.MIN_VALUE
        return owner.likedFolderSongs(this)
    }
}
