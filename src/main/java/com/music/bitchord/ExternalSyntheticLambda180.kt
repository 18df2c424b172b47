/*
 * Builds one of two no-argument callbacks over main-screen state, and the companion factory used
 * decides which one runs. The first reads the current route, detail page, home shelf and several
 * observed states, and returns a Boolean. The second handles a chosen song. It closes interactive
 * overlays and clears the navigator, then acts on the song's playback source type: it may push a
 * route, call the view model, write keyboardOverlay or open an external link. keyboardOverlay is
 * the only state both variants use, so values the song variant writes can change the first
 * variant's result.
 */
package com.music.bitchord

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue

import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.MoodGenre
import com.music.bitchord.data.model.PlaybackSourceType
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.navigation.AppRoute
import com.music.bitchord.ui.replay.ReplayStoryPage

/**
 * Arguments are positional and their types depend on variant, and the constructor is private, so
 * only the two factories can build an instance with matching types.
 */
class ExternalSyntheticLambda180 private constructor(
    private val variant: Int,
    private val routeOrSong: Any?,
    private val pageOrSourceName: Any?,
    private val shelfOrCloseOverlays: Any?,
    private val searchActiveOrNavigator: Any?,
    private val settingsOpenOrViewModel: Any?,
    private val moodGenreOrContext: Any?,
    private val wrappedShelfOpenOrReplayPage: Any?,
    private val keyboardOverlay: MutableIntState,
) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? = when (variant) {
        0 -> {
            val route = routeOrSong as AppRoute?
            val page = pageOrSourceName as DetailPage?
            val shelf = shelfOrCloseOverlays as HomeShelf?
            val searchActive by (searchActiveOrNavigator as State<Boolean>)
            // Delegated locals read their state only when a branch uses them, so, for example,
            // settingsOpen is never read on the Replay route; the unchecked cast fails only at
            // that read if the state holds another type.
            val settingsOpen by (settingsOpenOrViewModel as State<Boolean>)
            val moodGenre by (moodGenreOrContext as State<MoodGenre?>)
            val wrappedShelfOpen by (wrappedShelfOpenOrReplayPage as State<Boolean>)
            // Worked cases: route Replay returns searchActive. No route and no page returns true
            // if a mood genre is set, the wrapped shelf is open or keyboardOverlay is 3. No route
            // with a page but no shelf returns settingsOpen. Every other combination returns true,
            // including any other route and no route with both page and shelf.
            when {
                route == AppRoute.Replay -> searchActive
                route == null && (page == null || shelf == null) -> when {
                    page != null -> settingsOpen
                    else -> moodGenre != null || wrappedShelfOpen || keyboardOverlay.intValue == 3
                }
                else -> true
            }
        }

        else -> {
            val song = routeOrSong as Song
            val defaultSourceName = pageOrSourceName as String?
            val closeInteractiveOverlays = shelfOrCloseOverlays as () -> Unit
            val navigator = searchActiveOrNavigator as AppNavigator
            val viewModel = settingsOpenOrViewModel as MainViewModel
            val context = moodGenreOrContext as Context
            val replayPage = wrappedShelfOpenOrReplayPage as MutableState<ReplayStoryPage>
            // A song with no recorded source type is handled as QUEUE, and the name falls back
            // from the playback source to the album name to the caller's default.
            val source = song.playbackSourceType ?: PlaybackSourceType.QUEUE
            val sourceName = song.playbackSource ?: song.albumName ?: defaultSourceName
            val sourceId = song.playbackSourceId
            // These two steps run before the branch for every source type, so any route pushed
            // below lands on a cleared navigator.
            closeInteractiveOverlays()
            navigator.clear()

            // Branches follow the declaration order of PlaybackSourceType.
            when (source.ordinal) {
                0 -> {
                    viewModel.closeMoodGenre()
                    keyboardOverlay.intValue = 0
                }

                1 -> {
                    viewModel.closeMoodGenre()
                    keyboardOverlay.intValue = 3
                }

                2 -> {
                    navigator.push(AppRoute.History)
                    viewModel.loadHistory()
                }

                3 -> {
                    // The page is reset before the push, so the Replay route starts from INTRO
                    // rather than from a page kept from an earlier visit.
                    replayPage.value = ReplayStoryPage.INTRO
                    navigator.push(AppRoute.Replay)
                }

                4 -> {
                    keyboardOverlay.intValue = 1
                }

                5 -> {
                    // With no source id, this branch and the next do nothing beyond the overlay
                    // closing and navigator clearing above; a null name reaches openDetail as an
                    // empty string.
                    if (sourceId != null) {
                        viewModel.closeMoodGenre()
                        viewModel.openDetail(sourceId, sourceName.orEmpty())
                    }
                }

                6 -> {
                    if (sourceId != null) {
                        // The id is inserted as-is into a YouTube Music watch URL and sent as
                        // ACTION_VIEW, so whichever app handles that link opens it.
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://music.youtube.com/watch?v=$sourceId")),
                        )
                    }
                }

                7 -> Unit

                else -> throw NoWhenBranchMatchedException()
            }
            // This variant always yields Unit while the other yields a Boolean, so callers must
            // know which factory built the instance.
            Unit
        }
    }

    companion object {
        /**
         * Builds variant 0; moodGenre is taken as a MutableState but is only read.
         */
        fun create(
            route: AppRoute?,
            page: DetailPage?,
            shelf: HomeShelf?,
            searchActive: State<*>,
            settingsOpen: State<*>,
            moodGenre: MutableState<*>,
            wrappedShelfOpen: State<*>,
            keyboardOverlay: MutableIntState,
        ): ExternalSyntheticLambda180 = ExternalSyntheticLambda180(
            0, route, page, shelf, searchActive, settingsOpen, moodGenre, wrappedShelfOpen, keyboardOverlay,
        )

        /**
         * Builds variant 1; keyboardOverlay is written only for source ordinals 0, 1 and 4.
         */
        fun createForSong(
            song: Song,
            sourceName: String?,
            closeInteractiveOverlays: () -> Unit,
            navigator: AppNavigator,
            viewModel: MainViewModel,
            context: Context,
            replayPage: MutableState<ReplayStoryPage>,
            keyboardOverlay: MutableIntState,
        ): ExternalSyntheticLambda180 = ExternalSyntheticLambda180(
            1, song, sourceName, closeInteractiveOverlays, navigator, viewModel, context, replayPage, keyboardOverlay,
        )
    }
}
