package com.music.bitchord.data

import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.innertube.InnertubeParser
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.model.HomeFeed
import com.music.bitchord.data.model.Song
import kotlinx.coroutines.coroutineScope

/**
 * Sections and the continuation token are both parsed from this one browse response, so a single
 * request yields the feed and its next-page token.
 */
suspend fun loadHomeFeed(): HomeFeed {
  val root = Innertube.browse("FEmusic_home")
  return HomeFeed(
    sections = InnertubeParser.parseHome(root),
    continuation = InnertubeParser.continuationToken(root),
  )
}

/** The account's play history, fetched fresh. */
suspend fun loadRecentlyPlayedHistory(): List<Song> = YtMusicRepository.fetchHistory()

/** Recently played entries as the repository resolves them. */
suspend fun loadRecentlyPlayed() = YtMusicRepository.recentlyPlayed()

/** Runs [maybeIntercept] in its own [coroutineScope]. */
suspend fun intercept() =
  coroutineScope { maybeIntercept() }

/**
 * Account history, empty when signed out. A memo taken under the current cookie and younger
 * than two minutes is returned as is; otherwise the history is fetched again.
 */
suspend fun YtMusicRepository.historyOrCachedFeed(): List<Song> {
  // The cookie is checked before the memo, so a memo left from a signed-in session is never
  // returned once the cookie is null.
  if (Innertube.cookie == null) return emptyList()
  historyMemo
    ?.takeIf {
      // A memo stored under any other cookie value falls through to a fresh fetch, as does one
      // 120_000 ms or older.
      it.format == Innertube.cookie &&
        System.currentTimeMillis() - it.bytePosition < 120_000
    }
    ?.let { return it.normalized }
  return fetchHistory()
}

/**
 * Account history, or an empty list when signed out or when the fetch throws (any throwable,
 * cancellation included, is swallowed).
 */
suspend fun YtMusicRepository.historyOrEmptyIfFailed(): List<Song> {
  if (Innertube.cookie == null) return emptyList()
  return runCatching { fetchHistory() }
    .getOrDefault(emptyList())
  .ifEmpty { emptyList() }
}

/** Probe the default server with timing */
suspend fun probeDefaultServer() =
  ListenTogether.probeHealthWithLatency(ListenTogether.defaultServer, 30_000L)
