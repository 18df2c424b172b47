@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
/*
 * Renders many small Compose UI pieces behind one callable object: the search field, a
 * context-menu host, destination mounting, tab icons, the player caption, settings rows and the
 * watch list, plus several plain pass-through calls. The integer classId picks which piece runs.
 * Each secondary constructor and the companion factory place their arguments into f0..f4 in
 * exactly the order that the matching invoke branch reads them back, so a constructor and its
 * branch must always be changed together. invoke takes the active ComposerImpl and an Int of
 * change bits, and most branches may skip their work. Remembered callbacks are read positionally,
 * so the order of remember steps inside a branch must stay the same from one composition to the
 * next.
 */
package com.music.bitchord

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScopeImpl
import androidx.compose.foundation.layout.Arrangement
import com.music.bitchord.compat.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import com.music.bitchord.compat.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import com.music.bitchord.compat.ButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.music.bitchord.compat.Expect_jvmKt
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.music.bitchord.compat.ColorKt
import androidx.compose.ui.graphics.vector.ImageVector
import com.music.bitchord.compat.RulerKt
import androidx.compose.ui.node.ComposeUiNode
import com.music.bitchord.compat.CompositionLocalsKt
import androidx.compose.ui.platform.SoftwareKeyboardController
import coil.util.DrawableUtils
import com.music.bitchord.compat.SizeKt
import com.music.bitchord.compat.LifecyclesKt
import com.dokar.quickjs.`QuickJs$$ExternalSyntheticLambda0`
import com.music.bitchord.account.`AccountManager$call$2`
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.model.Account
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.TopPick
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.settings.SongSort
import com.music.bitchord.data.stats.ReplaySummary
import com.music.bitchord.sharedui.resources.String1_commonMainKt
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.SearchSource
import com.music.bitchord.ui.components.QrCodeKt
import com.music.bitchord.ui.components.SearchFieldKt
import com.music.bitchord.ui.components.UpdateAvailableDialogKt
import com.music.bitchord.ui.components.floatingtabbar.FloatingTabBarKt
import com.music.bitchord.ui.components.floatingtabbar.FloatingTabBarTab
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.navigation.AppDestination
import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.player.NowPlayingScreenKt
import com.music.bitchord.ui.player.NowPlayingScreenKtExternalSyntheticLambda0
import com.music.bitchord.ui.player.PlayerControlsKt
import com.music.bitchord.ui.replay.ReplayModelKt
import com.music.bitchord.ui.replay.ReplayState
import com.music.bitchord.ui.replay.ReplayStoryPage
import com.music.bitchord.ui.screens.ListenTogetherScreenKt
import com.music.bitchord.ui.screens.SearchScreenKt
import com.music.bitchord.ui.screens.SettingsChoiceKind
import com.music.bitchord.ui.screens.SettingsSheetKt
import com.music.bitchord.ui.screens.SettingsSheetKtExternalSyntheticLambda2
import com.music.bitchord.ui.screens.SettingsSheetKtExternalSyntheticLambda46
import com.music.bitchord.ui.screens.TopPicksShelfKt
import com.music.bitchord.wear.WatchEntry
import com.music.bitchord.wear.WatchUpdateState
import com.turboflix.music.R
import dev.chrisbanes.haze.HazeState
import io.ktor.http.`Url$$ExternalSyntheticLambda1`
import io.ktor.http.parsing.`ParserDslKt$$ExternalSyntheticLambda0`
import com.music.bitchord.compat.JvmClassMappingKt
import okhttp3.internal.connection.`ConnectPlan$$ExternalSyntheticLambda0`
import org.jetbrains.compose.resources.StringResource

