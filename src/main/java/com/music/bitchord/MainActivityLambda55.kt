/*
 * Bundles one-argument callbacks that act on the MainViewModel f0 and then update the shared
 * MutableState f1, whose content depends on classId. Account removal sets f1 to false. Branches 1
 * and 2 clear f1 and open a detail page. Any other classId records a search history entry, reloads
 * playlists and stores the chosen song in f1.
 */
package com.music.bitchord

import androidx.compose.runtime.MutableState
import com.music.bitchord.auth.GoogleAccountSession
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.EntityType
import com.music.bitchord.data.model.SearchHistoryEntity
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.BrowseTarget

class MainActivityLambda55(
    val f0: MainViewModel,
    val f1: MutableState<Any?>,
    val classId: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (classId) {
            0 -> {
                val account = p1 as GoogleAccountSession
                f0.removeAccount(account.accountId)
                f1.value = false
            }

            1 -> {
                val card = p1 as BrowseTarget
                // Targets without a browseId return early, leaving f1 and navigation untouched.
                val browseId = card.browseId ?: return
                // f1 is cleared before the detail page is opened.
                f1.value = null
                f0.openDetail(
                    browseId = browseId,
                    title = card.title,
                    subtitle = card.subtitle.orEmpty(),
                    thumbnailUrl = card.thumbnailUrl,
                    type = card.type,
                )
            }

            2 -> {
                val song = p1 as Song
                // Songs without an album do nothing; when albumName is null, the song title
                // becomes the page title.
                val albumId = song.albumId ?: return
                f1.value = null
                f0.openDetail(
                    browseId = albumId,
                    title = song.albumName ?: song.title,
                    subtitle = song.artist,
                    thumbnailUrl = song.thumbnailUrl,
                    type = BrowseType.ALBUM,
                )
            }

            else -> {
                // Any classId above 2 records the track in search history, keyed by its videoId.
                val selectedSong = p1 as Song
                MainViewModel.recordEntity(
                    SearchHistoryEntity(
                        id = selectedSong.videoId,
                        title = selectedSong.title,
                        subtitle = selectedSong.artist.ifEmpty { "" },
                        thumbnailUrl = selectedSong.thumbnailUrl,
                        entityType = EntityType.TRACK,
                    ),
                )
                f0.loadPlaylists()
                // f1 is set last, after the history entry and playlist reload have been issued.
                f1.value = selectedSong
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(
            viewModel: MainViewModel,
            destination: MutableState<Any?>,
        ): MainActivityLambda55 = MainActivityLambda55(viewModel, destination, 0)
    }
}
