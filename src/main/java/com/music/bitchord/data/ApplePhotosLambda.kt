/*
 * Packs an integer selector and one string into a suspend function object, so a caller can hand
 * any of several network or repository calls around as a plain suspend () -> Any? value. Invoking
 * it runs only the branch chosen by arg. That branch passes the stored string on as whatever that
 * call takes, and returns the call's result or Unit.
 */
package com.music.bitchord.data

import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.innertube.InnertubeParser
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.model.ArtistPage
import com.music.bitchord.playback.DirectSourceGate
import kotlinx.serialization.json.add
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

// Several small suspend bodies sharing one class; [arg] selects which one runs.
@Suppress("unused")
private class ApplePhotosLambda(
    val arg: Int,
    private val ytmUrl: String,
) : suspend () -> Any? {

    /**
     * The result is typed Any?, so callers must cast it to the type returned by the branch their
     * arg selects.
     */
    override suspend fun invoke(): Any? {
        return when (arg) {
            1 -> YtMusicRepository.songsPaged(ytmUrl).also {
                // An empty page is raised as an exception rather than returned, so callers treat
                // no tracks as a failure.
                if (it.isEmpty()) throw IllegalStateException("No tracks here")
            }
            2 -> {
                // Only the branches that post changes require a session first. The read-only
                // branches skip this check.
                Innertube.requireSession()
                Innertube.postMusic("playlist/delete") {
                    put("playlistId", ytmUrl)
                }
                // Returns Unit rather than the response, so callers receive no response data from
                // this branch.
                Unit
            }
            3 -> YtMusicRepository.shelvesOf(ytmUrl)
            4 -> {
                val root = Innertube.browseContinuation(ytmUrl)
                InnertubeParser.parseHomeContinuation(root)
            }
            5 -> {
                val root = Innertube.postMusic("next") {
                    put("videoId", ytmUrl)
                }
                InnertubeParser
                    .parseWatchQueue(root)
            }
            6 -> {
                Innertube.requireSession()
                Innertube.postMusic("feedback") {
                    putJsonArray("feedbackTokens") { add(ytmUrl) }
                }
                Unit
            }
            // Sends exactly the same feedback request as branch 6, with the string as the single
            // token.
            7 -> {
                Innertube.requireSession()
                Innertube.postMusic("feedback") {
                    putJsonArray("feedbackTokens") { add(ytmUrl) }
                }
                Unit
            }
            8 -> ListenTogether.probeHealthWithLatency(ytmUrl, 6_000L)
            9 -> YtMusicRepository.browseSongs(ytmUrl)
            10 -> DirectSourceGate.youTubeLength(ytmUrl)
            else -> {
                // Every arg outside 1 to 10, including 0 and negatives, lands here. A failed
                // artist lookup becomes null through getOrNull and then an empty result.
                val land: ArtistPage? =
                    YtMusicRepository.artistLanding(ytmUrl)
                        .getOrNull()
                land?.let { AppleCatalogue.titlesOf(it.songs, it.sections) }
                    .orEmpty()
            }
        }
    }
}
