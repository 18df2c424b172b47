/*
 * A single function object that stands in for many small callbacks: invoke switches on classId,
 * reads first and second as the two captured values and argument as the call's input. The branches
 * cover QuickJs job completion, regex replacement transforms, Compose recomposer bookkeeping, font
 * family resolution and typeface result caching, and app-level callbacks for playback, navigation,
 * downloads, settings, search history and track matching. Font resolution in branch 4 reads the
 * async typeface cache through cachedTypeface and picks substitute weights through closestWeight.
 * The companion's create overloads build instances for seven of the ids. Callers must capture
 * values of exactly the types the chosen branch casts to, or invoke throws ClassCastException, and
 * any classId outside 0..28 runs the final segment-classifying branch.
 */
package com.dokar.quickjs

import android.content.Context
import android.graphics.Typeface
import android.widget.Toast

import androidx.collection.LruCache
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.collection.internal.Lock
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.Recomposer.State as RecomposerState
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.AsyncFontListLoader
import androidx.compose.ui.text.font.AsyncTypefaceCache.AsyncTypefaceResult
import androidx.compose.ui.text.font.AsyncTypefaceCache.Key
import androidx.compose.ui.text.font.DefaultFontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.unit.IntSize
import androidx.fragment.app.`DialogFragment$4`
import androidx.lifecycle.viewModelScope

import coil.memory.RealStrongMemoryCache
import coil.util._Collections

import com.caverock.androidsvg.SVG
import com.obdenix.innertubex.InnerTube
import com.music.bitchord.data.AppleArtistPhotos
import com.music.bitchord.data.AppleCatalogue
import com.music.bitchord.data.innertube.StreamResolver
import com.music.bitchord.data.lyrics.LyricsRepository.SharedDocuments
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.PlaybackSourceType
import com.music.bitchord.data.model.SearchHistoryEntity
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.TopPick
import com.music.bitchord.data.model.TopPickMood
import com.music.bitchord.data.model.UserPlaylist
import com.music.bitchord.data.model.durationMillis
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.SongSort
import com.music.bitchord.data.sources.SourceConfig
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.data.sources.TrackMatcher
import com.music.bitchord.data.sources.addon.AddonQualityOption
import com.music.bitchord.data.webdav.WebDavUploads.Choice
import com.music.bitchord.data.webdav.WebDavUploads.ConflictRequest
import com.music.bitchord.data.webdav.WebDavUploads.Resolution
import com.music.bitchord.download.DownloadTarget
import com.music.bitchord.playback.PlayerState
import com.music.bitchord.playback.QueueSource
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.BrowseTarget
import com.music.bitchord.ui.components.QueueActionNotice
import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.navigation.AppRoute.ArtistShelf
import com.music.bitchord.ui.navigation.AppRoute.Replay
import com.music.bitchord.ui.player.PlayerDock
import com.music.bitchord.ui.player.PlayerSheetMotion
import com.music.bitchord.ui.replay.ReplayStoryPage
import com.music.bitchord.widget.MediaWidget
import com.turboflix.music.R

import io.ktor.http.HeadersBuilder

import java.util.Locale
import java.util.TreeSet
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

import org.slf4j.helpers.Util

/**
 * Shared function object whose behaviour is selected by [classId]; [first] and [second]
 * hold the values captured by the selected body.
 */
