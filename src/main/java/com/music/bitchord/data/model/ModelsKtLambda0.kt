package com.music.bitchord.data.model

import com.music.bitchord.data.settings.AppSettings

/**
 * A shared one-argument callback; `$r8$classId` picks the body. Id 20 writes one Spotify copy as
 * the "spotify_copies" line that AppSettings.readAll() reads back: `key\tbrowseId\ttitle`.
 */
class ModelsKtLambda0(private val `$r8$classId`: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (`$r8$classId`) {
        20 -> {
            val entry = p1 as Map.Entry<*, *>
            val copy = entry.value as AppSettings.SpotifyCopy
            "${entry.key}\t${copy.browseId}\t${copy.title}"
        }
        else -> throw IllegalArgumentException("no body for id ${`$r8$classId`}")
    }
}
