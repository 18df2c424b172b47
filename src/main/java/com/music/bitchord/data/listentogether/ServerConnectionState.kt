package com.music.bitchord.data.listentogether

/** Which party server the app can reach, with its round trip in milliseconds. */
sealed interface ServerConnectionState {
    data object Checking : ServerConnectionState

    data object Offline : ServerConnectionState

    data class DefaultOnline(val latencyMs: Long) : ServerConnectionState

    data class CustomOnline(val latencyMs: Long) : ServerConnectionState

    /** The custom server did not answer; the default server did, in [latencyMs]. */
    data class CustomFallback(val latencyMs: Long) : ServerConnectionState
}

enum class ListenTogetherHealth { CHECKING, ONLINE, OFFLINE }

data class ListenTogetherServerStatus(
    val health: ListenTogetherHealth,
    val latencyMs: Long? = null,
    val base: String? = null,
)

enum class ServerUrlError {
    Whitespace,
    InvalidScheme,
    InvalidHost,
    InvalidPort,
    InvalidPath,
    HasPath,
    HasQuery,
    HasFragment,
    Malformed,
}

sealed interface ServerUrlValidationResult {
    /** [normalizedUrl] is "" for the default server. */
    data class Valid(val normalizedUrl: String) : ServerUrlValidationResult

    data class Invalid(val error: ServerUrlError) : ServerUrlValidationResult
}