class DispatchingLambda(
    val first: Any?,
    val second: Any?,
    val classId: Int,
) : (Any?) -> Any? {

    /**
     * The result type depends on the branch: Unit for most, a String for the regex branches,
     * Boolean for 11, 24 and 28, Int for 25, a TypefaceResult for 4 and a Deferred for 27.
     */
    override fun invoke(argument: Any?): Any? = when (classId) {
        // Forwards the captured engine and job to QuickJs, with the completion throwable or null.
        0 -> QuickJs.onJobCompleted(first as QuickJs, second as Job, argument as Throwable?)
        1 -> run {
            // Replacement transform that deletes every match, returning "", while tracking the
            // matched span; appliedMatch must start at -1 for the first match to be recorded.
            val appliedMatch = first as Ref.IntRef
            val appliedLength = second as Ref.IntRef
            val match = argument as MatchResult
            if (appliedMatch.element == -1) {
                // Only the first match sets the start, because later matches see a value other
                // than -1.
                appliedMatch.element = match.range.first
            }
            // Holds the exclusive end of the latest match, not a length: matches at 3..5 and then
            // 9..10 leave appliedMatch at 3 and appliedLength at 11.
            appliedLength.element = match.range.last + 1
            ""
        }
        // Records the write on the composition first, then adds the written object to the set when
        // one was captured.
        2 -> { (first as CompositionImpl).recordWriteOf((argument as Any)); (second as MutableScatterSet<Any?>?)?.add((argument)); Unit }
        3 -> run {
            // Completion handler for the recomposer's shutdown; error is the captured close cause
            // and argument is the failure that ended the job.
            val recomposer = first as Recomposer
            val error = second as Throwable?
            var throwable: Throwable? = argument as Throwable?
            synchronized(recomposer.stateLock) {
                // Suppression only happens when both throwables exist, so a null error simply
                // stays null.
                if (error != null && throwable != null) {
                    if (throwable is CancellationException) {
                        // A cancellation is treated as normal shutdown and is not attached to the
                        // error.
                        throwable = null
                    }
                    if (throwable != null) {
                        error.addSuppressed(throwable)
                    }
                }

                // closeCause and the ShutDown state are written together under stateLock, so
                // readers holding the lock never see one without the other.
                recomposer.closeCause = error

                recomposer._state.value = RecomposerState.ShutDown
            }
            Unit
        }
        4 -> run {
                // Resolves a typeface for the request: font-list families go through candidate
                // matching and the async cache, all other families through the platform typeface
                // creators.
                val resolver = first as FontFamilyResolverImpl
                val typefaceRequest = second as TypefaceRequest
                val onAsyncCompletion = argument as (TypefaceResult.Immutable) -> Unit
                val adapter = resolver.fontListFontFamilyTypefaceAdapter
                val fontLoader = resolver.platformFontLoader
                val typefaceDefaultFactory = resolver.createDefaultTypeface
                val fontFamily = typefaceRequest.fontFamily
                if (fontFamily is FontListFontFamily) {
                    val allFonts = fontFamily.fonts
                    val targetWeight = typefaceRequest.fontWeight
                    val filterBy = typefaceRequest.fontStyle
                    // Exact matches need both the requested weight and the requested style.
                    val filteredFonts = allFonts.filter { it.weight == targetWeight && it.style == filterBy }
                    val matchingFonts = filteredFonts.ifEmpty {
                        // With no exact match, fonts of the requested style are preferred; if none
                        // have that style, all fonts are considered.
                        val availableFonts = allFonts.filter { it.style == filterBy }.ifEmpty { allFonts }
                        // Fall back to the closest available weight
                        val weight = targetWeight.weight
                        // Below W400 the nearest lighter weight wins. For a W300 request with
                        // fonts at 200 and 500, closestWeight returns 200.
                        if (targetWeight < FontWeight.W400) {
                            val matchedWeight = closestWeight(availableFonts, weight, null, null, preferBelow = true)
                            availableFonts.filter { it.weight == matchedWeight }
                        } else if (targetWeight > FontWeight.W500) {
                            // Above W500 the nearest heavier weight wins, falling back to lighter
                            // only when nothing heavier exists.
                            val matchedWeight = closestWeight(availableFonts, weight, null, null, preferBelow = false)
                            availableFonts.filter { it.weight == matchedWeight }
                        } else {
                            // For W400..W500, weights up to W500 are searched first, preferring
                            // heavier: a W450 request with fonts at 400 and 700 picks 400, because
                            // 700 is outside the max.
                            val matchedWeight = closestWeight(availableFonts, weight, null, FontWeight.W500, preferBelow = false)
                            availableFonts.filter { it.weight == matchedWeight }.ifEmpty {
                                // Runs only when no font weighs W500 or less; it then searches
                                // from W500 upward.
                                val heavierWeight = closestWeight(availableFonts, weight, FontWeight.W500, null, preferBelow = false)
                                availableFonts.filter { it.weight == heavierWeight }
                            }
                        }
                    }
                    // Check cache for each candidate
                    val typefaceCache = adapter.asyncTypefaceCache
                    // Collects async fonts that are not cached yet; it stays null when every
                    // candidate was found in the cache or needs no async load.
                    var asyncFonts: MutableList<Font>? = null
                    var synthesized: Any? = null
                    // Candidates are tried in order and the loop stops at the first usable
                    // typeface, so async fonts listed after it are never queued.
                    for (font in matchingFonts) {

                        val result: Any? = when (font.loadingStrategy) {
                            FontLoadingStrategy.Blocking -> {
                                val cached = cachedTypeface(typefaceCache, font)
                                val loaded = if (cached != null) {
                                    cached.result
                                } else {
                                    // A failed blocking load is replaced by the default typeface,
                                    // and that replacement is what gets cached for this font.
                                    val blocking = try {
                                        fontLoader.loadBlocking(font)
                                    } catch (e: Exception) {
                                        typefaceDefaultFactory.invoke(typefaceRequest)
                                    }
                                    typefaceCache.put(font, fontLoader, blocking)
                                    blocking
                                }
                                // A null from the cache or the loader also falls back to the
                                // default typeface, so a blocking font always ends the loop.
                                loaded ?: typefaceDefaultFactory.invoke(typefaceRequest)
                            }

                            FontLoadingStrategy.OptionalLocal -> {
                                val cached = cachedTypeface(typefaceCache, font)
                                val loaded = if (cached != null) {
                                    cached.result
                                } else {
                                    // An optional local font may fail silently; the null outcome
                                    // is cached too, so later requests skip it without reloading.
                                    val optional = kotlin.runCatching {
                                        fontLoader.loadBlocking(font)
                                    }.getOrNull()
                                    typefaceCache.put(font, fontLoader, optional)
                                    optional
                                }
                                // A missing optional font moves on to the next candidate instead
                                // of using a default.
                                loaded ?: continue
                            }

                            FontLoadingStrategy.Async -> {
                                // Async strategy: check cache, add to async list if missing
                                val cached = cachedTypeface(typefaceCache, font)
                                if (cached == null) {
                                    if (asyncFonts == null) {
                                        asyncFonts = mutableListOf(font)
                                    } else {
                                        asyncFonts.add(font)
                                    }
                                    // An uncached async font never ends the loop; the search
                                    // continues for a typeface to show while it loads.
                                    continue
                                }
                                // A cached null result means an earlier async load failed, so this
                                // candidate is skipped.
                                cached.result ?: continue
                            }

                            else -> throw IllegalStateException("Unknown font type $font")
                        }

                        // Applies weight and style synthesis from the request to the loaded
                        // typeface before it is used.
                        synthesized = _Collections.synthesizeTypeface_FxwP2eA(
                            typefaceRequest.fontSynthesis,
                            result,
                            font,
                            typefaceRequest.fontWeight,
                            typefaceRequest.fontStyle
                        )
                        break
                    }
                    // When no candidate produced a typeface, the default one is used, both as the
                    // final result and as the interim typeface during async loads.
                    val syncTypeface = synthesized ?: typefaceDefaultFactory.invoke(typefaceRequest)
                    val pendingFonts = asyncFonts
                    if (pendingFonts == null) {
                        // With nothing pending, the result is immutable and marked cacheable.
                        TypefaceResult.Immutable(syncTypeface, true)
                    } else {
                        // The loader gets the pending fonts, the interim typeface and the
                        // completion callback that receives the final immutable result.
                        val loader = AsyncFontListLoader(
                            pendingFonts,
                            syncTypeface,
                            typefaceRequest,
                            adapter.asyncTypefaceCache,
                            onAsyncCompletion,
                            fontLoader
                        )
                        // UNDISPATCHED starts load() on the current thread and runs it up to its
                        // first suspension before the Async result is returned.
                        adapter.asyncLoadScope.launch(start = CoroutineStart.UNDISPATCHED) { loader.load() }
                        TypefaceResult.Async(loader)
                    }
                } else {
                    // Non-list families are resolved through the platform adapter's Lock helpers.
                    val platformTypefaces = (resolver.platformFamilyTypefaceAdapter as `DialogFragment$4`).`this$0` as Lock
                    val fontStyle = typefaceRequest.fontStyle
                    val fontWeight = typefaceRequest.fontWeight
                    val platformResult = when {
                        // A null family and the default family both use a null family name, which
                        // asks the platform for its default typeface.
                        fontFamily == null || fontFamily is DefaultFontFamily -> {
                            // Selector 12 routes to the API 28 creator; any other value uses the
                            // Typeface-style creator.
                            val typeface = when (platformTypefaces.`$r8$classId`) {
                                12 -> Lock.createAndroidTypefaceApi28_RetOiIg(null, fontWeight, fontStyle)
                                else -> Lock.createAndroidTypefaceUsingTypefaceStyle_RetOiIg(null, fontWeight, fontStyle)
                            }
                            TypefaceResult.Immutable(typeface, true)
                        }

                        fontFamily is GenericFontFamily -> {
                            val typeface = when (platformTypefaces.`$r8$classId`) {
                                12 -> Lock.createAndroidTypefaceApi28_RetOiIg(fontFamily.name, fontWeight, fontStyle)
                                else -> {
                                    // Append a weight suffix to the family name, e.g. "-light"
                                    var name = fontFamily.name
                                    // Weight divided by 100 picks a suffix: 100 gives -thin, 300
                                    // gives -light, 500 gives -medium and 800 to 1000 give -black,
                                    // while 400, 600 and 700 leave the name unchanged.
                                    val index = fontWeight.weight / 100

                                    if (index in 0 until 2) {
                                        name += "-thin"
                                    } else if (index in 2 until 4) {
                                        name += "-light"
                                    } else if (index == 5) {
                                        name += "-medium"
                                    } else if (index in 8 until 11) {
                                        name += "-black"
                                    }
                                    var styled: Typeface? = null
                                    if (name.isNotEmpty()) {
                                        // The suffixed name is tried first; the two comparisons
                                        // that follow reject a result equal to a default typeface
                                        // for this style and weight.
                                        val candidate = Lock.createAndroidTypefaceUsingTypefaceStyle_RetOiIg(name, fontWeight, fontStyle)
                                        // Discard the lookup when it only produced a default typeface
                                        if (candidate != Typeface.create(Typeface.DEFAULT, Util.getAndroidTypefaceStyle_FO1MlWM(fontStyle, fontWeight)) &&
                                            candidate != Lock.createAndroidTypefaceUsingTypefaceStyle_RetOiIg(null, fontWeight, fontStyle)
                                        ) {
                                            styled = candidate
                                        }
                                    }
                                    // Without a distinct suffixed typeface, the plain family name
                                    // is used.
                                    styled ?: Lock.createAndroidTypefaceUsingTypefaceStyle_RetOiIg(fontFamily.name, fontWeight, fontStyle)
                                }
                            }
                            TypefaceResult.Immutable(typeface, true)
                        }

                        else -> null
                    }
                    // Any other family kind produces null here and is reported as a load failure.
                    platformResult ?: throw IllegalStateException("Could not load font")
                }
            }
        5 -> run {
                // Stores a finished typeface result for its request under the cache's lock.
                val requestCache = first as RealStrongMemoryCache
                val typefaceRequest = second as TypefaceRequest
                val result = argument as TypefaceResult
                synchronized(requestCache.weakMemoryCache as Lock) {
                    // Only keep results that are cacheable.
                    if (result.cacheable) {
                        (requestCache.cache as LruCache<TypefaceRequest, TypefaceResult>).put(typefaceRequest, result)
                    } else {
                        (requestCache.cache as LruCache<TypefaceRequest, TypefaceResult>).remove(typefaceRequest)
                    }
                }
                Unit
            }
        // Applies the session snapshot's headers to the request being built.
        6 -> InnerTube.applySessionHeaders(first as InnerTube.SessionSnapshot, second as InnerTube, argument as HeadersBuilder)
        7 -> run {
            val source = first as SourceConfig
            val pinBack = second as MutableState<String?>
            val preferredQuality = argument as AddonQualityOption?
            SourceRegistry.config(source.id)?.let { fresh ->
                SourceRegistry.update(fresh.copy(preferredQuality = preferredQuality?.value))
            }
            // The pinned value is cleared whether or not the update happened.
            pinBack.value = null
            Unit
        }
        8 -> run {
            val localIdCounter = first as ParcelableSnapshotMutableIntState
            val pendingMessage = second as MutableState<QueueActionNotice?>
            val message = argument as String
            // Increments before building the notice, so each notice gets a fresh id even when its
            // message repeats: a counter at 4 produces a notice with id 5.
            localIdCounter.intValue += 1;
            pendingMessage.value = QueueActionNotice(id = localIdCounter.intValue, message = message)
            Unit
        }
        9 -> run {
            val state = first as PlayerState
            val act = second as Function2<Any?, Any?, Unit>
            val s = argument as Song
            // Fills in a missing duration only when the song is the one the player holds and the
            // player knows its length.
            val src = if (s.durationMillis() <= 0 && state.song?.videoId == s.videoId && state.durationMs > 0) {
                val t = state.durationMs / 1000
                // Formats whole seconds as minutes and two-digit seconds: 185000 ms gives t = 185
                // and "3:05".
                s.copy(durationText = String.format(Locale.ROOT, "%d:%02d", t / 60, t % 60))
            } else s
            // Passes a one-song list and null as the second argument.
            act(listOf(src), null)
            Unit
        }
        10 -> run {
            val selectedSong = first as Song?
            val viewModel = second as MainViewModel
            val userPlaylists = argument as List<UserPlaylist>
            // The heart toggles only when a song is selected and the playlists include the one
            // with id "sp_local_liked".
            if (selectedSong != null && userPlaylists.any { it.playlistId == "sp_local_liked" }) {
                    viewModel.toggleHeart(selectedSong)
            }
            Unit
        }
        11 -> run {
            val playerSheetMotion = first as PlayerSheetMotion
            val isShowingOverlay = second as State<Boolean>
            val value = argument as SheetValue
            // Returns false to refuse the change after closing the motion when the sheet is being
            // hidden without an overlay; every other value is accepted.
            if (value == SheetValue.Hidden && !isShowingOverlay.value) {
                playerSheetMotion.close()
                false
            } else {
                true
            }
        }
        12 -> run {
            val act = first as Function1<Any?, Any?>
            val t = second as BrowseTarget
            val list = argument as List<Song>
            // Tags every song with the browse target as its playback source before handing the
            // list on.
            act(
                list.map { s ->
                    s.copy(
                        albumName = if (t.type == BrowseType.ALBUM) {
                            // Only album targets fill a missing album name with the target title;
                            // other targets keep whatever album name the song has.
                            s.albumName ?: t.title
                        } else {
                            s.albumName
                        },
                        playbackSourceType = PlaybackSourceType.BROWSE,
                        playbackSourceId = t.browseId,
                        playbackSource = t.title
                    )
                }
            )
            Unit
        }
        13 -> run {
            val fallback = first as DispatchingLambda
            val context = second as Context
            val result = argument as Result<List<Song>>
            val error = result.exceptionOrNull()
            // On success the captured fallback lambda receives the song list; on failure a short
            // toast shows the error message, or the couldnt_load_tracks string when the message is
            // null.
            if (error == null) {
                    fallback(result.getOrNull())
            } else {
                    Toast.makeText(
                        context,
                        error.message ?: context.getString(R.string.couldnt_load_tracks),
                        Toast.LENGTH_SHORT
                    ).show()
            }
            Unit
        }
        14 -> run {
            val playerDock = first as PlayerDock
            val sheetMotion = second as PlayerSheetMotion
            val bounds = argument as IntSize
            // The measured height becomes the distance the sheet travels, and laidOut is set only
            // after that distance is known.
            playerDock.sheetTravel = bounds.height.toFloat()
            sheetMotion.laidOut = true
            Unit
        }
        15 -> run {
            val onOpenBrowse = first as Function4<Any?, Any?, Any?, Any?, Unit>
            val s = second as Song
            val id = argument as String
            // Opens the song's album as a browse target, titled with the album name or, without
            // one, the song title.
            onOpenBrowse(id, s.albumName ?: s.title, s.artist, BrowseType.ALBUM)
            Unit
        }
        16 -> run {
            val download = first as Function2<Any?, Any?, Unit>
            val target = second as BrowseTarget
            val songs = argument as List<Song>
            // Artist targets and targets without a browseId download with a null DownloadTarget;
            // others record the target, marked as a playlist for playlist targets.
            download(
                songs,
                target.browseId?.takeIf { target.type != BrowseType.ARTIST }?.let { id ->
                    DownloadTarget(
                        browseId = id,
                        title = target.title,
                        subtitle = target.subtitle,
                        thumbnail = target.thumbnailUrl,
                        isPlaylist = target.type == BrowseType.PLAYLIST
                    )
                }
            )
            Unit
        }
        17 -> run {
            val scope = first as CoroutineScope
            val context = second as Context
            val selected = argument as List<*>
            // Rendering runs in a coroutine of the captured scope, so this returns before the
            // widget is drawn.
            scope.launch { MediaWidget.renderAsync(selected, context) }
            Unit
        }
        18 -> run {
            val viewModel = first as MainViewModel
            val detailPage = second as DetailPage
            val song = argument as Song
            val browseId = detailPage.browseId
            // Nothing happens unless requireSignIn returns true.
            if (viewModel.requireSignIn()) {
                            // The id passed to addSongToPlaylist has a leading "VL" removed, while
                            // the original browseId is passed unchanged as well.
                            val playlistId = browseId.removePrefix("VL")
                            viewModel.viewModelScope.launch {
                                viewModel.addSongToPlaylist(playlistId, song, browseId)
                            }
                        }
            Unit
        }
        19 -> run {
            val nav = first as AppNavigator
            val detailPage = second as DetailPage
            val shelf = argument as HomeShelf?
            if (shelf != null) {
                    nav.push(ArtistShelf(browseId = detailPage.browseId, shelf = shelf))
            } else {
                    nav.pop()
            }
            Unit
        }
        20 -> run {
            val onOpenBrowse = first as Function2<Any?, Any?, Unit>
            val viewModel = second as MainViewModel
            val item = argument as SearchHistoryEntity
            // Ordinal 0 plays the entry as a song with a search queue source; ordinals 1 to 4 open
            // a detail page; any other ordinal throws.
            when (item.entityType.ordinal) {
                0 -> onOpenBrowse(
                    Song(item.id, item.title, item.subtitle, item.thumbnailUrl), QueueSource(
                        item.title,
                        PlaybackSourceType.SEARCH,
                        null
                    )
                )
                1, 2, 3, 4 -> viewModel.openDetail(item.id, item.title, item.subtitle, item.thumbnailUrl)
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        21 -> run {
            val nav = first as AppNavigator
            val storyPage = second as MutableState<ReplayStoryPage?>
            val page = argument as ReplayStoryPage
            // The page is stored before navigating, so the Replay destination finds it set.
            storyPage.value = page
                        nav.push(Replay)
            Unit
        }
        22 -> run {
            val pendingSongSort = first as DetailPage?
            val sortOrder = second as MutableState<Boolean>
            val order = argument as SongSort
            // The sort is saved per browseId only when a page is present, but the flag is reset to
            // false in every case.
            pendingSongSort?.browseId?.let { AppSettings.setDetailSongSort(it, order) }
            sortOrder.value = false
            Unit
        }
        23 -> run {
            val queue = first as ConflictRequest
            val alsoAsk = second as State<Boolean>
            val decision = argument as Choice
            // Completes the request's pending answer with the chosen action and the current value
            // of the second flag.
            queue.answer.complete(Resolution(decision, alsoAsk.value))
            Unit
        }
        24 -> run {
            val artistHints = first as HashSet<Long>
            val label = second as String
            val hit = argument as JsonObject
            // Entries without a numeric artistId are rejected.
            val aid = AppleArtistPhotos.string(hit, "artistId")?.toLongOrNull()
            // Apple artists sharing no titles with the hints are skipped
            aid != null && AppleCatalogue.sharesTitles(aid, artistHints)
        }
        25 -> run {
            val mood = first as TopPickMood
            val feed = second as TopPick
            val shelfTitle = (argument as HomeShelf).title.lowercase(Locale.ROOT)
            // Scores a shelf against the mood and the feed: each mood word found in the lowercased
            // title counts 2 and each non-blank hint found counts 1. For "chill evening mix" with
            // words chill and mix and the hint evening, the score is 2*2 + 1 = 5.
            val affinity = mood.shelfWords.count { shelfTitle.contains(it) } *
                2 + (feed.hints.orEmpty().filter { it.isNotBlank() }.count { shelfTitle.contains(it) })
            affinity
        }
        26 -> run {
            val key = first as String
            val job = second as Deferred<*>
            // Two-argument remove drops the entry only while it still maps to this job, so a newer
            // request for the same key stays registered.
            StreamResolver.inFlight.remove(key, job)
            Unit
        }
        27 -> run {
            val shared = first as SharedDocuments
            val key = second as String
            // Starts the fetch on the IO dispatcher in the shared scope and returns the Deferred
            // without waiting for it.
            shared.scope.async(Dispatchers.IO) { shared.fetch(key) }
        }
        28 -> run {
            val song = first as Song
            val queueItemId = second as String?
            val s = argument as Song
            // A queue entry matches only when both its videoId and its setVideoId equal the
            // captured values.
            s.videoId == song.videoId && s.setVideoId == queueItemId
        }
        else -> run {
            val arr = first as TreeSet<String>
            val segmentSet = second as LinkedHashSet<String>
            // Classifies the first capture group against both sets, then replaces the whole match
            // with a single space.
            val segment = (argument as MatchResult).groupValues[1]
            TrackMatcher.classify(segment, arr, segmentSet)
            " "
        }
    }

    /** Looks up [font] in the async typeface cache, first in the permanent entries, then in the recent ones. */
    private fun cachedTypeface(typefaceCache: SVG, font: Font): AsyncTypefaceResult? =
        synchronized(typefaceCache.idToElementMap as Lock) {
            // Reads the LRU entries first and the map entries second, both under the same lock.
            val key = Key(font)
            (typefaceCache.rootElement as LruCache<Key, AsyncTypefaceResult>).get(key)
                ?: (typefaceCache.cssRules as MutableScatterMap<Key, AsyncTypefaceResult>)[key]
        }

    /**
     * Returns the weight in [fonts] closest to [weight], only considering weights within [min]..[max].
     * An exact match wins; otherwise the nearest lighter or heavier weight, as given by [preferBelow].
     */
    private fun closestWeight(
        fonts: List<Font>,
        weight: Int,
        min: FontWeight?,
        max: FontWeight?,
        preferBelow: Boolean,
    ): FontWeight? {
        // Tracks the heaviest weight below the target and the lightest above it, ignoring weights
        // outside the min..max bounds.
        var below: FontWeight? = null
        var above: FontWeight? = null
        for (font in fonts) {
            val candidate = font.weight
            if (min != null && candidate.weight < min.weight) continue
            if (max != null && candidate.weight > max.weight) continue
            if (candidate.weight < weight) {
                if (below == null || candidate.weight > below.weight) below = candidate
            } else if (candidate.weight > weight) {
                if (above == null || candidate.weight < above.weight) above = candidate
            } else {
                // An exact weight returns immediately, before any preference applies.
                return candidate
            }
        }
        // With fonts at 300, 500 and 700, a target of 600 and preferBelow false, below is 500 and
        // above is 700, so 700 is returned; it is null only when no font falls within the bounds.
        return if (preferBelow) below ?: above else above ?: below
    }

    /**
     * Each overload fixes the classId for its pair of captured types, so callers cannot pair
     * values with the wrong branch.
     */
    companion object {
        @JvmStatic
        fun create(counter: ParcelableSnapshotMutableIntState, notice: MutableState<QueueActionNotice?>): DispatchingLambda = DispatchingLambda(counter, notice, 8)
        @JvmStatic
        fun create(page: DetailPage?, state: MutableState<Boolean>): DispatchingLambda = DispatchingLambda(page, state, 22)
        @JvmStatic
        fun create(song: Song?, viewModel: MainViewModel): DispatchingLambda = DispatchingLambda(song, viewModel, 10)
        @JvmStatic
        fun create(config: SourceConfig, state: MutableState<String?>): DispatchingLambda = DispatchingLambda(config, state, 7)
        @JvmStatic
        fun create(request: ConflictRequest, state: MutableState<Boolean>): DispatchingLambda = DispatchingLambda(request, state, 23)
        @JvmStatic
        fun create(state: PlayerState, action: Function2<*, *, *>): DispatchingLambda = DispatchingLambda(state, action, 9)
        @JvmStatic
        fun create(motion: PlayerSheetMotion, state: MutableState<Boolean>): DispatchingLambda = DispatchingLambda(motion, state, 11)
    }
}
