package com.music.bitchord.data.model

import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.loadHomeFeed
import com.music.bitchord.data.moodsAndGenres

/** The home page: its shelves and the token of the next page. */
data class HomeFeed(
    val sections: List<HomeShelf>,
    val continuation: String?,
) {
    companion object {
        suspend fun load(): HomeFeed = loadHomeFeed()

        suspend fun loadMoods(): List<MoodGenreSection> = YtMusicRepository.moodsAndGenres()
    }
}
