/*
 * Fetches and parses one page of Innertube search results.
 */
package com.music.bitchord.data

import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.innertube.InnertubeParser
import com.music.bitchord.data.model.SearchFilter

/**
 * Only the first row for each identityKey is kept, and the parser gets true only for the VIDEOS
 * filter.
 */
internal suspend fun searchPageFromInnertube(query: String, filter: SearchFilter, anon: Boolean) =
    InnertubeParser.parseSearchPage(Innertube.search(query, filter.params, anon), filter == SearchFilter.VIDEOS)
        .let { p -> YtMusicRepository.SearchPage(p.continuation, p.rows.distinctBy { YtMusicRepository.identityKey(it) }) }
