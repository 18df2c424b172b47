package com.music.bitchord.data.model

/** Which part of the play queue an entry belongs to: the playing context, the user's picks, or autoplay. */
enum class QueueTier {
    CONTEXT,
    USER_QUEUE,
    AUTOPLAY,
}
