/*
 * Wraps the package-level artistCredits function in an object, passing the artist, endpoint and
 * artist list straight through.
 */
package com.music.bitchord.ui.player

import com.music.bitchord.data.model.ArtistCredit
import com.music.bitchord.data.model.ArtistRef

/** The artist credits as callers reach them, `ArtistCreditsKt.artistCredits(...)`. */
object ArtistCreditsKt {
    /**
     * JvmStatic lets Java callers reach it as a static method on ArtistCreditsKt, without going
     * through INSTANCE.
     */
    @JvmStatic
    fun artistCredits(artist: String, endpoint: String?, artists: List<ArtistRef>): List<ArtistCredit> =
        com.music.bitchord.ui.player.artistCredits(artist, endpoint, artists)
}
