/*
 * Fills request-body fields for a video, with classId picking the set. Branch 0 writes the video
 * id, both check flags and a playbackContext object. Any other classId writes the HTML5
 * preference, a watch-page referer and, when known, the signature timestamp.
 */
package com.music.bitchord.data.innertube

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class InnertubeLambda21(videoId: String, sts: Int?, classId: Int) : (JsonObjectBuilder) -> Unit {
    private val classId: Int
    private val videoId: String
    private val sts: Int?

    override operator fun invoke(p1: JsonObjectBuilder): Unit = when (classId) {
        0 -> {
            val from = p1
            from.put("videoId", videoId)
            from.put("contentCheckOk", true)
            from.put("racyCheckOk", true)
            val from8 = buildJsonObject {
                // classId 1 sends the nested builder to the else branch, so contentPlaybackContext
                // gets the preference, referer and timestamp fields. The same videoId and sts are
                // passed on to it.
                putJsonObject("contentPlaybackContext", InnertubeLambda21(videoId, sts, 1))
            }
            from.put("playbackContext", from8)
            Unit
        }
        else -> {
            val from = p1
            from.put("html5Preference", "HTML5_PREF_WANTS")
            from.put("referer", "https://music.youtube.com/watch?v=$videoId")
            // A null sts leaves signatureTimestamp out instead of writing JSON null.
            this.sts?.let { timestamp ->
                from.put("signatureTimestamp", timestamp)
            }
            Unit
        }
    }

    init {
        this.classId = classId
        this.videoId = videoId
        this.sts = sts
    }
}
