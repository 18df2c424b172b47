package com.music.bitchord.data.sources.addon

import kotlinx.serialization.Serializable

/** One track as an addon's search answers it. */
@Serializable
data class AddonTrack(
    val id: String,
    val title: String = "",
    val artist: String = "",
    val album: String = "",
    val artwork: String? = null,
    val durationSec: Double? = null,
    val audioQuality: String = "",
    val format: String = "",
    val isHiRes: Boolean = false,
    val isDolbyAtmos: Boolean = false,
)

/** What an addon's stream resource answers: where the audio is and what it is. */
@Serializable
data class AddonStream(
    val url: String,
    val format: String = "",
    val mimeType: String? = null,
    val bitrateKbps: Int? = null,
    val sampleRateKhz: Double? = null,
    val bitDepth: Int? = null,
    val headers: Map<String, String> = emptyMap(),
)
