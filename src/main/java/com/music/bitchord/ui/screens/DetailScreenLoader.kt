/*
 * Two coroutine bodies for the detail screen. One asks for the top release's library once its id
 * is known. The other resolves a playable audio stream for a video through NewPipe: it fetches the
 * page, keeps the usable streams, lets the caller's chooser pick one, logs the elapsed time and
 * wraps the choice in a StreamResolver.Stream.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import com.music.bitchord.data.MonotonicClock
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.innertube.StreamResolver
import kotlinx.coroutines.CoroutineScope
import org.schabi.newpipe.extractor.ServiceList
import org.schabi.newpipe.extractor.stream.AudioStream
import org.schabi.newpipe.extractor.stream.DeliveryMethod

/**
 * Requests the release library for the top release once its id is known.
 */
internal class DetailScreenLoader(private val topReleaseId: String?, private val onLoadReleaseLibrary: ((String) -> Unit)?) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Nothing happens when the id is null or when no loader callback was given.
    if (topReleaseId != null) {
      onLoadReleaseLibrary?.invoke(topReleaseId)
    }
  }
}

/**
 * Extracts the progressive HTTP audio streams of a video through NewPipe and
 * lets [pickStream] choose one from (bitrate, stream) pairs.
 */
internal class NewPipeStreamExtraction(private val videoId: String, private val pickStream: (List<Pair<Int, AudioStream>>) -> AudioStream?) : suspend (CoroutineScope) -> StreamResolver.Stream {
  override suspend fun invoke(scope: CoroutineScope): StreamResolver.Stream {
    val start = MonotonicClock.nowMs()
    val streamExtractor = ServiceList.YouTube.getStreamExtractor("https://www.youtube.com/watch?v=" + videoId)
    // Fetching the page is a network call and must come before audioStreams is read.
    streamExtractor.fetchPage()
    // Only streams with non-blank content delivered as progressive HTTP stay as candidates.
    val candidates = streamExtractor.audioStreams.filter { stream ->
      !stream.content.isNullOrBlank() && stream.deliveryMethod == DeliveryMethod.PROGRESSIVE_HTTP
    }
    // The chooser gets each candidate paired with its average bitrate. An empty candidate list or
    // a null choice ends in IllegalStateException.
    val picked = pickStream(candidates.map { Pair(it.averageBitrate, it) })
      ?: throw IllegalStateException("Track unavailable: no audio streams")
    val elapsed = MonotonicClock.nowMs() - start
    TrackLog.d("BitChord", "NewPipe picked " + picked.format?.name + " @ " + picked.averageBitrate + "kbps (extraction held the gate " + elapsed + "ms)")
    // The filter passes only streams with non-blank content, so a stream chosen from the
    // candidates has content here.
    val content: String = picked.content!!
    return StreamResolver.Stream(content, picked.averageBitrate, picked.format?.mimeType ?: "", null)
  }
}
