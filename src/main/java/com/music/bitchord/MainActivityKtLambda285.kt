package com.music.bitchord

import android.content.Context
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.lifecycle.viewModelScope
import coil3.`RealImageLoader$execute$result$1`
import coil3.network.`NetworkFetcher$fetch$fetchResult$1`
import com.music.bitchord.auth.CapturedSession
import com.music.bitchord.auth.WebSessionMode
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.model.UserPlaylist
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.CommonKtLambda3
import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.player.DockFrame
import com.music.bitchord.ui.player.NowPlayingScreenKt
import com.music.bitchord.ui.player.PlayerDock
import com.music.bitchord.ui.screens.ExploreScreenKtMoodGenrePlaylistsItems4
import com.music.bitchord.ui.screens.LibraryScreenKtLambda20
import com.music.bitchord.ui.screens.SearchScreenKt
import com.music.bitchord.ui.screens.SearchScreenKtRecentSearchesItems3
import com.music.bitchord.ui.screens.SearchScreenKtSearchTypeaheadDropdownItems2
import com.music.bitchord.ui.theme.ArtworkPaletteKtLambda0
import kotlinx.coroutines.launch

/** Several lambda bodies merged into one class; [classId] picks the body that [invoke] runs. */
class MainActivityKtLambda285 : kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Any?> {
	val classId: Int
	val slot0: Any?
	val slot1: Any?
	val slot2: Any?
	val slot3: MutableState<Any?>
	val slot4: MutableState<Any?>
	val slot5: Any?
	val slot6: Any?
	override fun invoke(p1:kotlin.Any?):Any? {
	// Each constructor fixes classId and fills the slots in its own order, so a slot's meaning
	// depends on which variant this is.
	return when (classId) {
	0 -> {
		val vm = slot0 as MainViewModel
		val mode = slot1 as WebSessionMode
		val nav = slot2 as AppNavigator
		val restartCountdown = slot5 as ParcelableSnapshotMutableIntState
		val authError = slot6 as MutableState<Any?>
		val session = p1 as CapturedSession
		val onFinished = MainActivityKtLambda133(mode, nav, slot3, slot4, restartCountdown, authError)
		// The active account and profile ids are read when the session arrives, before the launch.
		// The coroutine uses these values even if the active account changes meanwhile.
		val accountId = vm._activeAccountId.value as String?
		val profileId = vm._activeProfileId.value as String?
		vm.viewModelScope.launch(block = `NetworkFetcher$fetch$fetchResult$1`(session, vm, accountId, profileId, onFinished, mode, null, 14))
		Unit
	}
	1 -> {
		val vm = slot0 as MainViewModel
		val item = slot1 as UserPlaylist
		val onSync = slot2 as (p1:kotlin.Any?) -> kotlin.Any?
		val ctx = slot5 as Context
		val downloadError = slot6 as MutableState<Any?>
		val reordered = p1 as List<*>
		run {
			// Any detail state other than Success, including null, Loading or Error, gives an
			// empty track list instead of failing.
			val tracks = ((slot3.value as UiState?) as? UiState.Success)?.data as List<*>? ?: emptyList<Any?>()
			slot4.value = true
			val emit = MainActivityKtLambda2(onSync, ctx, item, slot4, downloadError, 0)
			// When signed out, emit gets false at once and no coroutine is started.
			if (!vm.requireSignIn()) emit.invoke(false)
			else vm.viewModelScope.launch(block = `RealImageLoader$execute$result$1`(item, tracks, reordered, vm, emit, null, 23))
			Unit
		}
	}
	2 -> {
		val frame = slot0 as DockFrame
		val dockProgress = slot1 as () -> Any?
		val dock = slot2 as PlayerDock
		val dismissProgress = slot6 as () -> Any?
		val dockState = slot5 as State<Any?>
		val layer = p1 as ReusableGraphicsLayerScope
		// The corner shape is recomputed on every layer update from the dock and sleeve state.
		layer.shape = frame.cornerShape(NowPlayingScreenKt.NowPlayingScreen__FOnAHQ_lambda_215_12_16_4_4_sleeveCorner(dockProgress,
			dock, dismissProgress, dockState, slot3, slot4))
		layer.clip = true
		// The layer is rendered offscreen only while the sleeve is shown by more than 0. At 0 or
		// below it uses Auto compositing.
		layer.compositingStrategy = if (!(NowPlayingScreenKt.NowPlayingScreen__FOnAHQ_lambda_215_12_16_4_4_sleeveShown(dockProgress,
			dismissProgress, dockState, slot3, slot4) > 0f)) CompositingStrategy.Auto else CompositingStrategy.Offscreen
		Unit
	}
	else -> {
		val primaryAction = slot0 as () -> Any?
		val secondaryAction = slot1 as () -> Any?
		val notice = slot6 as MutableState<Any?>
		val suggestions = slot2 as MutableState<Any?>
		val onSuggestion = slot5 as (p1:kotlin.Any?) -> kotlin.Any?
		val content = p1 as LazyListIntervalContent
		// The header item is always added first, whatever the query.
		content.item(null, null, SearchScreenKt._lambda__946104798)
		// A query that is empty or only whitespace shows just the empty-query item. The loading
		// row, notice and suggestions are skipped.
		if ((slot3.value as String).isBlank()) {
			val emptyQueryItem = LibraryScreenKtLambda20(primaryAction, secondaryAction, 2)
			content.item(null, null, ComposableLambdaImpl(-749985027, true, emptyQueryItem))
		} else {
			// Item order here is loading row, then notice, then suggestions.
			if (slot4.value as Boolean) {
				content.item(null, null, SearchScreenKt.lambda_341600417)
			}
			val message = notice.value as String?
			if (message != null) {
				val messageItem = CommonKtLambda3(message, 9)
				content.item(null, null, ComposableLambdaImpl(227604902, true, messageItem))
			}
			// The suggestions state must hold a non-null list, or this cast throws.
			val results = suggestions.value as List<*>
			val keyOf = ArtworkPaletteKtLambda0(3)
			val size = results.size
			val keys = SearchScreenKtSearchTypeaheadDropdownItems2(keyOf, results, 1)
			val contentTypes = SearchScreenKtRecentSearchesItems3(results, 27)
			val itemContent = ExploreScreenKtMoodGenrePlaylistsItems4(1, results, onSuggestion)
			// One item is added per suggestion. Keys come from keyOf and content types come from
			// each result at the same index.
			content.items(size, keys, contentTypes, ComposableLambdaImpl(802480018, true, itemContent))
		}
		Unit
	}
	}
	}
	/**
	 * Each constructor fixes classId and fills the slots in its own order, so a slot's meaning
	 * depends on which variant this is.
	 */
	constructor(searchQuery: MutableState<Any?>, primaryAction: () -> kotlin.Any?,
	secondaryAction: () -> kotlin.Any?, isLoading: MutableState<Any?>,
	notice: MutableState<Any?>, suggestions: MutableState<Any?>,
	onSuggestion: (p1:kotlin.Any?) -> kotlin.Any?) : super() {
	classId=3
	slot3=searchQuery
	slot0=primaryAction
	slot1=secondaryAction
	slot4=isLoading
	slot6=notice
	slot2=suggestions
	slot5=onSuggestion
	}
	constructor(vm: MainViewModel, mode: WebSessionMode, nav: AppNavigator,
	userApiKey: MutableState<Any?>, autoRestartSeconds: MutableState<Any?>,
	restartCountdown: ParcelableSnapshotMutableIntState, authError: MutableState<Any?>) : super() {
	classId=0
	slot0=vm
	slot1=mode
	slot2=nav
	slot3=userApiKey
	slot4=autoRestartSeconds
	slot5=restartCountdown
	slot6=authError
	}
	constructor(vm: MainViewModel, item: UserPlaylist, playlistDetail: MutableState<Any?>,
	bulkPending: MutableState<Any?>, onSync: (p1:kotlin.Any?) -> kotlin.Any?, ctx: Context,
	downloadError: MutableState<Any?>) : super() {
	classId=1
	slot0=vm
	slot1=item
	slot3=playlistDetail
	slot4=bulkPending
	slot2=onSync
	slot5=ctx
	slot6=downloadError
	}
	constructor(frame: DockFrame, dockProgress: () -> kotlin.Any?, dock: PlayerDock,
	dismissProgress: () -> kotlin.Any?, dockState: State<Any?>,
	firstSleeveState: MutableState<Any?>, secondSleeveState: MutableState<Any?>) : super() {
	classId=2
	slot0=frame
	slot1=dockProgress
	slot2=dock
	slot6=dismissProgress
	slot5=dockState
	slot3=firstSleeveState
	slot4=secondSleeveState
	}
}
