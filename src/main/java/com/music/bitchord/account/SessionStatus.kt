package com.music.bitchord.account

/**
 * Where the paid session stands. Only ACTIVE lets the app past the session gate; playback pauses
 * while the status is LOCKED or EXPIRED.
 */
enum class SessionStatus {
    CHECKING,
    LOCKED,
    ACTIVE,
    EXPIRED,
    ERROR,
}
