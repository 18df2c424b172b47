package com.music.bitchord.playback

import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo
import com.music.bitchord.data.innertube.StreamResolver

/** The default retries, except for a video the server says can never play: that fails at once. */
@UnstableApi
class PermanentAwareLoadErrorPolicy : DefaultLoadErrorHandlingPolicy() {
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorInfo): Long =
        if (generateSequence(loadErrorInfo.exception as Throwable?) { it.cause }
                .any { it is StreamResolver.PermanentlyUnplayableException }
        ) C.TIME_UNSET else super.getRetryDelayMsFor(loadErrorInfo)
}
