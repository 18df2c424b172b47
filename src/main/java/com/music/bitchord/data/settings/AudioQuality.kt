package com.music.bitchord.data.settings

import com.music.bitchord.data.sources.SourceKind

/**
 * The stream quality setting, lowest first: [maxKbps] caps the bitrate asked for
 * (Int.MAX_VALUE: no cap), [detail] and [hourly] describe it in the settings picker.
 */
enum class AudioQuality(val maxKbps: Int, val detail: String, val hourly: String) {
    LOW(64, "64 kbps", "29 MB"),
    MEDIUM(128, "128 kbps", "58 MB"),
    HIGH(Int.MAX_VALUE, "up to 256 kbps", "115 MB"),
    LOSSLESS(Int.MAX_VALUE, "FLAC, up to 24-bit", "1 GB"),
}

/**
 * Whether a source of [kind] may serve streams under this quality. The built-in catalogues
 * offer several bitrates and are asked for one under the cap; add-ons and modules hand out a
 * fixed (often lossless) stream, so only an uncapped quality lets them serve.
 */
fun AudioQuality.permits(kind: SourceKind): Boolean = when (kind) {
    SourceKind.YOUTUBE, SourceKind.JIOSAAVN -> true
    SourceKind.ADDON, SourceKind.MODULE -> maxKbps == Int.MAX_VALUE
}
