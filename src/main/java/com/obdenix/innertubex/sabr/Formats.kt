package com.obdenix.innertubex.sabr

import com.obdenix.innertubex.extraction.StreamResolveException
import com.obdenix.innertubex.models.response.PlayerResponse
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

/** Audio formats are the ones streamed for a song. */
fun matchFormat(format: PlayerResponse.StreamingData.Format): Boolean = format.isAudio

/** A format can be chosen when it has a url, plain or ciphered. */
fun selectFormat(format: PlayerResponse.StreamingData.Format): Boolean =
    format.url != null || format.signatureCipher != null

/** Formats rank by their average bitrate, the peak one when no average is given. */
fun rankFormat(format: PlayerResponse.StreamingData.Format): Int = format.averageBitrate ?: format.bitrate

/** A stream answer that is not a success fails the resolve as a network failure. */
fun handleStreamResponse(response: HttpResponse) {
    if (!response.status.isSuccess()) {
        throw StreamResolveException(StreamResolveException.Reason.NETWORK, "HTTP ${response.status.value}")
    }
}
