package com.music.bitchord.playback

import android.app.SearchManager
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** What a shared link or a voice request asks the app to open. */
sealed class LinkRequest {
    /** Play one track by its video id. */
    data class Track(val videoId: String) : LinkRequest()

    /** Open a detail page (album, playlist or artist) by its browse id. */
    data class Page(val browseId: String) : LinkRequest()

    /** Search for [query]; with [play] the first track found starts playing. */
    data class Search(val query: String, val play: Boolean) : LinkRequest()

    /** Resume the current queue. */
    object Resume : LinkRequest()

    /** Play an audio file another app shared. */
    data class LocalFile(val uri: Uri) : LinkRequest()
}

/**
 * Captures music links from the activity's intents: YouTube Music / YouTube track, playlist,
 * album, artist and search links, the "play from search" voice action, and audio files opened
 * from other apps. The request waits in [pending] until the UI opens it and clears it.
 */
object MusicLink {

    private const val CONSUMED_EXTRA = "com.music.bitchord.musicLinkConsumed"

    val _pending = MutableStateFlow<LinkRequest?>(null)
    val pending: StateFlow<LinkRequest?> = _pending.asStateFlow()

    /** Parses [intent] once; an intent already taken, or one that carries no link, is ignored. */
    fun consume(intent: Intent?) {
        if (intent == null || intent.getBooleanExtra(CONSUMED_EXTRA, false)) return
        val request = when (intent.action) {
            MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH -> {
                val query = intent.getStringExtra(SearchManager.QUERY)?.trim().orEmpty()
                // An empty voice query ("play music") means: go on with what was playing.
                if (query.isEmpty()) LinkRequest.Resume else LinkRequest.Search(query, play = true)
            }
            Intent.ACTION_SEARCH -> intent.getStringExtra(SearchManager.QUERY)?.trim()
                ?.takeIf { it.isNotEmpty() }?.let { LinkRequest.Search(it, play = false) }
            Intent.ACTION_VIEW -> intent.data?.let { parse(it, intent.type) }
            Intent.ACTION_SEND -> intent.getStringExtra(Intent.EXTRA_TEXT)
                ?.let { text -> Regex("https?://\\S+").find(text)?.value }
                ?.let { parse(Uri.parse(it), null) }
            else -> null
        } ?: return
        intent.putExtra(CONSUMED_EXTRA, true)
        _pending.value = request
    }

    /** Maps one link to a request, or null when it is not a music link. */
    fun parse(uri: Uri, mimeType: String?): LinkRequest? {
        val scheme = uri.scheme?.lowercase() ?: return null
        if (scheme == "content" || scheme == "file") {
            // Only audio is opened as a file; anything else is not ours.
            val type = mimeType?.lowercase()
            return if (type == null || type.startsWith("audio/")) LinkRequest.LocalFile(uri) else null
        }
        if (scheme != "http" && scheme != "https") return null
        val host = uri.host?.lowercase()?.removePrefix("www.")?.removePrefix("m.") ?: return null
        val segments = uri.pathSegments
        if (host == "youtu.be") {
            return segments.firstOrNull()?.takeIf { it.isNotBlank() }?.let { LinkRequest.Track(it) }
        }
        if (host != "music.youtube.com" && host != "youtube.com") return null
        val first = segments.firstOrNull()
        return when (first) {
            "watch" -> uri.getQueryParameter("v")?.takeIf { it.isNotBlank() }?.let { LinkRequest.Track(it) }
                ?: uri.getQueryParameter("list")?.takeIf { it.isNotBlank() }?.let { LinkRequest.Page(playlistBrowseId(it)) }
            "playlist" -> uri.getQueryParameter("list")?.takeIf { it.isNotBlank() }
                ?.let { LinkRequest.Page(playlistBrowseId(it)) }
            "browse", "channel" -> segments.getOrNull(1)?.takeIf { it.isNotBlank() }?.let { LinkRequest.Page(it) }
            "search" -> uri.getQueryParameter("q")?.takeIf { it.isNotBlank() }
                ?.let { LinkRequest.Search(it, play = false) }
            "shorts" -> segments.getOrNull(1)?.takeIf { it.isNotBlank() }?.let { LinkRequest.Track(it) }
            else -> null
        }
    }

    /** A playlist id becomes its browse id, "VL" + id. */
    private fun playlistBrowseId(listId: String): String =
        if (listId.startsWith("VL")) listId else "VL$listId"
}
