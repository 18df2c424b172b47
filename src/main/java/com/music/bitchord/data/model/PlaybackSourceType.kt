package com.music.bitchord.data.model

/** Where playback was started from; the order is the one the "go to source" action branches on. */
enum class PlaybackSourceType {
    HOME,
    EXPLORE,
    HISTORY,
    REPLAY,
    SEARCH,
    BROWSE,
    SHARED_LINK,
    QUEUE,
}
