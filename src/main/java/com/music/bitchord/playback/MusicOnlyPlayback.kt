package com.music.bitchord.playback

import android.net.Uri
import androidx.media3.common.MediaItem
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.settings.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The music-only rule for music videos. While the setting is on and no
 * listen-together party is running, a music video's picture is held back
 * unless its id has been kept or settled.
 */
object MusicOnlyPlayback {
    /** The ids someone has asked to watch; [holds] lets them through. */
    val kept = MutableStateFlow<Set<String>>(emptySet())

    /** The ids whose swap has already been settled; [holds] lets them through as well. */
    val settled = MutableStateFlow<Set<String>>(emptySet())

    /**
     * Whether a uri is held back: a bitchord://watch link marked as a music
     * video, not a direct YouTube link, whose id is neither kept nor settled
     * while music-only is active.
     */
    fun holds(uri: Uri): Boolean =
        uri.scheme == "bitchord" && uri.authority == "watch" &&
            uri.getQueryParameter("m") == "1" &&
            uri.getQueryParameter("direct_youtube") != "1" &&
            mediaIdIn(uri)?.let { id ->
                isActive() && id !in kept.value && id !in settled.value
            } == true

    /** Whether music-only is active, as it changes with the setting and the party. */
    val active: Flow<Boolean> =
        combine(AppSettings.preferMusicOnly, ListenTogether.state) { on, party -> on && !party.inParty }

    /** Music-only is active when the setting is on and no listen-together party is running. */
    fun isActive(): Boolean =
        AppSettings.preferMusicOnly.value && !ListenTogether.state.value.inParty

    /** Whether a video's picture is shown: always when music-only is off, otherwise only for kept ids. */
    fun showsPicture(videoId: String): Boolean =
        !isActive() || videoId in kept.value

    /** Whether [item]'s uri is held back by [holds]. */
    fun wants(item: MediaItem): Boolean =
        item.localConfiguration?.uri?.let(::holds) == true
}
