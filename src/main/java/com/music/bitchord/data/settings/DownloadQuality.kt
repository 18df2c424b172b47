package com.music.bitchord.data.settings

/**
 * Quality of downloaded tracks: [maxKbps] caps the bitrate fetched (Int.MAX_VALUE: the best),
 * [detail] and [perTrack] describe it in the settings picker.
 */
enum class DownloadQuality(val maxKbps: Int, val detail: String, val perTrack: String) {
    LOW(64, "64 kbps", "2 MB"),
    MEDIUM(128, "128 kbps", "4 MB"),
    HIGH(Int.MAX_VALUE, "up to 256 kbps", "8 MB"),
}
