/*
 * Builds cache keys that name audio by track id and stream variant instead of by full URL, and
 * picks decoders per MIME type. buildCacheKey reads only the request URI's query parameters and
 * authority, and otherwise falls back to the spec's own key or the URI text. getDecoderInfos keeps
 * no state and changes only the FLAC list.
 */
package com.music.bitchord.playback

import androidx.media3.common.MimeTypes
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector

import com.music.bitchord.data.sources.DeviceCodecs
import com.music.bitchord.data.sources.SourceKind
import com.music.bitchord.data.sources.SourceRegistry

/**
 * Two things at once. A [CacheKeyFactory] that keys cached audio by track id.
 * And a [MediaCodecSelector] that prefers software FLAC decoding and skips
 * Samsung's FLAC decoders.
 */
internal class AudioCacheKeyFactory :
    CacheKeyFactory,
    MediaCodecSelector {

    override fun buildCacheKey(spec: DataSpec): String {
        val uri = spec.uri
        // Example: v=abc with upgrade tag T gives abc#T. Without a tag it gives abc, abc#alt or
        // abc#alt-noatmos, and a non-null answer from AudioCache.completeSibling replaces any of
        // these.
        val key = when {
            uri.getQueryParameter("v") != null -> {
                val v = uri.getQueryParameter("v")!!
                val upgradeTag = QualityUpgrade.cacheTag(uri)
                if (upgradeTag != null) "$v#$upgradeTag"
                else {
                    // YouTube is an active source, but not the first one
                    val extractorAlive = SourceRegistry.activeForPlayback()
                        .indexOfFirst { it.kind == SourceKind.YOUTUBE } > 0
                    if (extractorAlive) {
                        val ext = "$v#alt${if (DeviceCodecs.atmosWanted) "" else "-noatmos"}"
                        AudioCache.completeSibling(v, ext) ?: ext
                    } else {
                        AudioCache.completeSibling(v, v) ?: v
                    }
                }
            }
            uri.authority == "source" -> {
                val s = uri.getQueryParameter("s")
                val t = uri.getQueryParameter("t")
                if (s != null && t != null) {
                    // Example: s=1, t=42, mix=stereo gives 1|42#stereo, and with tag T it gives
                    // 1|42#stereo#T.
                    val base = if (uri.getQueryParameter("mix") == "stereo")
                        "$s|$t#stereo" else "$s|$t"
                    val tag = QualityUpgrade.cacheTag(uri)
                    if (tag != null) "$base#$tag" else base
                } else spec.key ?: uri.toString()
            }
            else -> spec.key ?: uri.toString()
        }
        // This runs after every branch, so watch_read requests never share an entry with normal
        // ones; for example, abc becomes abc#watch.
        return if (uri.getQueryParameter("watch_read") != null) "$key#watch" else key
    }

    override fun getDecoderInfos(mimeType: String, requiresTunnelingDecoder: Boolean, requiresSecureDecoder: Boolean): List<MediaCodecInfo> {
        val selector = when (mimeType) {
            // PREFER_SOFTWARE ranks software decoders first. The FLAC list then drops names
            // matching the patterns below, compared in lowercase so case is ignored.
            MimeTypes.AUDIO_FLAC -> MediaCodecSelector.PREFER_SOFTWARE
            else -> MediaCodecSelector.DEFAULT
        }
        val infos = selector.getDecoderInfos(mimeType, requiresTunnelingDecoder, requiresSecureDecoder)
        if (mimeType != MimeTypes.AUDIO_FLAC) return infos
        return infos.filterNot { info ->
            val name = info.name.lowercase()
            name == "c2.sec.flac.decoder" || (name.startsWith("omx.sec.") && "flac" in name)
        }
    }
}
