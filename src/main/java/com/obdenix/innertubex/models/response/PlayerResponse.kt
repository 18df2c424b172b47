/*
 * Describes the player endpoint's JSON answer as kotlinx.serialization data classes: playability
 * status, video details, tracking urls and streaming data with its formats. Every field except a
 * format's itag has a default of null, zero, "" or an empty list, so a missing key still decodes.
 * A missing itag has no default, so decoding that format fails. The companion methods hand out
 * list serializers for the list-typed fields.
 */
package com.obdenix.innertubex.models.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/** The player endpoint's answer: whether the video plays, its streams and its tracking urls. */
@Serializable
data class PlayerResponse(
    val playabilityStatus: PlayabilityStatus? = null,
    val streamingData: StreamingData? = null,
    val videoDetails: VideoDetails? = null,
    val playbackTracking: PlaybackTracking? = null,
) {
    @Serializable
    data class PlayabilityStatus(val status: String? = null, val reason: String? = null)

    /**
     * lengthSeconds stays a string as sent, as do expiresInSeconds and a format's contentLength
     * and approxDurationMs, so callers must parse them to get numbers.
     */
    @Serializable
    data class VideoDetails(
        val videoId: String? = null,
        val title: String? = null,
        val author: String? = null,
        val lengthSeconds: String? = null,
    )

    @Serializable
    data class PlaybackTracking(
        val videostatsPlaybackUrl: TrackingUrl? = null,
        val videostatsWatchtimeUrl: TrackingUrl? = null,
        val videostatsScheduledFlushWalltimeSeconds: List<Int> = emptyList(),
    ) {
        @Serializable
        data class TrackingUrl(val baseUrl: String? = null)

        companion object {
            @JvmStatic
            fun childSerializer(): KSerializer<List<Int>> = ListSerializer(Int.serializer())
        }
    }

    @Serializable
    data class StreamingData(
        val formats: List<Format> = emptyList(),
        val adaptiveFormats: List<Format> = emptyList(),
        val expiresInSeconds: String? = null,
        val serverAbrStreamingUrl: String? = null,
    ) {
        @Serializable
        data class Format(
            val itag: Int,
            val url: String? = null,
            val signatureCipher: String? = null,
            val mimeType: String = "",
            val bitrate: Int = 0,
            val averageBitrate: Int? = null,
            val width: Int? = null,
            val height: Int? = null,
            val contentLength: String? = null,
            val approxDurationMs: String? = null,
            val audioQuality: String? = null,
            val audioSampleRate: String? = null,
            val audioChannels: Int? = null,
            val loudnessDb: Double? = null,
            val lastModified: String? = null,
        ) {
            /**
             * The check rests only on the mime type prefix, so a format with the default empty
             * mimeType counts as not audio.
             */
            val isAudio: Boolean get() = mimeType.startsWith("audio/")
        }

        /**
         * Both methods build identical serializers for a list of Format, one per list field of
         * StreamingData.
         */
        companion object {
            @JvmStatic
            fun firstChildSerializer(): KSerializer<List<Format>> = ListSerializer(Format.serializer())

            @JvmStatic
            fun secondChildSerializer(): KSerializer<List<Format>> = ListSerializer(Format.serializer())
        }
    }
}
