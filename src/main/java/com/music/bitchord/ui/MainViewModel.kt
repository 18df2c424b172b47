package com.music.bitchord.ui

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.concurrent.futures.await
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionToken
import com.music.bitchord.auth.AuthStore
import com.music.bitchord.auth.GoogleAccountSession
import com.music.bitchord.download.loadBrowse
import com.music.bitchord.data.LikeState
import com.music.bitchord.data.TopPicks
import com.music.bitchord.data.addToPlaylist
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.artistPage
import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.data.lyrics.LyricsRepository
import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.data.spotify.SpotifyLibrary
import com.music.bitchord.data.spotify.SpotifyTrack
import com.music.bitchord.playback.BoundedContextRequests
import com.music.bitchord.playback.playSongs
import com.music.bitchord.data.model.Account
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.HomeFeed
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.LibraryPage
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.model.MoodGenre
import com.music.bitchord.data.model.MoodGenreSection
import com.music.bitchord.data.model.PlaybackSourceType
import com.music.bitchord.data.model.SearchFilter
import com.music.bitchord.data.model.SearchHistoryEntity
import com.music.bitchord.data.model.SearchResult
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.sources.AddonSource
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.data.model.TopPick
import com.music.bitchord.data.model.UserPlaylist
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.SearchHistory
import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.navigation.AppRoute
import com.turboflix.music.R
import java.time.LocalDateTime
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * App-wide UI state, exposed as StateFlows so screens can render
 * Loading/Success/Error uniformly.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {

    /** The feeds a pull-to-refresh reloads. */
    enum class Feed { HOME, LIBRARY, EXPLORE }

    /** What a lyrics load was started for; a reply for another request is dropped. */
    data class LyricsRequest(
        val videoId: String,
        val title: String,
        val artist: String,
        val durationMs: Long,
        val album: String,
    )

    /** The open search: its query and filter, and where its next page starts. */
    data class SearchSession(val query: String, val filter: SearchFilter, val continuation: String?)

    val authStore = AuthStore(application)

    /** Routes shown over the tabs; detail pages pushed on [_detailStack] take theirs along. */
    val navigator by lazy { AppNavigator() }

    val _library = MutableStateFlow<UiState<LibraryPage>>(UiState.Loading)

    /** Stack of opened detail pages; the last entry is the visible one. */
    val _detailStack = MutableStateFlow<List<DetailPage>>(emptyList())

    val _playlists = MutableStateFlow<List<UserPlaylist>>(emptyList())

    /** Whether the account's playlists have been read at least once. */
    var playlistsLoaded = false

    /** browseId → whether the signed-in account owns that playlist. */
    val _playlistOwned = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val playlistOwned: StateFlow<Map<String, Boolean>> = _playlistOwned.asStateFlow()

    val _home = MutableStateFlow<UiState<List<HomeShelf>>>(UiState.Loading)
    val _homeLoadingMore = MutableStateFlow(false)
    var homeContinuation: String? = null

    /** Lower-cased titles of the home shelves shown so far, so a later page repeats none. */
    val homeSeenTitles: MutableSet<String> = HashSet()

    /** Set when something the home feed shows changed; the next home visit reloads it. */
    var homeStale = false

    /** Counts home loads; requests of an older load no longer publish. */
    private var homeLoadVersion = 0L
    private var homeRequestsPending = 0

    val _explore = MutableStateFlow<UiState<List<MoodGenreSection>>>(UiState.Loading)

    /** The mood or genre page open over the explore grid, if any. */
    val _moodGenre = MutableStateFlow<UiState<List<HomeShelf>>?>(null)

    /** Counts mood or genre page opens; a load of an older open no longer publishes. */
    private var moodGenreVersion = 0L

    val _signedIn = MutableStateFlow(authStore.isSignedIn())
    private val _account = MutableStateFlow<Account?>(null)
    val account: StateFlow<Account?> = _account.asStateFlow()
    val _channels = MutableStateFlow<List<Account>>(emptyList())
    val _channelsLoading = MutableStateFlow(false)
    val _googleAccounts = MutableStateFlow(authStore.getSessions())
    val _activeAccountId = MutableStateFlow(authStore.getActiveSession()?.accountId)
    val _activeProfileId = MutableStateFlow(authStore.getActiveSession()?.activeProfileId)

    /** Set when a screen asked for an account; the UI opens sign-in and clears it. */
    val _signInRequested = MutableStateFlow(false)

    /** Set after a rating change has been accepted, so the library gets refetched. */
    var libraryStale = false

    val _subscriptions = MutableStateFlow<List<ShelfItem>>(emptyList())

    val _query = MutableStateFlow("")
    val _suggestions = MutableStateFlow<List<String>>(emptyList())
    val _typeaheadResults = MutableStateFlow<List<SearchResult>>(emptyList())
    val _searchSource = MutableStateFlow(SearchSource.YOUTUBE)
    val _searchFilter = MutableStateFlow(SearchFilter.SONGS)
    val _searchResults = MutableStateFlow<UiState<List<SearchResult>>?>(null)
    val _searchLoadingMore = MutableStateFlow(false)

    /** Bumped on every source switch so the result list scrolls back to the top. */
    val _searchScrollReset = MutableStateFlow(0)

    /** The add-ons' songs for the last search in Add-ons mode, null before one. */
    val _addonResults = MutableStateFlow<UiState<List<Song>>?>(null)
    var searchSession: SearchSession? = null

    /** True from a submitted search until the query is edited again. */
    var searchSubmitted = false
    val searchRequests = MutableSharedFlow<SearchSession>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val suggestRequests = MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val _lyrics = MutableStateFlow<List<LyricLine>?>(null)
    val _lyricsChecked = MutableStateFlow(false)
    val _lyricsSource = MutableStateFlow<LyricsSource?>(null)
    var lyricsFor: LyricsRequest? = null

    /** The provider picked by hand for the current song, or null to follow the stored order. */
    var selectedLyricsSource: LyricsSource? = null
    val _lyricsProviderStates = MutableStateFlow<Map<LyricsSource, LyricsProviderState>>(emptyMap())

    val _likedSyncProgress = MutableStateFlow<Int?>(null)

    var topPicksJob: Job? = null

    /** The slot of the day the shown top picks were built for; null before the first build. */
    var topPicksSlotShown: Int? = null
    val _topPicks = MutableStateFlow<UiState<List<TopPick>>>(UiState.Loading)
    val _history = MutableStateFlow<UiState<List<Song>>>(UiState.Loading)

    /** Messages for the snackbar, read once by the UI. */
    val _messages = MutableSharedFlow<String>(extraBufferCapacity = 4, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** The model's own steps: what it follows from settings, caches and plays, and the account's loads. */
    private val steps = MainViewModelOpenSpotifyRequests5(this)

    init {
        viewModelScope.launch { collectSearchRequests() }
        viewModelScope.launch { collectSuggestRequests() }
        viewModelScope.launch { collectInstantSearchRequests() }
        viewModelScope.launch { steps.loadLocalPlaylists() }
        viewModelScope.launch { steps.loadWebdavUrl() }
        viewModelScope.launch { steps.loadSmbSettings() }
        viewModelScope.launch { steps.checkForUpdates() }
        viewModelScope.launch { steps.loadRegisteredPlays() }
        viewModelScope.launch { steps.loadSnapshot() }
        viewModelScope.launch { steps.loadFilterNonMusicAudio() }
        viewModelScope.launch { steps.loadAudioCacheChanges() }
        if (_signedIn.value) viewModelScope.launch { loadAccount() }
        loadHome()
        loadExplore()
        loadPlaylists()
    }

    /** Whose data is on screen: the active account and profile, or "guest". */
    fun listenerKey(): String {
        val session = authStore.getActiveSession() ?: return "guest"
        return session.accountId + ":" + (session.activeProfileId ?: "")
    }

    fun text(@StringRes id: Int): String = getApplication<Application>().getString(id)

    /** A failure as a line the user can read. */
    fun friendly(error: Throwable): String =
        error.message?.takeIf { it.isNotBlank() } ?: text(R.string.unknown_error)

    /** True when signed in; otherwise asks the UI to open sign-in and gives false. */
    fun requireSignIn(): Boolean {
        if (authStore.isSignedIn()) return true
        _signInRequested.value = true
        return false
    }

    fun refresh(feed: Feed) {
        when (feed) {
            Feed.HOME -> loadHome()
            Feed.LIBRARY -> loadLibrary()
            Feed.EXPLORE -> loadExplore()
        }
    }

    // --- Home ---

    fun loadHome() {
        val version = ++homeLoadVersion
        val identity = listenerKey()
        homeStale = false
        homeContinuation = null
        homeSeenTitles.clear()
        _homeLoadingMore.value = false
        if (_home.value !is UiState.Success) _home.value = UiState.Loading
        homeRequestsPending = 1 + YtMusicRepository.HOME_SUPPLEMENT_BROWSE_IDS.size + if (_signedIn.value) 1 else 0
        // The same three parts as loadHome(scope, …) in LoadHome.kt: the main feed, the signed-in
        // head, and one request per supplementary shelf.
        viewModelScope.launch { loadHomeSection(this@MainViewModel, identity, version, 0) { YtMusicRepository.home() } }
        if (_signedIn.value) {
            viewModelScope.launch { loadHomeSection(this@MainViewModel, identity, version, 1) { YtMusicRepository.signedInHomeHead() } }
        }
        for (supplement in YtMusicRepository.HOME_SUPPLEMENT_BROWSE_IDS) {
            viewModelScope.launch { loadHomeBrowse(supplement, this@MainViewModel, identity, version) }
        }
    }

    /** True while [version] is the newest home load and the listener is still [identity]. */
    fun isCurrentHomeLoad(version: Long, identity: String): Boolean =
        version == homeLoadVersion && identity == listenerKey()

    /** Adds [shelves] whose titles are new; [head] puts them before the ones shown. */
    fun publishHomeShelves(shelves: List<HomeShelf>, head: Boolean) {
        val fresh = shelves.filter { homeSeenTitles.add(it.title.lowercase(Locale.ROOT)) }
        val current = (_home.value as? UiState.Success)?.data.orEmpty()
        if (fresh.isEmpty() && _home.value is UiState.Success) return
        _home.value = UiState.Success(if (head) fresh + current else current + fresh)
    }

    /** One request of load [version] ended; an empty feed at the end shows an error. */
    fun homeShelfRequestSettled(identity: String, version: Long) {
        if (!isCurrentHomeLoad(version, identity)) return
        homeRequestsPending--
        if (homeRequestsPending <= 0 && _home.value !is UiState.Success) {
            _home.value = UiState.Error(text(R.string.unknown_error))
        }
    }

    /** The next page of the home feed, or null when it failed or the listener changed. */
    suspend fun loadMoreHomeSections(continuation: String, listenerKey: String): List<HomeShelf>? {
        val feed = YtMusicRepository.moreHome(continuation).getOrNull()
        if (feed == null || listenerKey != listenerKey()) return null
        val fresh = feed.sections.filter { homeSeenTitles.add(it.title.lowercase(Locale.ROOT)) }
        // A page of repeats only: stop paging instead of asking for the same continuation again.
        homeContinuation = if (fresh.isEmpty()) null else feed.continuation
        return fresh
    }

    fun appendSections(sections: List<HomeShelf>?) {
        if (!sections.isNullOrEmpty()) {
            val current = (_home.value as? UiState.Success)?.data.orEmpty()
            _home.value = UiState.Success(current + sections)
        }
        _homeLoadingMore.value = false
    }

    /** Reloads a stale home feed once it is shown again; true ends the wait. */
    fun handleHome(home: UiState<List<HomeShelf>>): Boolean {
        if (home !is UiState.Success) return false
        if (homeStale) loadHome()
        return true
    }

    // --- Explore ---

    fun loadExplore() {
        viewModelScope.launch { fetchExplore() }
    }

    suspend fun fetchExplore() {
        if (_explore.value !is UiState.Success) _explore.value = UiState.Loading
        _explore.value = YtMusicRepository.moodAndGenres().fold(
            onSuccess = { UiState.Success(it) },
            onFailure = { UiState.Error(friendly(it)) },
        )
    }

    /** Opens [genre]'s page over the explore grid: its shelves once loaded, unless it was closed first. */
    fun openMoodGenre(genre: MoodGenre) {
        _moodGenre.value = UiState.Loading
        val version = ++moodGenreVersion
        viewModelScope.launch {
            val page = runCatching { Innertube.browseMood(genre) }.fold({ UiState.Success(it) }, { UiState.Error(friendly(it)) })
            if (version == moodGenreVersion && _moodGenre.value != null) _moodGenre.value = page
        }
    }

    fun closeMoodGenre() {
        _moodGenre.value = null
    }

    // --- Library and playlists ---

    fun loadLibrary() {
        viewModelScope.launch {
            if (!authStore.isSignedIn()) {
                _library.value = UiState.Success(LibraryPage(emptyList(), emptyList(), emptyList(), null))
                return@launch
            }
            if (_library.value !is UiState.Success) _library.value = UiState.Loading
            val liked = YtMusicRepository.likedTracks(listenerKey())
            val playlists = YtMusicRepository.libraryPlaylists().getOrNull().orEmpty()
            _library.value = liked.fold(
                onSuccess = { songs ->
                    LikeState.seedLiked(songs.mapTo(HashSet()) { it.videoId })
                    libraryStale = false
                    UiState.Success(
                        LibraryPage(songs, emptyList(), listOf(HomeShelf(text(R.string.playlists), playlists)), null),
                    )
                },
                onFailure = { UiState.Error(friendly(it)) },
            )
        }
    }

    fun loadPlaylists() {
        viewModelScope.launch {
            if (!authStore.isSignedIn()) {
                _playlists.value = emptyList()
                playlistsLoaded = true
                return@launch
            }
            YtMusicRepository.userPlaylists().onSuccess { playlists ->
                _playlists.value = playlists
                _playlistOwned.value = _playlistOwned.value + playlists.associate { it.browseId to true }
                playlistsLoaded = true
            }
        }
    }

    fun setPlaylistOwned(browseId: String, owned: Boolean) {
        _playlistOwned.value = _playlistOwned.value + (browseId to owned)
    }

    /** Applies [edit] to the items of the library's playlist shelf. */
    fun editPlaylistShelf(edit: (List<ShelfItem>) -> List<ShelfItem>) {
        val library = (_library.value as? UiState.Success)?.data ?: return
        _library.value = UiState.Success(library.copy(shelves = library.shelves.map { it.copy(items = edit(it.items)) }))
    }

    /** Liked songs and followed artists, read after sign-in. */
    fun updateAccountState(liked: List<Song>, subscriptions: List<ShelfItem>) {
        LikeState.seedLiked(liked.mapTo(HashSet()) { it.videoId })
        _subscriptions.value = subscriptions
    }

    fun onLikedMusicSyncProgress(count: Int) {
        _likedSyncProgress.value = count
    }

    /** Flips the like of [song] at once and sends it; a failed call rolls it back. */
    fun toggleHeart(song: Song) {
        val previous = LikeState.overrides.value[song.videoId]
            ?: if ((_library.value as? UiState.Success)?.data?.likedSongs?.any { it.videoId == song.videoId } == true) LikeStatus.LIKE else null
        val next = if (previous == LikeStatus.LIKE) LikeStatus.INDIFFERENT else LikeStatus.LIKE
        LikeState.set(song.videoId, next)
        viewModelScope.launch { setLike(song.videoId, next, previous) }
    }

    /** Marks [song] disliked at once and sends it; a failed call rolls it back. */
    fun dislike(song: Song) {
        val previous = LikeState.overrides.value[song.videoId]
        LikeState.set(song.videoId, LikeStatus.DISLIKE)
        viewModelScope.launch { setLike(song.videoId, LikeStatus.DISLIKE, previous) }
    }

    // --- Account ---

    /** Reads the account, its channels and its library after sign-in. */
    suspend fun loadAccount() {
        _signedIn.value = authStore.isSignedIn()
        YtMusicRepository.account().onSuccess { _account.value = it }
        _googleAccounts.value = authStore.getSessions()
        steps.loadChannels()
    }

    fun selectProfile(accountId: String, profileId: String?) {
        authStore.select(accountId, profileId)
        onAccountChanged()
    }

    fun removeAccount(accountId: String) {
        authStore.remove(accountId)
        onAccountChanged()
    }

    fun signOut() {
        authStore.getActiveSession()?.let { authStore.remove(it.accountId) }
        onAccountChanged()
    }

    /** The active account or profile changed: everything read for the old one goes. */
    private fun onAccountChanged() {
        val active: GoogleAccountSession? = authStore.getActiveSession()
        _googleAccounts.value = authStore.getSessions()
        _activeAccountId.value = active?.accountId
        _activeProfileId.value = active?.activeProfileId
        _signedIn.value = active != null
        _account.value = null
        _library.value = UiState.Loading
        _playlists.value = emptyList()
        _playlistOwned.value = emptyMap()
        playlistsLoaded = false
        viewModelScope.launch {
            steps.loadAccount()
            if (active != null) loadAccount()
        }
    }

    fun openAccountSetup() {
        _signInRequested.value = true
    }

    fun onAccountMenuSelected(item: String) {
        when (item) {
            "sign_out" -> signOut()
            "add_account" -> openAccountSetup()
            else -> authStore.getSessions().firstOrNull { it.accountId == item }?.let { selectProfile(it.accountId, it.activeProfileId) }
        }
    }

    // --- Detail pages ---

    /** Pushes a page for [browseId] and loads it; the open page on top is not pushed twice. */
    fun openDetail(
        browseId: String,
        title: String,
        subtitle: String = "",
        thumbnailUrl: String? = null,
        type: BrowseType = BrowseType.PLAYLIST,
    ) {
        if (_detailStack.value.lastOrNull()?.browseId == browseId) return
        _detailStack.value = _detailStack.value + DetailPage(browseId, title, subtitle, thumbnailUrl, type)
        navigator.onDetailOpened(_detailStack.value.size)
        viewModelScope.launch {
            if (browseId.startsWith(SPOTIFY_PLAYLIST)) loadDetail(browseId, title, subtitle, thumbnailUrl)
            else loadBrowse(type, this@MainViewModel, browseId, title, subtitle, thumbnailUrl)
        }
    }

    fun closeDetail() {
        val stack = _detailStack.value
        if (stack.isEmpty()) return
        _detailStack.value = stack.dropLast(1)
        navigator.onDetailStackShrunk(stack.size - 1)
    }

    /** Opens the page of the artist called [name], found by an artist search; a failed search says why. */
    suspend fun artist(name: String, context: Context) {
        YtMusicRepository.search(name, SearchFilter.ARTISTS).fold(
            onSuccess = { rows ->
                val found = rows.firstNotNullOfOrNull { row ->
                    (row as? SearchResult.Browse)?.item?.takeIf { it.type == BrowseType.ARTIST }
                } ?: return
                openDetail(found.browseId, name, context.getString(R.string.artist), found.thumbnailUrl, BrowseType.ARTIST)
            },
            onFailure = { _messages.tryEmit(friendly(it)) },
        )
    }

    /** The songs the service has loaded for the context it plays go onto that context's loaded page. */
    fun applyBoundedContextSnapshot(snapshot: BoundedContextRequests.Snapshot) {
        val browseId = snapshot.request.source.id ?: return
        _detailStack.value = _detailStack.value.map {
            if (it.browseId != browseId || it.songs !is UiState.Success) it
            else it.copy(songs = UiState.Success(snapshot.songs), continuation = snapshot.continuationToken)
        }
    }

    /** Reads the songs and header of a page and writes them onto each open copy of it. */
    private suspend fun loadDetail(browseId: String, title: String, subtitle: String, thumbnailUrl: String?) {
        if (browseId.startsWith(SPOTIFY_PLAYLIST)) return loadSpotifyDetail(browseId)
        val local = localPageState(browseId)
        val page = if (local != null) null else YtMusicRepository.browseSongs(browseId)
        val state: UiState<List<Song>> = local ?: page!!.fold(
            onSuccess = { if (it.songs.isEmpty()) UiState.Error(text(R.string.no_tracks_here)) else UiState.Success(withArtwork(thumbnailUrl ?: it.header?.thumbnailUrl, it.songs)) },
            onFailure = { UiState.Error(friendly(it)) },
        )
        val loaded = page?.getOrNull()
        loaded?.owned?.let { setPlaylistOwned(browseId, it) }
        _detailStack.value = _detailStack.value.map { detail ->
            if (detail.browseId != browseId) detail
            else detail.copy(
                title = title.ifBlank { loaded?.header?.title ?: detail.title },
                subtitle = subtitle.ifBlank { loaded?.header?.subtitle ?: detail.subtitle },
                thumbnailUrl = thumbnailUrl ?: loaded?.header?.thumbnailUrl ?: detail.thumbnailUrl,
                songs = state,
                continuation = loaded?.continuation,
                description = loaded?.header?.description,
            )
        }
    }

    /**
     * The songs of a page this device holds ("local:…" pages); null for remote pages. A network
     * share's page is read from its server first: WebDAV through loadWebDavLibrary, SMB through
     * the remote-library load (RemoteLibraryCallback 0).
     */
    suspend fun localPageState(browseId: String): UiState<List<Song>>? {
        val songs = when (browseId) {
            "local:webdav" -> com.music.bitchord.playback.loadWebDavLibrary()
            "local:smb" -> suspendCoroutineUninterceptedOrReturn<List<Song>> { RemoteLibraryCallback(0, null)(it) }
            else -> null
        }
        if (songs != null) remoteLibraries[browseId] = if (songs.isEmpty()) UiState.Error(text(R.string.no_tracks_here)) else UiState.Success(songs)
        return remoteLibrary(browseId)
    }

    /** Reads a device page again, e.g. after a scan or a download. */
    fun reloadLocalDetail(browseId: String) {
        val open = _detailStack.value.firstOrNull { it.browseId == browseId } ?: return
        viewModelScope.launch { loadDetail(browseId, open.title, open.subtitle, open.thumbnailUrl) }
    }

    /** Reads a network share page (WebDAV, SMB) again after its settings changed. */
    fun reloadRemoteDetail(browseId: String) {
        if (_detailStack.value.none { it.browseId == browseId }) return
        setSongs(browseId, UiState.Loading)
        reloadLocalDetail(browseId)
    }

    fun setSongs(browseId: String, songs: UiState<List<Song>>) {
        _detailStack.value = _detailStack.value.map { if (it.browseId == browseId) it.copy(songs = songs) else it }
    }

    fun setSavedOnPage(browseId: String, saved: Boolean) {
        _detailStack.value = _detailStack.value.map {
            if (it.browseId == browseId) it.copy(library = it.library?.copy(saved = saved)) else it
        }
    }

    fun setSubscribedOnPage(browseId: String, subscribed: Boolean) {
        _detailStack.value = _detailStack.value.map {
            if (it.browseId == browseId) it.copy(subscription = it.subscription?.copy(subscribed = subscribed)) else it
        }
    }

    // --- Search ---

    fun onQueryChange(query: String) {
        _query.value = query
        searchSubmitted = false
        if (query.isBlank()) {
            _suggestions.value = emptyList()
            _typeaheadResults.value = emptyList()
        }
        suggestRequests.tryEmit(query)
    }

    fun submitSearch() {
        val query = _query.value.trim()
        if (query.isEmpty()) return
        searchSubmitted = true
        _suggestions.value = emptyList()
        _typeaheadResults.value = emptyList()
        searchRequests.tryEmit(SearchSession(query, _searchFilter.value, null))
    }

    /** Opens the search with [query] and runs it. */
    fun searchFor(query: String) {
        _query.value = query
        submitSearch()
    }

    private suspend fun collectSearchRequests() {
        // collectLatest cancels an unfinished search when a newer request arrives.
        searchRequests.collectLatest { request -> handleSearchRequest(request) }
    }

    private suspend fun collectSuggestRequests() {
        // Uses the same stream as instant search, but suggestions fire after 180 ms and searches
        // after 350 ms.
        suggestRequests
            .debounce(180)
            .collectLatest { query -> searchSuggestions(query) }
    }

    private suspend fun collectInstantSearchRequests() {
        suggestRequests
            .debounce(350)
            .collectLatest { query -> searchTypeahead(query) }
    }

    /**
     * The search tab's source switch (MainActivityKtExternalSyntheticLambda13 id 7): a real change clears the
     * suggestions and typeahead, bumps the scroll reset, then YouTube searches at once and Add-ons when the
     * query has text. The library's coroutine there (Downloadsrun2 id 19) is declared nowhere.
     */
    fun selectSearchSource(source: SearchSource) {
        if (_searchSource.value == source) return
        _searchSource.value = source
        _suggestions.value = emptyList()
        _typeaheadResults.value = emptyList()
        _searchScrollReset.value = _searchScrollReset.value + 1
        when (source) {
            SearchSource.YOUTUBE -> submitSearch()
            SearchSource.LIBRARY -> {}
            SearchSource.ADDONS -> if (_query.value.isNotBlank()) submitSearch()
        }
    }

    suspend fun handleSearchRequest(request: SearchSession) {
        // In Add-ons mode the query goes to every enabled add-on source (searchAddons), their songs in turn.
        if (_searchSource.value == SearchSource.ADDONS) {
            _addonResults.value = UiState.Loading
            val addons = SourceRegistry.enabledConfigs(SourceRegistry.configs.value).mapNotNull { SourceRegistry.instances[it.id] as? AddonSource }
            _addonResults.value = runCatching { searchAddons(addons, request.query).flatten() }
                .fold({ UiState.Success(it) }, { UiState.Error(friendly(it)) })
            return
        }
        _searchResults.value = UiState.Loading
        YtMusicRepository.searchPage(request.query, request.filter).fold(
            onSuccess = { page ->
                searchSession = request.copy(continuation = page.continuation)
                _searchResults.value = UiState.Success(page.rows)
            },
            onFailure = { _searchResults.value = UiState.Error(friendly(it)) },
        )
    }

    // --- Lyrics ---

    /** Counts lyrics loads; replies of an older load are dropped. */
    var lyricsVersion = 0L

    /** What each provider found for the current song, so a provider picked by hand shows at once. */
    val lyricsProviderResults: MutableMap<LyricsSource, LyricsRepository.Result> = ConcurrentHashMap()

    /** A provider of lyrics load [version] started looking. */
    fun onLyricsResult(version: Long, source: LyricsSource) {
        if (version == lyricsVersion) _lyricsProviderStates.update { it + (source to LyricsProviderState.LOADING) }
    }

    /** A provider of lyrics load [version] answered: [result], or null when it found nothing. */
    fun onLyricsFilled(version: Long, source: LyricsSource, result: LyricsRepository.Result?) {
        if (version != lyricsVersion) return
        if (result != null) lyricsProviderResults[source] = result
        val state = if (result != null) LyricsProviderState.FOUND else LyricsProviderState.NOT_FOUND
        _lyricsProviderStates.update { it + (source to state) }
    }

    /** A provider of lyrics load [version] was dropped before it answered: it counts as not fetched. */
    fun onLyricsSkipped(version: Long, source: LyricsSource) {
        if (version == lyricsVersion) _lyricsProviderStates.update { it + (source to LyricsProviderState.NOT_FETCHED) }
    }

    var lyricsJob: Job? = null

    /** Loads [song]'s lyrics once per request; a new request drops the older load and its provider states. */
    fun loadSongLyrics(song: Song, durationMs: Long) {
        val request = LyricsRequest(song.videoId, song.title, song.artist, durationMs, song.albumName.orEmpty())
        if (request == lyricsFor) return
        lyricsFor = request
        val version = ++lyricsVersion
        lyricsJob?.cancel()
        selectedLyricsSource = null
        lyricsProviderResults.clear()
        _lyrics.value = null
        _lyricsSource.value = null
        _lyricsChecked.value = false
        _lyricsProviderStates.value = emptyMap()
        lyricsJob = viewModelScope.launch {
            loadLyrics(
                song.localUri, this@MainViewModel, durationMs, song.videoId, song.title, song.artist,
                request.album, AppSettings.lyricsSources.value, version,
            )
        }
    }

    /** The provider picked by hand in the player: what it found shows at once, and later loads keep to it. */
    fun selectLyricsProvider(source: LyricsSource) {
        selectedLyricsSource = source
        lyricsProviderResults[source]?.let {
            _lyrics.value = it.lines
            _lyricsSource.value = it.source
        }
    }

    // --- Spotify ---

    /** A Spotify track as a song row, shown until it is matched to a playable song. */
    fun asPendingSong(track: SpotifyTrack): Song = Song(
        videoId = "sp-pending:${track.id}",
        title = track.title,
        artist = track.artist,
        thumbnailUrl = track.imageUrl,
        durationText = track.durationMs?.let { String.format(Locale.ROOT, "%d:%02d", it / 60_000, it / 1000 % 60) },
        albumName = track.album,
    )

    @JvmName("asPendingSongOf")
    fun SpotifyTrack.asPendingSong(): Song = asPendingSong(this)

    /**
     * A Spotify playlist's page ("spotify:playlist:<id>"): its tracks show at once as pending rows,
     * each replaced by its catalogue song as the match comes in, a few at a time.
     */
    private suspend fun loadSpotifyDetail(browseId: String) {
        val tracks = runCatching { withContext(Dispatchers.IO) { SpotifyLibrary.fetchSpotifyTracks(browseId.removePrefix(SPOTIFY_PLAYLIST)) } }
            .getOrElse { return setSongs(browseId, UiState.Error(friendly(it))) }
        if (tracks.isEmpty()) return setSongs(browseId, UiState.Error(text(R.string.no_tracks_here)))
        setSongs(browseId, UiState.Success(tracks.map { asPendingSong(it) }))
        val gate = Semaphore(4)
        coroutineScope { tracks.forEachIndexed { index, track -> launch { matchSpotifyTrack(gate, track, this@MainViewModel, browseId, index) } } }
    }

    // --- Top picks ---

    /** The part of the day top picks are built for: 0 night, 1 morning, 2 afternoon, 3 evening. */
    fun topPicksSlot(): Int = LocalDateTime.now().hour / 6

    fun loadTopPicks(listenerKey: String) {
        topPicksJob?.cancel()
        val slot = topPicksSlot()
        topPicksJob = viewModelScope.launch {
            val shelves = (_home.value as? UiState.Success)?.data.orEmpty()
            val picks = runCatching { TopPicks.build(shelves, TopPicks.LocalTaste()) }
            if (listenerKey != listenerKey()) return@launch
            topPicksSlotShown = slot
            _topPicks.value = picks.fold({ UiState.Success(it) }, { UiState.Error(friendly(it)) })
        }
    }

    fun loadHistory() {
        viewModelScope.launch {
            _history.value = UiState.Loading
            _history.value = YtMusicRepository.history().fold({ UiState.Success(it) }, { UiState.Error(friendly(it)) })
        }
    }

    // --- The player's header and credits ---

    /**
     * Starts the radio of the artist [browseId], named [title]: the radio its page offers replaces
     * the queue, through the playback service, as a radio queue. A failure is said as a message.
     */
    suspend fun startRadio(context: Context, browseId: String, title: String) {
        val songs = YtMusicRepository.artistPage(browseId).mapCatching { page ->
            val radio = page.radio ?: return@mapCatching emptyList()
            YtMusicRepository.watchQueue(radio).getOrThrow()
        }.getOrElse {
            _messages.tryEmit(friendly(it))
            return
        }
        if (songs.isEmpty()) {
            _messages.tryEmit(text(R.string.couldnt_load_tracks))
            return
        }
        val tagged = songs.map { it.copy(radioName = title, playbackSource = title) }
        // The service is named by its class name: the view model is built without it.
        val token = SessionToken(context, ComponentName(context, "com.music.bitchord.playback.PlaybackService"))
        val controller = MediaController.Builder(context, token).buildAsync().await()
        try {
            controller.sendCustomCommand(SessionCommand("com.music.bitchord.action.BEGIN_RADIO_QUEUE", Bundle.EMPTY), Bundle.EMPTY).await()
            playSongs(controller, tagged, 0)
            controller.sendCustomCommand(SessionCommand("com.music.bitchord.action.COMMIT_RADIO_QUEUE", Bundle.EMPTY), Bundle.EMPTY).await()
        } finally {
            controller.release()
        }
    }

    /**
     * Opens where [song] plays from, as the player's header names it: a browsed page by its id
     * (else by [sourceTag], the page the player was opened from), the history or replay page, or
     * the search for it. Home, explore, queue and shared-link sources have no page of their own.
     */
    fun openPlaybackSource(context: Context, song: Song, sourceTag: String?, navigator: AppNavigator) {
        val title = song.playbackSource ?: song.radioName.orEmpty()
        when (song.playbackSourceType) {
            PlaybackSourceType.BROWSE -> (song.playbackSourceId ?: sourceTag)?.let { id ->
                val type = when {
                    id.startsWith("UC") -> BrowseType.ARTIST
                    id.startsWith("MPRE") -> BrowseType.ALBUM
                    else -> BrowseType.PLAYLIST
                }
                openDetail(id, title, type = type)
            }
            PlaybackSourceType.HISTORY -> navigator.navigate(AppRoute.History)
            PlaybackSourceType.REPLAY -> navigator.navigate(AppRoute.Replay)
            PlaybackSourceType.SEARCH -> if (title.isNotBlank()) searchFor(title)
            else -> Unit
        }
    }

    // --- Playlists ---

    /** Adds [song] to [playlistId] and, when that playlist is open, to its page. */
    fun addToPlaylist(playlistId: String, song: Song) {
        viewModelScope.launch { addSongToPlaylist(playlistId, song, "VL$playlistId") }
    }

    suspend fun addSongToPlaylist(playlistId: String, song: Song, browseId: String) {
        runCatching { YtMusicRepository.addToPlaylist(playlistId, listOf(song.videoId)) }.onSuccess {
            libraryStale = true
            _detailStack.value = _detailStack.value.map { page ->
                val songs = (page.songs as? UiState.Success)?.data
                if (page.browseId == browseId && songs != null) page.copy(songs = UiState.Success(songs + song)) else page
            }
        }.onFailure { _messages.tryEmit(friendly(it)) }
    }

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

    companion object {
        /** The browse id prefix of a Spotify playlist's page. */
        const val SPOTIFY_PLAYLIST = "spotify:playlist:"

        /** Songs without artwork take [thumbnailUrl], the page's own. */
        fun withArtwork(thumbnailUrl: String?, songs: List<Song>): List<Song> =
            if (thumbnailUrl == null) songs
            else songs.map { if (it.thumbnailUrl.isNullOrBlank()) it.copy(thumbnailUrl = thumbnailUrl) else it }

        /** Puts [entity] at the top of the search history, once, keeping the newest 50. */
        fun recordEntity(entity: SearchHistoryEntity) {
            val rest = SearchHistory.recent.value.filterNot { it.id == entity.id }
            SearchHistory.save((listOf(entity) + rest).take(50))
        }

        /** Songs of a network share page ("local:webdav", "local:smb") held here; null for others. */
        fun remoteLibrary(browseId: String): UiState<List<Song>>? = remoteLibraries[browseId]

        /** Pages of network shares as last read, by browseId. */
        val remoteLibraries: MutableMap<String, UiState<List<Song>>> = java.util.concurrent.ConcurrentHashMap()
    }
}
