/*
 * Hands a tapped song to the playback block together with a QueueSource tagged by origin. Id 0
 * marks the song as a replay. Any other id first records the song in search history as a track and
 * then marks it as coming from search. Both paths keep the constructor's source label and pass no
 * entityId.
 */
package com.music.bitchord

import com.music.bitchord.data.model.EntityType
import com.music.bitchord.data.model.PlaybackSourceType
import com.music.bitchord.data.model.SearchHistoryEntity
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.QueueSource
import com.music.bitchord.ui.MainViewModel

class MainActivityQueueAction(
    private val classId: Int,
    private val block: (Song, QueueSource) -> Unit,
    private val source: String
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (classId) {
            0 -> {
                val replayed = param as Song
                block(
                    replayed,
                    QueueSource(
                        source = source,
                        type = PlaybackSourceType.REPLAY,
                        entityId = null
                    )
                )
            }
            else -> {
                val song = param as Song
                // Registra a música clicada no histórico de buscas.
                MainViewModel.recordEntity(
                    SearchHistoryEntity(
                        id = song.videoId,
                        title = song.title,
                        subtitle = song.artist,
                        thumbnailUrl = song.thumbnailUrl,
                        entityType = EntityType.TRACK
                    )
                )
                // The history entry is written before block runs, so it is kept even if starting
                // playback fails.
                block(
                    song,
                    QueueSource(
                        source = source,
                        type = PlaybackSourceType.SEARCH,
                        entityId = null
                    )
                )
            }
        }
    }
}
