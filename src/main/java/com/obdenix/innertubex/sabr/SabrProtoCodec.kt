package com.obdenix.innertubex.sabr

/** Encodes the server-ABR request (the video playback request) in protobuf. */
object SabrProtoCodec {
    // Fields of the request message and of its client state.
    private const val CLIENT_STATE = 1
    private const val SELECTED_FORMATS = 2
    private const val BUFFERED_RANGES = 3
    private const val PLAYER_TIME_MS = 4
    private const val USTREAMER_CONFIG = 5
    private const val VIDEO_ID = 6
    private const val STATE_BANDWIDTH = 1
    private const val STATE_AUDIO_ONLY = 2

    /** The client state every request carries: audio only. */
    @JvmStatic
    fun writeFields(writer: ProtoWriter) {
        writer.varint(STATE_AUDIO_ONLY, 1)
    }

    /**
     * The first request: the client state, the stream config the player handed out, the formats
     * chosen and the ranges already held.
     */
    @JvmStatic
    fun writeBootstrap(
        bootstrap: SabrBootstrap,
        ustreamerConfig: ByteArray?,
        selectedFormats: Collection<*>?,
        bufferedRanges: Set<*>?,
        writer: ProtoWriter,
    ) {
        writer.message(CLIENT_STATE) {
            writeFields(it)
            if (bootstrap.bandwidthEstimate > 0) it.varint(STATE_BANDWIDTH, bootstrap.bandwidthEstimate)
        }
        selectedFormats?.forEach { writer.varint(SELECTED_FORMATS, (it as Number).toLong()) }
        bufferedRanges?.forEach { writer.varint(BUFFERED_RANGES, (it as Number).toLong()) }
        writer.varint(PLAYER_TIME_MS, bootstrap.playerTimeMs)
        ustreamerConfig?.let { writer.bytes(USTREAMER_CONFIG, it) }
        writer.string(VIDEO_ID, bootstrap.videoId)
    }
}
