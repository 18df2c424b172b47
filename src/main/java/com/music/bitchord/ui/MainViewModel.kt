package com.music.bitchord.ui

import androidx.lifecycle.ViewModel
import com.music.bitchord.data.LikeState
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.LibraryPage
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.UiState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * App-wide UI state, exposed as StateFlows so screens can render
 * Loading/Success/Error uniformly.
 */
class MainViewModel : ViewModel() {

    private val _library = MutableStateFlow<UiState<LibraryPage>>(UiState.Loading)

    /** Stack of opened detail pages; the last entry is the visible one. */
    private val _detailStack = MutableStateFlow<List<DetailPage>>(emptyList())

    /** Set after a rating change has been accepted, so the library gets refetched. */
    var libraryStale = false

    /**
     * Sends the rating for [videoId]. If the call fails, the LikeState entry is
     * rolled back to [previous]. On success the library is marked stale and, when
     * the song is no longer liked, it is removed from the cached liked songs and
     * from any open liked-music playlist ("VLLM") right away.
     *
     * @param previous the status before the change, restored on failure.
     */
    private suspend fun setLike(videoId: String, status: LikeStatus, previous: LikeStatus?) {
        // The return inside onFailure leaves setLike itself, so after a failed call the LikeState
        // entry is rolled back and the library is neither marked stale nor edited.
        YtMusicRepository.rate(videoId, status)
            .onFailure { LikeState.set(videoId, previous); return }
        libraryStale = true

        // Any status other than LIKE takes the song out of the liked lists, not only a move to
        // INDIFFERENT.
        if (status != LikeStatus.LIKE) {
            val currentLibrary =
                (_library.value as? UiState.Success)?.data

            // The library is rebuilt only while it holds loaded data that contains this song.
            if (currentLibrary != null &&
                currentLibrary.likedSongs.any { it.videoId == videoId }
            ) {
                val updatedLibrary = currentLibrary.copy(
                    likedSongs = currentLibrary.likedSongs.filterNot { it.videoId == videoId }
                )
                _library.value = UiState.Success(updatedLibrary)
            }

            // The stack keeps its order and length. Only loaded "VLLM" pages lose the song, and
            // every other entry is reused unchanged.
            _detailStack.value = _detailStack.value.map { detail ->
                val songs = (detail.songs as? UiState.Success)?.data
                if (detail.browseId == "VLLM" && songs != null) {
                    detail.copy(
                        songs = UiState.Success(
                            songs.filterNot { it.videoId == videoId }
                        )
                    )
                } else {
                    detail
                }
            }
        }

        if (previous == LikeStatus.LIKE && status == LikeStatus.INDIFFERENT) {
            forgetFromLibrary(videoId)
        }
    }

    private suspend fun forgetFromLibrary(videoId: String) {}
}
