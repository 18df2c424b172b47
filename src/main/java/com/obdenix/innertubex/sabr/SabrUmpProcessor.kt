package com.obdenix.innertubex.sabr

import java.util.concurrent.ConcurrentHashMap

/** Follows the UMP stream's parts: the media headers announce the media parts that follow. */
object SabrUmpProcessor {
    /** The headers announced and not yet completed, by header id. */
    val headers = ConcurrentHashMap<Int, SabrMediaHeader>()

    @JvmStatic
    fun handleMediaHeader(header: SabrMediaHeader) {
        headers[header.headerId] = header
    }
}
