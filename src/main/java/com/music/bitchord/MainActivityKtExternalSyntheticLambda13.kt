/*
 * Supplies one callable object that stands for about thirty different one-argument callbacks used
 * across the app: adding a song to playlists, switching the search source, changing tabs, building
 * list and grid content, stepping animations, tracking audio outputs, opening an account-renewal
 * web view and running a wear command. Each constructor stores a case number in classId and up to
 * four captured values. invoke casts those captures and its own argument to the types the chosen
 * case expects, then runs that case's body. Constructors and the companion create methods decide
 * which captured value lands in which field. A case therefore reads correct data only when it was
 * built through the matching constructor or argument order. Any number without its own case falls
 * through to the last branch, the wear command runner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.music.bitchord

import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.`ComponentActivity$$ExternalSyntheticLambda5`
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import com.music.bitchord.compat.ArcSplineKt
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.foundation.gestures.MouseWheelScrollableKt
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.`ScrollingLogic$nestedScrollScope$1`
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult
import androidx.compose.foundation.lazy.layout.PrefetchHandleProvider
import androidx.compose.foundation.text.`CoreTextFieldKt$CoreTextField$lambda$22$0$$inlined$onDispose$1`
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.material3.`ModalBottomSheetKt$ModalBottomSheet$4$1`
import androidx.compose.material3.SheetState
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.media3.common.audio.AudioBecomingNoisyManager
import androidx.media3.session.MediaController
import androidx.profileinstaller.DeviceProfileWriter
import coil.intercept.`EngineInterceptor$transform$3`
import coil3.compose.AsyncImagePainter
import com.obdenix.innertubex.sabr.ProtoWriter
import com.obdenix.innertubex.sabr.SabrBootstrap
import com.obdenix.innertubex.sabr.SabrProtoCodec
import com.music.bitchord.account.AccountManager
import com.music.bitchord.account.PanelConfig
import com.music.bitchord.account.RenewPageKtRenewWebViewDialog211121
import com.music.bitchord.auth.DiscordLoginScreenKt
import com.music.bitchord.data.LocalMediaRepository
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.PlaybackSourceType
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.model.UserPlaylist
import com.music.bitchord.data.spotify.LocalPlaylistStore
import com.music.bitchord.download.Downloadsrun2
import com.music.bitchord.download.SavedSongMetadata
import com.music.bitchord.playback.AudioRouting
import com.music.bitchord.playback.QueueSource
import com.music.bitchord.playback.audio.bitperfect.DacVolume
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.MainViewModelFillIn1
import com.music.bitchord.ui.SearchSource
import com.music.bitchord.ui.components.CommonKtExternalSyntheticLambda3
import com.music.bitchord.ui.components.CommonKtExternalSyntheticLambda9
import com.music.bitchord.ui.components.QrCodeKt
import com.music.bitchord.ui.festive.GoldenLogoKtExternalSyntheticLambda2
import com.music.bitchord.ui.haptics.Haptic
import com.music.bitchord.ui.haptics.Haptics
import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.player.ArtworkMesh
import com.music.bitchord.ui.player.ArtworkMeshBackdropKt
import com.music.bitchord.ui.player.AudioOutputKtRememberAndroidAudioOutputs1140
import com.music.bitchord.ui.player.AudioOutputKtRememberAndroidAudioOutputsOnDispose1
import com.music.bitchord.ui.player.ListenTogetherMembersSheetKtExternalSyntheticLambda0
import com.music.bitchord.ui.player.NowPlayingScreenKt
import com.music.bitchord.ui.player.QueueDragExternalSyntheticLambda1
import com.music.bitchord.ui.screens.DetailScreenKtArtistShelfGridPage5
import com.music.bitchord.ui.screens.ExploreScreenKtMoodGenrePlaylistsScreen4
import com.music.bitchord.ui.screens.HomeScreenKtExternalSyntheticLambda16
import com.music.bitchord.ui.screens.HomeScreenKtExternalSyntheticLambda4
import com.music.bitchord.ui.screens.LocalFolderKtLocalFolderItems4
import com.music.bitchord.ui.screens.SearchScreenKtRecentAddonSearches4
import com.music.bitchord.ui.screens.SearchScreenKtRecentSearches3
import com.music.bitchord.ui.screens.TopPicksShelfKtMoodGridPage5
import com.music.bitchord.ui.theme.ArtworkPalette
import com.music.bitchord.wear.WearCommandService
import com.turboflix.music.R
import io.ktor.util.collections.`ConcurrentMap$$ExternalSyntheticLambda0`
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// One class for many captured lambdas: classId selects the body, the captures live in first..fourth.
class MainActivityKtExternalSyntheticLambda13 : (Any?) -> Any? {
    /**
     * Selects the branch of invoke; any value outside 0 to 27, negative ones included, runs the
     * wear command branch.
     */
    @JvmField val classId: Int
    /**
     * The four captured values carry no fixed type: each branch of invoke gives them its own
     * meaning and cast, so the same field holds a Song in one case and a CoroutineScope in
     * another.
     */
    @JvmField val first: Any?
    @JvmField val third: Any?
    @JvmField val second: Any?
    @JvmField val fourth: Any?

    constructor(classId: Int, first: Any?, second: Any?, fourth: Any?, third: Function1<*, *>) {
        // Generic form whose last parameter must be a function; that function lands in third,
        // while the argument named fourth goes to fourth, so callers pass the third capture last.
        this.classId = classId
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
    }

    constructor(
        context: Context,
        launcher: ManagedActivityResultLauncher<String, *>,
        permission: String,
        model: MainViewModel,
    ) {
        // Fixes case 7, the search-source switch; the context goes to fourth and the permission
        // string to third, matching the casts in that branch.
        this.classId = 7
        this.fourth = context
        this.first = launcher
        this.third = permission
        this.second = model
    }

    constructor(context: Context, state: MutableState<*>, state1: MutableState<*>, state2: MutableState<*>) {
        // Fixes case 11, the web view factory; the context is kept in fourth, while the three
        // states fill first to third, and the third state later receives the created view.
        this.classId = 11
        this.fourth = context
        this.first = state
        this.second = state1
        this.third = state2
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, classId: Int) {
        // Plain positional form used by most cases and by two of the companion create methods.
        this.classId = classId
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    // The flag only tells this overload apart; the last two captures are stored swapped.
    constructor(first: Any?, second: Any?, fourth: Any?, third: Any?, classId: Int, marker: Boolean) {
        this.classId = classId
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
    }

    internal constructor(
        sizes: ArrayList<Int>?,
        index: Ref.IntRef,
        lines: List<*>,
        ignored: Int,
        result: LazyGridMeasureResult,
    ) {
        // Fixes case 4; the Int argument is dropped and never stored, and the measure result goes
        // to fourth.
        this.classId = 4
        this.first = sizes
        this.second = index
        this.third = lines
        this.fourth = result
    }

    constructor(toSong: Function1<*, *>, play: Function2<*, *, *>, page: DetailPage, model: MainViewModel) {
        // Fixes case 9; the song converter goes to third and the play callback to first, the
        // reverse of their parameter order.
        this.classId = 9
        this.third = toSong
        this.first = play
        this.fourth = page
        this.second = model
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Every branch returns Unit unless it builds something for its caller: a disposal object,
        // a view, a map, a Boolean or the codec's result.
        when (classId) {
            0 -> {
                val song = first as Song?
                val model = second as MainViewModel
                val onResult = third as Function1<Any?, Any?>
                val context = fourth as Context
                val picked = p1 as List<*>
                // A null song or an empty selection ends with Unit and starts no coroutine, so the
                // wrapped result callback is never handed on along those paths.
                if (song != null) {
                    val onDone = MainActivityKtExternalSyntheticLambda290(onResult, context, 7)
                    if (!picked.isEmpty()) {
                        // Signing in is only required when a picked playlist is not stored locally.
                        val allLocal = picked.all {
                            LocalPlaylistStore.getPlaylist((it as UserPlaylist).playlistId) != null
                        }
                        // A false answer from requireSignIn drops the whole add, local playlists
                        // included; for example, picking one local and one remote playlist stops
                        // here when sign-in is refused.
                        if (!allLocal && !model.requireSignIn()) {
                            return Unit
                        }
                        // The add runs in the view model's scope, so it outlives this callback and
                        // is cancelled together with the view model.
                        model.viewModelScope.launch(
                            block = `EngineInterceptor$transform$3`(picked, onDone, model, song, null)
                        )
                    }
                }
                return Unit
            }
            1 -> {
                val animatable = first as Animatable<Any?, *>
                val state = second as AnimationState<Any?, *>
                val onUpdate = third as Function1<Any?, Any?>?
                val hitBounds = fourth as Ref.BooleanRef
                val scope = p1 as AnimationScope<Any?, *>
                // updateState receives this frame's scope and the Animatable's internal state
                // before the bounds check, so the check below works on the frame's raw value.
                ArcSplineKt.updateState(scope, animatable.internalState)
                val clamped = ArcSplineKt.clampToBounds(animatable, scope.value)
                // An overshooting frame is pinned: for example, value 120 with an upper bound of
                // 100 writes 100 to both states, notifies the listener, cancels the animation and
                // sets hitBounds so the caller knows why it stopped.
                if (clamped != scope.value) {
                    animatable.internalState.value = clamped
                    state.value = clamped
                    onUpdate?.invoke(animatable)
                    scope.cancelAnimation()
                    hitBounds.element = true
                } else {
                    // In-bounds frames only notify the listener, because the values were already
                    // copied above.
                    onUpdate?.invoke(animatable)
                }
                return Unit
            }
            2 -> {
                val startTimeState = first as MutableState<State<*>?>
                val transition = second as InfiniteTransition
                val durationScale = third as Ref.FloatRef
                val scope = fourth as CoroutineScope
                val frameTimeNanos = p1 as Long
                val startTimeOverride = startTimeState.value
                // When startTimeState holds a state, that state's value is used as the play time
                // in place of the frame time.
                val playTimeNanos =
                    if (startTimeOverride != null) (startTimeOverride.value as Number).toLong() else frameTimeNanos
                val animations = transition._animations
                // The clock restarts on the first frame, while startTimeNanos still holds the
                // Long.MIN_VALUE sentinel, or when the coroutine context's duration scale changed.
                // Every child is then flagged to take a new offset, so none of them jumps ahead.
                if (transition.startTimeNanos == Long.MIN_VALUE ||
                    durationScale.element != ArcSplineKt.getDurationScale(scope.coroutineContext)
                ) {
                    transition.startTimeNanos = frameTimeNanos
                    val content = animations.content
                    for (i in 0 until animations.size) {
                        (content[i] as InfiniteTransition.TransitionAnimationState<*, *>).startOnTheNextFrame = true
                    }
                    durationScale.element = ArcSplineKt.getDurationScale(scope.coroutineContext)
                }
                val scale = durationScale.element
                // A zero scale skips timing entirely. Every child snaps to its target and is
                // flagged to restart once scaling returns, and the division below is never reached
                // with zero.
                if (scale == 0.0f) {
                    val content = animations.content
                    for (i in 0 until animations.size) {
                        val animation = content[i] as InfiniteTransition.TransitionAnimationState<Any?, AnimationVector>
                        animation.value = animation.animation.mutableTargetValue
                        animation.startOnTheNextFrame = true
                    }
                } else {
                    // Scaled play time since the start; for example, a start of 1_000_000 ns, a
                    // play time of 5_000_000 ns and a scale of 2 give 4_000_000 / 2 = 2_000_000
                    // ns.
                    val playTime = ((playTimeNanos - transition.startTimeNanos) / scale).toLong()
                    val content = animations.content
                    var allFinished = true
                    for (i in 0 until animations.size) {
                        val animation = content[i] as InfiniteTransition.TransitionAnimationState<Any?, AnimationVector>
                        if (!animation.isFinished) {
                            transition.refreshChildNeeded = false
                            // A child flagged to start records the current play time as its
                            // offset, so its own elapsed time begins at zero on this frame.
                            if (animation.startOnTheNextFrame) {
                                animation.startOnTheNextFrame = false
                                animation.playTimeNanosOffset = playTime
                            }
                            val elapsed = playTime - animation.playTimeNanosOffset
                            animation.value = animation.animation.getValueFromNanos(elapsed)
                            animation.isFinished = animation.animation.isFinishedFromNanos(elapsed)
                        }
                        // The check runs after the update, so a child that finished this frame no
                        // longer keeps the transition running; isRunning stays true while any
                        // child is unfinished.
                        if (!animation.isFinished) {
                            allFinished = false
                        }
                    }
                    transition.isRunning = !allFinished
                }
                return Unit
            }
            3 -> {
                val consumed = first as Ref.FloatRef
                val writer = second as DeviceProfileWriter
                val scrollScope = third as `ScrollingLogic$nestedScrollScope$1`
                val shouldStop = fourth as MainActivityKtExternalSyntheticLambda2
                val scope = p1 as AnimationScope<*, *>
                // Only the part of the animated total not yet applied is dispatched; for example,
                // a value of 40 with 25 already consumed gives 15.
                val delta = (scope.value as Number).toFloat() - consumed.element
                // Deltas below the threshold are neither dispatched nor added to consumed, so they
                // build up into the next frame's delta.
                if (!MouseWheelScrollableKt.`_access$isLowScrollingDelta`(delta)) {
                    // A remainder above the threshold means the scroll chain could not take the
                    // whole delta. The animation is then cancelled and consumed is left unchanged.
                    if (!MouseWheelScrollableKt.`_access$isLowScrollingDelta`(
                            delta - writer.dispatchMouseWheelScroll(scrollScope, delta)
                        )
                    ) {
                        scope.cancelAnimation()
                        return Unit
                    }
                    // The whole delta counts as consumed even when a small remainder was left
                    // over.
                    consumed.element += delta
                }
                // shouldStop receives the running total after this frame, and the animation is
                // cancelled when it answers true.
                if (shouldStop.invoke(consumed.element) as Boolean) {
                    scope.cancelAnimation()
                }
                return Unit
            }
            4 -> {
                val sizes = first as MutableList<Int>?
                val index = second as Ref.IntRef
                val lines = third as List<*>
                val result = fourth as LazyGridMeasureResult
                val request = p1 as PrefetchHandleProvider.HandleAndRequestImpl
                // A request without a precompose handle counts as zero placeables, so it records a
                // size of 0.
                val placeablesCount = request.precomposeHandle?.placeablesCount ?: 0
                var mainAxisSize = 0
                // Sums main-axis sizes over all placeables: heights for a vertical grid and widths
                // otherwise; for example, two placeables of height 48 and 52 record 100.
                for (i in 0 until placeablesCount) {
                    mainAxisSize += if (result.orientation == Orientation.Vertical) {
                        request.precomposeHandle?.getSize(i)?.height ?: 0
                    } else {
                        request.precomposeHandle?.getSize(i)?.width ?: 0
                    }
                }
                // A null sizes list skips recording, but the index below still advances.
                sizes?.add(mainAxisSize)
                // The index stops at lines.size; for example, with 4 lines it moves from 3 to 4
                // and then stays at 4 for every later result.
                if (index.element != lines.size) {
                    index.element++
                }
                return Unit
            }
            5 -> {
                val state = first as LegacyTextFieldState
                val service = second as TextInputService
                val value = third as TextFieldValue
                val options = fourth as ImeOptions
                // Input starts only while the field has focus; without focus no session is
                // created, yet a disposal object is still returned.
                if (state.hasFocus) {
                    val processor = state.processor
                    val onValueChange = state.onValueChange
                    val onImeActionPerformed = state.onImeActionPerformed
                    // The edit callback needs the session before the session exists, so it gets an
                    // empty holder that is filled in after startInput returns.
                    val sessionRef = Ref.ObjectRef<TextInputSession>()
                    val onEditCommand = MainActivityKtExternalSyntheticLambda18(5, processor, onValueChange, sessionRef)
                    val platformService = service.platformTextInputService
                    platformService.startInput(value, options, onEditCommand, onImeActionPerformed)
                    // The new session is recorded both in the service and in the field state, so
                    // later edits and disposal find the same session.
                    val session = TextInputSession(service, platformService)
                    service._currentInputSession.set(session)
                    sessionRef.element = session
                    state.inputSession = session
                }
                return `CoreTextFieldKt$CoreTextField$lambda$22$0$$inlined$onDispose$1`()
            }
            // Passes the bootstrap, an optional byte array, an optional collection and an optional
            // set, together with the writer, to writeBootstrap, and returns whatever that call
            // returns.
            6 -> return SabrProtoCodec.writeBootstrap(
                first as SabrBootstrap,
                second as ByteArray?,
                third as Collection<*>?,
                fourth as Set<*>?,
                p1 as ProtoWriter,
            )
            7 -> {
                val context = fourth as Context
                val launcher = first as ManagedActivityResultLauncher<String, *>
                val permission = third as String
                val model = second as MainViewModel
                val source = p1 as SearchSource
                // Choosing the library source without storage permission launches the permission
                // request. The switch below still happens at once, without waiting for the answer.
                if (source == SearchSource.LIBRARY) {
                    if (!LocalMediaRepository.hasStoragePermission(context)) {
                        launcher.launch(permission)
                    }
                }
                val searchSource = model._searchSource
                // Selecting the current source again does nothing more; a real change first clears
                // the suggestions and the typeahead results.
                if (searchSource.value != source) {
                    searchSource.value = source
                    model._suggestions.value = emptyList()
                    model._typeaheadResults.value = emptyList()
                    val scrollReset = model._searchScrollReset
                    // A counter is bumped instead of a flag being set: for example, 4 becomes 5,
                    // so every switch produces a new value that observers react to, even across
                    // repeated switches.
                    scrollReset.value = (scrollReset.value as Number).toInt() + 1
                    // The source is chosen by ordinal. The first submits the search at once, the
                    // second starts a coroutine with the view model, and the third searches only
                    // when the query has non-blank text.
                    when (source.ordinal) {
                        0 -> model.submitSearch()
                        1 -> model.viewModelScope.launch(block = Downloadsrun2(model, null, 19))
                        2 -> if (!(model._query.value as CharSequence).isBlank()) {
                            model.submitSearch()
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                return Unit
            }
            8 -> {
                val navigator = first as AppNavigator
                val model = second as MainViewModel
                val selectedTab = third as MutableIntState
                val searchFocus = fourth as MutableState<Boolean>
                val tab = p1 as Int
                // Navigation history and any open mood or genre view are cleared before the tab is
                // set, so the new tab opens at its root.
                navigator.clear()
                model.closeMoodGenre()
                MainActivityKt.`BitChordApp_o3XDK20$lambda$5`(selectedTab, tab)
                // Tab 3 opens with an empty query and asks for search focus.
                if (tab == 3) {
                    model.onQueryChange("")
                    searchFocus.value = true
                }
                return Unit
            }
            9 -> {
                val toSong = third as Function1<ShelfItem, Song?>
                val play = first as Function2<Song, QueueSource, Any?>
                val page = fourth as DetailPage
                val model = second as MainViewModel
                val item = p1 as ShelfItem
                val browseId = item.browseId
                val song = toSong(item)
                // An item with a browse id always opens as album detail, even when toSong can turn
                // it into a song. Only items without a browse id that convert to a song are
                // played, with the page's title and browse id as the queue source.
                val playable = if (song != null && browseId == null) song else null
                if (playable != null) {
                    play(playable, QueueSource(page.title, PlaybackSourceType.BROWSE, page.browseId))
                } else if (browseId != null) {
                    model.openDetail(browseId, item.title, item.subtitle, item.thumbnailUrl, BrowseType.ALBUM)
                }
                return Unit
            }
            10 -> {
                val playlist = first as UserPlaylist
                val selected = second as MutableState<*>
                val context = fourth as Context
                val tracks = third as MutableState<Any?>
                val result = p1 as Result<*>
                // The result is applied only if the same playlist is still selected, so a late
                // load for a playlist the user has left cannot overwrite the current playlist's
                // tracks.
                if ((selected.value as UserPlaylist?) == playlist) {
                    // Any failure shows the generic R.string.failed text; the exception itself is
                    // not displayed.
                    val uiState = if (result.exceptionOrNull() == null) {
                        UiState.Success(result.getOrNull() as List<*>)
                    } else {
                        UiState.Error(context.getString(R.string.failed))
                    }
                    tracks.value = uiState
                }
                return Unit
            }
            11 -> {
                val context = fourth as Context
                val state = first as MutableState<*>
                val state1 = second as MutableState<*>
                val webViewState = third as MutableState<Any?>
                val viewContext = p1 as Context
                // The view is built with the context the caller passes in, while the web view
                // client gets the captured context and the first two states.
                val view = WebView(viewContext)
                view.layoutParams = ViewGroup.LayoutParams(-1, -1)
                view.settings.javaScriptEnabled = true
                view.settings.domStorageEnabled = true
                // The current user agent is passed through browserUserAgent, and its result
                // replaces the original.
                view.settings.userAgentString = DiscordLoginScreenKt.browserUserAgent(view.settings.userAgentString)
                view.setBackgroundColor(-15592942)
                view.webViewClient = RenewPageKtRenewWebViewDialog211121(context, state, state1)
                val renewUrl = PanelConfig.renewUrl
                // A blank renewUrl falls back to brandUrl.
                view.loadUrl(if (renewUrl.isBlank()) PanelConfig.brandUrl else renewUrl)
                // The view is also stored in webViewState, so code holding that state can reach it
                // after creation.
                webViewState.value = view
                return view
            }
            12 -> {
                val scope = first as CoroutineScope
                val loading = second as MutableState<Boolean>
                val error = third as MutableState<Any?>
                val state2 = fourth as MutableState<*>
                val plan = p1 as AccountManager.RenewPlan
                // Loading is set and the old error cleared before the coroutine starts, so
                // progress shows at once; the coroutine receives both states so it can update them
                // itself.
                loading.value = true
                error.value = null
                scope.launch(block = MainViewModelFillIn1(plan, state2, error, loading, null, 11))
                return Unit
            }
            13 -> {
                val song = first as Song
                val metadata = second as SavedSongMetadata
                val otherSong = third as Song
                val otherMetadata = fourth as SavedSongMetadata
                val saved = p1 as Map<String, SavedSongMetadata>
                // Returns a new map with both songs' metadata added, replacing entries that
                // already exist. If both songs share a videoId the second pair wins; for example,
                // two entries with the same id keep otherMetadata.
                return saved + mapOf(Pair(song.videoId, metadata), Pair(otherSong.videoId, otherMetadata))
            }
            14 -> {
                val boxState = first as MutableState<SwipeToDismissBoxState?>
                val haptics = second as Haptics
                val onSwiped = third as MutableState<Function0<Any?>?>
                val swipeDistance = fourth as MutableFloatState
                val target = p1 as SwipeToDismissBoxValue
                // Settled targets, and a missing onSwiped, are ignored.
                if (target != SwipeToDismissBoxValue.Settled && onSwiped.value != null) {
                    // An offset that cannot be read, or a box that has not been stored yet, counts
                    // as 0 and so never triggers the action.
                    val offset = try {
                        val box = boxState.value
                        if (box != null) box.anchoredDraggableState.requireOffset() else 0.0f
                    } catch (e: Exception) {
                        0.0f
                    }
                    // The action fires only past 45% of the swipe distance. With a distance of
                    // 200, an offset of magnitude 90 or more triggers it and 80 does not; abs lets
                    // both directions count.
                    if (abs(offset) >= swipeDistance.floatValue * 0.45f) {
                        haptics.play(Haptic.Select)
                        onSwiped.value?.invoke()
                    }
                }
                // false is returned for every target, including targets that just ran the action
                // above.
                return false
            }
            15 -> {
                val startLevel = first as Ref.FloatRef
                val accumulatedDelta = second as Ref.FloatRef
                val shown = third as MutableState<Boolean>
                val dismissJob = fourth as MutableState<Job?>
                // Shows the overlay, cancels the job held in dismissJob, and stores the starting
                // level with a zero accumulated delta, so later drag deltas are measured from this
                // moment; a null level counts as 0.
                shown.value = true
                dismissJob.value?.cancel()
                val level = DacVolume.level.value
                startLevel.element = level ?: 0.0f
                accumulatedDelta.element = 0.0f
                return Unit
            }
            16 -> {
                val list = first as List<*>
                val state = second as MutableState<*>
                val onClose = third as Function0<*>
                val context = fourth as Context
                val listContent = p1 as LazyListIntervalContent
                val header = MainActivityKtExternalSyntheticLambda27(3, state, list, onClose)
                // The fixed key "header" keeps the header item's identity stable ahead of the list
                // items.
                listContent.item(key = "header", content = ComposableLambdaImpl(-2139070816, true, header))
                val keyOf = CommonKtExternalSyntheticLambda9(13)
                val itemKey = `Latch$await$2$2`(keyOf, list, 5)
                val itemType = SearchScreenKtRecentSearches3(list, 2)
                val itemContent = TopPicksShelfKtMoodGridPage5(list, context, 1)
                // Each element gets its own key, content type and content built from the list; the
                // context reaches only the item content.
                listContent.items(list.size, itemKey, itemType, ComposableLambdaImpl(802480018, true, itemContent))
                return Unit
            }
            17 -> {
                val scope = first as CoroutineScope
                val handled = second as MutableState<Boolean>
                val sheetState = third as SheetState
                val onClosed = fourth as Function0<*>
                val action = p1 as Function0<*>
                // handled lets the action run once only; later calls do nothing, even before the
                // sheet coroutine has finished.
                if (!handled.value) {
                    handled.value = true
                    action()
                    // onClosed runs when the sheet coroutine completes, whether it ends normally
                    // or is cancelled.
                    scope.launch(block = `ModalBottomSheetKt$ModalBottomSheet$4$1`(sheetState, null, 6))
                        .invokeOnCompletion(`ConcurrentMap$$ExternalSyntheticLambda0`(onClosed, 7))
                }
                return Unit
            }
            18 -> {
                val list = first as List<*>
                val query = second as MutableState<String>
                val onAction = third as Function0<*>
                val state1 = fourth as State<*>
                val listContent = p1 as LazyListIntervalContent
                // The header carrying onAction appears only while the query is blank.
                if (query.value.isBlank()) {
                    val header = ListenTogetherMembersSheetKtExternalSyntheticLambda0(onAction, state1, 1)
                    listContent.item(content = ComposableLambdaImpl(620309429, true, header))
                }
                val keyOf = GoldenLogoKtExternalSyntheticLambda2(5)
                val itemKey = `Latch$await$2$2`(keyOf, list, 8)
                val itemType = SearchScreenKtRecentSearches3(list, 5)
                val itemContent = SearchScreenKtRecentAddonSearches4(list, onAction, state1, 2)
                listContent.items(list.size, itemKey, itemType, ComposableLambdaImpl(802480018, true, itemContent))
                if (list.isEmpty()) {
                    // An empty list adds one fixed item after the empty items block.
                    listContent.item(content = QrCodeKt.`_lambda$_184381474`)
                }
                return Unit
            }
            19 -> {
                val maxHeight = first as Function0<Dp>
                val fromMesh = second as MutableState<ArtworkMesh?>
                val toMesh = third as MutableState<ArtworkMesh?>
                val crossFade = fourth as Animatable<*, *>
                val scope = p1 as DrawScope
                // Mesh height in pixels is clamped to the canvas: for example, 400 dp at density
                // 2.5 is 1000 px, which is cut to 800 on an 800 px tall canvas, and a negative
                // result becomes 0.
                val meshHeight = with(scope) { maxHeight().toPx() }.coerceIn(0.0f, scope.size.height)
                val from = fromMesh.value
                if (from != null) {
                    // The old mesh is drawn fully opaque underneath, then the new mesh is drawn on
                    // top using the crossfade's current value as alpha, so the crossfade reveals
                    // the new artwork over the old.
                    ArtworkMeshBackdropKt.drawMesh(scope, from, meshHeight, 1.0f)
                }
                val to = toMesh.value
                if (to != null) {
                    ArtworkMeshBackdropKt.drawMesh(scope, to, meshHeight, (crossFade.value as Number).toFloat())
                }
                // A black vertical gradient, from 6% alpha at the top to 30% at the bottom, is
                // laid over the whole canvas last.
                val colors = listOf(Color.Black.copy(alpha = 0.06f), Color.Black.copy(alpha = 0.3f))
                scope.drawRect(Brush.verticalGradient(colors))
                return Unit
            }
            20 -> {
                val lifecycle = first as Lifecycle
                val manager = second as AudioManager
                val context = fourth as Context
                val outputs = third as MutableState<Any?>
                val scope = p1
                // The current outputs are read immediately, so the state is filled before any
                // listener fires.
                outputs.value = AudioRouting.outputs(manager)
                // Three listeners feed the same outputs state: a lifecycle observer, an audio
                // device callback on a main-looper handler, and a broadcast receiver.
                val observer = `ComponentActivity$$ExternalSyntheticLambda5`(manager, outputs, 2)
                lifecycle.addObserver(observer)
                val handler = Handler(Looper.getMainLooper())
                val deviceCallback = AudioOutputKtRememberAndroidAudioOutputs1140(manager, handler, outputs)
                manager.registerAudioDeviceCallback(deviceCallback, handler)
                val receiver = AudioBecomingNoisyManager.AudioBecomingNoisyReceiver(manager, handler, outputs)
                val filter = IntentFilter()
                filter.addAction("android.media.AUDIO_BECOMING_NOISY")
                filter.addAction("android.intent.action.HEADSET_PLUG")
                filter.addAction("android.media.action.HDMI_AUDIO_PLUG")
                filter.addAction("android.bluetooth.device.action.ACL_CONNECTED")
                filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED")
                // API 33 and later use the registerReceiver overload that takes flags; older
                // versions use the plain one.
                if (Build.VERSION.SDK_INT >= 33) {
                    context.registerReceiver(receiver, filter, 4)
                } else {
                    context.registerReceiver(receiver, filter)
                }
                // Returns a disposal object holding every registered piece, so all of them can be
                // removed together when the effect leaves.
                return AudioOutputKtRememberAndroidAudioOutputsOnDispose1(
                    lifecycle, observer, manager, deviceCallback, scope, handler, context, receiver
                )
            }
            21 -> {
                val haptics = first as Haptics
                val optionsOpen = second as MutableState<*>
                val wasExpanded = third as MutableState<*>
                val toggleCount = fourth as MutableIntState
                val expanded = p1 as Boolean
                // Haptics and the state write happen only when expanded differs from the current
                // options-open value: Expand feedback when opening, Tap when closing.
                if (expanded != NowPlayingScreenKt.`NowPlayingScreen__FOnAHQ$lambda$70`(optionsOpen)) {
                    haptics.play(if (expanded) Haptic.Expand else Haptic.Tap)
                    if (expanded) {
                        // wasExpanded is set when opening and is never cleared here.
                        NowPlayingScreenKt.`NowPlayingScreen__FOnAHQ$lambda$93`(wasExpanded, true)
                    }
                    NowPlayingScreenKt.`NowPlayingScreen__FOnAHQ$lambda$71`(optionsOpen, expanded)
                }
                // The counter grows on every call, including calls that changed nothing; for
                // example, two calls with the same value still add 2.
                toggleCount.intValue = toggleCount.intValue + 1
                return Unit
            }
            22 -> {
                val list = first as List<*>
                val label = second as String
                val secondaryLabel = fourth as String
                val onClick = third as Function1<*, *>
                val listContent = p1 as LazyListIntervalContent
                val keyOf = QueueDragExternalSyntheticLambda1(15)
                val itemKey = `Latch$await$2$2`(keyOf, list, 13)
                val itemType = SearchScreenKtRecentSearches3(list, 8)
                // Both labels and onClick are captured by the item content that renders each
                // element.
                val itemContent = LocalFolderKtLocalFolderItems4(list, label, secondaryLabel, onClick, 1)
                listContent.items(list.size, itemKey, itemType, ComposableLambdaImpl(802480018, true, itemContent))
                return Unit
            }
            23 -> {
                val url = first as String
                val loadedBox = second as MutableState<Boolean>
                val triesBox = third as MutableIntState
                val failedBox = fourth as MutableState<Boolean>
                val stateNow = p1 as AsyncImagePainter.State
                // Success and Error each set their own flag, and neither flag is reset here; other
                // states, such as loading, leave both untouched.
                if (stateNow is AsyncImagePainter.State.Success) {
                    loadedBox.value = true
                } else if (stateNow is AsyncImagePainter.State.Error) {
                    val throwable = stateNow.result.throwable
                    val cause = throwable.javaClass.simpleName + ": " + throwable.message
                    val message = "image load failed: " + url + " attempt " + triesBox.intValue + " cause=" + cause
                    failedBox.value = true
                }
                return Unit
            }
            24 -> {
                val shelf = first as HomeShelf
                val onClick = third as Function1<*, *>
                val palette = second as ArtworkPalette
                val onLongClick = fourth as Function1<*, *>
                val gridContent = p1 as LazyGridIntervalContent
                val items = shelf.items
                val keyOf = QueueDragExternalSyntheticLambda1(22)
                val itemKey = `Latch$await$2$2`(keyOf, items, 15)
                val itemType = SearchScreenKtRecentSearches3(items, 9)
                val itemContent = DetailScreenKtArtistShelfGridPage5(items, onClick, palette, onLongClick, 0)
                // Cells come from the shelf's items, with a key and content type per element; the
                // palette and both click handlers reach every cell.
                gridContent.items(items.size, itemKey, null, itemType, ComposableLambdaImpl(-1117249557, true, itemContent))
                return Unit
            }
            25 -> {
                val state = first as UiState<*>
                val title = second as String
                val onRetry = fourth as Function0<*>
                val onOpen = third as Function1<*, *>
                val listContent = p1 as LazyListIntervalContent
                val header = CommonKtExternalSyntheticLambda3(title, 5)
                listContent.item(content = ComposableLambdaImpl(-1914042963, true, header))
                // The title header is added in every state. Loading adds three placeholder items,
                // Error adds one item with onRetry, Success lists the data, and any other UiState
                // throws NoWhenBranchMatchedException.
                if (state == UiState.Loading) {
                    listContent.items(
                        count = 3,
                        key = GoldenLogoKtExternalSyntheticLambda2(1),
                        itemContent = QrCodeKt.`_lambda$_574841857`,
                    )
                } else if (state is UiState.Error) {
                    val error = HomeScreenKtExternalSyntheticLambda16(state, onRetry, 1)
                    listContent.item(content = ComposableLambdaImpl(730337678, true, error))
                } else {
                    if (state !is UiState.Success<*>) {
                        throw NoWhenBranchMatchedException()
                    }
                    val data = state.data as List<*>
                    val keyOf = HomeScreenKtExternalSyntheticLambda4(5)
                    val itemKey = `Latch$await$2$2`(keyOf, data, 19)
                    val itemType = SearchScreenKtRecentSearches3(data, 14)
                    val itemContent = ExploreScreenKtMoodGenrePlaylistsScreen4(0, data, onOpen)
                    listContent.items(data.size, itemKey, itemType, ComposableLambdaImpl(802480018, true, itemContent))
                }
                return Unit
            }
            26 -> {
                val shelf = first as HomeShelf
                val onClick = third as Function1<*, *>
                val onLongClick = second as Function1<*, *>
                val failed = fourth as MutableState<*>
                val gridContent = p1 as LazyGridIntervalContent
                val items = shelf.items
                val keyOf = HomeScreenKtExternalSyntheticLambda4(8)
                val itemKey = `Latch$await$2$2`(keyOf, items, 20)
                val itemType = SearchScreenKtRecentSearches3(items, 16)
                // The same failed state is shared by every cell of the grid.
                val itemContent = LocalFolderKtLocalFolderItems4(items, onClick, onLongClick, failed, 2)
                gridContent.items(items.size, itemKey, null, itemType, ComposableLambdaImpl(-1117249557, true, itemContent))
                return Unit
            }
            27 -> {
                val list = first as List<*>
                val onClick = third as Function1<*, *>
                val onLongClick = second as Function1<*, *>
                val items = fourth as List<*>
                val listContent = p1 as LazyListIntervalContent
                val itemType = SearchScreenKtRecentSearches3(list, 17)
                val itemContent = LocalFolderKtLocalFolderItems4(list, onClick, onLongClick, items, 3)
                // No key function is given, so items are identified by position, and reordering
                // the list does not keep per-item identity.
                listContent.items(list.size, null, itemType, ComposableLambdaImpl(802480018, true, itemContent))
                return Unit
            }
            else -> {
                val service = first as WearCommandService
                val latch = second as CountDownLatch
                val action = third as String
                val payload = fourth as String
                val controller = p1 as MediaController
                // runCatching absorbs any failure from execute, so the latch is always counted
                // down and a thread waiting on it is released even when the command throws.
                runCatching { service.execute(controller, action, payload) }
                latch.countDown()
                return Unit
            }
        }
    }

    companion object {
        /**
         * Builds case 7; its parameters match the dedicated constructor one to one.
         */
        @JvmStatic
        fun create(
            context: Context,
            launcher: ManagedActivityResultLauncher<String, *>,
            permission: String,
            model: MainViewModel,
        ): MainActivityKtExternalSyntheticLambda13 =
            MainActivityKtExternalSyntheticLambda13(context, launcher, permission, model)

        /**
         * Builds case 0, storing song, model, onResult and context in first to fourth, in the
         * order that branch reads them.
         */
        @JvmStatic
        fun create(
            song: Song,
            model: MainViewModel,
            onResult: Function1<*, *>,
            context: Context,
        ): MainActivityKtExternalSyntheticLambda13 =
            MainActivityKtExternalSyntheticLambda13(song, model, onResult, context, 0)

        /**
         * Builds case 8; searchFocus must really hold a Boolean, because that branch writes true
         * into it.
         */
        @JvmStatic
        fun create(
            navigator: AppNavigator,
            model: MainViewModel,
            selectedTab: MutableIntState,
            searchFocus: MutableState<*>,
        ): MainActivityKtExternalSyntheticLambda13 =
            MainActivityKtExternalSyntheticLambda13(navigator, model, selectedTab, searchFocus, 8)
    }
}
