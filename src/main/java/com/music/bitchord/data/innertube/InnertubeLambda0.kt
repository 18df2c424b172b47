/*
 * Builds a callable whose stored classId picks its behaviour. Branch 0 takes a JSON object builder
 * and writes the stored videoId, playlistId and params into it, plus isAudioOnly set to true.
 * Every other classId casts the argument to CanvasArtwork and returns its matches result for the
 * same three values.
 */
package com.music.bitchord.data.innertube

import com.music.bitchord.data.canvas.CanvasArtwork
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

class InnertubeLambda0(classId: Int, videoId: String?, playlistId: String, params: String?) : (Any?) -> Any? {
    private val classId: Int
    private val videoId: String?
    private val playlistId: String
    private val params: String?

    override operator fun invoke(p1: Any?): Any? = when (classId) {
        0 -> {
            val each = p1 as JsonObjectBuilder
            // A null videoId or params leaves its key out instead of writing JSON null, while
            // playlistId and isAudioOnly are always written.
            videoId?.let { each.put("videoId", it) }
            each.put("playlistId", playlistId)
            params?.let { each.put("params", it) }
            each.put("isAudioOnly", true)
            Unit
        }
        1 -> {
            val from = p1 as CanvasArtwork
            from.matches(videoId, playlistId, params)
        }
        else -> {
            val from = p1 as CanvasArtwork
            from.matches(videoId, playlistId, params)
        }
    }

    init {
        this.classId = classId
        this.videoId = videoId
        this.playlistId = playlistId
        this.params = params
    }
}
