/*
 * Serializable wrapper for a list of AddonTrack values; a missing tracks field decodes as an empty
 * list.
 */
package com.music.bitchord.data.sources.addon

import kotlinx.serialization.Serializable

@Serializable
data class AddonSearchResponse(val tracks: List<AddonTrack> = emptyList())
