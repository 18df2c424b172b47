package com.music.bitchord.data

import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.innertube.InnertubeParser
import com.music.bitchord.data.model.Song

/**
 * Every entry of [browseId], in server order and **deduplicated**.
 *
 * Keyed by `setVideoId` rather than song id, so repeated copies of the same song are all kept
 * while entries seen again on a later page are dropped.
 *
 * Throws if an entry is missing its set id ("playlist entry without an id"), and if the playlist
 * still has a continuation after ten pages ("playlist too long to reorder").
 */
suspend fun YtMusicRepository.playlistEntries(browseId: String): List<Song> {
  val byId = LinkedHashMap<String, Song>()
  var page = InnertubeParser.parsePlaylistShelf(Innertube.browse(browseId))
  var pages = 1
  while (page != null) {
    for (song in page.songs) {
      val id =
        checkNotNull(song.setVideoId) {
          "playlist entry without an id"
        }
      // putIfAbsent keeps the first copy seen, and LinkedHashMap keeps first-seen order, so a
      // repeat on a later page neither replaces nor moves the entry.
      byId.putIfAbsent(id, song)
    }
    val token = page.continuation ?: break
    // Checked only after a continuation is found, so ten pages with no further token succeed; it
    // throws when an eleventh fetch would start.
    check(pages < 10) { "playlist too long to reorder" }
    page = InnertubeParser.parsePlaylistShelf(Innertube.browseContinuation(token))
    pages += 1
  }
  return byId.values.toList()
}
