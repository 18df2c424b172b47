/*
 * Routes two-argument callbacks to the MainViewModel f0. classId 0 switches to a profile of a
 * signed-in account, and any other classId opens an artist detail page from an id and a name.
 */
package com.music.bitchord

import com.music.bitchord.auth.GoogleAccountSession
import com.music.bitchord.auth.YouTubeProfile
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.ui.MainViewModel

class MainActivityLambda53(
    val f0: MainViewModel,
    val classId: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (classId) {
            0 -> {
                val account = p1 as GoogleAccountSession
                val profile = p2 as YouTubeProfile
                f0.selectProfile(
                    accountId = account.accountId,
                    profileId = profile.profileId,
                )
            }

            else -> {
                val artistId = p1 as String
                val artistName = p2 as String
                // Artist pages open with a fixed "Artist" subtitle and no thumbnail.
                f0.openDetail(
                    browseId = artistId,
                    title = artistName,
                    subtitle = "Artist",
                    thumbnailUrl = null,
                    type = BrowseType.ARTIST,
                )
            }
        }
    }

    companion object {
        /**
         * create always builds the profile selector; other classIds come only from the primary
         * constructor.
         */
        @JvmStatic
        fun create(viewModel: MainViewModel): MainActivityLambda53 = MainActivityLambda53(viewModel, 0)
    }
}
