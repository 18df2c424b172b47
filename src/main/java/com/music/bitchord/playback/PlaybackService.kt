package com.music.bitchord.playback

import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.audiofx.AudioEffect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.core.content.edit
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.FlagSet.Builder as FlagSetBuilder
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.session.CommandButton
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import com.google.common.util.concurrent.ListenableFuture
import com.music.bitchord.MainActivity
import com.music.bitchord.audioVersionOf
import com.music.bitchord.account.AccountManager
import com.music.bitchord.account.SessionStatus
import com.music.bitchord.auth.AuthStore
import com.music.bitchord.data.Http
import com.music.bitchord.data.LikeState
import com.music.bitchord.data.LocalMediaRepository
import com.music.bitchord.data.NerdStats
import com.music.bitchord.data.OfflinePlaylists
import com.music.bitchord.data.PlayedLog
import com.music.bitchord.data.RecentCollections
import com.music.bitchord.data.TelemetryProvenance
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.discord.DiscordRPC
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.innertube.PlaybackTracker
import com.music.bitchord.data.innertube.StreamResolver
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.listentogether.autoplaySupplierId
import com.music.bitchord.data.listentogether.partyQueueIndexOf
import com.music.bitchord.data.listentogether.partyUpcomingAfter
import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.data.model.BrowseItem
import com.music.bitchord.data.model.HomeFeed
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.MoodGenre
import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.data.model.SearchResult
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.artworkAt
import com.music.bitchord.data.scrobbling.ListenBrainz
import com.music.bitchord.data.scrobbling.ScrobbleManager
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.OutputPcmMode
import com.music.bitchord.data.settings.permits
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.data.sources.SourceResolver
import com.music.bitchord.data.sources.SourceStream
import com.music.bitchord.data.sources.StreamFormat
import com.music.bitchord.data.sources.TrackMatcher
import com.music.bitchord.data.spotify.LocalPlaylist
import com.music.bitchord.data.spotify.LocalPlaylistStore
import com.music.bitchord.data.spotify.SpotifyImporter
import com.music.bitchord.data.spotify.SpotifyLibrary
import com.music.bitchord.data.spotify.SpotifyPlaylist
import com.music.bitchord.data.spotify.SpotifyTrack
import com.music.bitchord.data.stats.ListeningRecorder
import com.music.bitchord.download.Downloads
import com.music.bitchord.playback.audio.DecoderDescriptor
import com.music.bitchord.playback.audio.DirectAudioProbe
import com.music.bitchord.playback.audio.DirectAudioProbe.DirectSupport
import com.music.bitchord.playback.audio.DspDescriptor
import com.music.bitchord.playback.audio.FallbackReason
import com.music.bitchord.playback.audio.OutputDescriptor
import com.music.bitchord.playback.audio.OutputNegotiationResult
import com.music.bitchord.playback.audio.PcmEncoding
import com.music.bitchord.playback.audio.RouteDescriptor
import com.music.bitchord.playback.audio.SourceDescriptor
import com.music.bitchord.playback.audio.TransportType
import com.music.bitchord.playback.audio.bitperfect.BitPerfectOutput
import com.music.bitchord.playback.audio.bitperfect.usb.UsbDirectDevices
import com.music.bitchord.playback.audio.bluetooth.BluetoothAudioTracker
import com.music.bitchord.playback.audio.bluetooth.BluetoothTelemetry
import com.music.bitchord.playback.cast.CastController
import com.music.bitchord.playback.cast.CastPlayback
import com.music.bitchord.playback.cast.Speakers
import com.music.bitchord.playback.smart.TrackAnalyzer
import com.music.bitchord.playback.smart.VersionAudioAligner
import com.music.bitchord.ui.AppUi
import com.music.bitchord.wear.WatchSpeaker
import com.music.bitchord.wear.WearBridge
import com.music.bitchord.widget.MediaWidget
import com.music.bitchord.widget.MediaWidgetSnapshot
import com.turboflix.music.R
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.guava.future
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Needed because Media3 APIs used here, such as ResolvingDataSource and the ExoPlayer analytics
 * types, are marked unstable and do not compile without the opt-in.
 */
// Cache fields, their mutexes and time-to-live values for the browse tree, plus the
// helpers that fill those caches and build the informational browse items.
/**
 * Playback service. Holds the helpers that build media items, content-style bundles
 * and metadata, measure audio formats, and read output and loudness settings.
 */
@OptIn(UnstableApi::class)
class PlaybackService : MediaLibraryService() {
    /** Songs by video id. */
    val songCache = ConcurrentHashMap<String, Song>()

    /**
     * Every coroutine the service starts lives here. SupervisorJob keeps one failed child from
     * cancelling its siblings, and onDestroy cancels the whole scope. Launched bodies run on the
     * main dispatcher, so they may touch the players directly but must move network or disk work
     * to IO themselves.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Serves both as the session callback and as the TransitionFilters hooks. incoming and
     * outgoing set cutoff targets on the active and spare transition filters, and parkEchoes
     * resets both. Being an inner class, it reads the service's fields live. That is why
     * swapToVersion and createCrossfadeController can build fresh instances and still share every
     * cache.
     */
    inner class MediaLibraryCallback : MediaLibrarySession.Callback, TransitionFilters {

        // Turns browse ids, search queries and bare URIs into playable items.
        // Falls back to the original items when nothing could be resolved.
        internal suspend fun resolveMediaItems(mediaItems: List<MediaItem>): List<MediaItem> {
            // One input may expand to many songs (a playlist), to none (a mood) or to itself (an
            // item that already has a URI).
            val resolved = ArrayList<MediaItem>()
            for (item in mediaItems) {
                val mediaId = item.mediaId
                val mediaMetadata = item.mediaMetadata
                val requestMetadata = item.requestMetadata
                val searchQuery = requestMetadata.searchQuery
                // A search query takes priority over the media id. Results saved by
                // storeSearchResults are reused; otherwise a songs-only search runs with a 3 s
                // limit. A timeout and a thrown error both end as an empty list, so this item then
                // adds nothing.
                if (!searchQuery.isNullOrBlank()) {
                    var songs: List<Song>? = searchResults[searchQuery]
                    if (songs.isNullOrEmpty()) {
                        songs = try {
                            withTimeoutOrNull(3000L) { YtMusicRepository.search(searchQuery, com.music.bitchord.data.model.SearchFilter.SONGS).getOrThrow().mapNotNull { (it as? SearchResult.Track)?.song } } ?: emptyList()
                        } catch (e: Exception) {
                            emptyList()
                        }
                    }
                    // Each song is cached under its video id. A later request carrying only that
                    // bare id then resolves through the songCache branch below, without another
                    // network call.
                    songs.forEach { songCache[it.videoId] = it }
                    if (songs.isNotEmpty()) {
                        resolved.addAll(songs.map { it.toMediaItem() })
                    }
                } else if (mediaId.startsWith("playlist:")) {
                    // Playlist ids are requested with the "VL" prefix, added when missing:
                    // "playlist:PL1" asks for "VLPL1", while "playlist:VLPL1" is passed unchanged.
                    val playlistId = mediaId.removePrefix("playlist:")
                    val songs = try {
                        withTimeoutOrNull(3000L) { YtMusicRepository.playlistEntries(if (playlistId.startsWith("VL")) playlistId else "VL$playlistId").getOrThrow() } ?: emptyList()
                    } catch (e: Exception) {
                        emptyList()
                    }
                    songs.forEach { songCache[it.videoId] = it }
                    resolved.addAll(songs.map { it.toMediaItem() })
                } else if (mediaId.startsWith("browse:")) {
                    val browseId = mediaId.removePrefix("browse:")
                    val songs = try {
                        // Same 3 s limit and empty-on-failure rule as the search and playlist
                        // branches; a browse page that fails adds no songs.
                        withTimeoutOrNull(3000L) { YtMusicRepository.browseSongs(browseId).getOrThrow().songs } ?: emptyList()
                    } catch (e: Exception) {
                        emptyList()
                    }
                    songs.forEach { songCache[it.videoId] = it }
                    resolved.addAll(songs.map { it.toMediaItem() })
                } else if (mediaId == "root" || mediaId == "recents") {
                    // Root and recents play the same list: remote history merged with the local
                    // play log, served from a 30 s cache.
                    resolved.addAll(cachedRecentsSongs().map { it.toMediaItem() })
                } else if (mediaId == "home") {
                    // The home folder plays the quick picks: the home feed's songs minus the
                    // cached recents, served from a 60 s cache.
                    resolved.addAll(cachedQuickPicksSongs().map { it.toMediaItem() })
                } else if (mediaId == "liked") {
                    // Account likes (when signed in) come before the device's liked playlist,
                    // deduplicated by video id; an empty result adds nothing.
                    val songs = likedFolderSongs()
                    if (songs.isNotEmpty()) {
                        resolved.addAll(songs.map { it.toMediaItem() })
                    }
                } else if (mediaId == "downloads") {
                    // Downloaded songs are read from the device, with no timeout and no network.
                    val songs = Downloads.getDownloadedSongs(this@PlaybackService)
                    songs.forEach { songCache[it.videoId] = it }
                    resolved.addAll(songs.map { it.toMediaItem() })
                } else if (mediaId.startsWith("mood:")) {
                    // Mood categories resolve to nothing playable.
                } else if (mediaId.startsWith("localplaylist:")) {
                    // An unknown local playlist id yields no songs rather than an error.
                    val songs = LocalPlaylistStore.getPlaylist(mediaId.removePrefix("localplaylist:"))?.songs
                        ?: emptyList()
                    songs.forEach { songCache[it.videoId] = it }
                    resolved.addAll(songs.map { it.toMediaItem() })
                } else if (mediaId == "playlists") {
                    // Playing the playlists folder plays the account's liked videos, with a 2.5 s
                    // limit. When that list is empty, because of sign-out, failure or timeout, the
                    // first device playlist is used instead. Nothing is hidden there, because the
                    // hidden-id set passed is empty.
                    var songs: List<Song> = try {
                        withTimeoutOrNull(2500L) { YtMusicRepository.songsPaged("FEmusic_liked_videos") } ?: emptyList()
                    } catch (e: Exception) {
                        emptyList()
                    }
                    if (songs.isEmpty()) {
                        songs = devicePlaylists(emptySet()).firstOrNull()?.songs ?: emptyList()
                    }
                    songs.forEach { songCache[it.videoId] = it }
                    resolved.addAll(songs.map { it.toMediaItem() })
                } else if (mediaId == "local_music") {
                    // Songs on the device's local storage are cached like the rest, so their ids
                    // resolve again later.
                    val songs = LocalMediaRepository.getLocalMusic(this@PlaybackService)
                    songs.forEach { songCache[it.videoId] = it }
                    resolved.addAll(songs.map { it.toMediaItem() })
                } else if (songCache.containsKey(mediaId)) {
                    // A bare id seen earlier, through any branch, search or browse, is rebuilt
                    // from the cached Song, which carries the full metadata.
                    resolved.add(songCache[mediaId]!!.toMediaItem())
                } else if (item.localConfiguration != null) {
                    // An item that already has a playback URI is kept exactly as the controller
                    // sent it.
                    resolved.add(item)
                } else {
                    // From here on the item has no cached song and no local configuration; only a
                    // request URI or the bare media id is left to go on.
                    val mediaUri = requestMetadata.mediaUri
                    if (mediaUri != null) {
                        // The video id comes as the "v" query parameter or the last path segment.
                        val videoId = mediaUri.getQueryParameter("v") ?: mediaUri.lastPathSegment ?: ""
                        // Examples: ".../watch?v=abc123" gives "abc123" from the query, and
                        // ".../song/abc123" gives it from the last segment. An empty result, or
                        // one starting with "http", is not treated as a video id. The item is then
                        // kept, with that URI set as its playback URI.
                        if (videoId.isNotEmpty() && !videoId.startsWith("http")) {
                            val cached = songCache[videoId]
                            if (cached != null) {
                                resolved.add(cached.toMediaItem())
                            } else {
                                // A song never cached gets a placeholder title and artist when the
                                // request carries none, and it has no thumbnail.
                                val title = mediaMetadata.title?.toString() ?: "Track"
                                val artist = mediaMetadata.artist?.toString() ?: "Artist"
                                resolved.add(Song(videoId, title, artist, null).toMediaItem())
                            }
                        } else {
                            resolved.add(item.buildUpon().setUri(mediaUri).build())
                        }
                    } else {
                        val cached = songCache[mediaId]
                        if (cached != null) {
                            resolved.add(cached.toMediaItem())
                        } else {
                            // With no URI at all, the item's own metadata is turned into a Song
                            // through toSong and rebuilt as a standard item.
                            resolved.add(item.toSong().toMediaItem())
                        }
                    }
                }
            }
            // When nothing resolved, for example only mood ids or every fetch timed out, the
            // original list is returned, so the request is not answered with an empty queue.
            return if (resolved.isEmpty()) mediaItems else resolved
        }

        // Requested cutoffs are clamped into the filter's ranges: low-pass 10 Hz to 20 kHz,
        // high-pass 20 Hz to 2 kHz. A request of 25000/5 becomes 20000/20. This sets targets on
        // the active player's filter; outgoing does the same for the spare's.
        override fun incoming(lowPassHz: Float, highPassHz: Float) {
            activeFilter.targetLowPassHz = lowPassHz.coerceIn(10f, 20000f)
            activeFilter.targetHighPassHz = highPassHz.coerceIn(20f, 2000f)
        }

        // leadUs is in microseconds, and integer division truncates: 1,999 µs reports as 1 ms.
        fun incomingLeadMs(): Long = activeFilter.leadUs / 1000

        // Both getters read the service's fields on every call. After adoptPlayerForVersionSwap
        // swaps activeFilter and spareFilter, the callback therefore follows the swap instead of
        // holding the old pair.
        override val activeFilter: TransitionFilterProcessor get() = this@PlaybackService.activeFilter

        override val spareFilter: TransitionFilterProcessor get() = this@PlaybackService.spareFilter

        // Browse-tree items resolve on IO within the service scope. The unchecked cast lets
        // SwapInAtLambda stand as the suspend block that future expects; the future completes when
        // that block returns.
        override fun onGetItem(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            mediaId: String
        ): ListenableFuture<LibraryResult<MediaItem>> {
            // The browse tree's folders, messages, cached songs and playlist placeholders.
            @Suppress("UNCHECKED_CAST")
            return scope.future(
                Dispatchers.IO,
                block = SwapInAtLambda(mediaId, this@PlaybackService, null) as suspend CoroutineScope.() -> LibraryResult<MediaItem>,
            )
        }

        override fun onPlaybackResumption(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo
        ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
            // The fuller resumption stands in the start-up body 5: the current queue, else
            // downloads, local music or the home feed, and nothing while the session is blocked.
            return scope.future(Dispatchers.IO) {
                // Runs on IO in the service scope; the body's result is cast to the resumption
                // type the session expects.
                PlaybackServiceOnCreateLambda(this@PlaybackService, 5)(this) as MediaSession.MediaItemsWithStartPosition
            }
        }

        /** Every controller may send the service's own commands besides the library's. */
        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo
        ): MediaSession.ConnectionResult {
            // Starts from Media3's default session and library commands and grants one
            // SessionCommand per CUSTOM_ACTIONS entry. Media3 refuses a custom command that was
            // not granted here before onCustomCommand ever sees it, so a new action has to be
            // added to that list as well.
            val commands = MediaSession.ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS.buildUpon()
            for (action in CUSTOM_ACTIONS) commands.add(SessionCommand(action, Bundle.EMPTY))
            return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                .setAvailableSessionCommands(commands.build())
                .build()
        }

