package com.obdenix.innertubex.extraction

/** A stream could not be resolved; [reason] tells callers whether another ask may help. */
class StreamResolveException(
    val reason: Reason,
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause) {
    enum class Reason {
        /** The video asks for a signed-in, age-verified viewer. */
        AGE_RESTRICTED,

        /** The player answered, but with no stream that can be played. */
        NO_PLAYABLE_STREAM,

        /** The request itself failed. */
        NETWORK,
    }
}
