package com.music.bitchord.data

import com.music.bitchord.data.innertube.postMusicAnonymous
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder

/** An anonymous search request, to be run (and retried) later. */
internal fun postMusicAnonymousRequest(
    clientVersion: String,
    body: JsonObjectBuilder.() -> Unit,
    region: String,
): suspend () -> JsonObject = { postMusicAnonymous(clientVersion, body, region) }
