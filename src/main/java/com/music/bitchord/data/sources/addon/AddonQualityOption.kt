/*
 * Pairs a quality value string with its label, serializable through kotlinx.serialization.
 */
package com.music.bitchord.data.sources.addon

import kotlinx.serialization.Serializable

@Serializable
data class AddonQualityOption(
    val value: String,
    val label: String,
)
