package io.ktor.http

import com.music.bitchord.download.DownloadSession
import com.music.bitchord.download.Downloads

/** Small callbacks over one captured value; [classId] selects the body. */
class `Url$$ExternalSyntheticLambda0`(private val value: Any?, private val classId: Int) : () -> Any? {
    override fun invoke(): Any? = when (classId) {
        // The download sheet's cancel: stops every download of the batch it lists.
        2 -> {
            for (item in value as List<*>) Downloads.cancel((item as DownloadSession.Item).videoId)
            Unit
        }
        else -> throw IllegalArgumentException("Url\$\$ExternalSyntheticLambda0: no body for id $classId")
    }
}
