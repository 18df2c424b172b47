/*
 * Supplies four no-argument callbacks for the main screen, each reading and writing the Compose
 * state objects its constructor stores in the slots. One opens a user playlist's detail, resets
 * the bulk-action flags, marks the detail as loading, and then either shows a sign-in error or
 * launches a coroutine with a result callback. One reports whether any panel, sheet or overlay is
 * active, and one computes a fade value for the now-playing view. The last clears an error and
 * launches a coroutine for a party sheet. Each constructor fills the slots in its own order, so
 * each branch's casts must match the constructor that set its id.
 */
package com.music.bitchord

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.music.bitchord.data.TopPicksFreshStation2
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.model.UserPlaylist
import com.music.bitchord.download.DownloadsRun2
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.player.LyricsShareRequest
import com.music.bitchord.ui.player.NowPlayingScreenKt
import com.music.bitchord.ui.screens.ListenTogetherScreenKt
import com.music.bitchord.ui.screens.PartySheet
import com.turboflix.music.R
import kotlin.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Several lambda bodies merged into one class; [classId] picks the body that [invoke] runs. */
class MainActivityKtLambda267 : kotlin.jvm.functions.Function0<Any?> {
	/**
	 * Set only by the constructors, to 0, 1, 2 or 3.
	 */
	val classId: Int
	/**
	 * slot0, slot1, slot2 and slot8 are untyped and cast per branch. slot3 to slot6 are
	 * MutableState, so the branches write .value directly. slot7 is read-only State, and branch 0
	 * casts it back to MutableState to clear it.
	 */
	val slot0: Any?
	val slot1: Any?
	val slot2: Any?
	val slot3: MutableState<Any?>
	val slot4: MutableState<Any?>
	val slot5: MutableState<Any?>
	val slot6: MutableState<Any?>
	val slot7: State<Any?>
	val slot8: Any?
	override fun invoke(): Any? {
	return when (classId) {
	0 -> {
		val page = slot0 as DetailPage?
		val playlist = slot1 as UserPlaylist
		val vm = slot2 as MainViewModel
		val bulkError = slot7 as MutableState<Any?>
		val ctx = slot8 as Context
		run {
			slot3.value = null
			// Skips reopening when the shown page already has this browseId. With no page, the
			// detail is opened unless the playlist's browseId is itself null.
			if (page?.browseId != playlist.browseId) {
				vm.openDetail(playlist.browseId, playlist.title, playlist.subtitle, playlist.thumbnailUrl, BrowseType.PLAYLIST)
			}
			slot4.value = false
			// The playlist is selected before the detail is set to Loading, so the selection check
			// further down compares against this playlist.
			slot5.value = playlist
			slot6.value = UiState.Loading
			bulkError.value = false
			val onResult = MainActivityKtLambda13(playlist, slot5, ctx, slot6, 10, false)
			// When requireSignIn returns false, the branch goes straight to the error state and
			// nothing is launched. Otherwise onResult and the playlist go to a coroutine in the
			// view model's scope.
			if (!vm.requireSignIn()) {
				// The result here is always a failure, so fold always takes onFailure and yields
				// Error with the localized failed text.
				val failure = Result.failure<List<*>>(IllegalStateException("signed out"))
				// Writes only if this playlist is still selected, so a newer selection is not
				// overwritten.
				if (slot5.value == playlist)
					slot6.value = failure.fold(
						onSuccess = { UiState.Success(it) },
						onFailure = { UiState.Error(ctx.getString(R.string.failed)) },
					)
			} else vm.viewModelScope.launch(block = DownloadsRun2(onResult, playlist, null, 21))
			Unit
		}
	}
	// Returns true at the first check that holds, because || stops there. For example, if the
	// function in slot3 returns true, no other state is read in that call. A non-null lyrics share
	// request also counts as true.
	1 -> {
		val currentInDownloads = slot7
		val isDownloadsScreen = slot0 as State<Any?>
		val showTastePicker = slot1 as State<Any?>
		val lyricsShare = slot2 as State<Any?>
		val pendingToast = slot8 as State<Any?>
		(slot3.value as () -> Any?).invoke() as Boolean ||
			NowPlayingScreenKt.NowPlayingScreen__FOnAHQ_lambda_6(slot4) ||
			NowPlayingScreenKt.NowPlayingScreen__FOnAHQ_lambda_9(slot5) ||
			slot6.value as Boolean ||
			currentInDownloads.value as Boolean ||
			isDownloadsScreen.value as Boolean ||
			showTastePicker.value as Boolean ||
			lyricsShare.value as LyricsShareRequest? != null ||
			pendingToast.value as Boolean
	}
	2 -> {
		val dockProgress = slot0 as () -> Float
		val dismissProgress = slot1 as () -> Float
		val motion = slot2 as String
		val currentInDownloads = NowPlayingScreenKt.NowPlayingScreen__FOnAHQ_stillTakesOver(motion,
			slot7,
			slot8 as State<Any?>,
			slot3,
			slot4,
			slot5,
			slot6)
		// Example: dockProgress 0.25 and dismissProgress 0.8 give (1 - 0.5) * 0.8 = 0.4. Any
		// dockProgress of 0.5 or more gives 0, and 0 is also returned outright while
		// stillTakesOver is true.
		if (currentInDownloads) 0f
		else (1f - dockProgress() * 2f).coerceIn(0f, 1f) * dismissProgress()
	}
	else -> {
		val scope = slot0 as CoroutineScope
		val sheet = slot1 as PartySheet
		val view = slot2 as State<Any?>
		val session = slot8 as State<Any?>
		val dismissOverlay = slot7 as MutableState<Any?>
		// Any classId other than 0, 1 or 2 runs this branch. It passes slot3 and true on, clears
		// the error message, then launches on the given scope with the sheet, view, session and
		// remaining states.
		ListenTogetherScreenKt.ListenTogetherScreen_lambda_10(slot3, true)
		slot4.value = null
		scope.launch(block = TopPicksFreshStation2(sheet, view, session, slot5, slot4, slot3, slot6, dismissOverlay, null, 4))
		Unit
	}
	}
	}
	/**
	 * Builds branch 0. slot7 holds bulkError and slot8 the Context used for the failure string.
	 */
	constructor(page: DetailPage?, playlist: UserPlaylist, vm: MainViewModel,
	bulkPending: MutableState<Any?>, bulkConfirm: MutableState<Any?>,
	selectedPlaylist2: MutableState<Any?>, playlistDetail: MutableState<Any?>,
	bulkError: MutableState<Any?>, ctx: Context) : super() {
	classId=0
	slot0=page
	slot1=playlist
	slot2=vm
	slot3=bulkPending
	slot4=bulkConfirm
	slot5=selectedPlaylist2
	slot6=playlistDetail
	slot7=bulkError
	slot8=ctx
	}
	/**
	 * Builds branch 1. takesOver must hold a function returning Boolean, and the flag states must
	 * hold Boolean, or the casts in invoke fail.
	 */
	constructor(takesOver: MutableState<Any?>, panelState: MutableState<Any?>,
	dialogState: MutableState<Any?>, sheetState: MutableState<Any?>,
	currentInDownloads: MutableState<Any?>, isDownloadsScreen: MutableState<Any?>,
	showTastePicker: MutableState<Any?>, lyricsShare: MutableState<Any?>,
	pendingToast: MutableState<Any?>) : super() {
	classId=1
	slot3=takesOver
	slot4=panelState
	slot5=dialogState
	slot6=sheetState
	slot7=currentInDownloads
	slot0=isDownloadsScreen
	slot1=showTastePicker
	slot2=lyricsShare
	slot8=pendingToast
	}
	/**
	 * Builds branch 2. lyricsShare and pendingToast go to slot7 and slot8 and are passed, with the
	 * four other states, to stillTakesOver.
	 */
	constructor(dockProgress: () -> Float, dismissProgress: () -> Float,
	motion: String, lyricsShare: State<Any?>,
	pendingToast: State<Any?>, panelState: MutableState<Any?>,
	dialogState: MutableState<Any?>, sheetState: MutableState<Any?>,
	menuState: MutableState<Any?>) : super() {
	classId=2
	slot0=dockProgress
	slot1=dismissProgress
	slot2=motion
	slot7=lyricsShare
	slot8=pendingToast
	slot3=panelState
	slot4=dialogState
	slot5=sheetState
	slot6=menuState
	}
	/**
	 * Builds branch 3. working goes to slot3 and errorMsg to slot4, the two states changed before
	 * the launch.
	 */
	constructor(scope: CoroutineScope, working: MutableState<Any?>,
	errorMsg: MutableState<Any?>, sheet: PartySheet, view: State<Any?>,
	session: State<Any?>, errorTitle: MutableState<Any?>,
	stationSoon: MutableState<Any?>, dismissOverlay: MutableState<Any?>) : super() {
	classId=3
	slot0=scope
	slot3=working
	slot4=errorMsg
	slot1=sheet
	slot2=view
	slot8=session
	slot5=errorTitle
	slot6=stationSoon
	slot7=dismissOverlay
	}
}
