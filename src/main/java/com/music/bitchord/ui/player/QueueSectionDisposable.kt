/*
 * Undoes what an effect set up when it leaves composition, with the branch chosen by classId over
 * two untyped captured values. The cases end a queue drag, remove transition animations, release
 * window insets, listeners and lifecycle observers, cancel a press or jobs, unregister a back
 * callback, and reset player sheet and dock state. Each branch casts the values to the types its
 * setup stored.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.music.bitchord.ui.player

class QueueSectionDisposable(private val drag: Any?, private val track: Any?, private val classId: Int) : androidx.compose.runtime.DisposableEffectResult {
  override fun dispose() {
    when (classId) {
      0 -> (drag as com.music.bitchord.ui.player.QueueDrag).end((track as com.music.bitchord.ui.player.QueueTrack).key)
      1 -> (drag as androidx.compose.animation.core.InfiniteTransition).removeAnimation(track as androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState<*, *>)
      2 -> (drag as androidx.compose.animation.core.Transition<*>).removeTransition(track as androidx.compose.animation.core.Transition<*>)
      3 -> {
        val transition = drag as androidx.compose.animation.core.Transition<Any?>
        val animation = track as androidx.compose.animation.core.Transition<Any?>.DeferredAnimation<*, *>
        // Drop the animation the deferred one set up, if any
        animation.data?.let { transition.removeAnimation(it.animation) }
      }
      4 -> (drag as androidx.compose.animation.core.Transition<Any?>).removeAnimation(track as androidx.compose.animation.core.Transition<Any?>.TransitionAnimationState<*, *>)
      5 -> {
        // The holder counts its users, so the view listeners are removed only when the last user
        // disposes; earlier disposals leave them attached.
        (drag as androidx.compose.foundation.layout.WindowInsetsHolder).decrementAccessors(track as android.view.View)
      }
      // Puts the key back into the holder's previouslyComposedKeys set, read through
      // PrivateMembers.field.
      6 -> (com.music.bitchord.compat.PrivateMembers.field(drag as androidx.compose.foundation.lazy.layout.LazySaveableStateHolder, "previouslyComposedKeys") as MutableSet<Any>).add(track as Any)
      7 -> {
        val active = drag as androidx.compose.runtime.MutableState<androidx.compose.foundation.interaction.PressInteraction.Press?>
        // Emits Cancel for a press that is still active so the interaction source sees it end,
        // then clears it; with no active press nothing is emitted.
        active.value?.let {
          (track as androidx.compose.foundation.interaction.MutableInteractionSource?)?.tryEmit(androidx.compose.foundation.interaction.PressInteraction.Cancel(it))
          active.value = null
        }
      }
      8 -> (com.music.bitchord.compat.PrivateMembers.field(drag as androidx.compose.foundation.text.TextLinkScope, "annotators") as MutableList<Any?>).remove(track)
      // Cases 9 and 10 both unregister from the application context rather than from the given
      // context.
      9 -> (drag as android.content.Context).applicationContext.unregisterComponentCallbacks(track as android.content.ComponentCallbacks)
      10 -> (drag as android.content.Context).applicationContext.unregisterComponentCallbacks(track as android.content.ComponentCallbacks)
      11 -> (drag as androidx.lifecycle.LifecycleOwner).lifecycle.removeObserver(track as androidx.lifecycle.LifecycleObserver)
      12 -> {
        val dock = drag as com.music.bitchord.ui.player.PlayerDock
        // Resets the dock's sheet offset and the motion fields: NaN marks the sample time and held
        // position as unset, and any pending settle and window-restore jobs are cancelled.
        dock.sheetOffset = null
        val motion = track as com.music.bitchord.ui.player.PlayerSheetMotion
        motion.closing = false
        motion.sheetSampleAt = Float.NaN
        motion.sheetVelocity = 0f
        motion.settle?.cancel(null)
        motion.windowRestore?.cancel(null)
        motion.held = Float.NaN
        motion.laidOut = false
        motion.sheet = null
        motion.window = null
      }
      13 -> {
        // Releases the controller future whether or not it has completed, then clears the state
        // that holds the controller.
        androidx.media3.session.MediaController.releaseFuture(drag as com.google.common.util.concurrent.ListenableFuture<androidx.media3.session.MediaController>)
        (track as androidx.compose.runtime.MutableState<Any?>).value = null
      }
      14 -> (drag as androidx.media3.session.MediaController).removeListener(track as androidx.media3.common.Player.Listener)
      15 -> (drag as androidx.lifecycle.Lifecycle).removeObserver(track as androidx.lifecycle.LifecycleObserver)
      16 -> {
        val coordinates = (drag as kotlin.Array<androidx.compose.ui.layout.LayoutCoordinates?>)[0]
        if (coordinates != null) {
          val dock = track as com.music.bitchord.ui.player.PlayerDock
          // Identity check: miniArt is cleared only if it still points at these coordinates, so
          // coordinates set later stay.
          if (dock.miniArt === coordinates) dock.miniArt = null
        }
      }
      17 -> {
        val jobs = drag as androidx.compose.runtime.MutableState<kotlinx.coroutines.Job?>
        // Both jobs are cancelled; a null job in either state is skipped.
        jobs.value?.cancel(null)
        (track as androidx.compose.runtime.MutableState<kotlinx.coroutines.Job?>).value?.cancel(null)
      }
      else -> {
        val view = drag as android.view.View
        // The back callback is unregistered only when it is an OnBackInvokedCallback and the view
        // finds a dispatcher.
        if (track is android.window.OnBackInvokedCallback) {
          view.findOnBackInvokedDispatcher()?.unregisterOnBackInvokedCallback(track)
        }
      }
    }
  }
}

/** The shared cleanup under the name the queue section's callers use. */
typealias PlayerQueueKtQueueSectionOnDispose = QueueSectionDisposable
