package com.music.bitchord

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewModelScope
import com.music.bitchord.compat.Ascii
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.ModelsKtLambda0
import com.music.bitchord.data.model.PlaylistPrivacy
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.AppSettings.SpotifyCopy
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.SpotifyImportAlert
import com.music.bitchord.ui.createPlaylistWithVideoIds
import com.turboflix.music.R
import dev.chrisbanes.haze.HazeState
import kotlinx.coroutines.launch

/**
 * Saves a Spotify playlist's page as a playlist of one's own, invoked with the page's browse id,
 * title and songs (branch 0 of MainActivityKt$$ExternalSyntheticLambda122, which hands on to it).
 * [SpotifyImportDone] ends it.
 */
@Suppress("UNCHECKED_CAST")
class SpotifyImportAction(
    private val showMessage: (String) -> Any?,
    private val context: Context,
    private val model: MainViewModel,
    private val spotifyCopies: State<*>,
    private val exporting: MutableState<Boolean>,
    private val exportedState: MutableState<Boolean>,
) : (String, String, List<*>) -> Unit {

    override fun invoke(browseId: String, title: String, songs: List<*>) {
        // The export branch does nothing when a copy for this browse id already exists (it
        // shows a message instead) or when an export is already running.
        // A missing key gives null here, which means no copy has been made yet and the
        // export may go ahead.
        val copy = (spotifyCopies.value as Map<*, *>)[browseId] as AppSettings.SpotifyCopy?
        if (copy != null) {
            val message = context.getString(R.string.spotify_copy_exists, copy.title)
            showMessage(message)
        } else if (!exporting.value) {
            // Skip unresolved Spotify tracks and keep the first song of each video id.
            val exportable = songs
                .filterNot { Ascii.isUnresolvedSpotify(it as Song) }
                .distinctBy { (it as Song).videoId }
            // If every song is unresolved, nothing is sent and no message is shown. For
            // example, songs a(v1), b(v1), c(unresolved), d(v2) give video ids [v1, v2].
            if (exportable.isNotEmpty()) {
                // The flag is set before the request starts, so a second call during the
                // export fails the check above and does not create a duplicate playlist.
                exporting.value = true
                val privacy = PlaylistPrivacy.PRIVATE
                val videoIds = exportable.map { (it as Song).videoId }
                // The same filtered list supplies both the ids and the songs, so the two
                // stay aligned index for index.
                model.viewModelScope.launch {
                    model.createPlaylistWithVideoIds(
                        ArrayList(videoIds), title, privacy, exportable as List<Song>,
                        SpotifyImportDone(showMessage, context, exporting, browseId, exportedState),
                    )
                }
            }
        }
    }
}

/**
 * The end of a Spotify import, invoked with the new playlist's id (null when cancelled), its title
 * and whether it was saved on the device instead (branch 1 of MainActivityLambda10, which hands on
 * to it): the dialog closes, the copy is remembered under the Spotify playlist's [browseId] and
 * the message says where it went.
 */
class SpotifyImportDone(
    private val showMessage: (String) -> Any?,
    private val context: Context,
    private val dialogVisible: MutableState<Boolean>,
    private val browseId: String,
    private val localFallback: MutableState<Boolean>,
) : (String?, String, Boolean) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(copyId: String?, copyTitle: String, usedFallback: Boolean) {
        // The dialog closes before the null check, so a cancelled import with a null id
        // still hides it.
        dialogVisible.value = false
        if (copyId != null) {
            val copy = SpotifyCopy(copyId, copyTitle)
            val spotifyCopies = AppSettings.spotifyCopies
            // Map plus replaces an existing entry for the same browseId, so each browseId
            // maps to exactly one copy.
            val copies = spotifyCopies.value + Pair(browseId, copy)
            spotifyCopies.value = copies
            // The whole map is rewritten as newline-separated entries on every import, not
            // appended. The in-memory state is updated first and the asynchronous apply()
            // write follows.
            val serialized = copies.entries.joinToString(
                "\n",
                transform = ModelsKtLambda0(20) as (Map.Entry<*, *>) -> CharSequence
            )
            val prefs: SharedPreferences = AppSettings.prefs
            prefs.edit().putString("spotify_copies", serialized).apply()
        } else return
        // The fallback text is used only when both usedFallback and the local-fallback
        // setting are true. Otherwise the normal success text is formatted with the title.
        val message = context.getString(
            if (usedFallback && localFallback.value) R.string.spotify_import_local_fallback else R.string.spotify_import_done,
            copyTitle
        )
        showMessage(message)
    }
}

/**
 * The import of a Spotify playlist's [page] once [importing] is set: it waits until each of the
 * page's tracks has its match, the alert counting them, then saves the matched songs through
 * [SpotifyImportAction]; the alert shows until the playlist is made, and the message says where.
 */
@Composable
fun SpotifyPlaylistImport(page: DetailPage, importing: MutableState<Boolean>) {
    val context = LocalContext.current
    val model: MainViewModel = viewModel()
    val spotifyCopies = AppSettings.spotifyCopies.collectAsState()
    val exporting = remember { mutableStateOf(false) }
    val progress = remember { mutableStateOf("") }
    if (importing.value) {
        val songs = (page.songs as? UiState.Success)?.data.orEmpty()
        val matched = songs.count { !it.videoId.startsWith("sp-pending:") }
        LaunchedEffect(matched, songs.size) {
            progress.value = context.getString(R.string.spotify_import_matching, matched, songs.size)
            if (songs.isNotEmpty() && matched == songs.size) {
                importing.value = false
                SpotifyImportAction({ model._messages.tryEmit(it) }, context, model, spotifyCopies, exporting, mutableStateOf(true))(
                    page.browseId, page.title, songs,
                )
            }
        }
    }
    if (importing.value || exporting.value) SpotifyImportAlert(remember { HazeState() }, page.title, progress.value) { importing.value = false }
}
