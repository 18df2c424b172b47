// Stand-in for org.schabi.newpipe.extractor (NewPipe Extractor), which no registry serves: the
// members the app calls. A stream extractor asks the InnerTube player endpoint (the system
// property bitchord.innertube.url points it at the InnerTube stand-in) through the Downloader the
// app registered, and reads the streams and live playlist from its answer.
package org.schabi.newpipe.extractor

import org.schabi.newpipe.extractor.downloader.Downloader

object NewPipe {
    @Volatile
    private var downloader: Downloader? = null

    @JvmStatic
    fun init(downloader: Downloader) {
        this.downloader = downloader
    }

    @JvmStatic
    fun getDownloader(): Downloader = downloader ?: throw IllegalStateException("NewPipe.init was not called")
}

/** A container format and its MIME type. */
enum class MediaFormat(val suffix: String, val mimeType: String) {
    M4A("m4a", "audio/mp4"),
    WEBMA("webm", "audio/webm"),
    WAV("wav", "audio/wav"),
    ;

    companion object {
        /** The format of a `mimeType` as InnerTube gives it (`audio/mp4; codecs="mp4a.40.2"`). */
        fun ofMimeType(mimeType: String): MediaFormat? = entries.firstOrNull { mimeType.substringBefore(';').trim() == it.mimeType }
    }
}

object ServiceList {
    @JvmField
    val YouTube = YoutubeService()
}

class YoutubeService {
    fun getStreamExtractor(url: String): org.schabi.newpipe.extractor.stream.StreamExtractor =
        org.schabi.newpipe.extractor.stream.StreamExtractor(url)
}
