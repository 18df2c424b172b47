package com.music.bitchord.playback

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory

/**
 * The player's renderers with the FFmpeg audio decoder behind the platform decoders: a format no
 * MediaCodec decoder plays falls back to it when its extension is present, and a decoder that fails
 * to start gives way to the next one.
 */
@UnstableApi
open class FfmpegFallbackRenderersFactory(context: Context) : DefaultRenderersFactory(context) {
    init {
        setExtensionRendererMode(EXTENSION_RENDERER_MODE_ON)
        setEnableDecoderFallback(true)
    }
}
