package com.obdenix.innertubex.sabr

/** What the first server-ABR request of a video starts from. */
data class SabrBootstrap(
    val videoId: String,
    val playerTimeMs: Long = 0,
    val bandwidthEstimate: Long = 0,
    val audioItag: Int? = null,
)

/** One media part's header in the UMP stream. */
data class SabrMediaHeader(
    val headerId: Int,
    val videoId: String?,
    val itag: Int,
    val sequenceNumber: Long,
    val startMs: Long,
    val durationMs: Long,
    val contentLength: Long,
)