        override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: Bundle
        ): ListenableFuture<androidx.media3.session.SessionResult> {
            // Dispatch is on the action string alone; the short "Shuffle" action and the
            // TOGGLE_SHUFFLE one both toggle shuffle. A handled action answers success at once,
            // even when the work it starts (radio, station, upgrade lookup) finishes later.
            when (customCommand.customAction) {
                shuffleCommand.customAction, "com.music.bitchord.action.TOGGLE_SHUFFLE" -> {
                    toggleShuffleFromSession()
                    // On its bounded-context path, toggleShuffleFromSession can return without
                    // refreshing, including while a crossfade defers the edit. The buttons are
                    // therefore refreshed here on every path.
                    refreshCustomLayouts()
                }
                favoriteCommand.customAction -> toggleFavorite()
                // This only flips the setting; watchAutoplay reacts to the change by loading
                // suggestions or dropping the queued ones.
                autoplayCommand.customAction -> AppSettings.setAutoplay(!AppSettings.autoplay.value)
                beginRadioQueueCommand.customAction -> beginRadioQueue()
                startStationCommand.customAction -> startStation()
                // A missing token arrives as null, and startBoundedContext then does nothing.
                boundedContextCommand.customAction -> startBoundedContext(args.getString(BoundedContextRequests.HANDOFF_TOKEN))
                commitRadioQueueCommand.customAction -> {
                    // loadAutoplayForCurrentTrack skips a track whose id equals autoplaySeed, so
                    // the seed is cleared first to force a fresh load for the current track.
                    autoplaySeed = null
                    loadAutoplayForCurrentTrack()
                }
                revertToOriginalCommand.customAction -> revertCurrentToOriginal()
                // The lookup needs a player; without one, the command still answers success.
                upgradeQualityCommand.customAction -> player?.let { lookForBetterCopy(it) }
                // The version to play comes in the "videoId" argument. swapToVersion ignores a
                // missing or blank id, or the id already playing.
                swapToVersionCommand.customAction -> swapToVersion(args.getString("videoId"))
                else -> return com.google.common.util.concurrent.Futures.immediateFuture(
                    androidx.media3.session.SessionResult(androidx.media3.session.SessionError.ERROR_NOT_SUPPORTED)
                )
            }
            return com.google.common.util.concurrent.Futures.immediateFuture(
                androidx.media3.session.SessionResult(androidx.media3.session.SessionResult.RESULT_SUCCESS)
            )
        }

        /** Items a controller adds are resolved to playable ones first. */
        override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>
        ): ListenableFuture<MutableList<MediaItem>> =
            scope.future(Dispatchers.IO) {
                // While the account session is locked, expired or in error, a controller's
                // additions are answered with an empty list, so nothing is queued.
                if (sessionBlocked()) mutableListOf() else resolveMediaItems(mediaItems).toMutableList()
            }

        override fun onSetMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>,
            startIndex: Int,
            startPositionMs: Long
        ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> =
            scope.future(Dispatchers.IO) {
                // MediaItemsStartPositionResolver handles resolution, blocking checks and the
                // start index. It receives this callback so it can call resolveMediaItems.
                MediaItemsStartPositionResolver(this@PlaybackService, mediaItems, this@MediaLibraryCallback, startIndex, startPositionMs)()
            }

        // No dispatcher is given, so getChildrenItems starts on the scope's main dispatcher and
        // moves its own fetches off it.
        override fun onGetChildren(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            parentId: String,
            page: Int,
            pageSize: Int,
            params: MediaLibraryService.LibraryParams?
        ): ListenableFuture<LibraryResult<com.google.common.collect.ImmutableList<MediaItem>>> =
            scope.future { getChildrenItems(this@PlaybackService, parentId, page, pageSize, session, browser, params) }

        /** A browser's search runs the query (cached per query) and tells the browser how many results it holds. */
        override fun onSearch(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            query: String,
            params: MediaLibraryService.LibraryParams?
        ): ListenableFuture<LibraryResult<Void>> = scope.future {
            // The whole result list is fetched (page 0, unbounded size) only to count it; a failed
            // search counts as zero results.
            val found = with(SpotifyPlaylistPageResolvedLambda()) { searchLibrary(query, params, 0, Int.MAX_VALUE) }
            // The browser then fetches pages through onGetSearchResult, which runs the same
            // searchLibrary with the requested page and size.
            session.notifySearchResultChanged(browser, query, found.value?.size ?: 0, params)
            LibraryResult.ofVoid(params)
        }

        override fun onGetSearchResult(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            query: String,
            page: Int,
            pageSize: Int,
            params: MediaLibraryService.LibraryParams?
        ): ListenableFuture<LibraryResult<com.google.common.collect.ImmutableList<MediaItem>>> =
            scope.future { with(SpotifyPlaylistPageResolvedLambda()) { searchLibrary(query, params, page, pageSize) } }

        override fun onGetLibraryRoot(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            params: MediaLibraryService.LibraryParams?
        ): ListenableFuture<LibraryResult<MediaItem>> {
            // The root is a browsable, non-playable folder; its children are served by
            // onGetChildren.
            val root = MediaItem.Builder()
                .setMediaId("root")
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setIsBrowsable(true)
                        .setIsPlayable(false)
                        .setExtras(buildContentStyleBundle(1))
                        .build()
                )
                .build()
            // The item is built synchronously, so the returned future is already complete.
            return com.google.common.util.concurrent.Futures.immediateFuture(LibraryResult.ofItem(root, params))
        }

        // Same clamping as incoming, applied to the spare player's filter.
        override fun outgoing(lowPassHz: Float, highPassHz: Float) {
            spareFilter.targetLowPassHz = lowPassHz.coerceIn(10f, 20000f)
            spareFilter.targetHighPassHz = highPassHz.coerceIn(20f, 2000f)
        }

        fun outgoingLeadMs(): Long = spareFilter.leadUs / 1000

        // Disengages the echo on both transition filters and returns them to fully dry.
        override fun parkEchoes() {
            // Both filters are reset by name rather than through activeFilter and spareFilter, so
            // the result does not depend on which player is active.
            transitionFilterA.echoEngaged = false
            transitionFilterA.echoTargetSend = 0f
            transitionFilterA.echoTargetDry = 1f
            transitionFilterB.echoEngaged = false
            transitionFilterB.echoTargetSend = 0f
            transitionFilterB.echoTargetDry = 1f
        }
    }

    /** True when the current track's format is Dolby Atmos — disables Spatial Audio. */
    @JvmField
    var activeTrackIsDolbyAtmos = false

    /**
     * The session id last announced to audio-effect apps; 0 means none. closeAudioEffectSession
     * sets it back to 0 after broadcasting the close.
     */
    var advertisedAudioEffectSessionId = 0

    /**
     * Media id of the track known to be sounding. It is set when a crossfaded track becomes
     * current, and onSpatializationInputFormatChanged reads it to look up the track's declared
     * format.
     */
    var audibleMediaId: String? = null

    /**
     * Media id whose format the active player already reported when that player was adopted after
     * a swap.
     */
    var audioFormatFor: String? = null

    // Number of autoplay items that were queued after the current item at the last check.
    var autoplayAheadSeen: Int = 0

    /**
     * refreshAutoplayIfQueueEmpty checks isActive before it starts another load. Turning autoplay
     * off cancels this job.
     */
    var autoplayLoadJob: Job? = null

    // Seed of the last autoplay load; cleared whenever a fresh load is forced.
    var autoplaySeed: String? = null

    /**
     * clearBoundedContext cancels and nulls this job and the continuation and top-up jobs below.
     */
    var boundedCanonicalJob: Job? = null

    /**
     * The handoff request the current bounded context started from. When the context is cleared,
     * its token is discarded with BoundedContextRequests.
     */
    var boundedContextRequest: BoundedContextRequests.Request? = null

    /**
     * Where the bounded context came from; saveBoundedContextSnapshot saves nothing while this is
     * null.
     */
    var boundedContextSource: QueueSource? = null

    // Token of the armed bounded context; a snapshot whose token no longer matches is not saved.
    var boundedContextToken: String? = null

    /**
     * Non-null exactly while a bounded context is armed. startBoundedContext and the onCreate
     * restore set it, and clearBoundedContext nulls it. Shuffle, top-up, autoplay and saving all
     * branch on it.
     */
    var boundedContextWindow: QueueWindow? = null

    var boundedContinuationJob: Job? = null

    var boundedTopUpJob: Job? = null

    /**
     * Elapsed-realtime stamp paired with the feed; only cachedHomeFeed reads or writes it, under
     * homeMutex.
     */
    private var cachedHome: Pair<Long, HomeFeed>? = null

    /** Liked songs with the time they were fetched. Validated by cookie so
     *  sign-in and sign-out never serve a stranger's library. */
    var cachedLiked: Pair<Long, List<Song>>? = null

    /**
     * The cookie cachedLiked was fetched with. A different current cookie makes that cache
     * unusable, and signing out clears both.
     */
    var cachedLikedCookie: String? = null

    /** Mood list with the elapsed-realtime it was loaded at. */
    private var cachedMoods: Pair<Long, List<com.music.bitchord.data.model.MoodGenreSection>>? = null

    // Time the cards were cached, paired with the cards themselves.
    var cachedPlaylistCards: Pair<Long, List<ShelfItem>>? = null

    /**
     * Cookie the playlist cards were fetched with; snapshotPlaylistCards serves cards only while
     * the current cookie equals it.
     */
    private var cachedPlaylistCookie: String? = null

    /**
     * Stamp and songs of the last non-empty quick-picks load.
     */
    private var cachedQuickPicks: Pair<Long, List<Song>>? = null

    /**
     * Stamp and songs of the last non-empty recents load. cachedQuickPicksSongs also reads it, to
     * leave recent songs out of the picks.
     */
    internal var cachedRecents: Pair<Long, List<Song>>? = null

    /**
     * Stamp and list of the last Spotify playlist fetch; empty lists are cached too.
     */
    private var cachedSpotifyPlaylists: Pair<Long, List<SpotifyPlaylist>>? = null

    /**
     * Whether float output was wanted when onCreate built the players.
     */
    var configuredFloatOutput: Boolean = false

    /**
     * Reset to 0 when a crossfaded track becomes current in onTrackBecameCurrent.
     */
    var consecutiveErrorSkips = 0

    /**
     * Created in onCreate only after both players exist. Many callbacks use it through !! or
     * requireNotNull, so they must not run before then.
     */
    var crossfade: CrossfadeController? = null

    /**
     * The decoder's input format for the current track, cleared on every track change.
     * applyOutputRoute and resolvePreferredOutputEncoding prefer it over composed formats.
     */
    @JvmField
    var currentAudioInputFormat: Format? = null

    /** Whether a Discord presence is currently shown. */
    var discordPresenceUp: Boolean = false

    /**
     * The Discord connection. onDestroy nulls it before stopping and closing it off the main
     * thread.
     */
    var discordRpc: DiscordRPC? = null

    /** The Discord presence coroutine (see [pushDiscordPresence]). */
    internal var discordUpdateJob: Job? = null

    /**
     * A newer like or unlike cancels a rating request still in flight, so the last tap wins.
     */
    private var favoriteActionJob: kotlinx.coroutines.Job? = null

    /**
     * onTrackBecameCurrent restarts this on every track change, cancelling the previous purge.
     */
    var foreignCachePurgeJob: Job? = null

    /**
     * Seconds played of the current track, used to close its tracking session.
     * onTrackBecameCurrent reports it for the outgoing track and then resets it to 0.
     */
    var lastPositionSeconds: Long = 0L

    /**
     * The last subtitle written; updateLyricSubtitle skips the write when the new line equals it.
     */
    private var lastPublishedSubtitle: String? = null

    var lastRepeatMode: Int = 0

    /**
     * Elapsed realtime of the last seek; driveDirectWindow opens no window within 2 s of it.
     */
    var lastSeekAt = 0L

    /**
     * The URI whose decoded length was already checked, so each URI is checked only once.
     */
    var lengthCheckedUri: String? = null

    /**
     * The start time, song and duration of the listen in progress. The finished listen is
     * submitted from these when the next track begins after this one ended.
     */
    var listenBrainzDurationMs: Long? = null

    var listenBrainzSong: Song? = null

    var listenBrainzStartMs: Long = 0L

    /**
     * Per-track retry for a missing loudness measurement, cancelled on every track change.
     */
    var loudnessRetryJob: Job? = null

    var lyricsTickerJob: Job? = null

    /**
     * Set at the end of onCreate; null before that and after onDestroy.
     */
    var mediaSession: MediaLibrarySession? = null

    /**
     * Built in onCreate before any player. buildPlayer and auditionPlayer requireNotNull it.
     */
    var mediaSourceFactory: DefaultMediaSourceFactory? = null

    /**
     * requestOutputReconfiguration cancels the previous job before starting a new one, so at most
     * one runs.
     */
    var outputReconfigureJob: Job? = null

    /**
     * Started in onCreate; onDestroy cancels its jobs before nulling it.
     */
    var partySync: PartySync? = null

    // Origin of the persisted queue window.
    var persistedQueueStart: Int = 0

    /**
     * The player currently feeding the session. Crossfades and version swaps exchange it with
     * spare, so read it fresh rather than keep a reference across calls.
     */
    var player: ExoPlayer? = null

    /**
     * Video ids last passed to the prefetcher. prefetchAround returns early when the new request
     * equals this one, and cancelPrefetch clears it.
     */
    var preferredPrefetchRequest: List<String>? = null

    internal var repeatAllStashSeed: String? = null

    /**
     * Media id under error recovery; recoveries survives a track change only when the newly
     * current item has this id.
     */
    var retryingMediaId: String? = null

    /**
     * Scrobble timer. Its job and counters are reset on each track change and at destroy.
     */
    var scrobbleManager: ScrobbleManager? = null

    /**
     * Synced lyric lines of the current track, or null when there are none; updateLyricSubtitle
     * then falls back to the artist name.
     */
    var serviceLyrics: List<LyricLine>? = null

    /**
     * The lyrics fetch for the current track; a new fetch cancels the previous one.
     */
    var serviceLyricsJob: Job? = null

    /**
     * The second player, carrying the B half of the processors. Crossfades and version swaps
     * promote it to player.
     */
    @JvmField
    var spare: ExoPlayer? = null

    /**
     * A new station request cancels one that is still loading.
     */
    private var stationActionJob: kotlinx.coroutines.Job? = null

    /**
     * The resolver that onCreate installs in the data-source chain.
     */
    var streamResolver: ResolvingDataSource.Resolver? = null

    var swapCutAt: Long? = null

    /**
     * Non-null while a swap of the current item is in progress. The crossfade controller reads it,
     * and adoptPlayerForVersionSwap clears it.
     */
    var swappingMediaId: String? = null

    /**
     * When the current track was selected, in elapsed realtime, or null for a crossfaded track
     * that was already sounding.
     */
    var trackSelectedAt: Long? = null

    /**
     * Media id the current upgrade job is for; cancelStaleUpgradeJob spares the job while that id
     * is still auditioning.
     */
    var upgradeFor: String? = null

    var upgradeJob: Job? = null

    /**
     * Incremented each time smoothSwapCurrentTrackVersion starts a swap, and handed to that run.
     */
    internal var versionSwapGeneration: Int = 0

    var versionSwapJob: Job? = null

    /**
     * Songs per search query, for at most 20 queries (storeSearchResults evicts the extra ones);
     * searchBrowseResults uses the same keys.
     */
    internal val searchResults = ConcurrentHashMap<String, List<Song>>()

    internal val searchBrowseResults = ConcurrentHashMap<String, List<BrowseItem>>()

    // Android Auto recents cache
    private val recentsMutex = Mutex()

    /**
     * Recents are reused for 30 s.
     */
    internal val RECENTS_CACHE_TTL_MS = 30_000L

    /**
     * The recents list holds at most 30 songs.
     */
    internal val AUTO_RECENTS_LIMIT = 30

    // Quick Picks cache
    private val quickPicksMutex = Mutex()

    /**
     * Quick picks are reused for 60 s.
     */
    private val QUICK_PICKS_CACHE_TTL_MS = 60_000L

    val likedMutex = Mutex()

    /**
     * Liked songs are reused for 15 s, and only under the same cookie.
     */
    val LIKED_CACHE_TTL_MS = 15_000L

    /**
     * Serialises home-feed loads so concurrent callers don't both miss the cache
     * and fetch in parallel.
     */
    private val homeMutex = Mutex()

    /**
     * The home feed is reused for 30 minutes.
     */
    private val HOME_CACHE_TTL_MS = 30 * 60 * 1000L

    /**
     * A home-feed load is abandoned after 2.5 s.
     */
    private val HOME_NETWORK_TIMEOUT_MS = 2_500L

    // YouTube Music playlist card cache, tied to the cookie it was fetched with
    private val playlistsMutex = Mutex()

    /**
     * Playlist cards are reused for 30 minutes, under the same cookie only.
     */
    val PLAYLISTS_CACHE_TTL_MS = 30 * 60 * 1000L

    // Spotify playlist cache
    private val spotifyPlaylistsMutex = Mutex()

    /**
     * Spotify playlists are reused for 60 s.
     */
    private val SPOTIFY_CACHE_TTL_MS = 60_000L

    /**
     * Track lists per Spotify playlist id; spotifyPlaylistTracks keeps at most six.
     */
    private val spotifyTracks = ConcurrentHashMap<String, List<SpotifyTrack>>()

    private val spotifyTracksMutex = kotlinx.coroutines.sync.Mutex()

    /**
     * Matched song per Spotify track id; the map is cleared entirely once it reaches 1000 entries.
     */
    private val spotifyMatches = ConcurrentHashMap<String, Song>()

    /**
     * Playlist names by id, filled by cachedSpotifyPlaylists.
     */
    internal val spotifyPlaylistNames = ConcurrentHashMap<String, String>()

    private val moodsMutex = kotlinx.coroutines.sync.Mutex()

    /**
     * Mood genres by their moodKey, so a browsed mood id can be mapped back to its genre.
     */
    internal val moodTargets = ConcurrentHashMap<String, MoodGenre>()

    /**
     * Artwork URLs per mood, filled by loadMoodArtwork.
     */
    internal val moodArtwork = ConcurrentHashMap<String, String>()

    /**
     * Looked up on first use.
     */
    val audioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    /**
     * Started in onCreate. onDestroy unregisters its receiver, closes its profile proxy and resets
     * its telemetry.
     */
    val bluetoothTracker by lazy { BluetoothAudioTracker(this) }

    /**
     * Kept as a field so onDestroy can check, by identity, that UsbDirectDevices still points at
     * this instance's hook before clearing it.
     */
    private val usbChangedHook: () -> Unit = { applyOutputRoute() }

    /**
     * Any output device added or removed re-runs route selection and the output-status report.
     */
    val outputDeviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
            applyOutputRoute()
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
            applyOutputRoute()
        }
    }

    /**
     * Processors come in pairs: the A set goes into the player built first in onCreate, the B set
     * into the spare. Processors stay with their player. When the players swap roles, the service
     * swaps activeFilter and spareFilter, and setupLoudness picks loudnessA or loudnessB by which
     * filter is active.
     */
    val spatialAudioProcessorA = SpatialAudioProcessor()

    @JvmField
    val spatialAudioProcessorB = SpatialAudioProcessor()

    /**
     * applyEqualizer gives both equalizers the same tuning, so the sound stays the same across a
     * swap or crossfade.
     */
    val equalizerProcessorA = EqualizerProcessor()

    val equalizerProcessorB = EqualizerProcessor()

    val transitionFilterA = TransitionFilterProcessor()

    val transitionFilterB = TransitionFilterProcessor()

    val loudnessA = LoudnessProcessor()

    val loudnessB = LoudnessProcessor()

    /**
     * The transition filter of the active player; adoptPlayerForVersionSwap swaps it with
     * spareFilter.
     */
    internal var activeFilter: TransitionFilterProcessor = transitionFilterA

    internal var spareFilter: TransitionFilterProcessor = transitionFilterB

    internal val trackAnalyzer = TrackAnalyzer(this)

    // A context that grows tops the queue up from its new songs.
    internal val boundedContextRegistry = ContextRegistry { onLibraryTrackCompleteInternal(it) }

    /**
     * Pending shuffle, refresh and top-up edits for the bounded queue. The generation grows
     * whenever a context is started, restored or cleared.
     */
    var boundedEditState = BoundedQueueEditState(contextGeneration = 0L)

    /**
     * Bitrate per media id for local files, filled on IO by LocalBandwidth. It is cleared when the
     * service starts and when it is destroyed.
     */
    val localBitrateCache = ConcurrentHashMap<String, Int>()

    /**
     * Length-over-duration bitrate per media id; cleared on every track change.
     */
    val measuredBitrateCache = ConcurrentHashMap<String, Int>()

    /**
     * Media ids whose measurement has been started, so measuredBitrateKbps launches at most one
     * measurement per id.
     */
    internal val measuringBitrate = ConcurrentHashMap.newKeySet<String>()

    val castPlayback = CastPlayback(this)

    /**
     * Created on first use. onCreate hands it to WearBridge, and it calls the session player's
     * onRemoteVolumeChanged when the watch volume moves.
     */
    private val watchSpeaker by lazy {
        WatchSpeaker(this, { player }, { (mediaSession?.player as? SessionPlayer)?.onRemoteVolumeChanged() })
    }

    val speakers by lazy { Speakers(this@PlaybackService) }

    /**
     * onCustomCommand matches these commands by action string alone. "Favorite" and "Shuffle" keep
     * the short names the notification buttons send.
     */
    private val boundedContextCommand =
        SessionCommand("com.music.bitchord.action.START_BOUNDED_CONTEXT", Bundle.EMPTY)

    private val clearBoundedContextCommand =
        SessionCommand("com.music.bitchord.action.CLEAR_BOUNDED_CONTEXT", Bundle.EMPTY)

    val favoriteCommand = SessionCommand("Favorite", Bundle())

    private val autoplayCommand = SessionCommand("com.music.bitchord.action.TOGGLE_AUTOPLAY", Bundle.EMPTY)

    val shuffleCommand = SessionCommand("Shuffle", Bundle())

    @OptIn(androidx.media3.common.util.UnstableApi::class)
    private val startStationCommand = SessionCommand("com.music.bitchord.action.START_STATION", Bundle.EMPTY)

    private val revertToOriginalCommand =
        SessionCommand("com.music.bitchord.action.REVERT_TO_ORIGINAL", Bundle.EMPTY)

    private val swapToVersionCommand = SessionCommand("com.music.bitchord.action.SWAP_TO_VERSION", Bundle.EMPTY)

    private val beginRadioQueueCommand =
        SessionCommand("com.music.bitchord.action.BEGIN_RADIO_QUEUE", Bundle.EMPTY)

    private val commitRadioQueueCommand =
        SessionCommand("com.music.bitchord.action.COMMIT_RADIO_QUEUE", Bundle.EMPTY)

    private val upgradeQualityCommand = SessionCommand("com.music.bitchord.action.UPGRADE_QUALITY", Bundle.EMPTY)

    private val swapVersionCommand = SessionCommand("com.music.bitchord.action.SWAP_VERSION", Bundle.EMPTY)

    private val queueDragCommand = SessionCommand("com.music.bitchord.action.QUEUE_DRAG", Bundle.EMPTY)

    private val manualUpgradeThrottle = UpgradeThrottle()

    /**
     * Items stashed for repeat-all, with the seed they belong to; beginRadioQueue empties both.
     */
    internal var repeatAllStash: List<MediaItem> = emptyList()

    /**
     * Songs played this session, appended only while dontRepeatSuggestions is on; beginRadioQueue
     * clears it.
     */
    val sessionSongHistory = ArrayList<Song>()

    /**
     * Attached to whichever player is active; adoptPlayerForVersionSwap moves this listener and
     * formatListener from the old player to the new one.
     */
    val playbackListener: Player.Listener = PlaybackServicePlaybackListener(this)

    val formatListener: AnalyticsListener = PlaybackFormatListener(this)

    /**
     * Connected car controllers. While the set is empty, the notification controller shows only
     * the favorite and shuffle buttons.
     */
    private val carControllers = LinkedHashSet<MediaSession.ControllerInfo>()

    /**
     * In-flight alignment measurements per (playing, candidate) id pair. Concurrent callers share
     * one, and it is removed when it finishes.
     */
    val versionAlignmentMeasurements = ConcurrentHashMap<Pair<String, String>, Deferred<Long?>>()

    /** Serializes party autoplay top-ups. */
    private val partyAutoplayLock = Mutex()

    /** Recovery attempts per media id. */
    val recoveries = LinkedHashMap<String, Int>()

    /**
     * Audio-version lookup per video id, so convertVideosAround has at most one active lookup per
     * id.
     */
    val musicOnlyLookups = HashMap<String, Job>()

    /** Playlist keys of the account shelf items, each both as-is and without the "VL" prefix. */
    internal fun accountPlaylistKeys(items: List<ShelfItem>): Set<String> =
        items.mapNotNull { it.browseId ?: it.videoId }
            .flatMap { listOf(it, it.removePrefix("VL")) }
            .toSet()

    companion object {
        /** Normalization gain in millibels, clamped to -1500..300, or null when it doesn't apply. */
        fun loudnessGainMb(videoId: String?): Int? {
            // The gain is the negated loudness in hundredths of a dB: loudness 4.2 gives -420 mB,
            // and loudness -6 gives 600, clamped to 300. The result is null when normalization is
            // off, when it is off for the phone speaker and that is the route, for a blank id, or
            // before StreamResolver has measured the track.
            if (!AppSettings.loudnessNormalization.value) return null
            if (AppSettings.loudnessOffOnSpeaker.value &&
                AudioOutputStatus.current.value.routeKind == AudioRouting.Kind.PHONE
            ) {
                return null
            }
            val id = videoId?.takeIf { it.isNotBlank() } ?: return null
            val loudnessDb = StreamResolver.loudness[id] ?: return null
            return (-loudnessDb * 100.0).roundToInt().coerceIn(-1500, 300)
        }

        private val ROOT_TABS = listOf("home", "recents", "explore", "library")

        /** The custom actions controllers send: the notification's, the widget's, the watch's and the app's. */
        private val CUSTOM_ACTIONS = listOf(
            "Favorite", "Shuffle",
            "com.music.bitchord.action.TOGGLE_SHUFFLE", "com.music.bitchord.action.TOGGLE_AUTOPLAY",
            "com.music.bitchord.action.BEGIN_RADIO_QUEUE", "com.music.bitchord.action.COMMIT_RADIO_QUEUE",
            "com.music.bitchord.action.REVERT_TO_ORIGINAL", "com.music.bitchord.action.UPGRADE_QUALITY",
            "com.music.bitchord.action.START_STATION", "com.music.bitchord.action.START_BOUNDED_CONTEXT",
            "com.music.bitchord.action.SWAP_TO_VERSION",
        )

        /** How many bounded-context items the player holds ahead of the current one. */
        const val PHYSICAL_UPCOMING = 12

        // Shared by every player the service builds; only the active player takes audio focus with
        // it.
        val AUDIO_ATTRIBUTES: AudioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build()

        @JvmStatic
        fun nextMediaIdOf(player: ExoPlayer): String? {
            // nextMediaItemIndex is C.INDEX_UNSET at the end of a queue without repeat. The bounds
            // check also covers a timeline that shrank.
            val nextIndex = player.nextMediaItemIndex
            if (nextIndex != C.INDEX_UNSET && nextIndex >= 0 && nextIndex < player.mediaItemCount) {
                return player.getMediaItemAt(nextIndex).mediaId
            }
            return null
        }

        @JvmStatic
        fun publishLoudnessFor(mediaId: String?) {
            // Both values are published together or not at all. A gain of -420 mB with loudness
            // 4.2 publishes -4.2 dB and 4.2; a missing gain or a missing measurement clears both.
            val gainMb = loudnessGainMb(mediaId)
            val loudness = mediaId?.takeIf { it.isNotBlank() }?.let { StreamResolver.loudness[it] }
            if (gainMb != null && loudness != null) {
                AudioOutputStatus.publishLoudness(gainMb / 100f, loudness.toFloat())
                return
            }
            AudioOutputStatus.publishLoudness(null, null)
        }

        @JvmStatic
        fun applySettings(player: ExoPlayer) {
            // Also copies the stored shuffle flag into QueueShuffle, a side effect that does not
            // depend on which player is passed.
            player.skipSilenceEnabled = AppSettings.skipSilence.value
            player.setPlaybackSpeed(AppSettings.playbackSpeed.value.toFloat())
            QueueShuffle._enabled.value = AppSettings.shuffleEnabled.value
            player.repeatMode = AppSettings.repeatMode.value.toInt()
        }

        /** In a party the party's autoplay switch wins over the local setting. */
        @JvmStatic
        fun autoplayEnabled(party: ListenTogether.State): Boolean {
            val autoplay = AppSettings.autoplay.value
            if (party.inParty) {
                return party.playback.autoplayEnabled
            }
            return autoplay
        }

        /** Content-style hints under every key that the different browse clients read. */
        fun buildContentStyleBundle(browsableHint: Int): Bundle {
            // Each hint is written under several key spellings because different browse clients
            // read different ones. The playable hint is always 1; only the browsable hint varies
            // with the caller.
            val bundle = Bundle()
            bundle.putInt("android.media.browse.extra.CONTENT_STYLE_BROWSABLE_HINT", browsableHint)
            bundle.putInt("android.media.browse.extra.CONTENT_STYLE_PLAYABLE_HINT", 1)
            bundle.putInt("androidx.media.contentstyle.CONTENT_STYLE_BROWSABLE_HINT", browsableHint)
            bundle.putInt("androidx.media.contentstyle.CONTENT_STYLE_PLAYABLE_HINT", 1)
            bundle.putInt("androidx.media.utils.CONTENT_STYLE_BROWSABLE_HINT", browsableHint)
            bundle.putInt("androidx.media.utils.CONTENT_STYLE_PLAYABLE_HINT", 1)
            bundle.putInt("android.media.extras.CONTENT_STYLE_BROWSABLE_HINT", browsableHint)
            bundle.putInt("android.media.extras.CONTENT_STYLE_PLAYABLE_HINT", 1)
            bundle.putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", browsableHint)
            bundle.putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 1)
            bundle.putBoolean("android.media.browse.extra.CONTENT_STYLE_SUPPORTED", true)
            bundle.putBoolean("androidx.media.contentstyle.CONTENT_STYLE_SUPPORTED", true)
            return bundle
        }

        // Stamps must come from SystemClock.elapsedRealtime, as every cache stamp here does; that
        // clock keeps counting through sleep and ignores wall-clock changes. Example: stamped at
        // 100,000 with a maximum age of 60,000, an entry stays fresh up to 159,999.
        fun isFresh(stampMs: Long, maxAgeMs: Long): Boolean =
            SystemClock.elapsedRealtime() - stampMs < maxAgeMs

        fun moodKey(genre: MoodGenre): String {
            // Hashes the browse id and params joined by "|" (missing params count as empty) and
            // prints the hash as unsigned hex: a hash of -1 becomes "mood:ffffffff". Two genres
            // whose strings hash alike get the same key.
            val hash = (genre.browseId + "|" + (genre.params ?: "")).hashCode()
            return "mood:" + hash.toUInt().toString(16)
        }

        fun createSectionTitleItem(mediaId: String, title: String): MediaItem =
            MediaItem.Builder()
                .setMediaId(mediaId)
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setTitle(title)
                        .setIsBrowsable(false)
                        .setIsPlayable(false)
                        .setExtras(buildContentStyleBundle(1))
                        .build()
                )
                .build()

        @JvmStatic
        fun resolveActiveRouteKind(info: AudioDeviceInfo?): AudioRouting.Kind {
            // A null device or an unknown type counts as the phone speaker, which elsewhere caps
            // output at 16-bit PCM and turns off float.
            if (info == null) return AudioRouting.Kind.PHONE
            return AudioRouting.kindOf(info.type) ?: AudioRouting.Kind.PHONE
        }
    }

    /**
     * Checks a track playing from the cache: returns true when it was queued for a
     * quality upgrade, false when it is downloaded, already lossless/Atmos, untitled
     * or otherwise not upgradable.
     */
    internal suspend fun adoptCachedTrack(mediaId: String, uri: Uri, playingSec: Int?): Boolean {
        // The format is read on the main thread, and only while mediaId is still current; a track
        // that has moved on yields false.
        val format = withContext(Dispatchers.Main) {
            player?.takeIf { it.currentMediaItem?.mediaId == mediaId }?.audioFormat
        } ?: return false
        // Without a sample MIME type, or without a "v" video id in the URI, there is nothing to
        // compare.
        val mime = format.sampleMimeType ?: return false
        val videoId = uri.getQueryParameter("v") ?: return false
        // A downloaded copy is not a cache rendition.
        if (withContext(Dispatchers.IO) { Downloads.fileFor(this@PlaybackService, videoId) } != null) {
            return false
        }
        // The target's title and listed duration are parsed from the URI itself.
        val target = SourceResolver.targetIn(uri)
        val catalogueSec = target.durationSec
        // A severe length mismatch evicts the cached rendition, but the check goes on, so the
        // upgrade search can still replace it.
        if (TrackMatcher.isSevereMismatch(catalogueSec, playingSec)) {
            TrackLog.w(
                "BitChord",
                "cached rendition duration mismatch: playing ${playingSec}s vs catalogue ${catalogueSec}s for $videoId; discarding cache rendition",
                mediaId
            )
            withContext(Dispatchers.IO) { AudioCache.evict(uri) }
        }
        // Measurement runs on IO and may give null; the pending entry then carries no measured
        // format.
        val measured: StreamFormat? = withContext(Dispatchers.IO) {
            StreamFormat.measure(this@PlaybackService, uri, format, playingSec)
        }
        val title = target.title
        // A track QualityUpgrade has already asked about or settled stops here.
        if (!QualityUpgrade.couldStillUpgrade(uri, mediaId)) return false
        // Lossless and Atmos tracks are marked as asked, so the next check stops early too.
        if (NerdStats.isLosslessMime(mime) || NerdStats.isDolbyAtmosMime(mime)) {
            QualityUpgrade.asked.add(mediaId)
            TrackLog.d("BitChord", "'$title' is already playing $mime from cache; no second look needed", mediaId)
            return false
        }
        if (title.isBlank()) {
            QualityUpgrade.asked.add(mediaId)
            return false
        }
        // Registering the pending entry is what makes this track an upgrade candidate;
        // lookForBetterCopy sees it through QualityUpgrade.pending.
        QualityUpgrade.pending[mediaId] = QualityUpgrade.Pending(target, null, measured, null)
        NerdStats.onLosslessRaceStart(mediaId)
        TrackLog.d(
            "BitChord",
            "'$title' is playing ${if (measured != null) measured.summary else "an unmeasured stream"} from cache and was never resolved; looking for a better copy",
            mediaId
        )
        return true
    }

    /**
     * Makes [player] the active player after a version swap and demotes the
     * previously active one to [spare].
     */
    internal fun adoptPlayerForVersionSwap(spare: ExoPlayer, player: ExoPlayer, fadingOut: Boolean = false) {
        // Only the active player holds audio focus and handles becoming noisy. The outgoing player
        // gives up both first, so the two never compete.
        spare.setAudioAttributes(AUDIO_ATTRIBUTES, false)
        spare.setHandleAudioBecomingNoisy(false)
        player.setAudioAttributes(AUDIO_ATTRIBUTES, true)
        player.setHandleAudioBecomingNoisy(true)
        // The listeners move with the active role, so playback and format events always come from
        // the player the session exposes.
        spare.removeListener(playbackListener)
        spare.removeAnalyticsListener(formatListener)
        this.player = player
        this.spare = spare
        // The filters follow their players: the incoming player's filter becomes activeFilter.
        val previousActive = activeFilter
        activeFilter = spareFilter
        spareFilter = previousActive
        player.addListener(playbackListener)
        player.addAnalyticsListener(formatListener)
        // If the new player already knows its format, that format event may not fire again, so the
        // id is noted now.
        if (player.audioFormat != null) {
            audioFormatFor = player.currentMediaItem?.mediaId
        }
        // The session is pointed at a fresh SessionPlayer wrapping the new player; crossfade must
        // already exist.
        mediaSession?.setPlayer(newSessionPlayer(player, requireNotNull(crossfade)))
        // A crossfade hands over mid-fade: its controller rides both levels and retires the spare.
        if (!fadingOut) {
            player.volume = 1.0f
            // Outside a crossfade, the old player is stopped and emptied at once, and its volume
            // is restored for its next turn as spare.
            spare.stop()
            spare.clearMediaItems()
            spare.volume = 1.0f
        }
        // The swap is finished; refreshCustomLayouts and onTrackBecameCurrent then see it as
        // settled.
        swappingMediaId = null
        refreshCustomLayouts()
        // Reported as crossfaded, so onTrackBecameCurrent treats the track as already audible and
        // does not time its first audio; reason 3 goes through to the log.
        onTrackBecameCurrent(player.currentMediaItem, false, 3, true)
    }

    /** Drops autoplay, repeat-all and history state before a new radio queue starts. */
    private fun beginRadioQueue() {
        // Any running crossfade is told a skip happened before the queue state below is cleared.
        crossfade?.onSkipRequested()
        clearBoundedContext()
        autoplayLoadJob?.cancel()
        autoplayLoadJob = null
        autoplaySeed = null
        repeatAllStash = emptyList()
        repeatAllStashSeed = null
        sessionSongHistory.clear()
        persistedQueueStart = 0
        // The saved queue is cleared synchronously, so a restart before the new queue is saved
        // does not bring the old one back.
        LastPlayed.clearImmediately()
    }

    /** The home feed, from the cache while it is fresh; null when loading fails or times out. */
    suspend fun cachedHomeFeed(): HomeFeed? {
        homeMutex.withLock {
            // A fresh entry returns from the whole function, straight out of the let.
            cachedHome?.let { (loadedAt, feed) ->
                if (SystemClock.elapsedRealtime() - loadedAt < HOME_CACHE_TTL_MS) return feed
            }
            // A timeout and an exception both give null. The expired entry is left in place but is
            // not served, because it stays expired.
            val feed = try {
                withTimeoutOrNull(HOME_NETWORK_TIMEOUT_MS) { HomeFeed.load() }
            } catch (e: Exception) {
                null
            } ?: return null
            cachedHome = Pair(SystemClock.elapsedRealtime(), feed)
            return feed
        }
    }

    /** The mood list, from the cache while it is fresh and non-empty; empty when loading fails. */
    internal suspend fun cachedMoods(): List<com.music.bitchord.data.model.MoodGenreSection> {
        moodsMutex.withLock {
            // 1_800_000 ms is 30 minutes. An empty list is never served from the cache.
            cachedMoods?.let { (loadedAt, moods) ->
                if (moods.isNotEmpty() && isFresh(loadedAt, 1_800_000L)) return moods
            }
            val moods = try {
                withTimeoutOrNull(4_000L) { HomeFeed.loadMoods() }
            } catch (e: Exception) {
                null
            } ?: emptyList()
            // Only a non-empty list is cached, so an empty or failed load is tried again on the
            // next call.
            if (moods.isNotEmpty()) {
                cachedMoods = Pair(SystemClock.elapsedRealtime(), moods)
            }
            return moods
        }
    }

    suspend fun cachedPlaylistCards(): List<ShelfItem> = playlistsMutex.withLock {
        // Signed out means no cards and no cache.
        val cookie = Innertube.cookie
        if (cookie == null) {
            cachedPlaylistCards = null
            cachedPlaylistCookie = null
            return@withLock emptyList()
        }
        // A different account invalidates the cached cards
        val previousCookie = cachedPlaylistCookie
        // Cards fetched under another account are dropped before the freshness check.
        if (previousCookie != null && previousCookie != cookie) {
            cachedPlaylistCards = null
        }
        // Empty cards are never served from the cache, so an empty account shelf is fetched again
        // on each call.
        cachedPlaylistCards?.let { (time, cards) ->
            if (SystemClock.elapsedRealtime() - time < PLAYLISTS_CACHE_TTL_MS && cards.isNotEmpty()) {
                return@withLock cards
            }
        }
        val cards = fetchPlaylistCards()
        // The cookie is recorded only together with cards it produced.
        if (cards.isNotEmpty()) {
            cachedPlaylistCards = SystemClock.elapsedRealtime() to cards
            cachedPlaylistCookie = cookie
        }
        cards
    }

    /**
     * A fresh, non-empty entry is served under quickPicksMutex; otherwise the picks are fetched
     * with a limit.
     */
    private suspend fun cachedQuickPicksSongs(): List<Song> = quickPicksMutex.withLock {
        cachedQuickPicks?.let { (time, songs) ->
            if (SystemClock.elapsedRealtime() - time < QUICK_PICKS_CACHE_TTL_MS && songs.isNotEmpty()) {
                return@withLock songs
            }
        }
        // Uses whatever recents are cached, without fetching them, to leave just-played songs out
        // of the picks.
        val recentIds: Set<String> = cachedRecents?.second?.mapTo(HashSet()) { it.videoId } ?: emptySet()
        val songs: List<Song> = try {
            // 4 s limit on the home-feed fetch behind the picks; failures give an empty list,
            // which is not cached.
            withTimeoutOrNull(4000L) { fetchQuickPicks(recentIds) } ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
        if (songs.isNotEmpty()) {
            cachedQuickPicks = SystemClock.elapsedRealtime() to songs
            for (song in songs) {
                songCache[song.videoId] = song
            }
        }
        songs
    }

    /**
     * Held under recentsMutex, so concurrent browsers share one fetch.
     */
    internal suspend fun cachedRecentsSongs(): List<Song> = recentsMutex.withLock {
        cachedRecents?.let { (time, songs) ->
            if (SystemClock.elapsedRealtime() - time < RECENTS_CACHE_TTL_MS && songs.isNotEmpty()) {
                return@withLock songs
            }
        }
        val remote: List<Song> = try {
            // Remote history gets 12 s, longer than the other fetches here. On failure, the local
            // play log alone fills the list.
            withTimeoutOrNull(12000L) { fetchRemoteRecents() } ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
        // Remote history first, then the local play log, without duplicate videos
        val songs = (remote + PlayedLog.recent(this, 50))
            .distinctBy { it.videoId }
            .take(AUTO_RECENTS_LIMIT)
        // Example: 40 remote songs and 50 logged ones, 20 of them repeats, make 70 distinct songs,
        // trimmed to 30. An empty merge is not cached.
        if (songs.isNotEmpty()) {
            cachedRecents = SystemClock.elapsedRealtime() to songs
            for (song in songs) {
                songCache[song.videoId] = song
            }
        }
        songs
    }

    /**
     * Unlike the other caches, any fresh list is served, empty ones included. An exception from
     * fetchPlaylists reaches the caller.
     */
    suspend fun cachedSpotifyPlaylists(): List<SpotifyPlaylist> = spotifyPlaylistsMutex.withLock {
        cachedSpotifyPlaylists?.let { (time, playlists) ->
            if (isFresh(time, SPOTIFY_CACHE_TTL_MS)) {
                return@withLock playlists
            }
        }
        val playlists: List<SpotifyPlaylist> = withContext(Dispatchers.IO) {
            SpotifyLibrary.fetchPlaylists()
        }
        // The names are recorded so Spotify playlist folders can be titled later.
        for (playlist in playlists) {
            spotifyPlaylistNames[playlist.id] = playlist.name
        }
        cachedSpotifyPlaylists = SystemClock.elapsedRealtime() to playlists
        playlists
    }

    /**
     * Informational rows: neither browsable nor playable, with list-style extras.
     */
    internal fun createInfoItem(id: String, title: String, subtitle: String): MediaItem =
        MediaItem.Builder()
            .setMediaId(id)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(title)
                    .setSubtitle(subtitle)
                    .setIsBrowsable(false)
                    .setIsPlayable(false)
                    .setExtras(buildContentStyleBundle(1))
                    .build()
            )
            .build()

    /**
     * The login prompt carries no content-style extras, unlike the other message items.
     */
    internal fun createLoginPromptItem(): MediaItem =
        MediaItem.Builder()
            .setMediaId("msg:login_required")
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(getString(R.string.auto_login_title))
                    .setSubtitle(getString(R.string.auto_login_subtitle))
                    .setIsBrowsable(false)
                    .setIsPlayable(false)
                    .build()
            )
            .build()

    /**
     * When signed out, every device playlist is listed and hiddenIds is ignored.
     */
    internal fun devicePlaylists(hiddenIds: Set<String>): List<LocalPlaylist> =
        visibleLocalPlaylists(
            LocalPlaylistStore.playlists.value,
            hiddenIds,
            Innertube.cookie != null
        )

    internal fun isPlaylistsFresh(): Boolean {
        // Reading through snapshotPlaylistCards means cards fetched under another cookie count as
        // not fresh.
        if (snapshotPlaylistCards().isEmpty()) return false
        val cached = cachedPlaylistCards ?: return false
        return isFresh(cached.first, PLAYLISTS_CACHE_TTL_MS)
    }

    // Account likes first, then the local liked folder, without duplicate videos.
    private suspend fun likedFolderSongs(): List<Song> {
        // The device's liked songs are a local playlist stored under that fixed id.
        val localLiked = LocalPlaylistStore.getPlaylist("sp_local_liked")?.songs ?: emptyList()
        // Account likes are requested only when signed in.
        val remoteLiked = if (Innertube.cookie != null) cachedLikedSongs() else emptyList()
        return (remoteLiked + localLiked).distinctBy { it.videoId }
    }

    internal fun localPlaylistToGridItem(playlist: LocalPlaylist): MediaItem {
        val songs = playlist.songs
        val count = songs.size
        // The "localplaylist:" prefix lets resolveMediaItems find the playlist again. The first
        // song with a thumbnail supplies the artwork, and the folder type is 5.
        return createGridPlaylistItem(
            "localplaylist:" + playlist.id,
            playlist.title,
            resources.getQuantityString(R.plurals.song_count_plural, count, count),
            songs.firstNotNullOfOrNull { it.thumbnailUrl },
            5
        )
    }

    // Converts a loudness gain in millibels to a linear volume factor.
    private fun loudnessGainFor(videoId: String): Float {
        // Converts millibels to linear amplitude as 10^(mB/2000): -600 mB gives about 0.50, 300 mB
        // about 1.41, and no gain gives 1.0.
        val gainMb = loudnessGainMb(videoId) ?: return 1.0f
        return 10.0.pow(gainMb / 2000.0).toFloat()
    }

    fun mediaId(eventTime: AnalyticsListener.EventTime): String? {
        val windowIndex = eventTime.windowIndex
        val timeline = eventTime.timeline
        // An event whose window index lies outside its timeline, an empty timeline for example,
        // has no media id.
        if (windowIndex >= timeline.windowCount) return null
        return timeline.getWindow(windowIndex, Timeline.Window()).mediaItem.mediaId
    }

    // Page size is capped at 50 items.
    internal fun <T> paginate(list: List<T>, page: Int, pageSize: Int): List<T> {
        // Example: 120 items, page 2, size 100. The size is capped to 50, so items 100..119 come
        // back (20 items), and page 3 starts at 150 and is empty. Long arithmetic keeps a large
        // page number from overflowing.
        if (page < 0 || pageSize <= 0 || list.isEmpty()) return emptyList()
        val size = minOf(pageSize, 50).toLong()
        val from = page * size
        if (from >= list.size) return emptyList()
        val to = minOf(from + size, list.size.toLong())
        return list.subList(from.toInt(), to.toInt())
    }

    internal suspend fun prepareVersionAlignment(
        current: Song,
        target: Song,
        positionMs: Long
    ): Long {
        val sourceId = current.videoId
        val targetId = target.videoId
        // A cached offset is published as ALIGNED on a fresh attempt with the flag set, then
        // returned without measuring.
        val cachedOffset = VersionAudioAligner.getCachedOffsetMs(sourceId, targetId)
        if (cachedOffset != null) {
            VersionAudioAligner.publishPhase(
                VersionAudioAligner.beginAttempt(sourceId, targetId),
                VersionAudioAligner.CutPhase.ALIGNED,
                cachedOffset,
                true
            )
            return cachedOffset
        }
        val attempt = VersionAudioAligner.beginAttempt(sourceId, targetId)
        try {
            VersionAudioAligner.publishPhase(attempt, VersionAudioAligner.CutPhase.FETCHING)
            // Shares any measurement of the same pair that is already running.
            val measurement = measureVersionAlignmentAsync(current, target)
            VersionAudioAligner.publishPhase(attempt, VersionAudioAligner.CutPhase.MEASURING)
            val offset = measurement.await()
            // With nothing to measure, the versions switch with no shift, and the attempt is
            // published as FAILED.
            if (offset == null) {
                TrackLog.w(
                    "BitChord",
                    "version alignment found nothing to measure for '" + current.title + "'; switching with no shift",
                    sourceId
                )
                VersionAudioAligner.publishPhase(attempt, VersionAudioAligner.CutPhase.FAILED)
                return 0L
            }
            VersionAudioAligner.publishPhase(attempt, VersionAudioAligner.CutPhase.ALIGNED, offset)
            return offset
        } catch (e: CancellationException) {
            // A cancelled alignment is reported as FAILED before the cancellation is rethrown, so
            // the phase never stays at MEASURING.
            VersionAudioAligner.publishPhase(attempt, VersionAudioAligner.CutPhase.FAILED)
            throw e
        }
    }

    fun publishNerdStats() {
        val player = this.player ?: return
        val audioFormat = player.audioFormat
        val mediaId = player.currentMediaItem?.mediaId
        // The generation is read before the slow parts. onTrackBecameCurrent increments it, and a
        // mismatch at the end discards this snapshot.
        val generation = NerdStats.generation.get()
        val measured = audioFormat?.let { measure(it) }
        // A codec such as "dsd128" gives 128 × 44,100 = 5,644,800 Hz below, counts as lossless and
        // reports a 1-bit depth.
        val dsdCodec = audioFormat?.codecs?.takeIf { it.startsWith("dsd") }
        // "dsd64" etc. name the multiple of 44.1 kHz.
        var sampleRateHz: Int? = dsdCodec?.removePrefix("dsd")?.toIntOrNull()?.let { it * 44100 }
        val lossless = dsdCodec != null || NerdStats.isLosslessMime(audioFormat?.sampleMimeType)
        val sampleMimeType = audioFormat?.sampleMimeType
        // Raw PCM and WAV MIME types count as PCM, whose bitrate can be computed from the format.
        val isPcm = sampleMimeType != null && (sampleMimeType == "audio/raw"
                || sampleMimeType.endsWith("wav", ignoreCase = true)
                || sampleMimeType == "audio/x-wav")
        // Uncompressed bitrate from bit depth x sample rate x channels.
        val pcmKbps: Int? = measured?.let { m ->
            val bitDepth = m.bitDepth ?: return@let null
            // Example: 24 bits × 96,000 Hz × 2 channels = 4,608,000 b/s, reported as 4608 kbps. A
            // missing field or a zero product gives null.
            val rate = m.sampleRateHz ?: return@let null
            val channels = m.channels ?: return@let null
            ((bitDepth.toLong() * rate * channels) / 1000).toInt().takeIf { it > 0 }
        }

        // Bitrate sources, in order: the format's average bitrate, then its peak, a local file's
        // measured rate, computed PCM, then the declared and picked values below. Rounding is to
        // the nearest kbps: 256,400 b/s gives 256, and 256,500 gives 257.
        val bitratePair: Pair<Int?, TelemetryProvenance> = when {
            audioFormat != null && audioFormat.averageBitrate > 0 ->
                Pair((audioFormat.averageBitrate + 500) / 1000, TelemetryProvenance.AUTHORITATIVE)
            audioFormat != null && audioFormat.bitrate > 0 ->
                Pair((audioFormat.bitrate + 500) / 1000, TelemetryProvenance.AUTHORITATIVE)
            mediaId != null && localBitrateCache.containsKey(mediaId) ->
                Pair(localBitrateCache[mediaId], TelemetryProvenance.AUTHORITATIVE)
            dsdCodec == null && isPcm && pcmKbps != null ->
                Pair(pcmKbps, TelemetryProvenance.DERIVED)
            else -> {
                val measureKbps: () -> Int? = { measuredBitrateKbps(player) }
                val declared = NerdStats.declaredFormat(mediaId)
                run<Pair<Int?, TelemetryProvenance>?> {
                    // A declared bitrate that was not itself measured is taken as authoritative.
                    declared?.takeIf { !it.measured }?.kbps?.let {
                        return@run Pair(it, TelemetryProvenance.AUTHORITATIVE)
                    }
                    // A lossless declaration without such a bitrate shows none, and the provenance
                    // stays UNKNOWN.
                    if (declared?.isLossless == true) return@run null
                    if (declared != null) {
                        // Otherwise a fresh measurement beats the declared number, which then
                        // counts only as DERIVED.
                        measureKbps()?.let { return@run Pair(it, TelemetryProvenance.MEASURED) }
                        declared.kbps?.let { return@run Pair(it, TelemetryProvenance.DERIVED) }
                    }
                    NerdStats.pickedBitrateKbps(mediaId)?.let {
                        return@run Pair(it, TelemetryProvenance.AUTHORITATIVE)
                    }
                    // The last resort. measuredBitrateKbps gives null on its first call while it
                    // starts measuring, so the track shows UNKNOWN until a later publish finds the
                    // cached value.
                    measureKbps()?.let { Pair(it, TelemetryProvenance.MEASURED) }
                } ?: Pair(null, TelemetryProvenance.UNKNOWN)
            }
        }
        val (bitrateKbps, provenance) = bitratePair

        // DSD is shown as "audio/<codec>", for example "audio/dsd64".
        val mimeType = dsdCodec?.let { "audio/$it" } ?: audioFormat?.sampleMimeType
        // The uncompressed rate is shown only for lossless sources.
        val pcmBitrate = if (lossless) pcmKbps else null
        if (sampleRateHz == null) {
            sampleRateHz = measured?.sampleRateHz
        }
        val channels = measured?.channels
        // DSD is reported as 1 bit; lossy sources show no bit depth.
        val bitDepth = if (dsdCodec != null) 1 else if (lossless) measured?.bitDepth else null
        val declaredFormat = NerdStats.declaredFormat(mediaId)
        val currentItem = player.currentMediaItem

        // Source label precedence: local storage, then a forced upgrade stream's source, the
        // recorded source, a source track key, a stream choice, and a "source" URI's "s"
        // parameter. After those come a name recorded under the bare id, and finally "YouTube" or
        // "Unknown".
        val sourceName: String? = run {
            if (mediaId == null) return@run null
            if (isLocalPlayback(mediaId, currentItem)) return@run "Local Storage"
            val uri = currentItem?.localConfiguration?.uri
            if (uri != null) {
                val forced = QualityUpgrade.forcedStream(uri)
                if (forced != null) {
                    val name = forced.sourceConfigId?.let { SourceRegistry.config(it)?.displayName }
                    if (!name.isNullOrBlank()) return@run name
                }
            }
            val known = NerdStats.sources[mediaId]
            if (!known.isNullOrBlank()) return@run known

            val trackKey = SourceRegistry.parseTrackKey(mediaId)
            if (trackKey != null) {
                return@run SourceRegistry.config(trackKey.first)?.displayName ?: "Unknown"
            }
            val choice = StreamChoice.of(mediaId)
            if (choice != null) {
                val name = choice.sourceConfigId?.let { SourceRegistry.config(it)?.displayName }
                    ?: if (StreamChoice.isSubstitute(mediaId)) "Module" else null
                if (!name.isNullOrBlank()) return@run name
            }
            if (uri != null && uri.authority == "source") {
                val name = uri.getQueryParameter("s")?.let { SourceRegistry.config(it)?.displayName }
                return@run if (name.isNullOrBlank()) "Unknown" else name
            }
            // "src:<source>::<id>" keys may be recorded under the bare id.
            val name = NerdStats.sources[mediaId] ?: run {
                // Example: "src:abc::xyz" splits into "abc" and "xyz", and "xyz" is looked up.
                // "src:::xyz" has its separator at position 0 and is not split.
                val srcKey = if (mediaId.startsWith("src:")) {
                    val rest = mediaId.removePrefix("src:")
                    val separator = rest.indexOf("::")
                    if (separator > 0) Pair(rest.substring(0, separator), rest.substring(separator + 2)) else null
                } else {
                    null
                }
                srcKey?.second?.let { NerdStats.sources[it] }
            }
            if (name.isNullOrBlank()) {
                // Without a recorded name, an 11-character id or a "v" query parameter marks a
                // YouTube video.
                if (mediaId.length == 11 || uri?.getQueryParameter("v") != null) "YouTube" else "Unknown"
            } else {
                name
            }
        }

        // Only DSF and DFF containers are named; other formats leave the field empty.
        val container = when (audioFormat?.containerMimeType) {
            "audio/x-dsf" -> "DSF"
            "audio/x-dff" -> "DFF"
            else -> null
        }

        val snapshot = NerdStats.Snapshot(
            mimeType, bitrateKbps, sampleRateHz, channels, bitDepth, declaredFormat,
            sourceName, container, provenance, pcmBitrate, mediaId
        )
        // Drop the snapshot if the track changed while it was being built.
        if (generation == NerdStats.generation.get()) {
            val activeMediaId = NerdStats.activeMediaId
            // The snapshot is also dropped when NerdStats tracks a different active media id,
            // unless either id is unknown.
            if (activeMediaId == null || mediaId == null || mediaId == activeMediaId) {
                NerdStats.current.value = snapshot
            }
        }
    }

    internal fun refreshAutoplayIfQueueEmpty() {
        val player = this.player ?: return
        // Counts the autoplay items queued after the current one; comparing with the previous
        // count shows whether any were removed. Example: 8 seen last time and 6 now means the
        // queue shrank.
        val autoplayAhead = (player.currentMediaItemIndex + 1 until player.mediaItemCount)
            .count { player.getMediaItemAt(it).fromAutoplay }
        val aheadShrank = autoplayAhead < autoplayAheadSeen
        autoplayAheadSeen = autoplayAhead
        val enabled = autoplayEnabled(ListenTogether.state.value)
        val repeatAll = player.repeatMode == Player.REPEAT_MODE_ALL
        val index = player.currentMediaItemIndex
        val count = player.mediaItemCount
        val loading = autoplayLoadJob?.isActive == true
        // Anything other than sitting on the last item, with autoplay on, no repeat-all and no
        // load running, falls into this block.
        if (!enabled || repeatAll || loading || index < 0 || index != count - 1) {
            // Not at the end of the queue: top up only when queued autoplay items were removed.
            if (!aheadShrank || autoplayAhead >= 10
                || !autoplayEnabled(ListenTogether.state.value)
                || player.repeatMode == Player.REPEAT_MODE_ALL
            ) {
                return
            }
            if (autoplayLoadJob?.isActive == true) {
                return
            }
        }
        // Clearing the job and the seed makes loadAutoplayForCurrentTrack start afresh for the
        // current track.
        autoplayLoadJob = null
        autoplaySeed = null
        loadAutoplayForCurrentTrack()
    }

    internal fun refreshFolderInBackground(
        session: MediaLibraryService.MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        params: MediaLibraryService.LibraryParams?,
        load: suspend () -> List<*>
    ) {
        // Reloads the folder on IO and tells that browser how many children it now has; a failed
        // load sends no notice.
        scope.launch(Dispatchers.IO) {
            val children = try {
                load()
            } catch (e: Exception) {
                return@launch
            }
            session.notifyChildrenChanged(browser, parentId, children.size, params)
        }
    }

    internal fun rememberCollection(item: MediaItem) {
        val mediaId = item.mediaId
        val metadata = item.mediaMetadata
        // Only collections are remembered as recent: the liked folder and local, account, browse
        // or Spotify playlists. A blank title skips the record.
        if (mediaId == "liked" || mediaId.startsWith("localplaylist:")
            || mediaId.startsWith("playlist:")
            || mediaId.startsWith("browse:")
            || mediaId.startsWith("spotifyplaylist:")
        ) {
            val title = metadata.title?.toString()?.takeIf { it.isNotBlank() } ?: return
            RecentCollections.record(this, mediaId, title, metadata.artworkUri?.toString())
        }
    }

    // Races the source modules against YouTube and prefers a module stream when one is found.
    private suspend fun resolveWithModulePriority(videoId: String, target: TrackMatcher.Target): Resolved {
        // The timestamps come from replaceWithYouTube, which records each video whose substitute
        // it had to abandon.
        val refusedAt = StreamChoice.refusedSubstitutes[videoId]
        if (refusedAt != null) {
            // A substitute refused within the last ten minutes goes straight to YouTube.
            if (SystemClock.elapsedRealtime() - refusedAt <= 600_000L) {
                return Resolved.YouTube(StreamResolver.resolve(videoId))
            }
            // An older refusal is dropped, and the video may race again.
            StreamChoice.refusedSubstitutes.remove(videoId)
        }
        // While the direct gate is active, resolution goes through resolveDirect instead of the
        // race.
        if (DirectSourceGate.isActive()) {
            return resolveDirect(videoId, target)
        }
        NerdStats.onLosslessRaceStart(videoId)
        // Both lookups start at once on IO, tagged for the track log. The YouTube lookup wraps its
        // failure in a Result, so it can be awaited later without throwing here.
        val lookup = scope.async(Dispatchers.IO + TrackLog.about(videoId)) {
            PlaybackServiceLookup(target).execute()
        }
        val youtube = scope.async(Dispatchers.IO + TrackLog.about(videoId)) {
            runCatching { StreamResolver.resolve(videoId) }
        }
        // Whichever finishes first, the module lookup's answer decides.
        val stream = select<SourceStream?> {
            lookup.onAwait { it }
            // If YouTube finishes first, its Result stays in its Deferred and is used below when
            // no module stream turns up.
            youtube.onAwait { lookup.await() }
        }
        // A module stream offered only as a manifest starts on YouTube when YouTube resolved; the
        // manifest then waits as a pending upgrade.
        if (stream != null && StreamContainer.manifestMimeOf(stream.url) != null) {
            val youtubeUrl = runCatching { youtube.await().getOrThrow() }.getOrNull()
            return if (youtubeUrl != null) {
                TrackLog.d(
                    "BitChord",
                    "'" + target.title + "' was offered " + stream.format.summary +
                        " as a manifest; starting on YouTube and swapping to it under the music",
                    videoId
                )
                val pending = CompletableDeferred(stream)
                val format = NerdStats.pickedBitrateKbps(videoId)?.let { StreamFormat(kbps = it.toInt()) }
                // Unless QualityUpgrade keeps the race going, the race ends here; otherwise it
                // stays open for the pending upgrade.
                if (!QualityUpgrade.settledForLess(videoId, target, pending = pending, format = format)) {
                    NerdStats.onLosslessRaceEnd(videoId)
                }
                Resolved.YouTube(youtubeUrl)
            } else {
                TrackLog.w(
                    "BitChord",
                    "'" + target.title +
                        "' has only a manifest and YouTube cannot serve it; letting it fail once to declare its type",
                    videoId
                )
                // With no YouTube stream, the manifest is returned as it is.
                NerdStats.onLosslessRaceEnd(videoId)
                Resolved.Module(stream)
            }
        }
        if (stream != null) {
            // A direct module stream wins, and the YouTube request is no longer needed.
            youtube.cancel()
            // A stream at or above the requested quality ends the race. A stream below it is still
            // played, but registered as settled for less.
            if (!stream.belowRequest) {
                NerdStats.onLosslessRaceEnd(videoId)
                return Resolved.Module(stream)
            }
            if (!QualityUpgrade.settledForLess(
                    videoId,
                    target,
                    format = stream.format,
                    sourceConfigId = stream.sourceConfigId
                )
            ) {
                NerdStats.onLosslessRaceEnd(videoId)
            }
            return Resolved.Module(stream)
        }
        // With no module stream, YouTube's result is used, and its failure is thrown to the
        // caller.
        val url = youtube.await().getOrThrow()
        val pending = if (lookup.isActive) lookup else null
        val format = NerdStats.pickedBitrateKbps(videoId)?.let { StreamFormat(kbps = it.toInt()) }
        if (!QualityUpgrade.settledForLess(videoId, target, pending = pending, format = format)) {
            NerdStats.onLosslessRaceEnd(videoId)
        }
        return Resolved.YouTube(url)
    }

    // Pins the current track to its YouTube original and swaps it in at the same position.
    private fun revertCurrentToOriginal() {
        val player = player ?: return
        val index = player.currentMediaItemIndex
        if (index < 0 || index >= player.mediaItemCount) return
        val currentItem = player.currentMediaItem ?: return
        val song = currentItem.toSong()
        val videoId = song.videoId
        // Nothing to revert for a song without a YouTube original, for a local file, or for a song
        // already pinned.
        if (!song.hasYouTubeOriginal() || song.localUri != null || OriginalVersion.isPinned(videoId)) return
        if (videoId.isNotBlank() && !OriginalVersion.isPinned(videoId)) {
            // Example: with 500 pins, adding one makes 501, and the first pin in the set's order
            // is removed.
            var pinned = OriginalVersion._pinned.value + videoId
            // Keep at most 500 pins, dropping the oldest first.
            while (pinned.size > 500) {
                pinned = pinned - pinned.first()
            }
            OriginalVersion.write(pinned)
        }
        // Position and play state are taken before the item is replaced, since replacing it resets
        // both.
        val position = player.currentPosition
        val playing = player.isPlaying
        // Marks the swap, so the crossfade controller knows a replacement of the current item is
        // in progress.
        swappingMediaId = videoId
        // The direct_youtube flag makes resolveStream take YouTube's own stream. swapIn does not
        // read "q=original" as a quality rung.
        val replacement = song.toMediaItem().buildUpon()
            .setUri("bitchord://watch?v=" + videoId + song.matchQuery() + "&direct_youtube=1&q=original")
            .build()
        // Replacing at the same index and seeking back resumes the original at the same position.
        player.replaceMediaItem(index, replacement)
        player.seekTo(index, position)
        if (playing) player.play()
        refreshCustomLayouts()
    }

    private fun saveQueueSnapshotImmediately(player: ExoPlayer) {
        // Party queues are not saved.
        if (ListenTogether.state.value.inParty) return
        // An empty queue clears both stores.
        if (player.mediaItemCount == 0) {
            persistedQueueStart = 0
            LastPlayed.clearImmediately()
            BoundedContextPersistence.clearImmediately()
            return
        }
        // The origin of the saved window is kept, so savePlaybackState can later turn the player's
        // index into an index within the window.
        persistedQueueStart = LastPlayed.window(player.mediaItemCount, player.currentMediaItemIndex).first
        val songs = (0 until player.mediaItemCount).map { player.getMediaItemAt(it).toSong() }
        val index = player.currentMediaItemIndex
        val position = player.currentPosition
        if (songs.isEmpty()) {
            LastPlayed.clearImmediately()
        } else {
            // coerceIn keeps an unset index (-1) inside the list.
            val current = index.coerceIn(songs.indices)
            val window = LastPlayed.window(songs.size, current)
            val tracks = songs.subList(window.first, window.last + 1).map { LastPlayed.StoredTrack.from(it) }
            val queue = LastPlayed.StoredQueue(tracks)
            val encoded = runCatching {
                LastPlayed.json.encodeToString(LastPlayed.StoredQueue.serializer(), queue)
            }.getOrNull()
            if (encoded != null) {
                // commit writes synchronously, unlike saveQueueSnapshot's apply, for callers that
                // need the data on disk before continuing.
                LastPlayed.prefs.edit()
                    .putString("queue", encoded)
                    .putInt("index", current - window.first)
                    .putLong("position", if (position < 0L) 0L else position)
                    .commit()
            }
        }
        // The bounded-context state is written synchronously too.
        saveBoundedContextSnapshot(player, true)
    }

    // Searches with a time limit and splits the results into distinct songs and browse items.
    internal suspend fun searchAll(query: String): Pair<List<Song>, List<BrowseItem>> {
        var results: List<SearchResult> = emptyList()
        // Example: "  hello  " searches for "hello", and queries beyond 200 characters are cut. A
        // blank query returns two empty lists.
        val trimmed = query.trim().take(200)
        if (trimmed.isEmpty()) return results.map { it as Song } to emptyList()
        try {
            // 3.5 s limit; a timeout or a failure leaves the results empty.
            val found = withTimeoutOrNull(3500L) { YtMusicRepository.search(trimmed, com.music.bitchord.data.model.SearchFilter.ALL).getOrThrow() }
            if (found != null) results = found
        } catch (e: Exception) {
        }
        // Both plain and top tracks count as songs, deduplicated by video id; browse results are
        // deduplicated by browse id.
        val songs = results.mapNotNull {
            when (it) {
                is SearchResult.Track -> it.song
                is SearchResult.TopTrack -> it.song
                else -> null
            }
        }.distinctBy { it.videoId }
        val browseItems = results.mapNotNull { (it as? SearchResult.Browse)?.item }.distinctBy { it.browseId }
        return songs to browseItems
    }

    /**
     * A locked, expired or errored account session blocks adding and resuming media.
     */
    fun sessionBlocked(): Boolean =
        AccountManager.state.value.status in setOf(SessionStatus.LOCKED, SessionStatus.EXPIRED, SessionStatus.ERROR)

    /** One page of a Spotify playlist, matched to songs; empty on failure, timeout or past the end. */
    internal suspend fun spotifyPlaylistPage(playlistId: String, page: Int, perPage: Int): List<MediaItem> {
        val tracks = try {
            // The track list may take up to 25 s the first time; later pages come from
            // spotifyPlaylistTracks' memo.
            withTimeoutOrNull(25_000L) { spotifyPlaylistTracks(playlistId) }
        } catch (e: Exception) {
            null
        } ?: return emptyList()
        // A page size outside 1..25 becomes 25, so perPage 100 on page 3 starts at track 75.
        val size = perPage.takeIf { it in 1..25 } ?: 25
        val start = page.coerceAtLeast(0).toLong() * size
        if (start >= tracks.size) return emptyList()
        val slice = tracks.subList(start.toInt(), minOf(start.toInt() + size, tracks.size))
        // The page's tracks are matched in parallel, put back in track order, and unmatched ones
        // dropped, so a page can hold fewer items than its size.
        val matched = coroutineScope {
            slice.mapIndexed { i, track -> async { i to spotifySong(track) } }
                .map { it.await() }
                .sortedBy { it.first }
                .mapNotNull { it.second }
        }
        // Matched songs are cached, so their ids resolve later.
        matched.forEach { songCache[it.videoId] = it }
        return matched.map { it.toMediaItem() }
    }

    /** Raw track list for one Spotify playlist (memoized — it pages locally). */
    internal suspend fun spotifyPlaylistTracks(playlistId: String): List<SpotifyTrack> {
        // Checked again under the mutex, so two callers that miss together fetch only once.
        spotifyTracks[playlistId]?.let { return it }
        spotifyTracksMutex.withLock {
            spotifyTracks[playlistId]?.let { return it }
            val fetched = withContext(Dispatchers.IO) {
                SpotifyLibrary.fetchSpotifyTracks(playlistId)
            }
            // With six playlists held, one is removed before the new one is added: whichever key
            // the map yields first.
            if (spotifyTracks.size >= 6) {
                spotifyTracks.keys.firstOrNull()?.let { spotifyTracks.remove(it) }
            }
            return fetched.also { spotifyTracks[playlistId] = it }
        }
    }

    /** Matches one Spotify track to a song (cached per track). */
    internal suspend fun spotifySong(track: SpotifyTrack): Song? {
        // A failed match returns null and is not cached, so it is tried again next time.
        spotifyMatches[track.id]?.let { return it }
        return runCatching { SpotifyImporter.matchTrack(track) }.getOrNull()
            ?.let { it.copy(thumbnailUrl = it.thumbnailUrl ?: track.imageUrl) } // fallback to spotify art if no video thumb
            ?.also {
                // The whole match cache is cleared at 1000 entries rather than trimmed.
                if (spotifyMatches.size >= 1000) spotifyMatches.clear()
                spotifyMatches[track.id] = it
            }
    }

    internal fun storeSearchResults(query: String, songs: List<Song>, items: List<BrowseItem>) {
        // Keeps at most 20 queries. Entries are removed from both maps together, so a query's
        // songs and browse items disappear as a pair.
        while (searchResults.size >= 20) {
            val oldest = searchResults.keys.firstOrNull() ?: break
            searchResults.remove(oldest)
            searchBrowseResults.remove(oldest)
        }
        searchResults[query] = songs
        searchBrowseResults[query] = items
        songs.forEach { songCache[it.videoId] = it }
    }

    private suspend fun swapIn(mediaId: String, stream: SourceStream) {
        // Drop the upgrade if the current quality ceiling no longer permits its source.
        val sourceConfigId = stream.sourceConfigId
        // The quality ceiling is checked now, before auditioning, and again after the audition.
        val quality = AppSettings.effectiveAudioQuality
        if (sourceConfigId != null &&
            SourceRegistry.config(sourceConfigId)?.kind?.let { kind -> quality.permits(kind) } == false
        ) {
            TrackLog.d(
                "BitChord",
                "upgrade dropped: the quality ceiling no longer allows its source",
                mediaId,
            )
            return
        }

        // Player is read on the main thread.
        val point = withContext(Dispatchers.Main) { swapPointFor(mediaId) } ?: return
        // Too close to the end to be worth swapping.
        if (point.duration > 0 && point.duration - point.position < 20000L) {
            // Example: a 200,000 ms track at position 185,000 has 15,000 ms left, under 20 s, so
            // the upgrade is dropped.
            TrackLog.d("BitChord", "upgrade abandoned: only ${point.duration - point.position}ms of the track left")
            return
        }
        // The rung the current URI asks for: "...&q=hifi-2&x=1" gives "hifi-2", while a missing q
        // or "original" gives null.
        val pinned = point.uri.substringAfter("&q=", "").substringBefore('&').ifBlank { null }
            ?.takeUnless { it == "original" }
        // Climb one rung above the one the current URI asks for.
        val climbed = pinned?.removePrefix("hifi-")?.toIntOrNull() ?: 1
        // Examples: with no rung it asks for "hifi"; "hifi" gives "hifi-2", since no number counts
        // as 1; "hifi-2" gives "hifi-3". The new URI is the current one cut before "&q=", without
        // "&direct_youtube=1", plus the new rung, so any parameter after q is dropped along with
        // it.
        val nextRung = if (pinned == null) "hifi" else "hifi-${climbed + 1}"

        // The current URI without its quality and direct-YouTube parameters, asking for the next rung.
        val newUri = point.uri.substringBefore("&q=")
            .replace("&direct_youtube=1", "") + "&q=$nextRung"

        // Whether the forced stream for the new URI is the very stream being swapped in.
        val forced = QualityUpgrade.forcedStream(Uri.parse(newUri))?.url == stream.url

        // Registering the stream as forced makes resolveStream serve it for this media id's
        // upgraded URI.
        QualityUpgrade.forced[mediaId] = stream

        // The audition's result counts only while the ceiling still permits the source.
        val started = auditionUpgrade(mediaId, point, newUri, stream, forced)?.takeIf {
            // The ceiling may have been lowered while the audition ran.
            val currentQuality = AppSettings.effectiveAudioQuality
            sourceConfigId == null ||
                SourceRegistry.config(sourceConfigId)?.kind?.let { kind -> currentQuality.permits(kind) } != false
        }
        // A failed audition, or a source no longer permitted, forgets the forced entry and drops
        // whatever the audition cached.
        if (started == null) {
            QualityUpgrade.forget(mediaId)
            withContext(Dispatchers.IO) { QualityUpgrade.dropAudition(newUri) }
            return
        }

        // Wait up to 20 s while a transition is in progress.
        var waited = 0L
        // Waits while a crossfade runs, polling every 250 ms for at most 20 s, and swaps anyway
        // after that.
        while (withContext(Dispatchers.Main) { crossfadeTransitioning() } == true && waited < 20000L) {
            delay(250L)
            waited += 250L
        }

        // A transition that ended less than five seconds ago is given the rest of that time.
        val sinceTransition = withContext(Dispatchers.Main) { elapsedSinceCrossfadeSettled() }
        // Example: a transition that settled 1,200 ms ago holds the swap for another 3,800 ms.
        if (sinceTransition != null && sinceTransition < 5000L) {
            val hold = 5000L - sinceTransition
            TrackLog.d(
                "BitChord",
                "upgrade for $mediaId holding ${hold}ms; a transition just ended",
            )
            delay(hold)
        }

        // The swap touches the player, so it runs on Main.
        withContext(Dispatchers.Main) { applyUpgrade(mediaId, stream, newUri, started) }
    }

    /**
     * Where to swap [mediaId] in: only while it is the current item, its URI is not
     * already on a numbered hifi rung and it is not pinned to the original.
     */
    fun swapPointFor(mediaId: String): PlaybackService.SwapPoint? {
        val p = player ?: return null
        val item = p.currentMediaItem ?: return null
        if (item.mediaId != mediaId) return null
        val uri = item.localConfiguration?.uri?.toString() ?: return null
        // A URI already on a numbered rung ("q=hifi-2" and up) gets no further swap; a plain
        // "q=hifi" still can.
        if (uri.contains("q=hifi-")) return null
        // The user pinned this track to its original version.
        if (OriginalVersion.isPinned(mediaId)) {
            TrackLog.d("BitChord", "no swap for $mediaId: it is held on the original", mediaId)
            return null
        }
        // The duration is the player's value, C.TIME_UNSET when unknown; swapIn applies its
        // end-of-track check only to positive durations.
        return PlaybackService.SwapPoint(p.currentPosition, p.duration, item, uri)
    }

    /** The current item at the moment an upgrade would be swapped in, with its position and URI. */
    data class SwapPoint(val position: Long, val duration: Long, val item: MediaItem, val uri: String)

    /** Swaps in each better stream [QualityUpgrade] finds, one at a time, as they are found. */
    suspend fun watchQualityUpgrades() {
        /**
         * The collection never ends by itself; onCreate launches it, and cancelling the scope ends
         * it. Each swap suspends the collector, so the next stream found waits its turn.
         */
        QualityUpgrade.found.collect { (mediaId, stream) -> swapIn(mediaId, stream) }
    }

    /**
     * Handles a shuffle toggle coming from the media session.
     *
     * Bounded contexts: flips the desired shuffle (toggling relative to whatever is
     * currently intended) and applies the deferred edit unless a crossfade is running.
     * Otherwise: shuffles or restores the upcoming items through [QueueShuffle].
     */
    private fun toggleShuffleFromSession() {
        val boundedWindow = boundedContextWindow
        if (boundedWindow != null && !ListenTogether.state.value.inParty) {
            // The intent toggles relative to any pending desired shuffle, so two quick toggles
            // cancel out before either applies.
            val currentIntent = boundedEditState.desiredShuffle ?: boundedWindow.shuffled
            val nextIntent = !currentIntent
            val editState = boundedEditState
            val generation = editState.contextGeneration
            boundedEditState =
                if (generation == editState.contextGeneration) editState.copy(desiredShuffle = nextIntent) else editState
            // During a crossfade, the intent stays pending in boundedEditState until
            // applyDeferredBoundedQueueEdit runs.
            if (crossfade?.isTransitioning() == true) return
            applyDeferredBoundedQueueEdit()
            return
        } else {
            // In a party, no canonical context is used, so the restore below falls back to the
            // recorded original order.
            if (ListenTogether.state.value.inParty) {
                QueueShuffle.ctx = null
            }
            player?.let { player ->
                val storedContext = QueueShuffle.ctx
                // A stored context that no longer matches the queue is dropped before the
                // decision.
                if (storedContext != null && !QueueShuffle.isCanonicalContextValid(player, storedContext)) {
                    QueueShuffle.ctx = null
                }
                // Shuffle is on, so this turns it off and restores the order.
                if (QueueShuffle._enabled.value) {
                    var canonicalContext = QueueShuffle.ctx
                    if (canonicalContext != null && !QueueShuffle.isCanonicalContextValid(player, canonicalContext)) {
                        QueueShuffle.ctx = null
                        canonicalContext = null
                    }
                    val mediaItemCount = player.mediaItemCount
                    val items = List(mediaItemCount) { player.getMediaItemAt(it) }
                    val currentIndex = player.currentMediaItemIndex
                    // When the next item is imminent it stays fixed, and only the items after it
                    // are reordered.
                    val nextItemImminent = QueueShuffle.isNextItemImminent(player)
                    val controlledBoundary = if (nextItemImminent) currentIndex + 2 else currentIndex + 1
                    val nextIndex = currentIndex + 1
                    // Turning off with no item after the current one only clears the flags, in the
                    // else at the bottom.
                    if (currentIndex >= 0 && currentIndex < items.size && nextIndex < items.size) {
                        val currentMediaItem = items[currentIndex]
                        val currentIsContext = currentMediaItem.queueTier == QueueTier.CONTEXT
                        // For a non-context current item the anchor is the last context item before it,
                        // or the one just before the first context item after it.
                        var canonicalAnchor: Int? = if (currentIsContext) {
                            // A context item's own canonical index is its anchor.
                            QueueShuffle.getCanonicalIndex(currentMediaItem, canonicalContext)
                        } else {
                            (currentIndex - 1 downTo 0)
                                .asSequence()
                                .filter { items[it].queueTier == QueueTier.CONTEXT }
                                .mapNotNull { QueueShuffle.getCanonicalIndex(items[it], canonicalContext) }
                                .firstOrNull()
                                ?: (nextIndex until items.size)
                                    .asSequence()
                                    .filter { items[it].queueTier == QueueTier.CONTEXT }
                                    .mapNotNull { QueueShuffle.getCanonicalIndex(items[it], canonicalContext) }
                                    .firstOrNull()
                                    ?.minus(1)
                        }
                        if (currentIsContext && canonicalAnchor == null) {
                            canonicalAnchor = QueueShuffle.getCanonicalIndex(currentMediaItem, canonicalContext)
                        }
                        val displayCanonicalList = canonicalContext?.rootElement ?: emptyList()
                        // With a canonical list, the original context order is rebuilt from the
                        // items' canonical indices rather than from the recorded keys.
                        if (canonicalAnchor != null && displayCanonicalList.isNotEmpty()) {
                            val contextItemsByCanonicalIndex = HashMap<Int, MediaItem>()
                            val duplicatePrefixContext = mutableListOf<MediaItem>()
                            val duplicateSuffixContext = mutableListOf<MediaItem>()
                            // Each context item except the current one is bucketed by canonical
                            // index. An item without a valid index, or a second item with the same
                            // index, is kept as a duplicate on its side of the current item.
                            for (index in 0 until items.size) {
                                if (index == currentIndex) continue
                                val item = items[index]
                                if (item.queueTier != QueueTier.CONTEXT) continue
                                val canonicalIndex = QueueShuffle.getCanonicalIndex(item, canonicalContext)
                                if (
                                    canonicalIndex != null &&
                                    canonicalIndex in displayCanonicalList.indices &&
                                    !contextItemsByCanonicalIndex.containsKey(canonicalIndex)
                                ) {
                                    contextItemsByCanonicalIndex[canonicalIndex] = item
                                } else if (index < currentIndex) {
                                    duplicatePrefixContext += item
                                } else {
                                    duplicateSuffixContext += item
                                }
                            }
                            // Example with anchor 4: when the current item is a context item,
                            // indices 0..3 go behind it and 5 onward ahead. When the current item
                            // is not a context item, 0..4 go behind it, since the anchor item
                            // itself played before it.
                            val backwardIndices = if (currentIsContext) 0 until canonicalAnchor else 0 until max(0, canonicalAnchor + 1)
                            val forwardIndices = max(0, canonicalAnchor + 1) until displayCanonicalList.size
                            val contextBefore = buildList {
                                backwardIndices.forEach { contextIndex ->
                                    contextItemsByCanonicalIndex[contextIndex]?.let { add(it) }
                                }
                            } + duplicatePrefixContext
                            val contextAfter = duplicateSuffixContext + buildList {
                                forwardIndices.forEach { contextIndex ->
                                    contextItemsByCanonicalIndex[contextIndex]?.let { add(it) }
                                }
                            }
                            // User-queued items keep their side of the current item.
                            val queueBefore = items.filterIndexed { index, item ->
                                index < currentIndex && item.queueTier == QueueTier.USER_QUEUE
                            }
                            val queueAfter = items.drop(nextIndex).filter { it.queueTier == QueueTier.USER_QUEUE }
                            val autoplayAfter = items.drop(nextIndex).filter { it.queueTier == QueueTier.AUTOPLAY }
                            val playingIndex = player.currentMediaItemIndex
                            if (nextItemImminent && nextIndex < items.size) {
                                // The imminent next item stays where it is; drop it from the rebuilt lists.
                                val boundary = QueueShuffle.key(items[nextIndex])
                                val reconstructedBefore =
                                    contextBefore.filterNot { QueueShuffle.key(it) == boundary } + queueBefore
                                val reconstructedQueue = queueAfter.filterNot { QueueShuffle.key(it) == boundary }
                                val reconstructedContext = contextAfter.filterNot { QueueShuffle.key(it) == boundary }
                                val reconstructedAutoplay = autoplayAfter.filterNot { QueueShuffle.key(it) == boundary }
                                // The rebuilt future is autoplay first, then context in canonical
                                // order, then user-queued items.
                                val futureOnly = reconstructedAutoplay + (reconstructedContext + reconstructedQueue)
                                // Starting at playingIndex + 2 leaves the imminent item untouched.
                                QueueShuffle.replaceChanged(player, playingIndex + 2, player.mediaItemCount, futureOnly)
                                // The history part is rewritten only when there is history to
                                // write.
                                if (playingIndex > 0 || reconstructedBefore.isNotEmpty()) {
                                    QueueShuffle.replaceChanged(player, 0, playingIndex, reconstructedBefore)
                                }
                            } else {
                                val futureOnly = autoplayAfter + (contextAfter + queueAfter)
                                val restoredBefore = contextBefore + queueBefore
                                QueueShuffle.replaceChanged(player, playingIndex + 1, player.mediaItemCount, futureOnly)
                                if (playingIndex > 0 || restoredBefore.isNotEmpty()) {
                                    QueueShuffle.replaceChanged(player, 0, playingIndex, restoredBefore)
                                }
                            }
                            // Shuffle is switched off in all three places: the recorded order, the
                            // live flag and the stored setting.
                            QueueShuffle.original = emptyList()
                            QueueShuffle._enabled.value = false
                            AppSettings.setShuffleEnabled(false)
                        } else {
                            // Without a canonical context, the keys recorded when shuffle went on
                            // give the order.
                            if (controlledBoundary < items.size) {
                                // Restore the upcoming items to the order recorded when shuffle was enabled.
                                val upcoming = items.drop(controlledBoundary)
                                // The recorded order is cut after the last fixed item: the
                                // imminent next item, otherwise the current one.
                                val boundaryKey = if (nextItemImminent) {
                                    QueueShuffle.key(items[nextIndex])
                                } else {
                                    QueueShuffle.key(currentMediaItem)
                                }
                                val upcomingKeys = upcoming.map { QueueShuffle.key(it) }
                                var original = QueueShuffle.original
                                // Keys may repeat. Each key's queue positions are consumed in
                                // order, so duplicates are matched first to first.
                                val positionsByKey = HashMap<String?, ArrayDeque<Int>>(upcomingKeys.size)
                                upcomingKeys.forEachIndexed { index, key ->
                                    positionsByKey.getOrPut(key) { ArrayDeque() }.addLast(index)
                                }
                                val placed = BooleanArray(upcomingKeys.size)
                                val order = ArrayList<Int>(upcomingKeys.size)
                                // Example: recorded [a,b,c,d,e], boundary b and upcoming [e,c,d]
                                // give the tail [c,d,e] and the position order [1,2,0].
                                val boundaryPosition = if (boundaryKey != null) original.indexOf(boundaryKey) else -1
                                if (boundaryPosition >= 0 && boundaryPosition < original.size) {
                                    original = original.subList(boundaryPosition + 1, original.size)
                                }
                                for (key in original) {
                                    val positions = positionsByKey[key]
                                    if (positions != null) {
                                        val position = positions.removeFirstOrNull()
                                        if (position != null) {
                                            placed[position] = true
                                            order.add(position)
                                        }
                                    }
                                }
                                // Items missing from the recorded order, added after shuffle went
                                // on, follow in their current order.
                                for (index in upcomingKeys.indices) {
                                    if (!placed[index]) {
                                        order.add(index)
                                    }
                                }
                                // The restored order is grouped by tier: autoplay, then context,
                                // then user-queued.
                                val queueOrder = order.filter { upcoming[it].queueTier == QueueTier.USER_QUEUE }
                                val contextOrder = order.filter { upcoming[it].queueTier == QueueTier.CONTEXT }
                                val restoredOrder = contextOrder + queueOrder
                                val autoplayOrder = order.filter { upcoming[it].queueTier == QueueTier.AUTOPLAY }
                                // reorder applies the permutation to the items from the boundary
                                // on.
                                QueueShuffle.reorder(player, controlledBoundary, (autoplayOrder + restoredOrder).toIntArray())
                            }
                            QueueShuffle.original = emptyList()
                            QueueShuffle._enabled.value = false
                            AppSettings.setShuffleEnabled(false)
                        }
                    } else {
                        // Nothing upcoming, so only the flags are cleared.
                        QueueShuffle.original = emptyList()
                        QueueShuffle._enabled.value = false
                        AppSettings.setShuffleEnabled(false)
                    }
                } else {
                    // Shuffle is off, so this turns it on.
                    val canonicalContext = QueueShuffle.ctx
                    if (canonicalContext != null && !QueueShuffle.isCanonicalContextValid(player, canonicalContext)) {
                        QueueShuffle.ctx = null
                    }
                    val mediaItemCount = player.mediaItemCount
                    val items = List(mediaItemCount) { player.getMediaItemAt(it) }
                    val currentIndex = player.currentMediaItemIndex
                    val controlledBoundary =
                        if (QueueShuffle.isNextItemImminent(player)) currentIndex + 2 else currentIndex + 1
                    // The full current order is recorded before reordering, so a later toggle can
                    // restore it.
                    QueueShuffle.original = items.map { QueueShuffle.key(it) }
                    if (currentIndex >= 0 && currentIndex < items.size && controlledBoundary < items.size) {
                        // The context's canonical order is captured only when none is stored yet.
                        if (QueueShuffle.ctx == null) {
                            val contextItems = items.filter { it.queueTier == QueueTier.CONTEXT }
                            if (contextItems.isNotEmpty()) {
                                QueueShuffle.setCanonicalContext(contextItems)
                            }
                        }
                        val upcoming = items.drop(controlledBoundary)
                        val queueIndices = upcoming.indices.filter { upcoming[it].queueTier == QueueTier.USER_QUEUE }
                        val contextIndices = upcoming.indices.filter { upcoming[it].queueTier == QueueTier.CONTEXT }
                        val autoplayIndices = upcoming.indices.filter { upcoming[it].queueTier == QueueTier.AUTOPLAY }
                        // Only context items are shuffled; user-queued and autoplay items keep
                        // their relative order.
                        var shuffledContext: List<Int> = contextIndices
                        if (contextIndices.size > 1) {
                            var shuffled = contextIndices.shuffled()
                            // Rotate when the shuffle happened to keep the original order
                            if (contextIndices.size > 1 && shuffled == contextIndices) {
                                // Example: context positions [3,4] that shuffle back to [3,4]
                                // become [4,3]. Turning shuffle on therefore always changes the
                                // order when two or more context items are upcoming.
                                val rest = shuffled.drop(1)
                                shuffled = rest + shuffled.first()
                            }
                            shuffledContext = shuffled
                        }
                        // The flag is set only when the reorder took effect.
                        if (QueueShuffle.reorder(player, controlledBoundary,
                                (autoplayIndices + (shuffledContext + queueIndices)).toIntArray())) {
                            QueueShuffle._enabled.value = true
                            AppSettings.setShuffleEnabled(true)
                        }
                    } else {
                        // Nothing after the boundary to reorder, so only the flag is set.
                        QueueShuffle._enabled.value = true
                        AppSettings.setShuffleEnabled(true)
                    }
                }
            }
        }
        // Reached on the unbounded path, party play included.
        refreshCustomLayouts()
    }

    /** Rate, channels and bit depth of a format, each null when neither the format nor STREAMINFO gives it. */
    data class Measured(val sampleRateHz: Int?, val channels: Int?, val bitDepth: Int?)

    /** Stream parameters read from a FLAC STREAMINFO block. */
    private class FlacStreamInfo(val sampleRate: Int, val channels: Int, val bitsPerSample: Int)

    /** Runs one party autoplay top-up under [partyAutoplayLock]; once started it is not cancelled. */
    internal suspend fun topUpPartyAutoplay(partyId: String, songs: List<Song>): Boolean =
        partyAutoplayLock.withLock {
            withContext(NonCancellable) {
                ListenTogether.topUpAutoplay(partyId, songs)
            }
        }

    /** Canonical index of the current context item, or of the nearest context item before it. */
    fun boundedContextAnchor(player: ExoPlayer): Int? {
        val current = player.currentMediaItem
        if (current?.queueTier == QueueTier.CONTEXT) {
            // Canonical indices are looked up in QueueShuffle's stored context; an item that
            // context does not know is skipped.
            QueueShuffle.getCanonicalIndex(current, QueueShuffle.ctx)?.let { return it.toInt() }
        }
        // Walks back to the nearest context item with a known index. A non-context item with no
        // such item behind it gives null.
        for (i in player.currentMediaItemIndex - 1 downTo 0) {
            val item = player.getMediaItemAt(i)
            if (item.queueTier == QueueTier.CONTEXT) {
                QueueShuffle.getCanonicalIndex(item, QueueShuffle.ctx)?.let { return it.toInt() }
            }
        }
        return null
    }

    fun boundedMediaItem(canonicalIndex: Int, contextGeneration: Long, song: Song): MediaItem {
        val tier = QueueTier.CONTEXT
        // Each call mints a new "window:<uuid>" entry id, so two items for the same song and
        // canonical index remain distinct queue entries.
        val entry = song.copy(queueTier = tier, queueEntryId = "window:" + UUID.randomUUID())
        return QueueShuffle.withQueueMetadata(
            entry.toMediaItem(), entry.queueEntryId, canonicalIndex, tier, contextGeneration,
        )
    }

    fun createFolderItem(
        id: String,
        title: String,
        iconRes: Int,
        folderType: Int = 0,
        grid: Boolean = false,
    ): MediaItem {
        // grid selects hint 4, otherwise 1.
        val extras = buildContentStyleBundle(if (grid) 4 else 1)
        val metadata = MediaMetadata.Builder()
            .setTitle(title)
            .setSubtitle(null)
            .setIsBrowsable(true)
            .setIsPlayable(false)
            // Grid folders without an explicit type get type 2.
            .setFolderType(if (grid && folderType == 0) 2 else folderType)
            .setArtworkUri(Uri.parse("android.resource://$packageName/$iconRes"))
            .setExtras(extras)
            .build()
        return MediaItem.Builder().setMediaId(id).setMediaMetadata(metadata).build()
    }

    fun createGridPlaylistItem(
        id: String,
        title: String,
        subtitle: String? = null,
        thumbnailUrl: String? = null,
        folderType: Int = 5,
        grid: Boolean = true,
    ): MediaItem {
        // The thumbnail URL goes through artworkAt with 544 before use; without a thumbnail the
        // artwork stays unset.
        val metadata = MediaMetadata.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setArtworkUri(thumbnailUrl?.let { artworkAt(544, it) }?.let { Uri.parse(it) })
            .setIsBrowsable(true)
            .setIsPlayable(false)
            .setFolderType(folderType)
            .setExtras(buildContentStyleBundle(if (grid) 4 else 1))
            .build()
        return MediaItem.Builder().setMediaId(id).setMediaMetadata(metadata).build()
    }

    /** Reads STREAMINFO from FLAC codec-private data, with or without the "fLaC" magic and block header. */
    private fun flacStreamInfo(bytes: ByteArray): FlacStreamInfo? {
        // A STREAMINFO block header: type 0 (last-block flag ignored), length 34.
        fun headerAt(offset: Int): Boolean =
            bytes.size > offset + 3 &&
                (bytes[offset].toInt() and 0x7f) == 0 &&
                (bytes[offset + 1].toInt() and 0xff) == 0 &&
                (bytes[offset + 2].toInt() and 0xff) == 0 &&
                (bytes[offset + 3].toInt() and 0xff) == 34

        // Where STREAMINFO's 34 bytes start: at 8 after "fLaC" plus a block header, at 4 after
        // "fLaC" alone, at 4 after a bare block header, otherwise at 0.
        val start = if (bytes.size >= 4 && String(bytes, 0, 4, Charsets.US_ASCII) == "fLaC") {
            if (headerAt(4)) 8 else 4
        } else if (headerAt(0)) {
            4
        } else {
            0
        }
        // Fewer than 34 bytes from the start cannot hold STREAMINFO.
        if (bytes.size < start + 34) return null
        val packed = bytes[start + 12].toInt()
        // In the FLAC format, bytes 10 to 13 pack a 20-bit sample rate, 3 bits of channels minus
        // one and 5 bits of bits-per-sample minus one. Example: bytes 0x0A 0xC4 0x42 0xF0 give
        // 44,100 Hz, 2 channels and 16 bits.
        val sampleRate = ((bytes[start + 10].toInt() and 0xff) shl 12) or
            ((bytes[start + 11].toInt() and 0xff) shl 4) or
            ((packed and 0xff) shr 4)
        val channels = (((packed and 0xff) shr 1) and 7) + 1
        val bitsPerSample = (((bytes[start + 13].toInt() and 0xff) shr 4) or ((packed and 1) shl 4)) + 1
        // A zero rate is invalid in STREAMINFO and gives null.
        if (sampleRate <= 0) return null
        return FlacStreamInfo(sampleRate, channels, bitsPerSample)
    }

    /**
     * The tolerance setting in seconds, converted to milliseconds: 5 s becomes 5000.
     */
    val upgradeLengthSlackMs: Long
        get() = AppSettings.upgradeLengthSlackSeconds.value.toLong() * 1000L

    /** True when the source, the item's URIs, its local extras or a verified download point to a local file. */
    fun isLocalPlayback(source: String, item: MediaItem?): Boolean {
        // A source that is itself a content URI, a file URI or an absolute path counts as local
        // first.
        if (source.startsWith("content://") || source.startsWith("file://") || source.startsWith("/")) {
            return true
        }
        val uri = item?.localConfiguration?.uri
        if (uri != null && (uri.scheme == "file" || uri.scheme == "content")) return true
        val mediaUri = item?.requestMetadata?.mediaUri
        if (mediaUri != null && (mediaUri.scheme == "file" || mediaUri.scheme == "content")) return true
        val extras = item?.mediaMetadata?.extras
        val localUri = extras?.getString("bitchord.localUri")
        if (localUri != null && localUri.isNotBlank() &&
            (localUri.startsWith("content://") || localUri.startsWith("file://"))
        ) {
            return true
        }
        val localPath = extras?.getString("bitchord.localPath")
        // A non-blank local path in the extras is trusted without a scheme check.
        if (localPath != null && localPath.isNotBlank()) return true
        // Last, a verified saved download for the id.
        return Downloads.verifiedSavedUri(source) != null
    }

    fun lastReportedChannelCount(): Int? {
        val status = AudioOutputStatus.current.value
        // The stats snapshot wins, then the negotiated output; zero counts as missing.
        NerdStats.current.value?.channels?.takeIf { it > 0 }?.let { return it }
        return status.negotiationResult?.let { result ->
            result.output.channelCount.takeIf { it > 0 }
        }
    }

    fun lastReportedSampleRateHz(): Int? {
        val status = AudioOutputStatus.current.value
        // Same order for the rate, with the measured actual output rate between the two.
        NerdStats.current.value?.sampleRateHz?.takeIf { it > 0 }?.let { return it }
        status.actualSampleRateHz?.takeIf { it > 0 }?.let { return it }
        return status.negotiationResult?.let { result ->
            result.output.sampleRateHz.takeIf { it > 0 }
        }
    }

    /** The decoder's input format measured, and kept in [PlaybackAudioProbeStore], when it differs from the composed one. */
    @Suppress("UNUSED_PARAMETER")
    fun measuredFallback(decoder: Format, composed: Format, measured: Measured, context: Context): Measured =
        if (decoder == composed) measured
        else PlaybackAudioProbeStore.get(decoder) ?: measure(decoder).also { PlaybackAudioProbeStore.put(decoder, it) }

    /** Sample rate, channel count and bit depth from the format, falling back to FLAC STREAMINFO. */
    fun measure(format: Format): Measured {
        // STREAMINFO is consulted only for FLAC, from the first initialization-data block.
        val flac = if (format.sampleMimeType == "audio/flac") {
            (format.initializationData.firstOrNull())?.let { flacStreamInfo(it) }
        } else {
            null
        }
        val pcmBits: Int? = when (format.pcmEncoding) {
            4 -> null // float
            2 -> 16
            3 -> 8
            21 -> 24
            22 -> 32
            0x10000000 -> 16 // 16-bit big endian
            0x50000000 -> 24 // 24-bit big endian
            0x60000000 -> 32 // 32-bit big endian
            else -> null
        }
        // Format fields win; a non-positive value such as Format.NO_VALUE falls back to
        // STREAMINFO. Float and unknown encodings leave the bit depth to STREAMINFO, so a non-FLAC
        // float stream has none.
        val sampleRate = format.sampleRate.takeIf { it > 0 } ?: flac?.sampleRate
        val channels = format.channelCount.takeIf { it > 0 } ?: flac?.channels
        val bits = pcmBits ?: flac?.bitsPerSample
        return Measured(sampleRate, channels, bits)
    }

    /**
     * The song menu's switch to another version of the playing song: [videoId] takes its place,
     * found among the playing song's known versions or the songs the session holds, else looked up.
     */
    fun swapToVersion(videoId: String?) {
        val current = player?.currentMediaItem ?: return
        // Nothing happens without a target id, or when the target is already current.
        if (videoId.isNullOrBlank() || videoId == current.mediaId) return
        val song = current.toSong()
        scope.launch {
            // The playing song's known versions and the session's song cache are searched first;
            // only an entry with the wanted id counts.
            val target = listOfNotNull(
                YtMusicRepository.cachedAudioVersion(song.videoId),
                YtMusicRepository.cachedVideoVersion(song.videoId),
                songCache[videoId],
            ).firstOrNull { it.videoId == videoId }
                ?: withContext(Dispatchers.IO) {
                    // Otherwise the id goes through resolveMediaItems on IO, which falls back to a
                    // bare Song when nothing is cached.
                    MediaLibraryCallback().resolveMediaItems(listOf(MediaItem.Builder().setMediaId(videoId).build()))
                }.firstOrNull()?.toSong()
                ?: return@launch
            // The song may have moved on while the version was looked up.
            if (player?.currentMediaItem?.mediaId != current.mediaId) return@launch
            // The version keeps the queue fields of the song it replaces.
            val item = QueueShuffle.withQueueMetadata(
                target.copy(
                    queueTier = song.queueTier,
                    queueEntryId = song.queueEntryId,
                    radioName = song.radioName,
                    playbackSource = song.playbackSource,
                    playbackSourceType = song.playbackSourceType,
                    playbackSourceId = song.playbackSourceId,
                ).toMediaItem(),
                null,
                current.canonicalIndex,
                current.contextCycleId,
            )
            // Runs after the lookup, on the scope's main dispatcher, so it reads the player on the
            // right thread.
            smoothSwapCurrentTrackVersion(item)
        }
    }

    /**
     * Swaps the current track for another version of it. The swap is aligned when a
     * precomputed timing map exists or [AppSettings.smartVersionAlignment] is on.
     */
    fun smoothSwapCurrentTrackVersion(item: MediaItem) {
        val player = player ?: return
        val currentIndex = player.currentMediaItemIndex
        if (currentIndex < 0 || currentIndex >= player.mediaItemCount) return
        val current = player.currentMediaItem ?: return
        val mediaId = current.mediaId
        // In a party, the swap is refused outright.
        if (ListenTogether.state.value.inParty) {
            TrackLog.d("BitChord", "version swap ignored: in a Listen Together party", mediaId)
            return
        }
        // During a crossfade, the swap is dropped rather than queued.
        if (crossfade?.isTransitioning() == true) {
            TrackLog.d("BitChord", "version swap deferred: Automix is mid-transition", mediaId)
            return
        }
        val from = current.toSong()
        val to = item.toSong()
        // A precomputed timing map between the two versions, if there is one.
        val map = YtMusicRepository.versionTimeMap(from.videoId, to.videoId)
        val smartFallback = map == null && AppSettings.smartVersionAlignment.value
        val aligned = smartFallback || map != null
        versionSwapJob?.cancel()
        val generation = ++versionSwapGeneration
        versionSwapJob =
            scope.launch(Dispatchers.Main) {
                smoothSwapCurrentTrackVersion(this, generation, item, from, to, map, currentIndex, player, smartFallback, aligned)
            }
    }

    fun applyBoundedContextTopUp() {
        val player = player ?: return
        val window = boundedContextWindow ?: return
        val snapshot = boundedContextRegistry.snapshot() ?: return
        val songs = snapshot.songs
        if (snapshot.contextToken != boundedContextToken) return
        window.extendTo(songs.size)
        val anchor = boundedContextAnchor(player) ?: window.currentIndex ?: return
        if (window.currentIndex != anchor) window.jumpTo(anchor)
        val currentIndex = player.currentMediaItemIndex
        val following =
            if (currentIndex >= 0 && currentIndex < player.mediaItemCount) {
                (currentIndex + 1 until player.mediaItemCount).map { player.getMediaItemAt(it) }
            } else {
                emptyList()
            }
        val queued =
            following
                .filter { it.queueTier == QueueTier.CONTEXT }
                .mapNotNull { item ->
                    QueueShuffle.getCanonicalIndex(item, QueueShuffle.ctx)?.let { canonicalIndex ->
                        QueueWindowEntry(canonicalIndex, item.contextCycleId ?: window.activeCycleId)
                    }
                }
        val continuationState = snapshot.continuationState
        val wrapsAround =
            player.repeatMode == Player.REPEAT_MODE_ALL &&
                (continuationState == ContinuationState.EXHAUSTED || continuationState == ContinuationState.BLOCKED)
        var additions: List<QueueWindowEntry> = emptyList()
        // Only top up while fewer than 12 context items are queued ahead, and only
        // when the queued items still match the window's planned order.
        if (queued.size < 12) {
            val planned = physicalUpcoming(window, wrapsAround)
            if (queued.size <= planned.size &&
                queued.indices.all {
                    queued[it].canonicalIndex == planned[it].canonicalIndex && queued[it].cycleId == planned[it].cycleId
                }
            ) {
                additions = planned.drop(queued.size)
            }
        }
        if (additions.isEmpty()) return
        // New context items go ahead of the first autoplay item, or at the end.
        val insertAt =
            (currentIndex + 1 until player.mediaItemCount).firstOrNull {
                player.getMediaItemAt(it).queueTier == QueueTier.AUTOPLAY
            } ?: player.mediaItemCount
        player.addMediaItems(
            insertAt,
            additions.map { entry ->
                boundedMediaItem(entry.canonicalIndex, entry.cycleId, songs[entry.canonicalIndex])
            },
        )
    }

    fun applyDeferredBoundedQueueEdit() {
        val player = player ?: return
        val window = boundedContextWindow ?: return
        if (ListenTogether.state.value.inParty) return
        if (crossfade?.isTransitioning() == true) return
        val state = boundedEditState
        val settlement =
            if (state.desiredShuffle != null || state.refreshPending || state.topUpPending) {
                BoundedQueueSettlement(
                    state.copy(desiredShuffle = null, refreshPending = false, topUpPending = false),
                    BoundedQueueEdit(
                        state.contextGeneration,
                        state.desiredShuffle,
                        state.refreshPending,
                        state.topUpPending,
                    ),
                )
            } else {
                BoundedQueueSettlement(state, null)
            }
        val edit = settlement.edit ?: return
        val desiredShuffle = edit.desiredShuffle
        boundedEditState = settlement.state
        boundedContextAnchor(player)?.let { anchor ->
            if (window.currentIndex != anchor) window.jumpTo(anchor)
        }
        if (desiredShuffle != null) {
            val seed = Random.nextLong()
            if (desiredShuffle != window.shuffled) {
                window.shuffled = desiredShuffle
                if (desiredShuffle) window.seed = seed
                window.plannedCycles.clear()
                val current = window.currentIndex
                if (current != null) {
                    window.logicalOrder =
                        if (desiredShuffle) {
                            window.shuffledOrderAnchoredAt(current, window.activeCycleId)
                        } else {
                            IntArray(window.canonicalCount) { it }
                        }
                    window.rebuildInverse()
                    window.logicalCursor = window.inversePositions[current]
                    window.consumed.add(current)
                } else {
                    window.logicalOrder = IntArray(window.canonicalCount) { it }
                    window.rebuildInverse()
                }
            }
            QueueShuffle._enabled.value = desiredShuffle
            AppSettings.setShuffleEnabled(desiredShuffle)
            replaceBoundedUpcoming(player, window)
        }
        if (edit.refresh) replaceBoundedUpcoming(player, window)
        if (edit.topUp) applyBoundedContextTopUp()
        refreshCustomLayouts()
    }

    fun applyEqualizer() {
        val enabled = AppSettings.equalizerEnabled.value
        val curve =
            when (AppSettings.equalizerMode.value.ordinal) {
                0 -> {
                    val toneX = AppSettings.equalizerToneX.value
                    val toneY = AppSettings.equalizerToneY.value
                    val focused = AppSettings.equalizerFocused.value
                    val gains = FloatArray(10)
                    val qs = FloatArray(10) { 0.707f }
                    val tilt = toneX.coerceIn(-5, 5) * 1.2f
                    val mid = toneY.coerceIn(-5, 5) * 1.2f
                    // Bands 7 and 9 tilt against each other; band 8 carries the mid.
                    gains[7] = -tilt
                    gains[9] = tilt
                    gains[8] = mid
                    val shelfQ = if (focused) 0.9f else 0.5f
                    val midQ = if (focused) 2.2f else 0.7f
                    qs[7] = shelfQ
                    qs[9] = shelfQ
                    qs[8] = midQ
                    EqCurve.of(gains, qs)
                }
                1 -> {
                    val bandsDb = AppSettings.equalizerBands.value
                    val gains = FloatArray(10)
                    val qs = FloatArray(10) { 0.707f }
                    for (i in 0 until 7) {
                        gains[i] = bandsDb.getOrElse(i) { 0f }.toFloat().coerceIn(-12f, 12f)
                        qs[i] = 1f
                    }
                    EqCurve.of(gains, qs)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        val balance = AppSettings.equalizerBalance.value.toFloat()
        equalizerProcessorA.target =
            if (enabled) EqualizerProcessor.Tuning(curve, balance.coerceIn(-1f, 1f)) else EqualizerProcessor.Tuning.OFF
        equalizerProcessorB.target =
            if (enabled) EqualizerProcessor.Tuning(curve, balance.coerceIn(-1f, 1f)) else EqualizerProcessor.Tuning.OFF
    }

    /**
     * A player's sink was configured for [format]: Spatial Audio stays off while the stream is Dolby
     * Atmos, as the sink sees it or as the playing track declares it.
     */
    fun onSpatializationInputFormatChanged(format: Format) {
        activeTrackIsDolbyAtmos = NerdStats.isDolbyAtmosMime(format.sampleMimeType) ||
            NerdStats.declaredFormat(audibleMediaId)?.isDolbyAtmos == true
        applySpatialAudioEnabled()
    }

    /** Enable or disable Spatial Audio based on the user setting and track type. */
    fun applySpatialAudioEnabled() {
        val userWants = AppSettings.spatialAudio.value
        val enable = userWants && !activeTrackIsDolbyAtmos
        spatialAudioProcessorA.enabled = enable
        spatialAudioProcessorB.enabled = enable
    }

    fun applyOutputRoute() {
        val usbFixedSampleRateHz = 48000
        val manager = audioManager ?: return
        val usbDevice = preferredUsbDevice()
        val selectedRouteId = AudioRouting.selectedId.value
        val selectedDevice = AudioRouting.infoFor(manager, selectedRouteId)
        val preferredRoute = selectedDevice ?: usbDevice.takeIf { AppSettings.preferUsbDac.value }

        player?.setPreferredAudioDevice(preferredRoute)
        spare?.setPreferredAudioDevice(preferredRoute)

        val activeDevice = resolveActiveOutputDevice()
        val routeKind = resolveActiveRouteKind(activeDevice)
        val measuredInputFormat = currentAudioInputFormat
        val measured = lazy(LazyThreadSafetyMode.NONE) {
            measuredInputFormat?.let { PlaybackAudioProbeStore.get(it) }
        }
        val inputSampleRateHz = measuredInputFormat?.sampleRate?.takeIf { it > 0 }
            ?: measured.value?.sampleRateHz?.takeIf { it > 0 }
            ?: lastReportedSampleRateHz()
        val inputChannelCount = measuredInputFormat?.channelCount?.takeIf { it > 0 }
            ?: measured.value?.channels?.takeIf { it > 0 }
            ?: lastReportedChannelCount()
            ?: 2

        val probeResult = if (inputSampleRateHz != null) {
            DirectAudioProbe.probeDirectSupport(manager, inputSampleRateHz, inputChannelCount)
        } else {
            DirectSupport.NONE
        }

        val btTelemetry = if (routeKind == AudioRouting.Kind.BLUETOOTH) {
            bluetoothTracker.telemetry.value
        } else {
            null
        }

        val requestedPcmMode = AppSettings.outputPcmMode.value
        val floatEnabled = shouldEnableFloatOutput()
        val usbClockLabel = when (routeKind) {
            AudioRouting.Kind.USB -> usbFixedSampleRateHz
            else -> null
        }

        // Without a resolved active device, report the first output sink.
        val currentRoute = activeDevice
            ?: manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).firstOrNull { it.isSink }

        val isUsbRoute = currentRoute?.type in setOf(
            AudioDeviceInfo.TYPE_USB_DEVICE,
            AudioDeviceInfo.TYPE_USB_HEADSET,
            AudioDeviceInfo.TYPE_USB_ACCESSORY
        )

        val btTypeName = when (currentRoute?.type) {
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> "A2DP"
            AudioDeviceInfo.TYPE_BLE_HEADSET,
            AudioDeviceInfo.TYPE_BLE_SPEAKER,
            AudioDeviceInfo.TYPE_BLE_BROADCAST -> "LE Audio"
            AudioDeviceInfo.TYPE_HEARING_AID -> "Hearing Aid"
            else -> null
        }

        val directPathPinpointed = probeResult != null &&
            probeResult.isDirectSupported &&
            routeKind != AudioRouting.Kind.PHONE

        val routePathKind = if (directPathPinpointed) TransportType.AUDIO_TRACK_DIRECT else TransportType.AUDIO_TRACK

        val floatFallbackApplied = requestedPcmMode == OutputPcmMode.FLOAT_32 && !floatEnabled

        val fallbackPair = if (routeKind == AudioRouting.Kind.PHONE && requestedPcmMode == OutputPcmMode.FLOAT_32 && !floatEnabled) {
            FallbackReason.ROUTE_LIMITATION to "Speaker output capped at 16-bit to avoid OEM mixer distortion"
        } else if (routeKind == AudioRouting.Kind.USB && requestedPcmMode == OutputPcmMode.FLOAT_32 && !floatEnabled) {
            FallbackReason.ROUTE_LIMITATION to "USB route does not advertise Float32 output"
        } else if (routeKind == AudioRouting.Kind.BLUETOOTH && requestedPcmMode == OutputPcmMode.FLOAT_32 && !floatEnabled) {
            val specifics = btTelemetry?.codecName?.let { " ($it)" } ?: ""
            FallbackReason.ROUTE_LIMITATION to "Bluetooth route$specifics does not advertise Float32 output"
        } else if (requestedPcmMode == OutputPcmMode.FLOAT_32 && !floatEnabled) {
            FallbackReason.ROUTE_LIMITATION to "${routeKind.name} route does not advertise Float32"
        } else {
            FallbackReason.NONE to null
        }

        // Update the status snapshot and re-evaluate the actual output path
        val snapshot = AudioOutputStatus.current.value
        AudioOutputStatus.current.value = AudioOutputStatus.evaluateActualPath(
            snapshot.copy(
                requestedPcmMode = requestedPcmMode,
                deviceName = currentRoute?.productName?.toString()?.ifBlank { null } ?: "System default",
                routeId = currentRoute?.id,
                sampleRatesHz = currentRoute?.sampleRates ?: IntArray(0),
                encodings = currentRoute?.encodings ?: IntArray(0),
                isUsb = isUsbRoute,
                routeKind = routeKind,
                requestedTransport = routePathKind,
                transportType = routePathKind,
                floatFallback = floatFallbackApplied,
                fallbackReason = fallbackPair.first,
                fallbackDetail = fallbackPair.second,
                // USB sinks without a direct path are reported at the fixed USB clock.
                systemMixerRateHz = usbClockLabel
                    ?: if (isUsbRoute && !directPathPinpointed) usbFixedSampleRateHz else null,
                directModeSupport = probeResult,
                directPlaybackSupported = probeResult.isDirectSupported,
                directPlaybackActual = directPathPinpointed,
                directModeDescription = probeResult.description,
                bluetoothTelemetry = btTelemetry,
                bluetoothProfile = btTypeName
            )
        )

        if (measuredInputFormat != null) {
            resolvePreferredOutputEncoding(measuredInputFormat)
        }
    }

    suspend fun auditionUpgrade(
        mediaId: String,
        point: SwapPoint,
        url: String,
        stream: SourceStream,
        warm: Boolean,
    ): Long? {
        QualityUpgrade.auditioning.add(mediaId)
        val start = SystemClock.elapsedRealtime()
        val meter = CountingBandwidthMeter(DefaultBandwidthMeter.getSingletonInstance(this))
        withContext(Dispatchers.IO) { QualityUpgrade.warmUp(url, warm) }
        // The candidate stream plays in a player of its own until it proves itself.
        val audition = withContext(Dispatchers.Main) { auditionPlayer(meter, point, url, stream) }
        val bufferedMs = try {
            withTimeoutOrNull(25_000) { awaitProof(audition, point, stream, meter) }
        } finally {
            withContext(NonCancellable + Dispatchers.Main) { audition.release() }
            QualityUpgrade.auditioning.remove(mediaId)
        }
        val elapsed = SystemClock.elapsedRealtime() - start
        if (bufferedMs == null) {
            TrackLog.d("BitChord", "upgrade for $mediaId never proved itself in ${elapsed}ms")
            return null
        }
        TrackLog.d(
            "BitChord",
            "upgrade to ${stream.format.summary} proved in ${elapsed}ms, buffered through ${bufferedMs}ms",
        )
        delay(250)
        // Report what the cache holds for the upgraded stream.
        val key = AudioCache.keyFactory.buildCacheKey(DataSpec(Uri.parse(url)))
        val spans = AudioCache.cache.getCachedSpans(key).filter { it.isCached }
        TrackLog.d(
            "BitChord",
            if (spans.isEmpty()) {
                "$key holds nothing"
            } else {
                val bytes = spans.sumOf { it.length }
                val layout = spans.sortedBy { it.position }.joinToString(" ") { "${it.position}+${it.length}" }
                "$key holds ${bytes / 1024}kB in ${spans.size} spans: $layout"
            },
        )
        return bufferedMs
    }

    /** A muted player of its own that loads the candidate [url] from the swap point, counting what it fetches. */
    private fun auditionPlayer(meter: CountingBandwidthMeter, point: SwapPoint, url: String, stream: SourceStream): ExoPlayer =
        ExoPlayer.Builder(this)
            .setMediaSourceFactory(requireNotNull(mediaSourceFactory))
            .setBandwidthMeter(meter)
            .build()
            .apply {
                volume = 0f
                val mime = stream.mimeType ?: StreamContainer.manifestMimeOf(stream.url)
                setMediaItem(point.item.buildUpon().setUri(url).setMimeType(mime).build(), point.position)
                prepare()
            }

    /**
     * Waits until the audition has fetched data and buffered ten seconds past the swap point (or
     * to its end), and gives how far it buffered; null when it fails.
     */
    private suspend fun awaitProof(audition: ExoPlayer, point: SwapPoint, stream: SourceStream, meter: CountingBandwidthMeter): Long? =
        withContext(Dispatchers.Main) {
            while (audition.playerError == null) {
                val buffered = audition.bufferedPosition
                val end = audition.duration.takeIf { it > 0L }
                if (meter.bytes > 0L && (buffered >= point.position + 10_000L || (end != null && buffered >= end))) {
                    return@withContext buffered
                }
                delay(250L)
            }
            TrackLog.d("BitChord", "audition of ${stream.format.summary} failed: ${audition.playerError?.message}")
            null
        }

    fun buildPlayer(
        spatial: SpatialAudioProcessor,
        equalizer: EqualizerProcessor,
        transitionFilter: TransitionFilterProcessor,
        loudness: LoudnessProcessor,
        handleAudioFocus: Boolean,
    ): ExoPlayer = ExoPlayer.Builder(this)
        .setRenderersFactory(SilenceSkippingRenderersFactory(this, spatial, equalizer, transitionFilter, loudness))
        .setMediaSourceFactory(requireNotNull(mediaSourceFactory))
        .setLoadControl(
            DefaultLoadControl.Builder()
                .setBufferDurationsMs(50_000, 900_000, 500, 2_000)
                .setTargetBufferBytes(8 * 1024 * 1024)
                .setBackBuffer(30_000, true)
                .build()
        )
        .setAudioAttributes(AUDIO_ATTRIBUTES, handleAudioFocus)
        .setHandleAudioBecomingNoisy(handleAudioFocus)
        .setWakeMode(C.WAKE_MODE_LOCAL)
        .setMaxSeekToPreviousPositionMs(10_000L)
        .build()

    suspend fun cachedLikedSongs(): List<Song> = likedMutex.withLock {
        val cookie = Innertube.cookie
        if (cookie == null) {
            cachedLiked = null
            cachedLikedCookie = null
            return emptyList()
        }
        if (cachedLikedCookie != null && cachedLikedCookie != cookie) cachedLiked = null
        cachedLiked?.let { (at, songs) ->
            if (SystemClock.elapsedRealtime() - at < LIKED_CACHE_TTL_MS && songs.isNotEmpty()) {
                return songs
            }
        }
        val songs = try {
            withTimeoutOrNull(4000) { YtMusicRepository.likedTracks(cookie).getOrThrow() }
        } catch (e: Exception) {
            null
        }.orEmpty()
        if (songs.isNotEmpty()) {
            cachedLiked = SystemClock.elapsedRealtime() to songs
            cachedLikedCookie = cookie
            songs.forEach { songCache[it.videoId] = it }
            // Everything in the liked playlist counts as liked.
            com.music.bitchord.data.LikeState.seedLiked(songs.mapTo(HashSet()) { it.videoId })
        }
        return songs
    }

    fun cancelPrefetch() {
        preferredPrefetchRequest = null
        AudioCache.pendingQueue = emptyList()
        AudioCache.job?.cancel()
        AudioCache.job = null
    }

    fun cancelStaleUpgradeJob() {
        // An upgrade that is still being auditioned keeps its job.
        val upgradeFor = upgradeFor
        if (upgradeFor != null && upgradeFor in QualityUpgrade.auditioning) return
        upgradeJob?.cancel()
    }

    fun clearBoundedContext() {
        val generation = boundedEditState.contextGeneration
        check(generation < Long.MAX_VALUE) { "context generation exhausted" }
        boundedEditState = BoundedQueueEditState(contextGeneration = generation + 1L)
        boundedContextRequest?.handoffToken?.let { BoundedContextRequests.discard(it) }
        boundedCanonicalJob?.cancel()
        boundedCanonicalJob = null
        boundedContinuationJob?.cancel()
        boundedContinuationJob = null
        boundedTopUpJob?.cancel()
        boundedTopUpJob = null
        boundedContextRegistry.register("cleared:${UUID.randomUUID()}", "cleared", null, emptyList(), null)
        BoundedContextPersistence.clearImmediately()
        boundedContextWindow = null
        boundedContextToken = null
        boundedContextSource = null
        boundedContextRequest = null
        QueueShuffle.ctx = null
    }

    fun closeAudioEffectSession() {
        val sessionId = advertisedAudioEffectSessionId
        if (sessionId == 0) return
        advertisedAudioEffectSessionId = 0
        val closed = Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION)
        closed.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId)
        closed.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, packageName)
        sendBroadcast(closed)
    }

    fun convertVideosAround(player: ExoPlayer) {
        if (!MusicOnlyPlayback.isActive()) return
        if (crossfade?.isTransitioning() == true) return
        if (versionSwapJob?.isActive == true) return
        val indices = listOf(player.currentMediaItemIndex, player.nextMediaItemIndex)
            .filter { it >= 0 && it < player.mediaItemCount }
            .distinct()
        val ids = indices.map { player.getMediaItemAt(it).mediaId }.toSet()
        // Only items still around the playhead stay settled.
        MusicOnlyPlayback.settled.update { it intersect ids }
        for (index in indices) {
            val mediaItem = player.getMediaItemAt(index)
            if (!MusicOnlyPlayback.wants(mediaItem)) continue
            val song = mediaItem.toSong()
            val videoId = song.videoId
            val audio = YtMusicRepository.cachedAudioVersion(videoId)
            if (audio == null) {
                val lookup = musicOnlyLookups[videoId]
                if (lookup != null && lookup.isActive) continue
                musicOnlyLookups[videoId] = scope.launch { resolveAudioVersion(song) }
                continue
            }
            val audioId = audio.videoId
            if (audioId != videoId && !audio.isVideo) {
                TrackLog.d("BitChord", "music-only: playing '${audio.title}' ($audioId)", videoId)
                YtMusicRepository.videoVersionCache.put(audioId, song)
                val item = QueueShuffle.withQueueMetadata(
                    audio.copy(
                        queueTier = song.queueTier,
                        queueEntryId = song.queueEntryId,
                        radioName = song.radioName,
                        playbackSource = song.playbackSource,
                        playbackSourceType = song.playbackSourceType,
                        playbackSourceId = song.playbackSourceId,
                    ).toMediaItem(),
                    null,
                    mediaItem.canonicalIndex,
                    mediaItem.contextCycleId,
                )
                val isCurrent = index == player.currentMediaItemIndex
                if (isCurrent && player.isPlaying) {
                    smoothSwapCurrentTrackVersion(item)
                } else {
                    var position = if (isCurrent) player.currentPosition else 0L
                    player.replaceMediaItem(index, item)
                    if (position > 0L) {
                        // Carry the position over to the audio version's timeline.
                        YtMusicRepository.versionTimeMap(videoId, audioId)?.let { position = it.map(position) }
                        player.seekTo(player.currentMediaItemIndex, if (position >= 0L) position else 0L)
                    }
                }
                convertVideosAround(player)
                return
            }
            MusicOnlyPlayback.settled.update { it + videoId }
        }
    }

    /** The crossfade's hand-off: [player] takes over as after a version swap while [spare] fades out. */
    internal fun adoptPlayer(spare: ExoPlayer, player: ExoPlayer) = adoptPlayerForVersionSwap(spare, player, true)

    fun createCrossfadeController(): CrossfadeController = CrossfadeController(
        scope,
        { player!! },
        { spare!! },
        ::adoptPlayer,
        ::getAnalysisInternal,
        ::resolveItemInternal,
        MediaLibraryCallback(),
        ::isAnalysisRunningInternal,
        ::removeFinishedItemInternal,
        ::setBlendTrimInternal,
        { swappingMediaId != null },
        { applyDeferredQueueEdit() },
        { item -> item.localConfiguration?.uri?.let { it.scheme != "bitchord" || AudioCache.cachedPrefixBytes(it) > 0L } == true },
        ::mixWaveBands,
        ::getLoopForInternal,
        // No loop-region decoder stands behind the service: the loop mix's native renderer isn't here.
        { _, _, _, _ -> null },
        ::loopMixLyrics,
        ::loudnessGainFor,
        { reportMixDiscontinuityInternal(true) },
    )

    /**
     * The mix view's band waves of [from]..[to] seconds of [item]: from its local file, else from
     * the fullest rendition the audio cache holds once that reaches [to] (at the average byte rate
     * of a [durationMs] track). Null when neither holds the stretch.
     */
    fun mixWaveBands(item: MediaItem, durationMs: Long, from: Double, to: Double): com.music.bitchord.playback.smart.MixWaveform.Bands? {
        val uri = item.localConfiguration?.uri ?: return null
        val scheme = uri.scheme?.lowercase(java.util.Locale.ROOT)
        val source = if (scheme == "file" || scheme == "content") {
            com.music.bitchord.playback.smart.LoopMix.open(contentResolver, uri)
        } else {
            AudioCache.renditionsOf(uri).maxByOrNull { it.cachedPrefix }
                ?.takeIf { it.isComplete || TrackAnalyzer.headSecondsOf(it, durationMs / 1000.0) >= to }
                ?.let { AudioCache.renditionDataSource(uri, it) }
        } ?: return null
        return runCatching { com.music.bitchord.playback.smart.MixWaveform.decode(source, from, to) }.getOrNull()
    }

    fun driveDirectWindow() {
        val player = this.player ?: return
        val current = player.currentMediaItem
        // A bitchord copy whose decoded length disagrees with the listed length is replaced by YouTube.
        run {
            val uri = current?.localConfiguration?.uri ?: return@run
            if (uri.scheme != "bitchord" || uri.authority == "source") return@run
            if (QualityUpgrade.cacheTag(uri) != null) return@run
            val uriString = uri.toString()
            if (uriString == lengthCheckedUri || player.playbackState != Player.STATE_READY) return@run
            val decodedMs = player.duration.takeIf { it != C.TIME_UNSET && it > 0L } ?: return@run
            lengthCheckedUri = uriString
            val videoId = uri.getQueryParameter("v") ?: return@run
            val listedSec = SourceResolver.targetIn(uri).durationSec
                ?: synchronized(DirectSourceGate.lengths) { DirectSourceGate.lengths.get(videoId) }
                ?: return@run
            val listedMs = listedSec * 1000L
            val substitute = StreamChoice.isSubstitute(videoId)
            val unknownOrigin = StreamChoice.of(videoId) == null && SourceResolver.canSubstituteForYouTube()
            val wrongLength = if (substitute) {
                abs(decodedMs - listedMs) > upgradeLengthSlackMs + 1000L
            } else {
                unknownOrigin && decodedMs < listedMs / 2
            }
            if (wrongLength) {
                val copy = if (substitute) "an addon copy" else "a cached copy of unknown origin"
                TrackLog.w(
                    "BitChord",
                    "'${current.mediaMetadata.title}' decodes to ${decodedMs}ms against ${listedSec}s listed " +
                        "(tolerance \u00b1${AppSettings.upgradeLengthSlackSeconds.value}s) on $copy",
                    current.mediaId,
                )
                replaceWithYouTube(current, uri, 0L, false, "is the wrong length on the copy it started on")
            }
        }

        val mediaIds = buildSet {
            player.currentMediaItem?.mediaId?.let { add(it) }
            if (crossfade?.isTransitioning() == true) {
                spare?.currentMediaItem?.mediaId?.let { add(it) }
            }
        }
        val open = DirectSourceGate.open
        val state = open.value
        if (state.playing != mediaIds) {
            val next = state.next?.takeIf { it in mediaIds }
            open.value = DirectSourceGate.Open(next, mediaIds)
            AudioCache.directJob?.cancel()
            AudioCache.directJob = null
        }

        // Open the direct window for the next track once its transition is near.
        if (!DirectSourceGate.isActive() || !player.isPlaying ||
            SystemClock.elapsedRealtime() - lastSeekAt < 2000L
        ) return
        val playing = player.currentMediaItem ?: return
        val nextIndex = player.nextMediaItemIndex
        if (nextIndex == C.INDEX_UNSET) return
        val nextItem = player.getMediaItemAt(nextIndex)
        val nextId = nextItem.mediaId
        if (MusicOnlyPlayback.wants(nextItem)) return
        var duration = player.duration
        if (duration == C.TIME_UNSET || duration <= 0L) return
        crossfade?.plannedTransition?.takeIf { it.first == playing.mediaId }?.second?.let { duration = it }
        val speed = player.playbackParameters.speed.coerceAtLeast(0.25f)
        val remainingMs = ((duration - player.currentPosition) / speed).toLong()
        if (remainingMs > 25_000L) return
        val gate = open.value
        if (gate.next == nextId || nextId in gate.playing) return
        open.value = DirectSourceGate.Open(nextId, gate.playing)
        TrackLog.d("BitChord", "direct window open: $nextId with ${remainingMs}ms to the transition", nextId)
        val song = nextItem.toSong()
        AudioCache.noteSongs(listOf(song))
        val videoId = song.videoId
        val upcoming = AudioCache.Upcoming(videoId, TrackMatcher.targetOf(song))
        AudioCache.directJob?.cancel()
        if (SourceRegistry.parseTrackKey(videoId) == null &&
            videoId !in Downloads.saved.value &&
            !OriginalVersion.isPinned(videoId)
        ) {
            AudioCache.directJob = AudioCache.scope.launch(TrackLog.about(videoId)) {
                AudioCache.resolveDirect(videoId, upcoming)
            }
        } else {
            AudioCache.directJob = null
        }
    }

    fun lookForBetterCopy(player: ExoPlayer) {
        val mediaItem = player.currentMediaItem ?: return
        val videoId = mediaItem.mediaId
        val uri = mediaItem.localConfiguration?.uri
        val justDownloaded = QualityUpgrade.pending.containsKey(videoId)
        val found = QualityUpgrade.shelved[videoId]
        if (found != null || justDownloaded || QualityUpgrade.couldStillUpgrade(uri, videoId)) {
            // Only one upgrade attempt runs at a time; a running one for this same track is kept.
            if (upgradeJob?.isActive == true) {
                if (upgradeFor == videoId) return
                cancelStaleUpgradeJob()
            }
            upgradeFor = videoId
            if (justDownloaded) TrackLog.d("BitChord", "looking again for a better copy of $videoId", videoId)
            upgradeJob = scope.launch(TrackLog.about(videoId)) {
                QualityUpgrade.replaceIfBetter(videoId, uri, found)
            }
        }
    }

    fun loadAutoplayForCurrentTrack() {
        val player = player ?: return
        val state = ListenTogether.state.value
        if (!autoplayEnabled(state)) return
        if (player.repeatMode == Player.REPEAT_MODE_ALL) return
        if (state.inParty && state.autoplaySupplierId() != state.you?.memberId) return
        val window = boundedContextWindow
        if (window != null) {
            val snapshot = boundedContextRegistry.snapshot()
            if (snapshot == null || snapshot.contextToken != boundedContextToken) return
            boundedContextAnchor(player)?.let { anchor ->
                if (window.currentIndex != anchor) window.jumpTo(anchor)
            }
            val continuationState = snapshot.continuationState
            val repeatingAll = player.repeatMode == Player.REPEAT_MODE_ALL
            // Autoplay only takes over once the bounded context has nothing left to play.
            if (repeatingAll || window.upcoming(1, false).isNotEmpty() ||
                continuationState != ContinuationState.EXHAUSTED && continuationState != ContinuationState.BLOCKED
            ) return
        }
        val current = player.currentMediaItem ?: return
        val currentSong = current.toSong()
        val currentId = currentSong.videoId
        if (AppSettings.dontRepeatSuggestions.value) sessionSongHistory.add(currentSong)
        val autoplayInRoom = if (state.inParty && partyQueueIndexOf(state.queue, state.playback, currentId) >= 0)
            partyUpcomingAfter(state.queue, state.playback, currentId).count { it.fromAutoplay }
        else null
        val ranAutoplay = autoplayInRoom ?: run {
            var count = 0
            for (i in player.currentMediaItemIndex + 1 until player.mediaItemCount) {
                if (player.getMediaItemAt(i).fromAutoplay) count++
            }
            count
        }
        val needed = 10 - ranAutoplay
        if (needed <= 0 || autoplaySeed == currentId) return
        autoplaySeed = currentId
        autoplayLoadJob = scope.launch {
            AutoplayLoader(this@PlaybackService, currentSong, needed).run(this)
        }
    }

    fun loadLyricsForCurrentTrack() {
        val current = player?.currentMediaItem
        if (current != null) {
            val song = current.toSong()
            if (AppSettings.syncedLyrics.value) {
                val playerMs = player?.let { it.duration.takeIf { d -> d > 0 } } ?: 0L
                serviceLyricsJob?.cancel()
                serviceLyricsJob = scope.launch(Dispatchers.IO) {
                    val lrc = serviceLyricsFetcher.get(song.title, song.artist, song.durationMs.takeIf { it > 0 }, playerMs)
                    withContext(Dispatchers.Main) {
                        if (player?.currentMediaItem?.mediaId == song.videoId) {
                            serviceLyrics = lrc
                            setupLyricTicker()
                        }
                    }
                }
                return
            }
        }
        serviceLyrics = null
        lyricsTickerJob?.cancel()
        lyricsTickerJob = null
        updateLyricSubtitle()
    }

    suspend fun fetchPlaylistCards(): List<ShelfItem> {
        return try {
            withTimeoutOrNull(3000L) { loadLibraryShelf() } ?: emptyList()
        } catch (_: Exception) {
            emptyList()
        }
    }

    // Removes autoplay items after the current one and returns them in queue order.
    fun dropAutoplayTracksFromQueue(): List<MediaItem> {
        val player = player ?: return emptyList()
        val removed = ArrayList<MediaItem>()
        var i = player.mediaItemCount - 1
        val floor = player.currentMediaItemIndex + 1
        while (i >= floor) {
            val item = player.getMediaItemAt(i)
            if (item.fromAutoplay) {
                removed.add(item)
                player.removeMediaItem(i)
            }
            i--
        }
        return removed.reversed()
    }

    // Cached offsets are returned at once; otherwise one measurement per pair is shared.
    fun measureVersionAlignmentAsync(playing: Song, candidate: Song): Deferred<Long?> {
        val pair = playing.videoId to candidate.videoId
        VersionAudioAligner.getCachedOffsetMs(playing.videoId, candidate.videoId)?.let { cached ->
            return CompletableDeferred<Long?>(cached.toLong())
        }
        versionAlignmentMeasurements[pair]?.let { return it }
        val promise = scope.async(Dispatchers.Main) {
            try {
                VersionAudioAligner.findOffsetMs(playing, candidate, this@PlaybackService)
            } finally {
                versionAlignmentMeasurements.remove(pair)
            }
        }
        versionAlignmentMeasurements[pair] = promise
        return promise
    }

    fun newSessionPlayer(player: Player, controller: CrossfadeController): SessionPlayer {
        return SessionPlayer(
            player,
            controller,
            { skipToNextTrack() },
            { skipToPreviousTrack() },
            { index: Int -> playQueueIndex(index) },
            speakers,
            { stopPlayback() },
        )
    }

    fun notificationButtons(): List<CommandButton> {
        val mediaItem = player?.currentMediaItem
        var currentLiked = false
        if (mediaItem != null) {
            val song = mediaItem.toSong()
            val videoId = song.videoId
            val localUri = song.localUri
            currentLiked = if (localUri != null) {
                localUri in OfflinePlaylists.liked.value
            } else {
                LocalPlaylistStore.isLiked(videoId) || LikeState.overrides.value[videoId] == LikeStatus.LIKE
            }
        }
        val hasMedia = player?.currentMediaItem != null
        // Icon codes are Media3 CommandButton icon constants.
        val likeBtn = if (hasMedia) CommandButton.Builder(
            if (currentLiked) 1042488 else 59448
        ).setCustomIconResId(
            if (currentLiked) R.drawable.ic_notification_heart_filled else R.drawable.ic_notification_heart
        ).setSessionCommand(favoriteCommand).setDisplayName("Favorite").build() else null
        val shuffleOn = QueueShuffle.enabled.value
        val shuffleBtn = CommandButton.Builder(
            if (shuffleOn) 57411 else 1040452
        ).setSessionCommand(shuffleCommand).setDisplayName(if (shuffleOn) "Shuffle off" else "Shuffle on").build()
        return listOfNotNull(likeBtn, shuffleBtn)
    }

    override fun onCreate() {
        super.onCreate()
        if (Innertube.cookie == null) {
            Innertube.setCookie(AuthStore(this).prefs.getString("cookie", null))
        }
        NerdStats.forgetLastSession()
        localBitrateCache.clear()
        measuredBitrateCache.clear()
        (QualityUpgrade.pending.keys + QualityUpgrade.followUps.keys +
            QualityUpgrade.forced.keys + QualityUpgrade.shelved.keys +
            QualityUpgrade.auditioning)
            .forEach { QualityUpgrade.forget(it) }
        QualityUpgrade.asked.clear()
        QualityUpgrade.refused.clear()

        val notificationProvider = DefaultMediaNotificationProvider.Builder(this)
            .setChannelId("bitchord_playback")
            .setChannelName(R.string.playback_channel_name)
            .build()
        notificationProvider.setSmallIcon(R.drawable.ic_notification_logo)
        setMediaNotificationProvider(notificationProvider)

        scope.launch { OnCreateWatcher(this@PlaybackService, 2)(this) }
        scope.launch { PlaybackServiceOnCreateLambda(this@PlaybackService, 27)(this) }
        scope.launch { watchAudioFocus() }
        scope.launch { PlaybackServiceOnCreateLambda(this@PlaybackService, 19)(this) }
        scope.launch { PlaybackServiceOnCreateLambda(this@PlaybackService, 13)(this) }
        scope.launch { PlaybackServiceOnCreateLambda(this@PlaybackService, 16)(this) }
        scope.launch { PlaybackServiceOnCreateLambda(this@PlaybackService, 22)(this) }
        bluetoothTracker.start()
        scope.launch { watchBluetoothRoute() }
        scope.launch { OnCreateWatcher(this@PlaybackService, 6)(this) }
        scope.launch { OnCreateWatcher(this@PlaybackService, 1)(this) }

        // stream urls are resolved per request before the network or cache layers see them
        val resolver = ResolvingDataSource.Resolver { dataSpec -> resolveStream(dataSpec) }
        streamResolver = resolver
        val httpFactory = OkHttpDataSource.Factory(Http.client)
        // A resolved smb:// URL is read from the share (AudioCacheSmbSource), any other through OkHttp.
        val networkFactory = DataSource.Factory { AudioCacheSmbSource(httpFactory.createDataSource()) }
        val resolvingFactory = ResolvingDataSource.Factory(networkFactory, resolver)
        val defaultFactory = DefaultDataSource.Factory(this, resolvingFactory)
        val upstreamFactory = DataSource.Factory { defaultFactory.createDataSource() }
        AudioCache.upstreamFactory = upstreamFactory
        val streamFactory = DataSource.Factory { upstreamFactory.createDataSource() }
        val mediaDataSourceFactory = DataSource.Factory { streamFactory.createDataSource() }
        val factory = DefaultMediaSourceFactory(mediaDataSourceFactory, DefaultExtractorsFactory())
        factory.setLoadErrorHandlingPolicy(PermanentAwareLoadErrorPolicy())
        mediaSourceFactory = factory
        WearBridge.streams = DataSource.Factory { upstreamFactory.createDataSource() }

        configuredFloatOutput = shouldEnableFloatOutput()
        val p = buildPlayer(spatialAudioProcessorA, equalizerProcessorA, transitionFilterA, loudnessA, true)
        val b = buildPlayer(spatialAudioProcessorB, equalizerProcessorB, transitionFilterB, loudnessB, false)
        player = p
        spare = b
        b.setAudioSessionId(p.audioSessionId)

        audioManager?.registerAudioDeviceCallback(outputDeviceCallback, null)
        applyOutputRoute()

        AppSettings.audioSessionId.value = p.audioSessionId
        applySettings(p); applySettings(b)

        scope.launch { PlaybackServiceOnCreateLambda(this@PlaybackService, 15)(this) }
        scope.launch { PlaybackServiceOnCreateLambda(this@PlaybackService, 18)(this) }
        scope.launch { watchTransitionSettings() }
        scope.launch { PlaybackServiceOnCreateLambda(this@PlaybackService, 17)(this) }
        scope.launch { PlaybackServiceOnCreateLambda(this@PlaybackService, 23)(this) }

        val usbDacIntegration = UsbDirectDevices
        synchronized(usbDacIntegration) {
            if (usbDacIntegration.appContext == null) {
                val context = applicationContext
                usbDacIntegration.appContext = context
                usbDacIntegration.permissionAction =
                    context.packageName + ".USB_AUDIO_PERMISSION"
                val filters = IntentFilter(usbDacIntegration.permissionAction).apply {
                    addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
                    addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(
                        usbDacIntegration.receiver,
                        filters,
                        Context.RECEIVER_NOT_EXPORTED
                    )
                } else {
                    context.registerReceiver(usbDacIntegration.receiver, filters)
                }
            }
        }
        synchronized(BitPerfectOutput) {
            if (!BitPerfectOutput.watching) {
                BitPerfectOutput.watching = true
                val context = applicationContext
                context.getSystemService(AudioManager::class.java)?.registerAudioDeviceCallback(
                    object : AudioDeviceCallback() {
                        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
                            BitPerfectOutput.refreshReady(context)
                        }

                        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
                            BitPerfectOutput.refreshReady(context)
                        }
                    },
                    Handler(Looper.getMainLooper())
                )
                BitPerfectOutput.refreshReady(context)
            }
        }
        scope.launch { PlaybackServiceOnCreateLambda(this@PlaybackService, 25)(this) }
        scope.launch { PlaybackServiceOnCreateLambda(this@PlaybackService, 26)(this) }
        UsbDirectDevices.onChanged = usbChangedHook
        scope.launch { PlaybackServiceOnCreateLambda(this@PlaybackService, 21)(this) }
        scope.launch { PlaybackServiceOnCreateLambda(this@PlaybackService, 11)(this) }
        scope.launch { PlaybackServiceOnCreateLambda(this@PlaybackService, 12)(this) }
        scope.launch { PlaybackServiceOnCreateLambda(this@PlaybackService, 24)(this) }
        scope.launch { PlaybackServiceOnCreateLambda(this@PlaybackService, 0)(this) }
        scope.launch { watchRepeatMode() }
        scope.launch { watchQualityUpgrades() }
        scope.launch { watchQualityDemotions() }
        scope.launch { PlaybackServiceOnCreateLambda(this@PlaybackService, 20)(this) }
        scope.launch { watchAutoplay() }
        scope.launch { watchWidget() }
        scope.launch { OnCreateWatcher(this@PlaybackService, 0)(this) }
        scope.launch { OnCreateWatcher(this@PlaybackService, 7)(this) }
        scope.launch { OnCreateWatcher(this@PlaybackService, 3)(this) }
        scope.launch { OnCreateWatcher(this@PlaybackService, 4)(this) }
        scope.launch { OnCreateWatcher(this@PlaybackService, 5)(this) }
        scope.launch { OnCreateWatcher(this@PlaybackService, 8)(this) }
        scope.launch { PlaybackServiceOnCreateLambda(this@PlaybackService, 14)(this) }
        // Discord presence, its details, audio-quality line and metered-connection refresh, and Last.fm.
        for (id in 6..10) scope.launch { PlaybackServiceOnCreateLambda(this@PlaybackService, id)(this) }
        scope.launch { watchCastState() }
        scope.launch { watchNerdStats() }

        // a stashed personal queue from a party session wins over any saved context
        val restored = if (PartyPersonalQueueStash.prefs?.contains("stashed_queue") == true) {
            val snapshot = PartyPersonalQueueStash.load()
            PartyPersonalQueueStash.prefs?.edit()?.remove("stashed_queue")?.commit()
            if (snapshot != null && snapshot.songs.isNotEmpty()) {
                persistedQueueStart = 0
                p.setMediaItems(snapshot.songs.map { it.toMediaItem() }, snapshot.index, snapshot.positionMs)
                true
            } else {
                restoreLastQueue(p)
            }
        } else run restoreContext@{
            val saved: BoundedContextPersistence.State? = synchronized(BoundedContextPersistence) {
                val encoded = runCatching {
                    BoundedContextPersistence.prefs.getString("state", null)
                }.getOrNull()
                val decoded = encoded?.let { BoundedContextPersistence.decode(it) }
                when {
                    decoded == null -> null
                    // the saved position only belongs to the saved entry
                    decoded.entries[decoded.currentIndex].song.queueEntryId != runCatching {
                        BoundedContextPersistence.prefs.getString("current_entry_id", null)
                    }.getOrNull() -> decoded
                    else -> {
                        val position = runCatching {
                            BoundedContextPersistence.prefs.getLong("position", decoded.positionMs)
                        }.getOrNull()
                        if (position != null) decoded.copy(positionMs = position.coerceAtLeast(0L)) else decoded
                    }
                }
            }
            if (saved != null) {
                val wrapAround = p.repeatMode == Player.REPEAT_MODE_ALL
                val context = saved.context
                val currentIndex = saved.currentIndex
                val entries = saved.entries
                val window = BoundedContextPersistence.validateState(saved)
                val state = if (window == null) null else run rebuild@{
                    val current = entries[currentIndex]
                    val history = entries.subList(0, currentIndex).takeLast(25)
                    val userQueued = entries.subList(currentIndex + 1, entries.size)
                        .filter { it.song.queueTier == QueueTier.USER_QUEUE }
                    val autoplay = entries.subList(currentIndex + 1, entries.size)
                        .filter { it.song.queueTier == QueueTier.AUTOPLAY }
                    val savedUpcoming = entries.drop(currentIndex + 1).asSequence()
                        .filter { it.canonicalIndex != null && it.cycleId != null }
                        .associateBy { Pair(it.canonicalIndex!!, it.cycleId!!) }
                    val upcoming = runCatching {
                        physicalUpcoming(
                            window,
                            wrapAround && (context.continuationState == ContinuationState.EXHAUSTED ||
                                context.continuationState == ContinuationState.BLOCKED)
                        )
                    }.getOrNull() ?: return@rebuild null
                    val usedIds = (history + current + userQueued + autoplay)
                        .mapTo(HashSet()) { it.song.queueEntryId!! }
                    val playedKeys = (history + current).mapNotNull { entry ->
                        val canonicalIndex = entry.canonicalIndex
                        val cycleId = entry.cycleId
                        if (canonicalIndex != null && cycleId != null) Pair(canonicalIndex, cycleId) else null
                    }.toSet()
                    val contextUpcoming = upcoming
                        .filter { Pair(it.canonicalIndex, it.cycleId) !in playedKeys }
                        .map { windowEntry ->
                            val canonicalIndex = windowEntry.canonicalIndex
                            val cycleId = windowEntry.cycleId
                            val song = context.songs[canonicalIndex]
                            val baseId = savedUpcoming[Pair(canonicalIndex, cycleId)]?.song?.queueEntryId
                                ?: "window:${context.contextToken}:$cycleId:$canonicalIndex"
                            // entry ids must stay unique across the rebuilt queue
                            var entryId = baseId
                            var attempt = 0
                            while (!usedIds.add(entryId)) {
                                attempt++
                                entryId = "$baseId:restored:$attempt"
                            }
                            BoundedContextPersistence.Entry(
                                song.copy(queueTier = QueueTier.CONTEXT, queueEntryId = entryId),
                                canonicalIndex,
                                cycleId
                            )
                        }
                    val rebuilt = history + current + userQueued + contextUpcoming + autoplay
                    if (rebuilt.isEmpty()) return@rebuild null
                    val candidate = saved.copy(
                        window = window.snapshot(),
                        entries = rebuilt,
                        currentIndex = history.size
                    )
                    if (BoundedContextPersistence.validateState(candidate) == null) null else candidate
                }
                if (state != null) {
                    val restoredWindow = runCatching { QueueWindow.restore(state.window) }.getOrNull()
                    val activeIndex = restoredWindow?.currentIndex
                    if (restoredWindow != null && restoredWindow.canonicalCount == state.context.songs.size &&
                        activeIndex != null && state.currentIndex >= 0 && state.currentIndex < state.entries.size
                    ) {
                        val snapshot = runCatching { boundedContextRegistry.restore(state.context) }.getOrNull()
                        if (snapshot != null && snapshot.songs.isNotEmpty()) {
                            val contextToken = snapshot.contextToken
                            val canonical = snapshot.songs.mapIndexed { index, song ->
                                val tagged = song.copy(queueEntryId = "context:$contextToken:$index")
                                QueueShuffle.withQueueMetadata(tagged.toMediaItem(), tagged.queueEntryId, index, contextCycleId = null)
                            }
                            QueueShuffle.setCanonicalContext(canonical)
                            val items = state.entries.map { entry ->
                                val canonicalIndex = entry.canonicalIndex
                                if (canonicalIndex == null) {
                                    entry.song.toMediaItem()
                                } else {
                                    boundedMediaItem(
                                        canonicalIndex,
                                        entry.cycleId ?: restoredWindow.activeCycleId,
                                        entry.song.copy(queueTier = QueueTier.CONTEXT)
                                    )
                                }
                            }
                            if (items.size == state.entries.size) {
                                boundedContextWindow = restoredWindow
                                boundedContextToken = contextToken
                                val source = saved.source
                                boundedContextSource = source
                                val request = BoundedContextRequests.Request(
                                    snapshot.songs,
                                    activeIndex,
                                    source,
                                    snapshot.continuationToken,
                                    restoredWindow.shuffled,
                                    null
                                )
                                boundedContextRequest = synchronized(BoundedContextRequests) {
                                    val published = request.copy(
                                        songs = snapshot.songs.toList(),
                                        requestId = UUID.randomUUID().toString()
                                    )
                                    BoundedContextRequests.version += 1L
                                    val active = BoundedContextRequests.Snapshot(
                                        published,
                                        published.songs,
                                        published.continuationToken,
                                        BoundedContextRequests.version
                                    )
                                    BoundedContextRequests.active = active
                                    BoundedContextRequests._snapshot.value = active
                                    published
                                }
                                val editState = boundedEditState
                                check(editState.contextGeneration < Long.MAX_VALUE) { "context generation exhausted" }
                                boundedEditState = BoundedQueueEditState(editState.contextGeneration + 1L)
                                persistedQueueStart = 0
                                p.setMediaItems(items, state.currentIndex, state.positionMs)
                                boundedContinuationJob?.cancel()
                                boundedContinuationJob = scope.launch { continueBoundedContext(contextToken) }
                                return@restoreContext true
                            }
                        }
                    }
                }
                BoundedContextPersistence.clearImmediately()
            }
            restoreLastQueue(p)
        }
        if (restored) {
            publishWidgetState(null)
        } else {
            MediaWidget.save(this, MediaWidgetSnapshot.EMPTY)
            MediaWidget.refresh(this)
        }

        lastRepeatMode = p.repeatMode
        p.addListener(playbackListener)
        val sync = PartySync(scope) { player }
        sync.start()
        partySync = sync
        scope.launch { PlaybackServiceOnCreateLambda(this@PlaybackService, 28)(this) }
        scope.launch { PlaybackServiceOnCreateLambda(this@PlaybackService, 29)(this) }
        loadAutoplayForCurrentTrack()
        p.addAnalyticsListener(formatListener)
        scope.launch { PlaybackServiceProgressLoop(this@PlaybackService).execute(this) }
        scope.launch { persistPlaybackPosition() }

        val controller = createCrossfadeController()
        crossfade = controller
        QueueShuffle.isCrossfadeTransitioning = { crossfade!!.isTransitioning() }
        controller.start()

        mediaSession = MediaLibrarySession.Builder(
            this,
            newSessionPlayer(p, controller),
            MediaLibraryCallback()
        )
            .setId("BitChordPlayback")
            .setSessionActivity(
                PendingIntent.getActivity(
                    this,
                    0,
                    Intent(this, MainActivity::class.java)
                        .setAction(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(PlayerDeepLink.EXTRA_OPEN_PLAYER, true),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            .build()

        refreshCustomLayouts()

        // pick up a cast session that was already connected before the service started
        CastController.ensureStarted(this)
        CastController.playback = castPlayback
        com.music.bitchord.wear.WearBridge.speaker = watchSpeaker
        CastController.castContext?.sessionManager?.currentCastSession
            ?.takeIf { it.isConnected }
            ?.let { session ->
                try {
                    castPlayback.beginSession(session, true)
                } catch (_: Throwable) {
                    castPlayback.release()
                    castPlayback.say(R.string.cast_connect_failed)
                }
            }
    }

    override fun onDestroy() {
        // The phone service is going down: detach the watch link.
        com.music.bitchord.wear.WearBridge.streams = null
        (com.music.bitchord.wear.WearBridge.speaker?.takeIf { it.active })?.stop(resume = false)
        com.music.bitchord.wear.WearBridge.speaker = null
        if (com.music.bitchord.playback.cast.CastController.playback === castPlayback) {
            com.music.bitchord.playback.cast.CastController.playback = null
        }
        castPlayback.release()

        closeAudioEffectSession()

        // Stop Bluetooth codec tracking and reset its telemetry.
        val tracker = bluetoothTracker
        if (tracker.isReceiverRegistered) {
            try {
                tracker.context.unregisterReceiver(tracker.receiver)
            } catch (e: Throwable) {
                // Receiver may already be gone.
            }
            tracker.isReceiverRegistered = false
        }
        val a2dpProfile = tracker.a2dpProfile
        if (a2dpProfile != null) {
            try {
                BluetoothAdapter.getDefaultAdapter()?.closeProfileProxy(BluetoothProfile.A2DP, a2dpProfile)
            } catch (e: Throwable) {
                // Best-effort close of the profile proxy.
            }
            tracker.a2dpProfile = null
        }
        tracker._telemetry.value = BluetoothTelemetry()
        audioManager?.unregisterAudioDeviceCallback(outputDeviceCallback)
        if (UsbDirectDevices.onChanged === usbChangedHook) {
            UsbDirectDevices.onChanged = {}
        }

        // Cancel any party sync jobs.
        val party = partySync
        if (party != null) {
            for (job in party.jobs.toList()) job.cancel()
            party.jobs.clear()
            party.publishJob?.cancel()
            party.startJob?.cancel()
        }
        partySync = null

        player?.let {
            saveQueueSnapshot(it)
            savePlaybackState(it)
        }
        // Clear the home-screen widget so it doesn't linger on a dead play state.
        publishWidgetState(false)

        lyricsTickerJob?.cancel()
        lyricsTickerJob = null
        serviceLyricsJob?.cancel()
        serviceLyricsJob = null
        serviceLyrics = null
        cancelPrefetch()

        trackAnalyzer.executor.shutdownNow()
        trackAnalyzer.sourceResolutionScope.cancel()
        trackAnalyzer.sourceAnalysisUris.clear()
        trackAnalyzer.sourceResolutions.clear()
        trackAnalyzer.sourceResolutionAttempted.clear()
        trackAnalyzer.headAttempts.clear()
        trackAnalyzer.headSkipLogged.clear()
        trackAnalyzer.provisional.clear()
        trackAnalyzer.restoreAttempted.clear()
        trackAnalyzer.shortDecodes.clear()
        trackAnalyzer.badRenditions.clear()
        trackAnalyzer.triedRenditions.clear()
        trackAnalyzer.discarded.clear()
        trackAnalyzer.tracker.release()
        trackAnalyzer.vocals.release()
        loudnessRetryJob?.cancel()

        // Close out the in-flight playback tracking session.
        val positionSeconds = player?.currentPosition?.div(1000) ?: lastPositionSeconds
        PlaybackTracker.session?.let { session ->
            PlaybackTracker.session = null
            PlaybackTracker.scope.launch(TrackLog.about(session.videoId)) {
                PlaybackTracker.endSession(session, positionSeconds)
            }
        }

        // Submit the in-flight listen to ListenBrainz (best-effort, no-op when opted out).
        val song = listenBrainzSong
        if (song != null && listenBrainzStartMs > 0L) {
            val enabled = AppSettings.scrobblingAvailable && AppSettings.listenBrainzEnabled.value
            val token = AppSettings.listenBrainzToken.value
            if (enabled && !token.isBlank()) {
                val startMs = listenBrainzStartMs
                val durationMs = player?.duration?.takeIf { it > 0 }
                CoroutineScope(Dispatchers.IO).launch {
                    ListenBrainz.submitListen(token, song, startMs, durationMs)
                }
            }
        }

        // Stop the scrobble timer.
        scrobbleManager?.let { manager ->
            manager.scrobbleJob?.cancel()
            manager.scrobbleRemainingMillis = 0L
            manager.scrobbleTimerStartedAt = 0L
            manager.songStartedAt = 0L
            manager.songStarted = false
        }
        scrobbleManager = null

        ListeningRecorder.onStopped()

        // Clear the Discord presence off the main thread.
        discordRpc?.let { rpc ->
            discordRpc = null
            val up = discordPresenceUp
            discordPresenceUp = false
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
                withContext(kotlinx.coroutines.NonCancellable) {
                    if (up) rpc.stop()
                    rpc.close()
                }
            }
        }

        scope.cancel()
        QueueShuffle.isCrossfadeTransitioning = null
        crossfade?.release()
        crossfade = null
        mediaSession?.let {
            try {
                it.release()
            } catch (e: Exception) {
                // Session teardown is best-effort.
            }
        }
        mediaSession = null
        player?.removeListener(playbackListener)
        player?.removeAnalyticsListener(formatListener)
        player?.release()
        player = null
        spare?.release()
        spare = null
        AudioOutputStatus.current.value = AudioOutputStatus.Snapshot()   // signal chain goes dormant
        // Don't carry the last session's stats into the next launch.
        com.music.bitchord.data.NerdStats.forgetLastSession()

        // Clear the bitrate caches.
        localBitrateCache.clear()
        measuredBitrateCache.clear()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        if (AppSettings.stopOnTaskRemoved.value) {
            if (castPlayback.active) {
                com.music.bitchord.playback.cast.CastController.disconnect(stopSession = false)
            }
            player?.stop()
            spare?.stop()
            stopSelf()
        }
    }

    fun onTrackBecameCurrent(
        item: MediaItem?,
        previousEnded: Boolean,
        reason: Int,
        crossfaded: Boolean,
    ) {
        val player = this.player ?: return
        boundedContextWindow?.let { window ->
            if (ListenTogether.state.value.inParty || item == null || item.queueTier != QueueTier.CONTEXT) {
                return@let
            }
            val canonicalIndex = QueueShuffle.getCanonicalIndex(item, QueueShuffle.ctx) ?: return@let
            val cycleId = item.contextCycleId
            if (cycleId == null) {
                if (window.currentIndex != canonicalIndex) window.jumpTo(canonicalIndex)
                return@let
            }
            if (window.currentIndex == null || canonicalIndex < 0 || canonicalIndex >= window.canonicalCount) {
                return@let
            }

            if (cycleId == window.activeCycleId) {
                val logicalIndex = window.inversePositions[canonicalIndex]
                if (logicalIndex >= 0) window.moveWithinCycle(logicalIndex)
            } else if (window.activeCycleId != Long.MAX_VALUE && cycleId == window.activeCycleId + 1L) {
                val plannedOrder = window.plannedOrder(cycleId)
                val logicalIndex = plannedOrder.indexOf(canonicalIndex).takeIf { it >= 0 } ?: return@let
                // The old current item finished its cycle; retain it in
                // lastCycleFinal, then activate the observed one.
                window.lastCycleFinal = window.currentIndex
                window.activeCycleId = cycleId
                window.logicalOrder = plannedOrder
                window.plannedCycles.remove(cycleId)
                window.rebuildInverse()
                window.logicalCursor = logicalIndex
                window.currentIndex = window.logicalOrder[logicalIndex]
                window.consumed.clear()
                for (index in 0..logicalIndex) window.consumed.add(window.logicalOrder[index])
            }
        }
        // Persist the bounded queue's position.
        if (boundedContextWindow != null && !ListenTogether.state.value.inParty) {
            saveBoundedContextSnapshot(player, false)
        }
        currentAudioInputFormat = null
        val statsMediaId = item?.mediaId
        NerdStats.generation.incrementAndGet()
        NerdStats.activeMediaId = statsMediaId
        NerdStats.current.value = null
        measuredBitrateCache.clear()
        // clear the per-track fields of the output status
        AudioOutputStatus.current.value = AudioOutputStatus.current.value.copy(
            measuredBitrate = null,
            decoderName = null,
        )
        item?.toSong()?.let { song ->
            val cacheUri = item.localConfiguration?.uri
            val videoId = song.videoId
            if (song.localUri == null && !videoId.isBlank()) {
                val playedIds = AudioCache.playedIds
                if (playedIds.size > 256) playedIds.clear()
                playedIds.add(videoId)
                AudioCache.noteSongs(listOf(song))
                if (AudioCache.ready && cacheUri?.scheme == "bitchord") {
                    AudioCache.scope.launch {
                        AudioCache.forTrack(
                            cacheUri,
                            null,
                        )
                    }
                }
            }

            // remember what played: drop an older entry of this song, then append it
            val playedId = song.videoId
            if (!playedId.isBlank()) {
                val sharedPreferences = getSharedPreferences("played_log", Context.MODE_PRIVATE)
                val others = PlayedLog.recent(this, 50).filter { it.videoId != playedId }
                val stored = PlayedLog.Stored(
                    (others + listOf(song)).take(50).map { LastPlayed.StoredTrack.from(it) }
                )
                val encoded = runCatching {
                    PlayedLog.json.encodeToString(PlayedLog.Stored.serializer(), stored)
                }.getOrNull()
                if (encoded != null) {
                    sharedPreferences.edit().putString("songs", encoded).apply()
                }
            }
        }
        // Restart the purge of stale cache entries on every track change.
        foreignCachePurgeJob?.cancel()
        foreignCachePurgeJob =
            scope.launch { com.music.bitchord.data.sources.StreamCache.purgeForeignStaleUris(this@PlaybackService) }
        // For a local file whose bitrate isn't known yet, measure it off the
        // main thread.
        if (item != null) {
            val id = item.mediaId
            if (isLocalPlayback(id, item) && !localBitrateCache.containsKey(id)
            ) {
                val uri =
                    (if (id.startsWith("content://") || id.startsWith("file://")) id
                    else if (id.startsWith("/")) "file://$id"
                    else null)?.let { Uri.parse(it) }
                    ?: item.localConfiguration?.uri?.takeIf {
                        it.scheme == "file" || it.scheme == "content"
                    }
                    ?: item.requestMetadata.mediaUri?.takeIf {
                        it.scheme == "file" || it.scheme == "content"
                    }
                    ?: item.mediaMetadata.extras?.getString("bitchord.localUri")
                        ?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }
                    ?: item.mediaMetadata.extras?.getString("bitchord.localPath")?.takeIf { it.isNotBlank() }
                        ?.let { Uri.fromFile(File(it)) }
                    ?: Downloads.verifiedSavedUri(id)?.let { Uri.parse(it) }
                if (uri != null) {
                    scope.launch(Dispatchers.IO) {
                        com.music.bitchord.data.LocalBandwidth.fillIn(this@PlaybackService, uri, id)
                    }
                }
            }
        }
        val declaredFormat =
            NerdStats.declaredFormat(item?.mediaId)
        activeTrackIsDolbyAtmos = declaredFormat?.isDolbyAtmos ?: false
        applySpatialAudioEnabled()
        setupLoudness(item?.mediaId)
        val loudnessId = item?.mediaId?.ifBlank { null }
        loudnessRetryJob?.cancel()
        if (loudnessId != null &&
            StreamResolver.loudness[loudnessId] == null
        ) {
            loudnessRetryJob = scope.launch { ScheduleLoudnessRetry(this@PlaybackService, loudnessId).publishLoudnessAfterDelay() }
        }

        // Keep only a short history tail behind the current item; with
        // repeat-all the older items are moved to the end instead of dropped.
        val below = (player.currentMediaItemIndex - 25).coerceAtLeast(0)
        if (below > 0) {
            if (boundedContextWindow != null) {
                player.removeMediaItems(0, below)
            } else if (player.repeatMode == Player.REPEAT_MODE_ALL) {
                player.moveMediaItems(0, below, player.mediaItemCount - below)
            } else {
                player.removeMediaItems(0, below)
            }
        }
        scheduleBoundedContextTopUp()
        // Only forget error-recovery state if this is a different track than
        // the one being retried.
        val selectedId = item?.mediaId
        if (selectedId == null || selectedId != retryingMediaId) recoveries.clear()
        retryingMediaId = null
        // A crossfaded track is already audible, so there is nothing to time.
        trackSelectedAt = if (crossfaded) null else SystemClock.elapsedRealtime()
        if (crossfaded) {
            // the incoming track was already making sound during the overlap
            TrackLog.d(
                "BitChord",
                "TIMING first audio: 0ms, the crossfade covered it",
                item?.mediaId,
            )
            audibleMediaId = item?.mediaId
            consecutiveErrorSkips = 0
        }
        item?.mediaId?.let { id ->
            if (TrackLog.startedAt.size >= 32) TrackLog.startedAt.clear()
            TrackLog.startedAt[id] = System.currentTimeMillis()
        }
        // A track without a cache tag must have no stale upgrade entry.
        item?.mediaId?.let { id ->
            val cacheTag = item.localConfiguration?.uri?.let { QualityUpgrade.cacheTag(it) }
            if (cacheTag == null) QualityUpgrade.asked.remove(id)
        }
        TrackLog.d(
            "BitChord",
            "TIMING track selected: ${item?.mediaId} (reason=$reason)",
            item?.mediaId,
        )
        // Close the outgoing track's tracking session with the last known position.
        val lastPlayed = this.lastPositionSeconds
        run {
            val session = PlaybackTracker.session
                ?: return@run
            PlaybackTracker.session = null
            PlaybackTracker.scope.launch(TrackLog.about(session.videoId)) {
                PlaybackTracker.report(
                    session,
                    lastPlayed,
                )
            }
        }
        this.lastPositionSeconds = 0L
        scrobbleManager?.let { scrobbleManager ->
            scrobbleManager.scrobbleJob?.cancel()
            scrobbleManager.scrobbleJob = null
            scrobbleManager.scrobbleRemainingMillis = 0L
            scrobbleManager.songStarted = false
        }
        // close out the outgoing track's listening span
        ListeningRecorder.onStopped()
        val song = item?.toSong()
        val duration = player.duration
        val durationMs = duration.takeIf { it > 0L }
        if (player.isPlaying) {
            scrobbleManager?.onSongStart(song, durationMs)
        }
        // The finished listen is sent only if the previous item really ended.
        val last = listenBrainzSong
        if (last != null && previousEnded && listenBrainzStartMs > 0L) {
            submitListenBrainzFinished(last, listenBrainzStartMs, listenBrainzDurationMs)
        }
        listenBrainzSong = song
        listenBrainzStartMs = if (player.isPlaying) System.currentTimeMillis() else 0L
        listenBrainzDurationMs = durationMs
        if (song != null && player.isPlaying) {
            submitListenBrainzPlayingNow(song, 0L, durationMs)
        }
        NerdStats.current.value = null
        // Re-render Discord presence for the new track, but only while playing.
        if (player.isPlaying) pushDiscordPresence(player)

        // "Stop after this track"
        if (previousEnded && SleepTimer.afterTrack.value) {
            // Don't let the next item start — and don't arm another alarm.
            player.pause()
            SleepTimer.cancel()
        }
        if (player.isPlaying) registerCurrentPlay()
        savePlaybackState(player)
        convertVideosAround(player)
        prefetchAround(player)
        cancelStaleUpgradeJob()
        lookForBetterCopy(player)
        publishWidgetState(null)
        loadLyricsForCurrentTrack()
        if (player.isPlaying) startLyricsTicker()
    }

    // Returns the first connected USB output device, or null if none.
    fun preferredUsbDevice(): AudioDeviceInfo? {
        val devices = audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS) ?: return null
        for (info in devices) {
            if (info.type == AudioDeviceInfo.TYPE_USB_DEVICE ||
                info.type == AudioDeviceInfo.TYPE_USB_HEADSET ||
                info.type == AudioDeviceInfo.TYPE_USB_ACCESSORY
            ) {
                return info
            }
        }
        return null
    }

    @OptIn(androidx.media3.common.util.UnstableApi::class)
    fun prefetchAround(p: ExoPlayer) {
        // A direct source drives its own window; a pending queue request is dropped.
        if (DirectSourceGate.isActive()) {
            driveDirectWindow()
            if (preferredPrefetchRequest != null) {
                cancelPrefetch()
            }
            return
        }
        val nextIndex = p.nextMediaItemIndex
        val requestedSongs = if (nextIndex != C.INDEX_UNSET) {
            val stop = (nextIndex + 1).coerceAtMost(p.mediaItemCount - 1)
            (nextIndex..stop)
                .map { p.getMediaItemAt(it) }
                .filterNot { MusicOnlyPlayback.wants(it) }
                .map { it.toSong() }
        } else {
            emptyList()
        }
        AudioCache.noteSongs(requestedSongs)
        val requested = requestedSongs.map { it.videoId }
        if (requested == preferredPrefetchRequest) return

        preferredPrefetchRequest = requested
        AudioCache.prefetchQueue(
            requestedSongs.map { AudioCache.Upcoming(it.videoId, TrackMatcher.targetOf(it)) },
        )
    }

    /** Pushes the current playback state to the home-screen widget and the watch. */
    @OptIn(androidx.media3.common.util.UnstableApi::class)
    fun publishWidgetState(playingOverride: Boolean? = null) {
        val p = player ?: return
        val item = p.currentMediaItem ?: return
        val song = item.toSong()
        val lidVid = song.videoId
        val lidKey = song.localUri
        val isLiked = if (lidKey != null) {
            lidKey in OfflinePlaylists.liked.value
        } else {
            LocalPlaylistStore.isLiked(lidVid)
        } || run {
            // A pending like override wins; otherwise keep what the widget last showed for this track.
            val override = LikeState.overrides.value[lidVid]
            if (override != null) {
                override == LikeStatus.LIKE
            } else {
                MediaWidgetSnapshot.load(this).takeIf { it.mediaId == lidVid }?.isLiked ?: false
            }
        }
        val sessionPlayer: Player = mediaSession?.player ?: p
        val state =
            com.music.bitchord.widget.MediaWidgetSnapshot(
                mediaId = song.videoId,
                title = song.title,
                artist = song.artist,
                artworkUrl = song.thumbnailUrl,
                isPlaying = playingOverride ?: sessionPlayer.playWhenReady,
                hasPrevious = p.hasPreviousMediaItem(),
                hasNext = p.hasNextMediaItem(),
                isLiked = isLiked,
                canLike = p.currentMediaItem != null,
                shuffleEnabled = QueueShuffle.enabled.value,
            )
        MediaWidgetSnapshot.save(this, state)
        MediaWidget.refresh(this)
        // The watch gets the same state the widget shows.
        WearBridge.publish(this, state, sessionPlayer, playingOverride)
    }

    /**
     * Updates the Discord presence for the current track. The RPC work runs off the
     * main thread; a newer update cancels a pending one.
     */
    @OptIn(androidx.media3.common.util.UnstableApi::class)
    fun pushDiscordPresence(p: ExoPlayer) {
        val rpc = discordRpc ?: return
        val item = p.currentMediaItem ?: return
        val song = item.toSong()
        val position = p.currentPosition.coerceAtLeast(0L)
        val duration = p.duration.takeIf { it > 0 } ?: 0L
        val speed = AppSettings.playbackSpeed.value
        val qualityLine = discordAudioQualityLine(NerdStats.current.value)
        val sourceLabel = qualityLine.takeIf { AppSettings.discordShowAudioQuality.value }
        discordUpdateJob?.cancel()
        discordPresenceUp = true
        discordUpdateJob =
            scope.launch(Dispatchers.IO) {
                com.music.bitchord.playback.pushDiscordPresence(
                    rpc = rpc,
                    song = song,
                    positionMs = position,
                    durationMs = duration,
                    speed = speed,
                    audioQuality = sourceLabel,
                )
            }
    }

    /** Rebuilds the session's custom buttons for the current track. */
    @OptIn(androidx.media3.common.util.UnstableApi::class)
    fun refreshCustomLayouts() {
        val session = mediaSession ?: return
        val song = player?.currentMediaItem?.toSong()
        val stationButton = song?.takeIf { canStartStation(it) }?.let {
            CommandButton.Builder(58654)
                .setSessionCommand(startStationCommand)
                .setDisplayName(getString(R.string.start_radio))
                .build()
        }
        // Offered only for a streamed track that has a YouTube original and isn't pinned to it.
        val revertButton = song?.takeIf {
            it.hasYouTubeOriginal() && it.localUri == null && !OriginalVersion.isPinned(it.videoId)
        }?.let {
            CommandButton.Builder(58919)
                .setSessionCommand(revertToOriginalCommand)
                .setDisplayName(getString(R.string.revert_to_original))
                .build()
        }
        val layout = listOfNotNull(stationButton, revertButton) + notificationButtons()
        session.setCustomLayout(layout)
        // Without a car controller the notification keeps only its standard buttons.
        session.mediaNotificationControllerInfo?.let { controller ->
            session.setCustomLayout(controller, if (carControllers.isEmpty()) notificationButtons() else layout)
        }
    }

    /** Opens a playback-tracking session for the current track if none is open or opening. */
    @OptIn(androidx.media3.common.util.UnstableApi::class)
    fun registerCurrentPlay() {
        val mediaId = player?.currentMediaItem?.mediaId ?: return
        if (!PlaybackTracker.VIDEO_ID.matches(mediaId) || Innertube.cookie == null ||
            AppSettings.meteredConnection.value == null
        ) {
            return
        }
        if (PlaybackTracker.session?.videoId == mediaId || PlaybackTracker.opening == mediaId) return
        PlaybackTracker.opening = mediaId
        PlaybackTracker.scope.launch(TrackLog.about(mediaId)) {
            PlaybackTracker.open(mediaId)
        }
    }

    /**
     * Replaces the context entries after the current item with the bounded window's
     * upcoming entries, keeping autoplay items first and user-queued items last.
     */
    @OptIn(androidx.media3.common.util.UnstableApi::class)
    fun replaceBoundedUpcoming(p: ExoPlayer, window: QueueWindow) {
        val snapshot = boundedContextRegistry.snapshot() ?: return
        val songs = snapshot.songs
        if (snapshot.contextToken != boundedContextToken) return
        window.extendTo(songs.size)
        val from = p.currentMediaItemIndex + 1
        if (from < 0) return
        val upcoming = (from until p.mediaItemCount).map { p.getMediaItemAt(it) }
        val userQueued = upcoming.filter { it.queueTier == QueueTier.USER_QUEUE }
        val autoplay = upcoming.filter { it.queueTier == QueueTier.AUTOPLAY }
        val contextItems = upcoming.filter { it.queueTier == QueueTier.CONTEXT }
        val byEntry = contextItems.associateBy {
            QueueWindowEntry(it.canonicalIndex ?: -1, it.contextCycleId ?: window.activeCycleId)
        }
        // Under repeat-all, a context that can't continue wraps around.
        val wrap = p.repeatMode == Player.REPEAT_MODE_ALL &&
            (snapshot.continuationState == ContinuationState.EXHAUSTED ||
                snapshot.continuationState == ContinuationState.BLOCKED)
        val windowItems = physicalUpcoming(window, wrap).map { entry ->
            byEntry[entry] ?: boundedMediaItem(entry.canonicalIndex, entry.cycleId, songs[entry.canonicalIndex])
        }
        QueueShuffle.replaceChanged(p, from, p.mediaItemCount, autoplay + (windowItems + userQueued))
    }

    /** Swaps the failing item for a YouTube-audio version of it. Returns true when a
     *  replacement was found and queued. */
    fun replaceWithYouTube(
        item: MediaItem,
        original: Uri,
        resumeAt: Long,
        playWhenReady: Boolean,
        reason: String,
    ): Boolean {
        val videoId = original.getQueryParameter("v")
        val metadata = item.mediaMetadata
        val song = item.toSong()
        val substitute = when {
            // Tracks with a YouTube original play that video directly.
            song.hasYouTubeOriginal() -> {
                song.toMediaItem().buildUpon()
                    .setUri("bitchord://watch?v=${song.videoId}${song.matchQuery()}&direct_youtube=1&q=original")
                    .build()
            }
            item.localConfiguration?.uri?.authority == "source" -> {
                val cleared = metadata.buildUpon()
                val extras = Bundle(metadata.extras ?: Bundle())
                extras.remove("bitchord.qualityUpgraded")
                cleared.setExtras(extras)
                val clearedMeta = cleared.build()
                // Rebuild the source URI with the direct-YouTube flags, keeping its other
                // query parameters and its fragment.
                val source = item.localConfiguration!!.uri.toString()
                val hash = source.indexOf('#')
                val beforeFragment = if (hash >= 0) source.substring(0, hash) else source
                val fragment = if (hash >= 0) source.substring(hash) else ""
                val question = beforeFragment.indexOf('?')
                val path = if (question >= 0) beforeFragment.substring(0, question) else beforeFragment
                val kept = if (question >= 0) {
                    beforeFragment.substring(question + 1).split('&')
                        .filter {
                            val key = it.substringBefore('=')
                            key != "direct_youtube" && key != "q" && key != "manifest_reopen"
                        }
                        .filter { !it.isBlank() }
                } else {
                    emptyList()
                }
                item.buildUpon()
                    .setUri(path + "?" + (kept + "direct_youtube=1" + "q=original").joinToString("&") + fragment)
                    .setMimeType(null)
                    .setMediaMetadata(clearedMeta)
                    .build()
            }
            else -> null
        } ?: return false
        val mediaId = item.mediaId
        // Drop the upgrade state and keep this track from being upgraded again.
        QualityUpgrade.forget(mediaId)
        QualityUpgrade.refuseUpgrades(mediaId)
        // Remember the refused video so it is not chosen as a substitute again.
        if (videoId != null) {
            if (StreamChoice.refusedSubstitutes.size >= 32) {
                StreamChoice.refusedSubstitutes.clear()
            }
            StreamChoice.refusedSubstitutes[videoId] = SystemClock.elapsedRealtime()
            StreamChoice.chosen.remove(videoId)
        }
        NerdStats.clearDeclared(mediaId)
        recoveries.remove(mediaId)
        TrackLog.w("BitChord", "$mediaId $reason; falling back to YouTube audio", mediaId)
        scope.launch(TrackLog.about(mediaId)) {
            sessions.firstOrNull()?.player?.apply {
                // Another track became current meanwhile; it is left alone.
                val current = currentMediaItem
                if (current != null && current.mediaId != mediaId) return@apply
                val index = currentMediaItemIndex
                if (index in 0 until mediaItemCount) {
                    replaceMediaItem(index, substitute)
                    if (resumeAt != C.TIME_UNSET) seekTo(resumeAt)
                    this.playWhenReady = playWhenReady
                    prepare()
                } else {
                    // The timeline changed meanwhile; there is no slot left to patch.
                    setMediaItem(substitute, resumeAt)
                    this.playWhenReady = playWhenReady
                    prepare()
                }
            }
        }
        return true
    }

    /** Starts an output reconfiguration, cancelling one that is still running. */
    fun requestOutputReconfiguration(restorePlay: Boolean) {
        outputReconfigureJob?.cancel()
        outputReconfigureJob = scope.launch {
            audioLifecycle.resume(restorePlay)
        }
    }

    fun resolveActiveOutputDevice(): AudioDeviceInfo? {
        val manager = audioManager ?: return null
        val outputs = runCatching {
            manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        }.getOrNull() ?: return null
        // A selected device wins, then a preferred USB DAC, then the active output.
        val preferred = AudioRouting.infoFor(manager, AudioRouting.selectedId.value)
            ?: preferredUsbDevice().takeIf { AppSettings.preferUsbDac.value }
        return preferred ?: AudioRouting.activeOf(outputs, null)
    }

    /** Asks the add-ons for a direct stream of the track. When none serves one, the track
     *  plays from YouTube; if that fails too, a still-running add-on lookup is awaited. */
    suspend fun resolveDirect(original: String, target: TrackMatcher.Target): Resolved {
        val direct = runCatching { DirectSourceGate.lookup(original, target) }
        val failure = direct.exceptionOrNull()
        if (failure is CancellationException) throw failure
        direct.getOrNull()?.let { return Resolved.Module(it) }
        val raced = DirectSourceGate.lookups[original]
        val pendingRace = raced?.work
        TrackLog.d("BitChord",
            if (pendingRace != null) {
                "no addon answered for '${target.title}' within 15s; " +
                    "starting it on YouTube and still looking"
            } else {
                "no addon served '${target.title}' directly; playing it from YouTube"
            }, original)
        val signedUrl = try {
            StreamResolver.resolve(original)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // YouTube failed too: fall back to the pending add-on lookup, if there is one.
            return pendingRace
                ?.await()?.let(Resolved::Module)
                ?: throw e
        }
        DirectSourceGate.startedOnYouTube(original, target)
        return Resolved.YouTube(signedUrl)
    }

    /**
     * Resolves the preferred PCM encoding for the current audio output route, using system
     * audio-manager or per-device capabilities, and publishes the negotiation to [AudioOutputStatus].
     */
    fun resolvePreferredOutputEncoding(composedFormat: Format): PcmEncoding? {
        val am = audioManager ?: return null
        val device = resolveActiveOutputDevice()
        val routeKind = resolveActiveRouteKind(device)

        // Phone-speaker routes are capped at 16-bit PCM.
        if (routeKind == AudioRouting.Kind.PHONE) {
            return PcmEncoding.PCM_16BIT
        }

        val decoderDescriptorFormat = currentAudioInputFormat ?: composedFormat
        val measured = measure(composedFormat)
        val fallbackMeasurement by lazy(LazyThreadSafetyMode.NONE) {
            measuredFallback(decoderDescriptorFormat, composedFormat, measured, this)
        }
        val sr =
            composedFormat.sampleRate.takeIf { it > 0 }
                ?: decoderDescriptorFormat.sampleRate.takeIf { it > 0 }
                ?: measured.sampleRateHz?.takeIf { it > 0 }
                ?: fallbackMeasurement.sampleRateHz?.takeIf { it > 0 }
                ?: lastReportedSampleRateHz()
                ?: return null

        val ch =
            composedFormat.channelCount.takeIf { it > 0 }
                ?: decoderDescriptorFormat.channelCount.takeIf { it > 0 }
                ?: measured.channels?.takeIf { it > 0 }
                ?: fallbackMeasurement.channels?.takeIf { it > 0 }
                ?: lastReportedChannelCount()
                ?: 2

        // pcmEncoding values: 4 = float, 21 = 24-bit, 22 = 32-bit.
        val nativeBitDepth =
            measured.bitDepth
                ?: fallbackMeasurement.bitDepth
                ?: NerdStats.current.value?.bitDepth
                ?: (
                    when (decoderDescriptorFormat.pcmEncoding) {
                        4, 22 -> 32
                        21 -> 24
                        else ->
                            when (composedFormat.pcmEncoding) {
                                4, 22 -> 32
                                21 -> 24
                                else -> 16
                            }
                    }
                )

        val rawMime =
            decoderDescriptorFormat.sampleMimeType?.takeIf { it != MimeTypes.AUDIO_RAW }
                ?: composedFormat.sampleMimeType
                ?: MimeTypes.AUDIO_RAW
        val sourceDescriptor = SourceDescriptor(rawMime, sr, ch, nativeBitDepth)

        val probe = DirectAudioProbe.probeDirectSupport(am, sr, ch)
        val btTelemetry =
            if (routeKind == AudioRouting.Kind.BLUETOOTH) {
                bluetoothTracker.telemetry.value
            } else {
                null
            }
        val encodings = device?.encodings?.toList() ?: emptyList()
        val rates = device?.sampleRates?.toList() ?: emptyList()
        val deviceName = device?.productName?.toString()?.takeIf { it.isNotBlank() } ?: "System default"
        val status = AudioOutputStatus.current
        val decodeBitDepth = status.value.decoderName?.let { "Float32" } ?: "Float32"
        val dspChainDescriptor = DspDescriptor(sr, ch)
        val decoderDescriptor = DecoderDescriptor(sr, ch, status.value.decoderName, decodeBitDepth)
        val routeDescriptor = RouteDescriptor(routeKind, deviceName, encodings, rates, probe, btTelemetry)
        val routeAdvertisesFloat = encodings.contains(AudioFormat.ENCODING_PCM_FLOAT)
        val outputMode = AppSettings.outputPcmMode.value
        // Mixer rate reported for USB routes.
        val systemMixerRateHz = if (routeKind == AudioRouting.Kind.USB) 48000 else null

        val isHiResSource = nativeBitDepth > 16

        val outputDescriptor: OutputDescriptor =
            if (routeKind == AudioRouting.Kind.PHONE) {
                val reason =
                    if (outputMode == OutputPcmMode.FLOAT_32) {
                        FallbackReason.ROUTE_LIMITATION
                    } else {
                        FallbackReason.NONE
                    }
                val detail =
                    if (reason != FallbackReason.NONE) {
                        "Speaker output capped at 16-bit PCM to prevent OEM mixer distortion"
                    } else {
                        null
                    }
                OutputDescriptor(
                    TransportType.AUDIO_TRACK,
                    PcmEncoding.PCM_16BIT,
                    sr,
                    ch,
                    false,
                    systemMixerRateHz = systemMixerRateHz,
                    fallbackReason = reason,
                    fallbackDetail = detail,
                )
            } else {
                // Build an OutputDescriptor from what a direct Float32 AudioTrack would actually open at.
                val floatOutput = shouldEnableFloatOutput()
                if (outputMode == OutputPcmMode.FLOAT_32 && probe.supportsFloat && floatOutput) {
                    OutputDescriptor(TransportType.AUDIO_TRACK_DIRECT, PcmEncoding.PCM_FLOAT, sr, ch, true)
                } else if (probe.supportsPcm16) {
                    val reason =
                        when {
                            outputMode == OutputPcmMode.PCM_16 -> FallbackReason.NONE
                            outputMode == OutputPcmMode.FLOAT_32 -> FallbackReason.ROUTE_LIMITATION
                            isHiResSource -> FallbackReason.ROUTE_LIMITATION
                            else -> FallbackReason.NONE
                        }
                    val detail =
                        when {
                            outputMode == OutputPcmMode.FLOAT_32 ->
                                "Route does not expose direct Float32 or 24-bit PCM (using direct 16-bit PCM)"
                            isHiResSource -> "Route does not expose direct 24-bit PCM (using direct 16-bit PCM)"
                            else -> null
                        }
                    OutputDescriptor(
                        TransportType.AUDIO_TRACK_DIRECT,
                        PcmEncoding.PCM_16BIT,
                        sr,
                        ch,
                        true,
                        fallbackReason = reason,
                        fallbackDetail = detail,
                    )
                } else {
                    // No direct path: request float on the mixed AudioTrack only for a >16-bit Bluetooth
                    // link, or when Float32 is selected and the route lists the float encoding.
                    val btBitDepth = btTelemetry?.takeIf { it.isConnected && it.isAuthoritative }?.bitDepth
                    val btTransportNeedsFloat = routeKind == AudioRouting.Kind.BLUETOOTH && (btBitDepth ?: 0) > 16
                    val requestFloatForTrack =
                        when {
                            routeKind == AudioRouting.Kind.PHONE -> false
                            btTransportNeedsFloat -> true
                            outputMode == OutputPcmMode.FLOAT_32 -> routeAdvertisesFloat
                            else -> false
                        }
                    if (requestFloatForTrack && floatOutput) {
                        OutputDescriptor(
                            TransportType.AUDIO_TRACK,
                            PcmEncoding.PCM_FLOAT,
                            sr,
                            ch,
                            false,
                            systemMixerRateHz = systemMixerRateHz,
                        )
                    } else {
                        val (reason, detail) =
                            when {
                                routeKind == AudioRouting.Kind.USB ->
                                    FallbackReason.ROUTE_LIMITATION to
                                        "USB device advertises 16-bit PCM only"
                                routeKind == AudioRouting.Kind.BLUETOOTH ->
                                    FallbackReason.ROUTE_LIMITATION to
                                        "Bluetooth route${
                                            btTelemetry?.codecName?.let { " ($it)" }.orEmpty()
                                        } advertises 16-bit PCM only"
                                        .let { base ->
                                            if ((btBitDepth ?: 0) > 16) {
                                                "Bluetooth route${
                                                    btTelemetry?.codecName?.let { " ($it)" }.orEmpty()
                                                } runs at ${btBitDepth}-bit, but float output is unavailable"
                                            } else {
                                                base
                                            }
                                        }
                                outputMode == OutputPcmMode.FLOAT_32 ->
                                    FallbackReason.ROUTE_LIMITATION to
                                        "${routeKind.name} route advertises 16-bit PCM only"
                                isHiResSource && outputMode != OutputPcmMode.PCM_16 ->
                                    FallbackReason.ROUTE_LIMITATION to
                                        "${routeKind.name} route does not expose high-res output"
                                else -> FallbackReason.NONE to null
                            }
                        OutputDescriptor(
                            TransportType.AUDIO_TRACK,
                            PcmEncoding.PCM_16BIT,
                            sr,
                            ch,
                            false,
                            systemMixerRateHz = systemMixerRateHz,
                            fallbackReason = reason,
                            fallbackDetail = detail,
                        )
                    }
                }
            }

        val outputNegotiation =
            OutputNegotiationResult(
                source = sourceDescriptor,
                decoder = decoderDescriptor,
                dspChain = dspChainDescriptor,
                route = routeDescriptor,
                output = outputDescriptor,
            )

        val existing = AudioOutputStatus.current.value
        val actualPath = AudioOutputStatus.evaluateActualPath(
            existing.copy(
                deviceName = deviceName.takeIf { it.isNotBlank() } ?: existing.deviceName,
                isUsb = routeKind == AudioRouting.Kind.USB,
                routeKind = routeKind,
                transportType = outputDescriptor.transport,
                requestedTransport = outputDescriptor.transport,
                fallbackReason = outputDescriptor.fallbackReason,
                fallbackDetail = outputDescriptor.fallbackDetail,
                systemMixerRateHz = outputDescriptor.systemMixerRateHz,
                negotiationResult = outputNegotiation,
                directModeSupport = probe,
                directPlaybackSupported = probe.isDirectSupported,
                directPlaybackActual = outputDescriptor.isDirect,
                directModeDescription = probe.description,
                sampleRatesHz = if (rates.isNotEmpty()) rates.toIntArray() else existing.sampleRatesHz,
                encodings = if (encodings.isNotEmpty()) encodings.toIntArray() else existing.encodings,
                bluetoothProfile = if (routeKind == AudioRouting.Kind.BLUETOOTH) existing.bluetoothProfile else null,
                bluetoothTelemetry = btTelemetry,
            )
        )
        AudioOutputStatus.current.value = actualPath

        return outputDescriptor.encoding
    }

    fun restoreLastQueue(player: ExoPlayer): Boolean {
        val saved = LastPlayed.load() ?: return false
        // Reset the window origin before loading the saved queue.
        persistedQueueStart = 0
        val items = saved.songs.map { song -> song.toMediaItem() }
        player.setMediaItems(items, saved.index, saved.positionMs)
        return true
    }

    // Saves the live bounded-context snapshot. Skipped inside a party session or before a context is
    // armed. [writeNow] encodes and commits synchronously; otherwise the state is parked in
    // [BoundedContextPersistence.pending] and written on [BoundedContextPersistence.writer], so a
    // burst of saves coalesces into one write.
    fun saveBoundedContextSnapshot(player: ExoPlayer, writeNow: Boolean) {
        if (ListenTogether.state.value.inParty) return
        val window = boundedContextWindow ?: return
        val snapshot = boundedContextRegistry.snapshot() ?: return
        val source = boundedContextSource ?: return
        // Only persist a snapshot that still belongs to the armed token.
        if (snapshot.contextToken != boundedContextToken || snapshot.songs.isEmpty()) return
        if (player.mediaItemCount == 0) return

        val currentIndex = player.currentMediaItemIndex.coerceIn(0, player.mediaItemCount - 1)
        val snapshotWindow = LastPlayed.window(player.mediaItemCount, currentIndex)
        if (snapshotWindow.isEmpty()) return

        val itemEntries = ArrayList<BoundedContextPersistence.Entry>(snapshotWindow.count())
        for (i in snapshotWindow) {
            val item = player.getMediaItemAt(i)
            val tier = item.queueTier
            itemEntries.add(
                BoundedContextPersistence.Entry(
                    song = item.toSong(),
                    canonicalIndex = if (tier == QueueTier.CONTEXT) item.canonicalIndex else null,
                    cycleId = if (tier == QueueTier.CONTEXT) item.contextCycleId else null,
                ),
            )
        }
        val state =
            BoundedContextPersistence.State(
                context = snapshot,
                source = source,
                window = window.snapshot(),
                entries = itemEntries,
                currentIndex = currentIndex - snapshotWindow.first,
                positionMs = player.currentPosition,
            )

        if (writeNow) {
            synchronized(BoundedContextPersistence) {
                // Supersede any in-flight/queued async run so it converges to this final state.
                BoundedContextPersistence.generation++
                BoundedContextPersistence.pending = null
            }
            val encoded = BoundedContextPersistence.encode(state) ?: return
            synchronized(BoundedContextPersistence) {
                BoundedContextPersistence.write(state, encoded).commit()
            }
            return
        }
        synchronized(BoundedContextPersistence) {
            val wasRunning = BoundedContextPersistence.pending != null
            BoundedContextPersistence.pending = state
            if (wasRunning) return
        }
        BoundedContextPersistence.writer.execute { BoundedContextPersistence.drain() }
    }

    fun savePlaybackState(player: ExoPlayer) {
        if (player.mediaItemCount == 0) return
        boundedContextWindow?.let {
            if (!ListenTogether.state.value.inParty) {
                val mediaId = player.currentMediaItem?.queueEntryId
                val position = player.currentPosition
                synchronized(BoundedContextPersistence) {
                    // Only update the stored position while the saved context still points at this entry.
                    if (!mediaId.isNullOrBlank() && BoundedContextPersistence.prefs.contains("state") &&
                        runCatching { BoundedContextPersistence.prefs.getString("current_entry_id", null) }.getOrNull() == mediaId
                    ) {
                        BoundedContextPersistence.prefs.edit { putLong("position", position.coerceAtLeast(0L)) }
                    }
                }
            }
        }
        if (LastPlayed.prefs.contains("queue")) {
            LastPlayed.prefs.edit {
                putInt("index", player.currentMediaItemIndex.minus(persistedQueueStart).coerceAtLeast(0))
                putLong("position", player.currentPosition.coerceAtLeast(0L))
            }
        }
    }

    fun saveQueueSnapshot(player: ExoPlayer) {
        if (ListenTogether.state.value.inParty) return
        if (player.mediaItemCount == 0) {
            persistedQueueStart = 0
            LastPlayed.prefs.edit(commit = false) { clear() }
            synchronized(BoundedContextPersistence) {
                BoundedContextPersistence.generation += 1
                BoundedContextPersistence.pending = null
                BoundedContextPersistence.prefs.edit(commit = false) { clear() }
            }
            return
        }
        val window = LastPlayed.window(player.mediaItemCount, player.currentMediaItemIndex)
        if (window.isEmpty()) return
        persistedQueueStart = window.first
        val queue = (window).map { idx -> player.getMediaItemAt(idx).toSong() }
        val currentInQueue = (player.currentMediaItemIndex - window.first)
        if (queue.isEmpty()) {
            LastPlayed.prefs.edit(commit = false) { clear() }
        } else {
            val storedCurrentIndex = (currentInQueue).coerceIn(queue.indices)
            val storedWindow = LastPlayed.window(queue.size, storedCurrentIndex)
            val storedRelativeIndex = storedCurrentIndex - storedWindow.first
            val storedQueue = LastPlayed.StoredQueue(
                queue.subList(storedWindow.first, storedWindow.last + 1).map { LastPlayed.StoredTrack.from(it) }
            )
            val boundedQueue = runCatching {
                LastPlayed.json.encodeToString(LastPlayed.StoredQueue.serializer(), storedQueue)
            }.getOrNull()
            if (boundedQueue != null) {
                LastPlayed.prefs.edit(commit = false) {
                    putString("queue", boundedQueue)
                    putInt("index", storedRelativeIndex)
                }
            }
        }
        saveBoundedContextSnapshot(player, false)
        savePlaybackState(player)
    }

    /** The synced lines the loop mix reads singing from, or null when the track has no lyrics. */
    suspend fun loopMixLyrics(item: MediaItem, durationMs: Long): List<LyricLine>? {
        val song = item.toSong()
        return com.music.bitchord.data.lyrics.LyricsRepository.lyrics(
            song.videoId, song.title, song.artist, durationMs, song.albumName.orEmpty(),
            AppSettings.lyricsSources.value, AppSettings.lyricsSourceOrder.value,
            AppSettings.prioritizeSyllableSync.value,
        )?.lines
    }

    /** The context entries the player should hold after the current one: the window's next 12. */
    fun physicalUpcoming(window: QueueWindow, wrap: Boolean): List<QueueWindowEntry> =
        window.upcoming(PHYSICAL_UPCOMING, wrap)

    /**
     * Loads the next page of the bounded context [contextToken] from its continuation and hands
     * it to the registry, whose growth listener tops the queue up.
     */
    suspend fun continueBoundedContext(contextToken: String) {
        val request = boundedContextRegistry.beginContinuation(contextToken) ?: return
        val page = withContext(Dispatchers.IO) {
            YtMusicRepository.browseSongsContinuation(request.continuationToken).getOrNull()
        }
        if (page == null) {
            boundedContextRegistry.abandon(request)
            return
        }
        boundedContextRegistry.complete(request, ContinuationPage(page.songs, page.continuation))
    }

    /** A page of the playing context came in: the queue is topped up from it. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun onCompleteLibraryTrack(snapshot: ContextSnapshot) {
        scheduleBoundedContextTopUp()
    }

    fun scheduleBoundedContextTopUp() {
        if (boundedContextWindow == null || boundedContextToken == null) return
        val state = boundedEditState
        val generation = state.contextGeneration
        boundedEditState = if (state.contextGeneration == generation) state.copy(topUpPending = true) else state
        if (boundedTopUpJob?.isActive != true) boundedTopUpJob = scope.launch { applyBoundedTopUpIfIdle() }
    }

    fun setupLoudness(mediaId: String?) {
        val p = player ?: return
        val proc = if (activeFilter === transitionFilterA) loudnessA else loudnessB
        val nextId = nextMediaIdOf(p)
        proc.mediaId = mediaId
        proc.nextMediaId = nextId
        publishLoudnessFor(mediaId)
    }

    fun shouldEnableFloatOutput(): Boolean {
        val dev = resolveActiveOutputDevice()
        val kind = resolveActiveRouteKind(dev)
        val deviceFloat = dev?.encodings?.contains(AudioFormat.ENCODING_PCM_FLOAT) == true
        val directFloat = audioManager?.let { DirectAudioProbe.probeDirectSupport(it, 48000, 2).supportsFloat } ?: false
        val requestedMode = AppSettings.outputPcmMode.value
        val floatCapable = deviceFloat || directFloat
        // Bit depth only counts when the Bluetooth telemetry is live and authoritative.
        val bluetoothBitDepth = if (kind == AudioRouting.Kind.BLUETOOTH) {
            val telemetry = bluetoothTracker.telemetry.value
            if (telemetry.isConnected && telemetry.isAuthoritative) telemetry.bitDepth else null
        } else {
            null
        }
        if (kind == AudioRouting.Kind.PHONE) return false
        if (kind == AudioRouting.Kind.BLUETOOTH && (bluetoothBitDepth ?: 0) > 16) return true
        return requestedMode == OutputPcmMode.FLOAT_32 && floatCapable
    }

    fun snapshotLiked(): List<Song> =
        Innertube.cookie?.takeIf { it == cachedLikedCookie }?.let { cachedLiked?.second } ?: emptyList()

    fun snapshotPlaylistCards(): List<ShelfItem> =
        Innertube.cookie?.takeIf { it == cachedPlaylistCookie }?.let { cachedPlaylistCards?.second } ?: emptyList()

    /**
     * Starts the once-per-second lyric subtitle refresh on the main thread.
     */
    fun startLyricsTicker() {
        if (lyricsTickerJob?.isActive == true) return
        lyricsTickerJob = scope.launch(Dispatchers.Main) {
            while (isActive) {
                updateLyricSubtitle()
                delay(1_000L)
            }
        }
    }

    fun submitListenBrainzFinished(song: Song, playedMs: Long, durationMs: Long?) {
        val enabled = com.music.bitchord.data.settings.AppSettings.scrobblingAvailable &&
            com.music.bitchord.data.settings.AppSettings.listenBrainzEnabled.value
        val token = com.music.bitchord.data.settings.AppSettings.listenBrainzToken.value
        if (!enabled || token.isBlank()) return
        val listenedAt = System.currentTimeMillis()
        scope.launch {
            if (song.artist.isBlank() || song.title.isBlank()) return@launch
            com.music.bitchord.playback.submitListenBrainzFinished(token, song, playedMs, listenedAt, durationMs)
        }
    }

    fun submitListenBrainzPlayingNow(song: Song, playedMs: Long, durationMs: Long?) {
        val enabled = com.music.bitchord.data.settings.AppSettings.scrobblingAvailable &&
            com.music.bitchord.data.settings.AppSettings.listenBrainzEnabled.value
        val token = com.music.bitchord.data.settings.AppSettings.listenBrainzToken.value
        if (!enabled || token.isBlank()) return
        scope.launch {
            submitPlayingNowScrobble(token, song, playedMs, durationMs)
        }
    }

    fun updateLyricSubtitle() {
        val p = player ?: return
        val current = p.currentMediaItem ?: return
        val song = current.toSong()
        val lyrics = serviceLyrics
        val position = crossfade?.loopPositionMs() ?: p.currentPosition
        val line = if (lyrics.isNullOrEmpty() || !com.music.bitchord.data.settings.AppSettings.syncedLyrics.value) {
            song.artist
        } else {
            val i = lyrics.indexOfLast { it.timeMs <= position }
            lyrics.getOrNull(i)?.let { if (it.isGap() || it.text.isBlank()) song.artist else "♪ ${it.text}" } ?: song.artist
        }
        if (line == lastPublishedSubtitle) return
        lastPublishedSubtitle = line
        p.playlistMetadata = p.mediaMetadata.buildUpon().setSubtitle(line).build()
    }

    /** Next track: the queue's next item, or the first when repeating all. */
    fun skipToNextTrack() {
        val p = player ?: return
        if (p.hasNextMediaItem()) p.seekToNextMediaItem() else if (p.repeatMode == Player.REPEAT_MODE_ALL) p.seekToDefaultPosition(0)
    }

    /** Previous: restarts the track once past the player's threshold, else the item before. */
    fun skipToPreviousTrack() {
        player?.seekToPrevious()
    }

    fun playQueueIndex(index: Int) {
        val p = player ?: return
        if (index !in 0 until p.mediaItemCount) return
        p.seekToDefaultPosition(index)
        p.playWhenReady = true
    }

    fun stopPlayback() {
        if (castPlayback.active) com.music.bitchord.playback.cast.CastController.disconnect(stopSession = false)
        player?.stop()
        spare?.stop()
    }

    /** An http(s) stream the cast receiver can fetch for [item], or null. */
    suspend fun youtubeUrlFor(item: MediaItem): com.music.bitchord.playback.cast.CastStream? =
        com.music.bitchord.account.AccountManagerCall2(11, null, null, item, this).run()
            as com.music.bitchord.playback.cast.CastStream?

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession? = mediaSession

    /** Quick picks: the home feed's songs, leaving out those just played. */
    private suspend fun fetchQuickPicks(recentIds: Set<String>): List<Song> =
        cachedHomeFeed()?.sections.orEmpty()
            .flatMap { it.items }
            .filter { it.videoId != null && it.videoId !in recentIds }
            .distinctBy { it.videoId }
            .map { Song(it.videoId!!, it.title, it.subtitle, it.thumbnailUrl, isVideo = it.isVideo) }

    /** The account's listening history. */
    private suspend fun fetchRemoteRecents(): List<Song> = YtMusicRepository.recentHistory().getOrThrow()

    /** The device playlists to list; signed in, those the account already shows (by id or panel key) stay out. */
    fun visibleLocalPlaylists(playlists: List<LocalPlaylist>, hiddenIds: Set<String>, signedIn: Boolean): List<LocalPlaylist> =
        if (!signedIn) playlists else playlists.filter { it.id !in hiddenIds && it.panelKey !in hiddenIds }

    /** The current stream's bitrate from its length over its duration; measured once per track, off the main thread. */
    fun measuredBitrateKbps(player: ExoPlayer): Int? {
        val item = player.currentMediaItem ?: return null
        measuredBitrateCache[item.mediaId]?.let { return it }
        val uri = item.localConfiguration?.uri ?: return null
        val durationMs = player.duration.takeIf { it > 0L } ?: return null
        if (measuringBitrate.add(item.mediaId)) {
            scope.launch(Dispatchers.IO) { com.music.bitchord.ui.measureBitrate(uri, durationMs, this@PlaybackService, item.mediaId) }
        }
        return null
    }

    /** Shows [lines], loaded for the current track, in the subtitle. */
    fun applyLoadedLyrics(lines: List<LyricLine>?) {
        serviceLyrics = lines
        setupLyricTicker()
    }

    /**
     * Plays [trackId] again from where it stands as the manifest its module stream names, in place
     * of [item]; a playing track is marked as swapping meanwhile.
     */
    internal suspend fun startReplayManifest(trackId: String, item: MediaItem, durationMs: Long) {
        val p = player ?: return
        if (p.currentMediaItem?.mediaId != trackId) return
        val mime = StreamContainer.serving[trackId]?.let { StreamContainer.manifestMimeOf(it) } ?: return
        val declared = item.buildUpon().setMimeType(mime).build()
        val position = p.currentPosition.coerceIn(0L, durationMs.coerceAtLeast(0L))
        if (p.isPlaying) {
            PlaybackServiceReplayAsManifestSwapping(this, trackId, declared, position).execute()
        } else {
            PlaybackServiceReplayAsManifestPlain(this, trackId, declared, position).execute()
        }
    }

    /** Restarts the lyric subtitle ticker for freshly loaded lyrics. */
    fun setupLyricTicker() {
        lyricsTickerJob?.cancel()
        lyricsTickerJob = scope.launch(Dispatchers.Main) { PlaybackServiceLyricsTicker(this@PlaybackService).execute(this) }
    }

    /** Synced lyrics for the subtitle, asked of the enabled providers in the stored order. */
    private val serviceLyricsFetcher = object {
        suspend fun get(title: String, artist: String, durationMs: Long?, playerMs: Long): List<LyricLine>? =
            try {
                com.music.bitchord.data.lyrics.LyricsRepository.lyrics(
                    "", title, artist, durationMs ?: playerMs, "", AppSettings.lyricsSources.value,
                    AppSettings.lyricsSourceOrder.value, AppSettings.prioritizeSyllableSync.value,
                )?.lines?.takeIf { lines -> lines.any { it.timeMs > 0L } }
            } catch (e: java.io.IOException) {
                // No provider answered: the subtitle shows no lyrics.
                null
            }
    }

    /** Finds the audio recording of a music video, remembers it and converts the queue around the playhead. */
    private suspend fun resolveAudioVersion(song: Song) {
        // Nothing found keeps the video itself, so the lookup is not repeated.
        YtMusicRepository.audioVersionCache[song.videoId] = runCatching { audioVersionOf(song) }.getOrNull() ?: song
        player?.let { convertVideosAround(it) }
    }

    /**
     * Fetches the artwork of the Explore tiles in [toFetch], three at a time, and tells [browser]
     * that the Explore folder of [all] changed once any arrived.
     */
    internal suspend fun loadMoodArtwork(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        all: List<MoodGenre>,
        toFetch: List<MoodGenre>,
    ) {
        val limiter = kotlinx.coroutines.sync.Semaphore(3)
        val done = kotlin.jvm.internal.Ref.IntRef()
        coroutineScope {
            for (genre in toFetch) launch { com.music.bitchord.data.moodArtwork(limiter, this@PlaybackService, genre, done) }
        }
        if (done.element > 0) session.notifyChildrenChanged(browser, "explore", all.size, null)
    }

    /** Skips the unplayable [mediaId] for [reason] while it is current and something follows it. */
    suspend fun skipUnplayable(mediaId: String, reason: String) {
        com.music.bitchord.account.AccountManagerCall2(10, null, this, reason, mediaId).run()
    }

    /** Plays [mediaId] again from [position], while it is still the current item. */
    fun retryFrom(mediaId: String, position: Long) {
        val p = player ?: return
        if (p.currentMediaItem?.mediaId != mediaId) return
        p.seekTo(p.currentMediaItemIndex, position)
        p.prepare()
    }

    /** Likes the current song, or takes the like back; the account hears of it when signed in. */
    private fun toggleFavorite() {
        val song = player?.currentMediaItem?.toSong() ?: return
        val id = song.videoId
        val liked = LikeState.overrides.value[id]?.let { it == LikeStatus.LIKE } ?: LocalPlaylistStore.isLiked(id)
        val status = if (liked) LikeStatus.INDIFFERENT else LikeStatus.LIKE
        LikeState.set(id, status)
        if (Innertube.cookie != null) {
            favoriteActionJob?.cancel()
            favoriteActionJob = scope.launch(Dispatchers.IO) { YtMusicRepository.rate(id, status) }
        }
        refreshCustomLayouts()
        publishWidgetState(null)
    }

    /**
     * Plays the bounded context a controller handed over under [handoffToken] (see
     * [playBoundedContext]): the registry holds its songs, a window its play order (shuffled
     * around the selected song when asked), and the player the selected song followed by the
     * window's next ones; its continuation loads in the background.
     */
    private fun startBoundedContext(handoffToken: String?) {
        val p = player ?: return
        if (handoffToken == null || sessionBlocked()) return
        val request = synchronized(BoundedContextRequests) {
            BoundedContextRequests.active?.request?.takeIf { it.handoffToken == handoffToken }
        } ?: return
        if (request.songs.isEmpty()) return
        val start = request.startIndex.coerceIn(request.songs.indices)
        beginRadioQueue()
        val contextToken = UUID.randomUUID().toString()
        val source = request.source
        boundedContextRegistry.register(contextToken, source.id ?: source.title, source.id, request.songs, request.continuationToken)
        val window = QueueWindow(request.songs.size, request.shuffled, Random.nextLong())
        if (request.shuffled) {
            window.logicalOrder = window.shuffledOrderAnchoredAt(start, window.activeCycleId)
            window.rebuildInverse()
        }
        window.jumpTo(start)
        QueueShuffle.setCanonicalContext(request.songs.mapIndexed { index, song ->
            val tagged = song.copy(queueEntryId = "context:$contextToken:$index")
            QueueShuffle.withQueueMetadata(tagged.toMediaItem(), tagged.queueEntryId, index, contextCycleId = null)
        })
        boundedContextWindow = window
        boundedContextToken = contextToken
        boundedContextSource = source
        boundedContextRequest = request
        boundedEditState = BoundedQueueEditState(boundedEditState.contextGeneration + 1L)
        persistedQueueStart = 0
        p.setMediaItems(listOf(boundedMediaItem(start, window.activeCycleId, request.songs[start])), 0, 0L)
        replaceBoundedUpcoming(p, window)
        p.prepare()
        p.play()
        saveBoundedContextSnapshot(p, true)
        boundedContinuationJob?.cancel()
        boundedContinuationJob = scope.launch { continueBoundedContext(contextToken) }
    }

    /** The current song's radio follows it in place of what was queued; the song keeps playing. */
    private fun startStation() {
        val p = player ?: return
        val song = p.currentMediaItem?.toSong() ?: return
        stationActionJob?.cancel()
        stationActionJob = scope.launch {
            val radio = YtMusicRepository.watchQueue(
                com.music.bitchord.data.model.WatchTarget("RDAMVM" + song.videoId, song.videoId)
            ).getOrNull()?.filter { it.videoId != song.videoId } ?: return@launch
            if (radio.isEmpty() || p.currentMediaItem?.mediaId != song.videoId) return@launch
            beginRadioQueue()
            val next = p.currentMediaItemIndex + 1
            if (next < p.mediaItemCount) p.removeMediaItems(next, p.mediaItemCount)
            p.addMediaItems(radio.map { it.asQueueEntry(QueueTier.CONTEXT).toMediaItem() })
        }
    }

    /** A station starts from a song YouTube holds. */
    fun canStartStation(song: Song): Boolean = song.hasYouTubeOriginal()

    /**
     * Turns a bitchord address into the stream that plays it: an upgraded rung plays its forced
     * stream, a watch link the winner of the module race (or YouTube's own stream when it asks for
     * the original), a source link its source. Other addresses pass unchanged.
     */
    fun resolveStream(dataSpec: DataSpec): DataSpec {
        val uri = dataSpec.uri
        if (uri.scheme != "bitchord") return dataSpec
        QualityUpgrade.forcedStream(uri)?.let { return dataSpec.withUri(Uri.parse(it.url)).withAdditionalHeaders(it.headers) }
        val directYouTube = uri.getQueryParameter("direct_youtube") == "1"
        return kotlinx.coroutines.runBlocking(Dispatchers.IO) {
            val videoId = uri.getQueryParameter("v")
            if (uri.authority != "watch" || videoId == null) {
                val stream = resolveStreamWithTimeout(directYouTube, dataSpec) ?: return@runBlocking dataSpec
                return@runBlocking dataSpec.withUri(Uri.parse(stream.url)).withAdditionalHeaders(stream.headers)
            }
            // A network share's song (WebDAV, SMB) has its file's URL as id and is read from there.
            if (videoId.contains("://")) return@runBlocking dataSpec.withUri(Uri.parse(videoId))
            if (directYouTube) {
                StreamContainer.serving.remove(videoId)
                return@runBlocking dataSpec.withUri(Uri.parse(StreamResolver.resolve(videoId).url))
            }
            val target = songCache[videoId]?.let { TrackMatcher.targetOf(it) } ?: SourceResolver.targetIn(uri)
            // A source's song ("<source id>:<track id>", an add-on's) is read from that source.
            SourceRegistry.parseTrackKey(videoId)?.let { (source, track) ->
                val stream = SourceResolver.resolve(source, track, target, null) ?: return@runBlocking dataSpec
                return@runBlocking dataSpec.withUri(Uri.parse(stream.url)).withAdditionalHeaders(stream.headers)
            }
            when (val resolved = resolveWithModulePriority(videoId, target)) {
                is Resolved.YouTube -> {
                    StreamContainer.serving.remove(videoId)
                    dataSpec.withUri(Uri.parse(resolved.stream.url))
                }
                is Resolved.Module -> {
                    StreamContainer.serving[videoId] = resolved.stream.url
                    dataSpec.withUri(Uri.parse(resolved.stream.url)).withAdditionalHeaders(resolved.stream.headers)
                }
            }
        }
    }

    /**
     * Applies the output route again after an output setting changed. Rebuilding the players for
     * a new float mode is the output branch of data.presence.PresenceTask, which is not in the
     * build yet.
     */
    private val audioLifecycle = object {
        fun resume(@Suppress("UNUSED_PARAMETER") restorePlay: Boolean) {
            applyOutputRoute()
        }
    }

    /** The app's repeat setting drives the player. */
    suspend fun watchRepeatMode() {
        AppSettings.repeatMode.collect { mode -> player?.takeIf { it.repeatMode != mode }?.repeatMode = mode }
    }

    /** Autoplay switched on loads suggestions for the current track; switched off, drops the queued ones. */
    suspend fun watchAutoplay() {
        AppSettings.autoplay.drop(1).collect { on ->
            if (on) {
                autoplaySeed = null
                loadAutoplayForCurrentTrack()
            } else {
                autoplayLoadJob?.cancel()
                dropAutoplayTracksFromQueue()
            }
        }
    }

    /** The stats overlay gets a fresh snapshot as soon as it is shown. */
    suspend fun watchNerdStats() {
        AppSettings.showNerdStats.collect { if (it) publishNerdStats() }
    }

    /** A cast session starting or ending changes the session's buttons and the widget. */
    suspend fun watchCastState() {
        CastController.state.map { it.casting }.distinctUntilChanged().drop(1).collect { refreshLayoutsAndWidget() }
    }

    /** The widget's next and previous buttons follow the repeat setting. */
    suspend fun watchWidget() {
        AppSettings.repeatMode.drop(1).collect { publishWidgetState(null) }
    }

    /** A Bluetooth device coming or going changes the output route. */
    suspend fun watchBluetoothRoute() {
        bluetoothTracker.devices.drop(1).collect { applyOutputRoute() }
    }

    /** While a cast receiver plays, the local player leaves audio focus to others. */
    suspend fun watchAudioFocus() {
        CastController.state.map { it.casting }.distinctUntilChanged().collect { casting ->
            player?.setAudioAttributes(AUDIO_ATTRIBUTES, !casting)
        }
    }

    /** Turning the crossfade off stops a running transition; changing it plans the current one again. */
    suspend fun watchTransitionSettings() {
        AppSettings.crossfadeSeconds.drop(1).collect { seconds ->
            val controller = crossfade ?: return@collect
            if (seconds <= 0) {
                if (controller.isTransitioning()) controller.bail()
            } else {
                player?.duration?.takeIf { it > 0L }?.let { controller.considerSmartTransition(it, true) }
            }
        }
    }

    /**
     * A lowered quality ceiling drops the better copies it no longer permits; the current track
     * goes back to its original.
     */
    suspend fun watchQualityDemotions() {
        AppSettings.maxStreamKbps.drop(1).collect {
            val quality = AppSettings.effectiveAudioQuality
            fun refused(stream: SourceStream) =
                stream.sourceConfigId?.let { SourceRegistry.config(it)?.kind }?.let { quality.permits(it) } == false
            QualityUpgrade.shelved.entries.removeIf { refused(it.value) }
            val current = player?.currentMediaItem?.mediaId
            for (id in QualityUpgrade.forced.filterValues { refused(it) }.keys) {
                if (id == current) revertCurrentToOriginal() else QualityUpgrade.forget(id)
            }
        }
    }

    /** Saves the position while paused too, every 30 s, so a killed service resumes where it stood. */
    suspend fun persistPlaybackPosition() {
        while (true) {
            delay(30_000L)
            player?.let { savePlaybackState(it) }
        }
    }

    /**
     * The player the media session exposes: the live ExoPlayer, with transport routed through the
     * service's skip rules and, while a remote speaker owns output, state and commands taken from
     * it. A USB DAC's volume (when one is attached) is the session's device volume.
     */
    class SessionPlayer(
        val player: Player,
        val controller: CrossfadeController,
        private val onNext: () -> Unit,
        private val onPrevious: () -> Unit,
        private val onPlayIndex: (Int) -> Unit,
        val cast: com.music.bitchord.playback.cast.RemoteSpeaker,
        private val onStop: () -> Unit,
    ) : androidx.media3.common.ForwardingPlayer(player) {
        /** The listeners the session registered, told directly about remote and mix changes. */
        val listeners = java.util.concurrent.CopyOnWriteArraySet<Player.Listener>()

        /** The position last reported in a mix discontinuity, or unset. */
        var lastMixPositionMs: Long = C.TIME_UNSET

        init {
            cast.setSink(this)
        }

        private val remoteVolume: Float? get() = com.music.bitchord.playback.audio.bitperfect.DacVolume.level.value

        override fun addListener(listener: Player.Listener) {
            listeners.add(listener)
            super.addListener(listener)
        }

        override fun removeListener(listener: Player.Listener) {
            listeners.remove(listener)
            super.removeListener(listener)
        }

        override fun getAvailableCommands(): Player.Commands {
            val base = super.getAvailableCommands().buildUpon()
                .addAll(Player.COMMAND_SEEK_TO_NEXT, Player.COMMAND_SEEK_TO_PREVIOUS, Player.COMMAND_SEEK_TO_MEDIA_ITEM)
            if (cast.active || remoteVolume != null) {
                base.addAll(
                    Player.COMMAND_GET_DEVICE_VOLUME,
                    Player.COMMAND_SET_DEVICE_VOLUME_WITH_FLAGS,
                    Player.COMMAND_ADJUST_DEVICE_VOLUME_WITH_FLAGS,
                )
            }
            return base.build()
        }

        override fun isCommandAvailable(command: Int): Boolean = availableCommands.contains(command)

        override fun play() = if (cast.active) cast.play() else super.play()
        override fun pause() = if (cast.active) cast.pause() else super.pause()
        override fun setPlayWhenReady(playWhenReady: Boolean) = if (playWhenReady) play() else pause()
        override fun getPlayWhenReady(): Boolean = if (cast.active) cast.playWhenReady else super.getPlayWhenReady()
        override fun isPlaying(): Boolean = if (cast.active) cast.isPlaying else super.isPlaying()
        override fun getPlaybackState(): Int = if (cast.active) cast.playbackState else super.getPlaybackState()

        override fun getCurrentPosition(): Long =
            if (cast.active) cast.positionMs else controller.loopPositionMs() ?: super.getCurrentPosition()

        override fun getDuration(): Long = if (cast.active) cast.durationMs else super.getDuration()

        override fun seekTo(positionMs: Long) = if (cast.active) cast.seekTo(positionMs) else super.seekTo(positionMs)

        override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
            if (mediaItemIndex == player.currentMediaItemIndex) seekTo(positionMs)
            else super.seekTo(mediaItemIndex, positionMs)
        }

        override fun seekToDefaultPosition(mediaItemIndex: Int) = onPlayIndex(mediaItemIndex)
        override fun seekToNext() = onNext()
        override fun seekToNextMediaItem() = onNext()
        override fun seekToPrevious() = onPrevious()
        override fun seekToPreviousMediaItem() = onPrevious()
        override fun stop() = onStop()

        override fun getDeviceInfo(): androidx.media3.common.DeviceInfo =
            if (cast.active || remoteVolume != null) {
                androidx.media3.common.DeviceInfo.Builder(androidx.media3.common.DeviceInfo.PLAYBACK_TYPE_REMOTE)
                    .setMinVolume(0).setMaxVolume(100).build()
            } else {
                super.getDeviceInfo()
            }

        override fun getDeviceVolume(): Int = when {
            cast.active -> cast.deviceVolume
            remoteVolume != null -> (remoteVolume!! * 100).toInt()
            else -> super.getDeviceVolume()
        }

        override fun setDeviceVolume(volume: Int, flags: Int) {
            val level = volume.coerceIn(0, 100) / 100f
            when {
                cast.active -> cast.setVolume(level)
                remoteVolume != null -> com.music.bitchord.playback.audio.bitperfect.DacVolume.INSTANCE.set(level)
                else -> super.setDeviceVolume(volume, flags)
            }
        }

        override fun increaseDeviceVolume(flags: Int) = setDeviceVolume(deviceVolume + 5, flags)
        override fun decreaseDeviceVolume(flags: Int) = setDeviceVolume(deviceVolume - 5, flags)

        /** A remote speaker took or gave back output: listeners re-read state and device info. */
        fun onRemoteRouteChanged() {
            val flags = FlagSetBuilder().add(Player.EVENT_PLAYBACK_STATE_CHANGED)
                .add(Player.EVENT_IS_PLAYING_CHANGED).add(Player.EVENT_PLAY_WHEN_READY_CHANGED)
                .add(Player.EVENT_DEVICE_INFO_CHANGED).add(Player.EVENT_DEVICE_VOLUME_CHANGED)
                .add(Player.EVENT_AVAILABLE_COMMANDS_CHANGED).build()
            for (listener in listeners) {
                listener.onPlaybackStateChanged(playbackState)
                listener.onIsPlayingChanged(isPlaying)
                listener.onDeviceInfoChanged(deviceInfo)
                listener.onDeviceVolumeChanged(deviceVolume, false)
                listener.onAvailableCommandsChanged(availableCommands)
                listener.onEvents(this, Player.Events(flags))
            }
        }

        /** The remote volume moved: listeners re-read the device volume. */
        fun onRemoteVolumeChanged() {
            val events = Player.Events(FlagSetBuilder().add(Player.EVENT_DEVICE_VOLUME_CHANGED).build())
            for (listener in listeners) {
                listener.onDeviceVolumeChanged(deviceVolume, false)
                listener.onEvents(this, events)
            }
        }
    }
}
