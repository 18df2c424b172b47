/*
 * Runs one of a fixed set of zero-argument actions chosen by an integer id, so a single class can
 * stand in for many small lambdas over the view model, player sheet, focus, content capture and
 * settings code. The receiver is cast only when invoke runs, so a receiver of the wrong type for
 * its id fails with ClassCastException at call time, not at construction. Several cases read and
 * write MainViewModel state directly. The paging cases launch coroutines in its viewModelScope and
 * do not wait for them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui

import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.core.graphics.Insets
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewModelScope
import com.google.android.gms.cast.zzaz
import com.music.bitchord.account.AccountManager
import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.SearchHistory
import com.music.bitchord.ui.player.PlayerSheetMotion
import com.music.bitchord.ui.player.PlayerVolume
import com.music.bitchord.ui.screens.LocalFolderState
import dev.chrisbanes.haze.HazeEffectNode
import kotlinx.coroutines.launch

// Zero-argument function references, selected by [id] and bound to a captured receiver.
internal class MainViewModelNavigatorFunction(private val id: Int, private val receiver: Any) : Function0<Any?> {
  /**
   * Returns whatever the chosen call yields. Block cases end in Unit or in a value such as the
   * offset or the capture session, so every branch has a result for Function0<Any?>.
   */
  override fun invoke(): Any? = when (id) {
    0 -> (receiver as MainViewModel).closeDetail()
    1 -> (receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
    2 -> (receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
    3 -> (receiver as FocusableNode).focusTargetNode.requestFocus()
    4 -> (receiver as TextContextMenuDataProvider).data()
    5 -> {
      val manager = receiver as FocusInvalidationManager
      val queuedFocusTargets = manager.focusTargetNodes
      val queuedFocusEvents = manager.focusEventNodes
      val focusOwner = manager.focusOwner
      val focusTargetNodeToInvalidate = focusOwner.activeFocusTargetNode
      // With no active focus target, every queued event node is told it is Inactive.
      if (focusTargetNodeToInvalidate == null) {
        queuedFocusEvents.forEach { node -> node.onFocusEvent(FocusStateImpl.Inactive) }
      } else {
        if (focusTargetNodeToInvalidate.isAttached) {
          // The active target is invalidated only if it was itself queued. Its focusState is read
          // afterwards, so the walk reports the updated state.
          if (queuedFocusTargets.contains(focusTargetNodeToInvalidate)) {
            focusTargetNodeToInvalidate.invalidateFocus()
          }
          val activeState = focusTargetNodeToInvalidate.focusState
          if (!focusTargetNodeToInvalidate.node.isAttached) {
            throwIllegalStateException("visitAncestors called on an unattached node")
          }
          // Walk from the active target up through its ancestors, looking at focus target (0x400)
          // and focus event (0x1000) nodes; only the nearest focus target reports the active state.
          var focusTargetCount = 0
          var modifierNode: Modifier.Node? = focusTargetNodeToInvalidate.node
          var layoutNode: LayoutNode? = focusTargetNodeToInvalidate.requireLayoutNode()
          while (layoutNode != null) {
            // The head's aggregateChildKindSet lets a layout node whose chain holds neither kind
            // be skipped without scanning its modifiers.
            if (layoutNode.nodes.head.aggregateChildKindSet and 0x1400 != 0) {
              while (modifierNode != null) {
                val kindSet = modifierNode.kindSet
                if (kindSet and 0x1400 != 0) {
                  if (kindSet and 0x400 != 0) {
                    focusTargetCount++
                  }
                  if (modifierNode is FocusEventModifierNode && queuedFocusEvents.contains(modifierNode)) {
                    // The count reaches 1 at the active target itself, so event nodes up to the
                    // next focus target get its own state. An event node above a parent focus
                    // target sees a count of 2 and gets ActiveParent.
                    if (focusTargetCount <= 1) {
                      modifierNode.onFocusEvent(activeState)
                    } else {
                      modifierNode.onFocusEvent(FocusStateImpl.ActiveParent)
                    }
                    // Removing the node marks it handled, so the Inactive pass after the walk
                    // reaches only event nodes off the active path.
                    queuedFocusEvents.remove(modifierNode)
                  }
                }
                modifierNode = modifierNode.parent
              }
            }
            layoutNode = layoutNode.parent
            // Moving up a layout level restarts the modifier walk at the parent layout's tail,
            // following parent links toward its head.
            modifierNode = layoutNode?.nodes?.tail
          }
          queuedFocusEvents.forEach { node -> node.onFocusEvent(FocusStateImpl.Inactive) }
        }
      }
      // Owner focus is cleared when no target is active or the root ended up Inactive.
      if (focusOwner.activeFocusTargetNode == null || focusOwner.rootFocusNode.focusState == FocusStateImpl.Inactive) {
        focusOwner.clearOwnerFocus()
      }
      queuedFocusTargets.clear()
      queuedFocusEvents.clear()
      // The queues are emptied and the scheduled flag is reset last, so the manager shows no pass
      // pending.
      manager.isInvalidationScheduled = false
      Unit
    }
    6 -> {
      val view = receiver as View
      // Marking the view important needs API 30 and reading the session needs API 29. Below 29
      // this case returns null.
      if(Build.VERSION.SDK_INT >= 30) {
          WindowCompat.Api30Impl.setImportantForContentCapture(view)
      }
      var ccSession: zzaz? = null
      if(Build.VERSION.SDK_INT >= 29) {
          val session: ContentCaptureSession? = Insets.Api29Impl.getContentCaptureSession(view)
          if(session != null) {
              ccSession = zzaz(session, view, 6)
          }
      }
      ccSession
    }
    7 -> (receiver as PlayerSheetMotion).open()
    8 -> (receiver as PlayerSheetMotion).open()
    9 -> (receiver as MainViewModel).loadHistory()
    10 -> (receiver as MainViewModel).loadLibrary()
    11 -> (receiver as MainViewModel).loadHome()
    12 -> {
      val model = receiver as MainViewModel
      val homeLoadingMore = model._homeLoadingMore
      val homeContinuation = model.homeContinuation
      // Loading more needs a continuation token and no load in flight. The flag is set before
      // launch, so a second call before the coroutine runs sees true and does nothing.
      if (homeContinuation != null && !homeLoadingMore.value) {
        val listenerKey = model.listenerKey()
        homeLoadingMore.value = true
        model.viewModelScope.launch { model.appendSections(model.loadMoreHomeSections(homeContinuation, listenerKey)) }
      }
      Unit
    }
    13 -> (receiver as MainViewModel).loadExplore()
    14 -> {
      val model = receiver as MainViewModel
      val loadingMoreSearch = model._searchLoadingMore
      val currentSearchSession = model.searchSession
      // Search paging uses the same guard, but the token comes from the current search session,
      // and that session is passed along with it.
      if (currentSearchSession != null) {
        val searchContinuation = currentSearchSession.continuation
        if (searchContinuation != null && !loadingMoreSearch.value) {
          loadingMoreSearch.value = true
          model.viewModelScope.launch { model.loadMoreSearchSongs(searchContinuation, currentSearchSession) }
        }
      }
      Unit
    }
    15 -> (receiver as MainViewModel).submitSearch()
    // Both history cases ignore the receiver and overwrite the saved lists with empty ones.
    16 -> SearchHistory.save(emptyList())
    17 -> SearchHistory.saveAddon(emptyList())
    18 -> (receiver as MainViewModel).submitSearch()
    19 -> {
      val motion = receiver as PlayerSheetMotion
      // While the sheet is held, the held value is returned. Otherwise the live offset is
      // returned, or NaN when there is no sheet or state or when requireOffset throws because no
      // offset is known yet.
      if(motion.holding) motion.held else try {
          motion.sheet?.anchoredDraggableState?.requireOffset() ?: Float.NaN
      } catch(_: IllegalStateException) {
          Float.NaN
      }
    }
    20 -> {
      // The in-memory flag is set first so observers update at once, and apply writes the
      // preference asynchronously.
      AppSettings.onboardingComplete.value = true
      AppSettings.prefs.edit().putBoolean("onboarding_complete", true).apply()
    }
    21 -> AccountManager.signOut()
    22 -> AccountManager.signOut()
    23 -> {
      val model = receiver as MainViewModel
      val stack = model._detailStack
      // Assigning only when non-empty avoids emitting a new list when the stack is already empty.
      // The navigator is told the depth is 0 either way.
      if (stack.value.isNotEmpty()) stack.value = emptyList()
      model.navigator.onDetailStackShrunk(0)
      Unit
    }
    24 -> {
      val offered = LyricsSource.offered
      // Every offered source is enabled in offered order, and syllable sync priority is turned
      // off.
      AppSettings.setLyricsSources(offered.toSet())
      AppSettings.setLyricsSourceOrder(offered)
      AppSettings.setPrioritizeSyllableSync(false)
    }
    25 -> {
      (receiver as PlayerVolume).dragging = false
      Unit
    }
    26 -> {
      val folderState = receiver as LocalFolderState
      // Clears both the id selection and the group selection.
      folderState.selectedIds = emptySet()
      folderState.selectedGroups = emptySet()
      Unit
    }
    else -> (receiver as HazeEffectNode).updateEffect()
  }
}
