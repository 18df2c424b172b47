/*
 * Runs a query against one MusicSource.
 */
package com.music.bitchord.data

import com.music.bitchord.data.sources.MusicSource
import com.music.bitchord.data.sources.StreamRequest

/**
 * Passes the fixed value 15 along with the caller's anon flag and request.
 */
internal suspend fun searchSource(s: MusicSource, query: String, anon: Boolean, request: StreamRequest) =
    s.search(query, 15, anon, request)