// Merged composable lambda bodies; classId selects which body runs.
internal class MainActivityKtExternalSyntheticLambda179(
			@JvmField val f0: Any?,
			@JvmField val f1: Any?,
			@JvmField val f2: Any?,
			@JvmField val f3: Any?,
			@JvmField val f4: Any?,
			@JvmField val classId: Int,
		) : Function2<Any?, Any?, Any?> {

	/**
	 * Builds the watch-list renderer: watchDialog goes to f0, context to f1, selectedWatch to f2,
	 * watches to f3 and updateState to f4. The classId is 20, which is above the last numbered
	 * branch (0x13 = 19), so invoke falls through to its else branch.
	 */
	constructor(
		watches: MutableState<*>,
		selectedWatch: MutableState<*>,
		watchDialog: MutableState<*>,
		context: Context,
		updateState: MutableState<*>,
	) : this(watchDialog, context, selectedWatch, watches, updateState, 20)

	/**
	 * Stores content in f1 and menuExpanded in f2, swapped from the parameter order, because
	 * branch 0x01 reads f1 as the ComposableLambdaImpl and f2 as the MutableState. Putting them
	 * back in parameter order would make those casts fail.
	 */
	constructor(
		modifier: Modifier,
		menuExpanded: MutableState<*>,
		content: ComposableLambdaImpl,
		contextMenuProvider: BasicTextContextMenuProvider,
		onDismiss: Function0<*>,
	) : this(modifier, content, menuExpanded, contextMenuProvider, onDismiss, 1)

	// The State argument goes into f3, the fourth plain argument into f4.
	constructor(
		first: Any?,
		second: Any?,
		third: Any?,
		fourth: Any?,
		state: State<*>,
		classId: Int,
	) : this(first, second, third, state, fourth, classId)

	/**
	 * The flags argument is dropped. Only the five values and classId are kept, in the order
	 * given, so this behaves the same as the primary constructor.
	 */
	@Suppress("UNUSED_PARAMETER")
	constructor(
		first: Any?,
		second: Any?,
		third: Any?,
		fourth: Any?,
		fifth: Any?,
		flags: Int,
		classId: Int,
	) : this(first, second, third, fourth, fifth, classId)

	/**
	 * Places dialogOpen in f2 and moves onConfirm and onDismiss to f3 and f4, matching branch 0x0F
	 * (classId 15).
	 */
	constructor(
		title: String,
		value: String,
		onConfirm: Function2<*, *, *>,
		onDismiss: Function0<*>,
		dialogOpen: MutableState<*>,
	) : this(title, value, dialogOpen, onConfirm, onDismiss, 15)

	/**
	 * Reorders the arguments to f0 = onClick, f1 = connecting, f2 = partyState, f3 = serverState
	 * and f4 = serverDraft, which is the layout that branch 0x0E (classId 14) casts back.
	 */
	constructor(
		onClick: Function0<*>,
		serverState: MutableState<*>,
		serverDraft: MutableState<*>,
		partyState: MutableState<*>,
		connecting: MutableState<*>,
	) : this(onClick, connecting, partyState, serverState, serverDraft, 14)

	/**
	 * Puts the second label and URL in f1 and f2 and the first pair in f3 and f4. Branch 0x0C
	 * (classId 12) reads them back from those same slots, so the first row still shows firstLabel.
	 */
	constructor(
		onButtonClick: Function1<*, *>,
		firstLabel: State<*>,
		firstUrl: State<*>,
		secondLabel: State<*>,
		secondUrl: State<*>,
	) : this(onButtonClick, secondLabel, secondUrl, firstLabel, firstUrl, 12)

	/**
	 * p1 must be the ComposerImpl and p2 the Int change bits, for every branch. Any classId
	 * outside 0x00..0x13 reaches the watch-list else branch, not an error. Every branch returns
	 * Unit.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
		0x00 -> {
			@Suppress("UNCHECKED_CAST") run {
			val viewModel = f0 as MainViewModel
			val searchFocusRequester = f1 as FocusRequester
			val showSearch = f2 as MutableState<Boolean>
			val searchQuery = f3 as State<String>
			val searchSource = f4 as State<SearchSource>
			val composer = p1 as ComposerImpl
			val changed = p2 as Int
			// The body runs unless the low two change bits equal 2 and the composer agrees that
			// skipping is allowed. On a skip, skipToGroupEnd keeps the UI already emitted for this
			// group. The other branches use the same check.
			if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
				val keyboardController =
					composer.consume(CompositionLocalsKt.LocalSoftwareKeyboardController) as SoftwareKeyboardController?
				val shown = showSearch.value
				// The effect object is rebuilt only when the keyboard controller instance changes
				// or nothing has been remembered yet. Otherwise the stored one is reused.
				val keyboardChanged = composer.changed(keyboardController)
				var focusEffect = composer.rememberedValue()
				if (keyboardChanged || focusEffect === Composer.Empty) {
					val effect = `AccountManager$call$2`(searchFocusRequester, keyboardController, showSearch, null, 6)
					composer.updateRememberedValue(effect)
					focusEffect = effect
				}
				// LaunchedEffect is keyed on the current showSearch value, so the remembered
				// effect (built from the focus requester, the keyboard controller and showSearch)
				// restarts each time the flag flips, for example from false to true when the
				// search opens.
				Updater.LaunchedEffect(composer, shown, focusEffect as Function2<Any?, Any?, Any?>)
				val query = searchQuery.value
				// Both method references are keyed only on the viewModel instance. A new
				// MainViewModel rebuilds them, while query changes reuse the same references and
				// so do not force SearchField to recompose for a new callback.
				val queryChanged = composer.changedInstance(viewModel)
				var onQueryChange = composer.rememberedValue()
				if (queryChanged || onQueryChange === Composer.Empty) {
					val reference = viewModel::onQueryChange
					composer.updateRememberedValue(reference)
					onQueryChange = reference
				}
				val submitChanged = composer.changedInstance(viewModel)
				var onSubmit = composer.rememberedValue()
				if (submitChanged || onSubmit === Composer.Empty) {
					val reference = viewModel::submitSearch
					composer.updateRememberedValue(reference)
					onSubmit = reference
				}
				SearchFieldKt.SearchField(
					query,
					onQueryChange as Function1<String, Unit>,
					onSubmit as Function0<Unit>,
					searchFocusRequester,
					JvmClassMappingKt.stringResource(
						if (searchSource.value == SearchSource.LIBRARY) {
							String1_commonMainKt.`search_library_hint$delegate`.value as StringResource
						} else if (searchSource.value == SearchSource.ADDONS) {
							String1_commonMainKt.`search_addons_hint$delegate`.value as StringResource
						} else {
							String1_commonMainKt.`search_hint$delegate`.value as StringResource
						},
						composer,
					),
					null,
					composer,
					3072,
					32,
				)
			} else {
				composer.skipToGroupEnd()
			}
			Unit
		}
		}
		0x01 -> {
			@Suppress("UNCHECKED_CAST") run {
			val modifier = f0 as Modifier
			val menuExpanded = f2 as MutableState<*>
			val content = f1 as ComposableLambdaImpl
			val contextMenuProvider = f3 as BasicTextContextMenuProvider
			val onDismiss = f4 as Function0<Unit>
			val composer = p1 as ComposerImpl
			val changed = p2 as Int
			if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
				var onPositioned = composer.rememberedValue()
				// The positioning callback has no keys, so it is built once on first composition
				// and keeps the menuExpanded instance captured at that time for as long as this
				// group lives.
				if (onPositioned === Composer.Empty) {
					onPositioned = MainActivityKtExternalSyntheticLambda63(menuExpanded, 6)
					composer.updateRememberedValue(onPositioned)
				}
				// The callback is attached to the caller's modifier before the Box is emitted, so
				// it sees the Box's own position and size.
				val positionedModifier = RulerKt.onGloballyPositioned(modifier, onPositioned as Function1<Any?, Unit>)
				val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
				val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
				val localMap = composer.currentCompositionLocalScope()
				val materializedModifier = ComposeUiFlags.materializeModifier(composer, positionedModifier)
				val nodeConstructor = ComposeUiNode.Constructor
				// Emit the Box layout node that hosts the content and the context menu.
				composer.startReusableNode()
				// When the composer is inserting, a fresh layout node is created. On later
				// compositions the existing node is reused, and the set_impl calls below only push
				// values that have changed.
				if (composer.inserting) {
					composer.createNode(nodeConstructor)
				} else {
					composer.useNode()
				}
				Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
				Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
				Updater.init_impl(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
				Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
				Updater.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)
				// The content is emitted first and the context menu second, so the menu is the
				// Box's last child. end(true) then closes the node opened by startReusableNode and
				// must follow both children.
				content.invoke(composer, 0)
				contextMenuProvider.ContextMenu(onDismiss, composer, 6)
				composer.endNode()
			} else {
				composer.skipToGroupEnd()
			}
			Unit
		}
		}
		0x02 -> {
			@Suppress("UNCHECKED_CAST") run {
			val dest = f0 as AppDestination
			val content = f1 as ComposableLambdaImpl
			val openedSet = f2 as MutableSet<String>
			val mountKey = f3 as String
			val activeHolder = f4 as SaveableStateHolder
			val composer = p1 as ComposerImpl
			val changed = p2 as Int
			if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
				// Tab destinations compose their content directly, with no saved-state scope. All
				// other destinations take the second group. The two distinct replace-group keys
				// keep the slots of the two paths from being mixed up when a destination changes
				// kind.
				if (dest is AppDestination.Tab) {
					composer.startReplaceGroup(-231434516)
					content.invoke(composer, 6)
					composer.endReplaceGroup()
				} else {
					composer.startReplaceGroup(-231357481)
					// openedSet is a set, so composing the same mountKey again adds no duplicate.
					// The key is recorded before the content is provided.
					openedSet.add(mountKey)
					// SaveableStateProvider scopes the content's saveable state to mountKey, so
					// returning to a destination with the same key restores the state that
					// activeHolder kept for it.
					activeHolder.SaveableStateProvider(mountKey, content, composer, 48)
					composer.endReplaceGroup()
				}
			} else {
				composer.skipToGroupEnd()
			}
			Unit
		}
		}
		0x03 -> {
			@Suppress("UNCHECKED_CAST") run {
			val menuState = f0 as HazeState
			val selectedSort = f1 as SongSort
			val onSortSelected = f2 as Function1<SongSort, Unit>
			val onInvertToggle = f3 as Function0<Unit>
			val onDismiss = f4 as Function0<Unit>
			// Passes the five captured values straight to FrostedSortMenu with updated change
			// flags, without a skip check of its own. Branches 0x05, 0x07, 0x0A, 0x0B and 0x10 to
			// 0x13 follow the same pattern with their own callees.
			MainActivityKt.FrostedSortMenu(
				menuState,
				selectedSort,
				onSortSelected,
				onInvertToggle,
				onDismiss,
				p1 as ComposerImpl,
				Updater.updateChangedFlags(24583),
			)
			Unit
		}
		}
		0x04 -> {
			@Suppress("UNCHECKED_CAST") run {
			val topArtists = f0 as List<String>
			val replayState = f1 as ReplayState
			val replayOpen = f2 as MutableState<Boolean>
			val account = f3 as State<Account?>
			val nav = f4 as AppNavigator
			val composer = p1 as ComposerImpl
			val changed = p2 as Int
			if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
				val loading = replayState.loading
				// The name is an empty string when there is no account, or when the account's name
				// is null.
				val name = account.value?.name ?: ""
				val memberSince = replayState.memberSince
				// The open callback is rebuilt when either replayOpen or nav changes. The bitwise
				// or evaluates both changed calls, which keeps the composer's change tracking in
				// step.
				val openChanged = composer.changed(replayOpen) or composer.changed(nav)
				var onOpen = composer.rememberedValue()
				if (openChanged || onOpen === Composer.Empty) {
					onOpen = `QuickJs$$ExternalSyntheticLambda0`(nav, replayOpen, 21)
					composer.updateRememberedValue(onOpen)
				}
				SearchScreenKt.LibraryReplayEntry(
					topArtists,
					loading,
					name,
					memberSince,
					onOpen as Function1<Any?, Unit>,
					composer,
					0,
				)
			} else {
				composer.skipToGroupEnd()
			}
			Unit
		}
		}
		0x05 -> {
			@Suppress("UNCHECKED_CAST") run {
			val menuState = f0 as HazeState
			val token = f1 as String
			val onTokenChange = f2 as Function1<String, Unit>
			val onImport = f3 as Function0<Unit>
			val onDisable = f4 as Function0<Unit>
			QrCodeKt.ListenBrainzTokenAlert(
				menuState,
				token,
				onTokenChange,
				onImport,
				onDisable,
				p1 as ComposerImpl,
				Updater.updateChangedFlags(28039),
			)
			Unit
		}
		}
		0x06 -> {
			@Suppress("UNCHECKED_CAST") run {
			val modifier = f0 as Modifier
			val listState = f1 as LazyListState
			val horizontalPadding = f2 as PaddingValuesImpl
			val itemSpacing = f3 as Arrangement.SpacedAligned
			val cards = f4 as Function1<LazyListScope, Unit>
			val composer = p1 as ComposerImpl
			val changed = p2 as Int
			if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
				// The snap fling behavior is built from the same listState that the row scrolls,
				// so snapping follows that list's items.
				DrawableUtils.LazyRow(
					modifier,
					listState,
					horizontalPadding,
					itemSpacing,
					null,
					SizeKt.rememberSnapFlingBehavior(listState, composer),
					false,
					null,
					cards,
					composer,
					0,
					424,
				)
			} else {
				composer.skipToGroupEnd()
			}
			Unit
		}
		}
		0x07 -> {
			@Suppress("UNCHECKED_CAST") run {
			val versionName = f0 as String
			val bodyMarkdown = f1 as String
			val menuState = f2 as HazeState
			val onDismiss = f3 as Function0<Unit>
			val modifier = f4 as Modifier
			UpdateAvailableDialogKt.ChangelogDialog(
				versionName,
				bodyMarkdown,
				menuState,
				onDismiss,
				modifier,
				p1 as ComposerImpl,
				Updater.updateChangedFlags(3457),
			)
			Unit
		}
		}
		0x08 -> {
			@Suppress("UNCHECKED_CAST") run {
			val tab = f0 as FloatingTabBarTab
			val key = tab.key
			val selectedTab = f1 as FloatingTabBarTab?
			val sharedTransitionScope = f2 as SharedTransitionScopeImpl
			val animatedVisibilityScope = f4 as AnimatedVisibilityScope
			val labelVisibility = f3 as State<Float>
			val composer = p1 as ComposerImpl
			val changed = p2 as Int
			if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
				val iconModifier: Modifier
				// Only the tab whose key equals the selected tab's key gets the shared-element
				// modifier. With a null selectedTab the right side is null, so a tab with a
				// non-null key takes the enter/exit path.
				if (key == selectedTab?.key) {
					composer.startReplaceGroup(585189410)
					// The shared-content key is built from the tab key. For a key of home it
					// becomes tab#home-icon, so the same key on both sides of a transition links
					// the two icons.
					val sharedKey = "tab#$key-icon"
					iconModifier = SharedTransitionScopeImpl.`sharedElement$default`(
						sharedTransitionScope,
						Modifier,
						SharedTransitionScopeImpl.rememberSharedContentState(sharedKey, composer),
						animatedVisibilityScope,
						92,
					)
					composer.endReplaceGroup()
				} else {
					composer.startReplaceGroup(585610235)
					iconModifier = FloatingTabBarKt.animateEnterExitTab(animatedVisibilityScope, composer)
					composer.endReplaceGroup()
				}
				// The graphics-layer block is rebuilt only when the labelVisibility state object
				// changes. Its value is read inside the block, not here.
				val visibilityChanged = composer.changed(labelVisibility)
				var layerBlock = composer.rememberedValue()
				if (visibilityChanged || layerBlock === Composer.Empty) {
					layerBlock = MainActivityKtExternalSyntheticLambda160(labelVisibility, 7)
					composer.updateRememberedValue(layerBlock)
				}
				// The layer is applied on top of the icon modifier chosen above, so the
				// shared-element or enter/exit animation and the layer effect both affect the same
				// Box.
				val layeredModifier = ColorKt.graphicsLayer(iconModifier, layerBlock as Function1<Any?, Unit>)
				val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
				val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
				val localMap = composer.currentCompositionLocalScope()
				val materializedModifier = ComposeUiFlags.materializeModifier(composer, layeredModifier)
				val nodeConstructor = ComposeUiNode.Constructor
				// Emit the Box layout node that hosts the tab icon.
				composer.startReusableNode()
				if (composer.inserting) {
					composer.createNode(nodeConstructor)
				} else {
					composer.useNode()
				}
				Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
				Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
				Updater.init_impl(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
				Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
				Updater.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)
				tab.icon.invoke(composer, 0)
				// Closes the Box node after the tab icon has been emitted as its only child.
				composer.endNode()
			} else {
				composer.skipToGroupEnd()
			}
			Unit
		}
		}
		0x09 -> {
			@Suppress("UNCHECKED_CAST") run {
			val song = f0 as Song
			val playbackOrigin = f1 as String
			val onOriginClick = f2 as Function0<Unit>
			val layerValue = f4 as Function0<Any?>
			val layerState = f3 as State<*>
			val composer = p1 as ComposerImpl
			val changed = p2 as Int
			if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
				// Builds the caption text from the song and the playback origin string, in
				// composition, so it updates when either input changes.
				val originText = PlayerControlsKt.playbackOriginText(song, playbackOrigin, composer)
				val gutter = NowPlayingScreenKt.PLAYER_GUTTER
				val captionPadding = OffsetKt.`PaddingValues_a9UjIt4$default`(gutter, 0.0f, gutter, 1, 2)
				val alignment = Alignment.BottomCenter
				// Aligns the caption to the bottom centre through BoxScopeInstance, which only
				// takes effect when the caption's parent is a Box.
				val alignedModifier = with(BoxScopeInstance) { Modifier.align(alignment) }
				// The layer block captures both layerValue and layerState, so it is rebuilt when
				// either instance changes.
				val layerChanged = composer.changed(layerValue) or composer.changed(layerState)
				var layerBlock = composer.rememberedValue()
				if (layerChanged || layerBlock === Composer.Empty) {
					layerBlock = NowPlayingScreenKtExternalSyntheticLambda0(layerValue, layerState, 0)
					composer.updateRememberedValue(layerBlock)
				}
				PlayerControlsKt.PlaybackOriginCaption_D30ufTU(
					originText,
					onOriginClick,
					3,
					captionPadding,
					ColorKt.graphicsLayer(alignedModifier, layerBlock as Function1<Any?, Unit>),
					composer,
					3072,
					0,
				)
			} else {
				composer.skipToGroupEnd()
			}
			Unit
		}
		}
		0x0A -> {
			@Suppress("UNCHECKED_CAST") run {
			val currentArtwork = f0 as String
			val nextArtwork = f1 as String
			val crossfadeProgress = f2 as Function0<Unit>
			val swipeOffset = f3 as Function0<Unit>
			val isPlaying = f4 as Function0<Unit>
			NowPlayingScreenKt.PlayerMeshBackdrop(
				currentArtwork,
				nextArtwork,
				crossfadeProgress,
				swipeOffset,
				isPlaying,
				p1 as ComposerImpl,
				Updater.updateChangedFlags(1),
			)
			Unit
		}
		}
		0x0B -> {
			@Suppress("UNCHECKED_CAST") run {
			val summary = f0 as ReplaySummary
			val headline = f1 as String
			val subtitle = f2 as String
			val page = f3 as ReplayStoryPage
			val onDismiss = f4 as Function0<Unit>
			ReplayModelKt.ReplayShareSheet(
				summary,
				headline,
				subtitle,
				page,
				onDismiss,
				p1 as ComposerImpl,
				Updater.updateChangedFlags(9),
			)
			Unit
		}
		}
		0x0C -> {
			@Suppress("UNCHECKED_CAST") run {
			val onButtonClick = f0 as Function1<Any?, Any?>
			val firstLabel = f3 as State<String>
			val firstUrl = f4 as State<*>
			val secondLabel = f1 as State<String>
			val secondUrl = f2 as State<*>
			val composer = p1 as ComposerImpl
			val changed = p2 as Int
			if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
				val buttonIcon = SfIcons.`SmartButton$delegate`
				val firstIcon = buttonIcon.value as ImageVector
				val firstTitle = LifecyclesKt.stringResource(R.string.first_button, composer)
				val firstValue = firstLabel.value
				// An empty label falls back to a fixed subtitle. A non-empty label is shown as it
				// is. The second row below does the same with its own fallback.
				val firstSubtitle = if (firstValue.isEmpty()) "Listen on YouTube Music" else firstValue
				// Both rows wrap the same onButtonClick with different tags, 12 and 13. Each
				// wrapper is rebuilt only when onButtonClick changes, and each sits in its own
				// remember slot.
				val firstChanged = composer.changed(onButtonClick)
				var onFirstClick = composer.rememberedValue()
				if (firstChanged || onFirstClick === Composer.Empty) {
					onFirstClick = `ParserDslKt$$ExternalSyntheticLambda0`(12, onButtonClick)
					composer.updateRememberedValue(onFirstClick)
				}
				SettingsSheetKt.SettingsRow(
					firstIcon, firstTitle, firstSubtitle, null, null, null, false, null, null,
					onFirstClick as Function0<Unit>,
					Expect_jvmKt.rememberComposableLambda(
						-2120672711,
						SettingsSheetKtExternalSyntheticLambda2(firstUrl, 5),
						composer,
					),
					composer, 0, 6, 504,
				)
				// The divider sits between the two rows, so both rows always appear, with exactly
				// one divider between them.
				SettingsSheetKt.RowDivider(0, composer)
				val secondIcon = buttonIcon.value as ImageVector
				val secondTitle = LifecyclesKt.stringResource(R.string.second_button, composer)
				val secondValue = secondLabel.value
				val secondSubtitle = if (secondValue.isEmpty()) "Visit Example Player" else secondValue
				val secondChanged = composer.changed(onButtonClick)
				var onSecondClick = composer.rememberedValue()
				if (secondChanged || onSecondClick === Composer.Empty) {
					onSecondClick = `ParserDslKt$$ExternalSyntheticLambda0`(13, onButtonClick)
					composer.updateRememberedValue(onSecondClick)
				}
				SettingsSheetKt.SettingsRow(
					secondIcon, secondTitle, secondSubtitle, null, null, null, false, null, null,
					onSecondClick as Function0<Unit>,
					Expect_jvmKt.rememberComposableLambda(
						-677468560,
						SettingsSheetKtExternalSyntheticLambda2(secondUrl, 6),
						composer,
					),
					composer, 0, 6, 504,
				)
			} else {
				composer.skipToGroupEnd()
			}
			Unit
		}
		}
		0x0D -> {
			@Suppress("UNCHECKED_CAST") run {
			val listState = f0 as LazyListState
			val contentPadding = f1 as PaddingValuesImpl
			val uiState = f2 as UiState
			val onRefresh = f3 as Function0<Unit>
			val onItemClick = f4 as Function1<Any?, Unit>
			val composer = p1 as ComposerImpl
			val changed = p2 as Int
			if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
				// Fills the available space and hands all five captured values to the inner
				// lambda, which is built with tag 8 and runs inside the constraints scope.
				OffsetKt.BoxWithConstraints(
					androidx.compose.foundation.layout.SizeKt.fillMaxSize(Modifier, 1.0f),
					null,
					Expect_jvmKt.rememberComposableLambda(
						1649298631,
						MainActivityKtExternalSyntheticLambda10(listState, contentPadding, uiState, onRefresh, onItemClick, 8),
						composer,
					),
					composer,
					3078,
					6,
				)
			} else {
				composer.skipToGroupEnd()
			}
			Unit
		}
		}
		0x0E -> {
			@Suppress("UNCHECKED_CAST") run {
			val onClick = f0 as Function0<Unit>
			val serverState = f3 as State<*>
			val serverDraft = f4 as State<*>
			val partyState = f2 as MutableState<*>
			val connecting = f1 as MutableState<*>
			val composer = p1 as ComposerImpl
			val changed = p2 as Int
			if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
				// The row is enabled only when the party state says the user is not in a party and
				// the ListenTogetherScreen$lambda$9 check on connecting is false. For example,
				// inParty false and connecting true gives a disabled row. The cast to
				// ListenTogether.State requires partyState to hold that type.
				SettingsSheetKt.SettingsRow(
					SfIcons.`Dns$delegate`.value as ImageVector,
					LifecyclesKt.stringResource(R.string.listen_together_custom_server, composer),
					null,
					Expect_jvmKt.rememberComposableLambda(
						-996640723,
						SettingsSheetKtExternalSyntheticLambda46(serverState, serverDraft, 1),
						composer,
					),
					null,
					null,
					!(partyState.value as ListenTogether.State).inParty &&
						!ListenTogetherScreenKt.`ListenTogetherScreen$lambda$9`(connecting),
					null,
					null,
					onClick,
					if (ListenTogetherScreenKt.`ListenTogetherScreen$lambda$9`(connecting)) {
						// The trailing content is set only while the same connecting check is
						// true. Otherwise it is null.
						SearchScreenKt.`_lambda$_1361593914`
					} else {
						null
					},
					composer,
					3072,
					0,
					436,
				)
			} else {
				composer.skipToGroupEnd()
			}
			Unit
		}
		}
		0x0F -> {
			@Suppress("UNCHECKED_CAST") run {
			val title = f0 as String
			val value = f1 as String
			val onConfirm = f3 as Function2<Any?, Any?, Any?>
			val onDismiss = f4 as Function0<Unit>
			val dialogOpen = f2 as MutableState<*>
			val composer = p1 as ComposerImpl
			val changed = p2 as Int
			if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
				// The click action is rebuilt when title, value, onConfirm or onDismiss changes.
				// dialogOpen is not a key, so the action keeps whichever dialogOpen instance it
				// captured.
				val inputsChanged = composer.changed(title) or composer.changed(value) or
					composer.changed(onConfirm) or composer.changed(onDismiss)
				var onClick = composer.rememberedValue()
				if (inputsChanged || onClick === Composer.Empty) {
					val action = MainActivityKtExternalSyntheticLambda242(title, value, onConfirm, onDismiss, dialogOpen, 11)
					composer.updateRememberedValue(action)
					onClick = action
				}
				// The button's content is the fixed SearchScreenKt lambda. Only the remembered
				// onClick varies between compositions.
				ButtonKt.TextButton(
					onClick as Function0<Unit>,
					null,
					false,
					null,
					null,
					null,
					SearchScreenKt.`_lambda$_32546494`,
					composer,
					805306368,
					510,
				)
			} else {
				composer.skipToGroupEnd()
			}
			Unit
		}
		}
		0x10 -> {
			@Suppress("UNCHECKED_CAST") run {
			val song = f0 as Song
			val onClick = f1 as Function0<Unit>
			val onPlay = f2 as Function0<Unit>
			val onMore = f3 as Function0<Unit>
			val modifier = f4 as Modifier
			SearchScreenKt.TopResultCard(
				song,
				onClick,
				onPlay,
				onMore,
				modifier,
				p1 as ComposerImpl,
				Updater.updateChangedFlags(1),
			)
			Unit
		}
		}
		0x11 -> {
			@Suppress("UNCHECKED_CAST") run {
			val kind = f0 as SettingsChoiceKind
			val onBack = f1 as Function0<Unit>
			val onSelect = f2 as Function1<Any?, Unit>
			val contentPadding = f3 as PaddingValuesImpl
			val modifier = f4 as Modifier
			SettingsSheetKt.SettingsChoicePage(
				kind,
				onBack,
				onSelect,
				contentPadding,
				modifier,
				p1 as ComposerImpl,
				Updater.updateChangedFlags(385),
			)
			Unit
		}
		}
		0x12 -> {
			@Suppress("UNCHECKED_CAST") run {
			val onOpen = f0 as Function1<Any?, Unit>
			val onBack = f1 as Function0<Unit>
			val onRefresh = f2 as Function0<Unit>
			val contentPadding = f3 as PaddingValuesImpl
			val modifier = f4 as Modifier
			SearchScreenKt.SpotifyLibraryScreen(
				onOpen,
				onBack,
				onRefresh,
				contentPadding,
				modifier,
				p1 as ComposerImpl,
				Updater.updateChangedFlags(433),
			)
			Unit
		}
		}
		0x13 -> {
			@Suppress("UNCHECKED_CAST") run {
			val pick = f0 as TopPick
			val subtitle = f1 as String
			val onPlay = f2 as Function2<Any?, Any?, Any?>
			val onOpen = f3 as Function1<Any?, Unit>
			val modifier = f4 as Modifier
			TopPicksShelfKt.TopPickCard(
				pick,
				subtitle,
				onPlay,
				onOpen,
				modifier,
				p1 as ComposerImpl,
				Updater.updateChangedFlags(1),
			)
			Unit
		}
		}
		else -> {
			@Suppress("UNCHECKED_CAST") run {
			val watches = f3 as State<List<*>?>
			val selectedWatch = f2 as MutableState<*>
			val watchDialog = f0 as MutableState<*>
			val context = f1 as Context
			val updateState = f4 as State<*>
			val composer = p1 as ComposerImpl
			val changed = p2 as Int
			if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
				val watchList = watches.value
				// A null list and an empty list are different cases. Null shows the
				// looking-for-watch row. Empty shows the no-watch row with a subtitle. Each case
				// has its own replace group.
				if (watchList == null) {
					composer.startReplaceGroup(1561299849)
					SettingsSheetKt.SettingsRow(
						SfIcons.`Watch$delegate`.value as ImageVector,
						LifecyclesKt.stringResource(R.string.wear_os_looking, composer),
						null, null, null, null, false, null, null, null, null,
						composer, 0, 0, 2044,
					)
					composer.endReplaceGroup()
				} else if (watchList.isEmpty()) {
					composer.startReplaceGroup(1561305597)
					SettingsSheetKt.SettingsRow(
						SfIcons.`Watch$delegate`.value as ImageVector,
						LifecyclesKt.stringResource(R.string.wear_os_no_watch, composer),
						LifecyclesKt.stringResource(R.string.wear_os_no_watch_subtitle, composer),
						null, null, null, false, null, null, null, null,
						composer, 0, 0, 2040,
					)
					composer.endReplaceGroup()
				} else {
					composer.startReplaceGroup(1156095637)
					// Callbacks are remembered by position within the loop, not by a key group. If
					// an entry moves to a new index, changed(entry) is what makes the slot at that
					// index rebuild its callbacks.
					watchList.forEachIndexed { index, item ->
						val entry = item as WatchEntry
						// A divider goes before every row except the first, so 3 watches give 3
						// rows and 2 dividers. A group is opened in both cases so that the slot
						// layout keeps the same shape.
						if (index > 0) {
							composer.startReplaceGroup(241979122)
							SettingsSheetKt.RowDivider(0, composer)
						} else {
							composer.startReplaceGroup(-1088570276)
						}
						composer.endReplaceGroup()
						// The same update state is read for every entry and cast to
						// WatchUpdateState. WatchRow receives it alongside its own entry.
						val entryUpdate = updateState.value as WatchUpdateState
						// The select callback captures the entry, selectedWatch and watchDialog,
						// and is rebuilt if any of them changes for this position.
						val selectChanged = composer.changed(selectedWatch) or composer.changed(entry) or
							composer.changed(watchDialog)
						var onSelect = composer.rememberedValue()
						if (selectChanged || onSelect === Composer.Empty) {
							onSelect = `ConnectPlan$$ExternalSyntheticLambda0`(17, entry, selectedWatch, watchDialog)
							composer.updateRememberedValue(onSelect)
						}
						// The install callback is keyed on the context instance and the entry.
						val installChanged = composer.changedInstance(context) or composer.changed(entry)
						var onInstall = composer.rememberedValue()
						if (installChanged || onInstall === Composer.Empty) {
							onInstall = `Url$$ExternalSyntheticLambda1`(context, entry, 20)
							composer.updateRememberedValue(onInstall)
						}
						SearchScreenKt.WatchRow(
							entry,
							entryUpdate,
							onSelect as Function0<Unit>,
							onInstall as Function0<Unit>,
							composer,
							0,
						)
					}
					composer.endReplaceGroup()
				}
			} else {
				composer.skipToGroupEnd()
			}
			Unit
		}
		}
	}

	/**
	 * create builds the search-field renderer with classId 0. Every argument is cast to Any? so
	 * the primary constructor is chosen instead of the State overload. That overload would swap
	 * the last two values, putting searchSource in f3 and searchQuery in f4, and branch 0x00 would
	 * then cast them wrongly.
	 */
	companion object {
		@JvmStatic
		fun create(
			viewModel: MainViewModel,
			searchFocusRequester: FocusRequester,
			showSearch: MutableState<*>,
			searchQuery: MutableState<*>,
			searchSource: MutableState<*>,
		): MainActivityKtExternalSyntheticLambda179 =
			// Upcast so the plain field-order constructor is chosen.
			MainActivityKtExternalSyntheticLambda179(
				viewModel as Any?,
				searchFocusRequester as Any?,
				showSearch as Any?,
				searchQuery as Any?,
				searchSource as Any?,
				0,
			)
	}

}
