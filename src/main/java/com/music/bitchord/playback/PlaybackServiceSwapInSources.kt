package com.music.bitchord.playback

import android.net.Uri

import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.innertube.StreamResolver
import com.music.bitchord.data.lyrics.lyricsGet

import org.schabi.newpipe.extractor.ServiceList
import org.schabi.newpipe.extractor.stream.StreamType

// Drops the upgraded rendition from the audio cache.
private suspend fun PlaybackService.discardUpgradedRendition(upgradedUri: String) {
    AudioCache.discardRendition(Uri.parse(upgradedUri))
}

// Ignores its argument and hands back the upgraded URI.
private fun PlaybackService.passUpgradedUri(upgradedUri: String): suspend (String) -> String = { upgradedUri }

// Fetches lyrics from the given URL.
private suspend fun PlaybackService.fetchLyrics(url: String) = lyricsGet(url)

// A live broadcast is served from its HLS playlist. Returns null for anything that is not
// live or has a blank playlist URL.
private suspend fun PlaybackService.resolveLiveHlsStream(videoId: String): StreamResolver.Stream? {
    val extractor = ServiceList.YouTube.getStreamExtractor("https://www.youtube.com/watch?v=$videoId")
    // fetchPage loads the watch page over the network; streamType and hlsUrl are read only after
    // it returns.
    extractor.fetchPage()
    val live =
        extractor.streamType == StreamType.LIVE_STREAM ||
            extractor.streamType == StreamType.AUDIO_LIVE_STREAM
    // Both must hold: a live stream type and a non-blank playlist URL. If either fails, the result
    // is null rather than a stream.
    return extractor.hlsUrl.takeIf { live && it!!.isNotBlank() }?.let {
        TrackLog.d("BitChord", "live stream $videoId served from its HLS playlist")
        // The MIME type marks the URL as an HLS playlist.
        StreamResolver.Stream(it, 0, "application/x-mpegURL", null)
    }
}
