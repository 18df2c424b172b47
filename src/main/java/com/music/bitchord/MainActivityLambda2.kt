@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
/*
 * Bundles several unrelated callbacks into one Function1 object, and classId picks which one
 * invoke runs. Each branch casts the five stored arguments and the single parameter back to the
 * types it needs. It then does one job: handling a playlist reorder result, accumulating wheel
 * scroll, drawing a text cursor, filling an input-method request, opening a shelf item, launching
 * a detail-page job, building a WebView, toggling lyric selection, or drawing the player dock. No
 * state is kept on the instance itself; branches update the MutableState and Ref objects they were
 * given.
 */
package com.music.bitchord

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic.MouseWheelScrollDelta
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.isLowScrollingDelta
import androidx.compose.foundation.text.DefaultCursorThickness
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.record
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.profileinstaller.DeviceProfileWriter
import coil3.`RealImageLoader$execute$result$1`
import com.music.bitchord.auth.BrowserSession
import com.music.bitchord.auth.WebSessionMode
import com.music.bitchord.data.LocalMediaRepository
import com.music.bitchord.data.innertube.potoken.PoTokenWebViewClient
import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.UserPlaylist
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.haptics.Haptic
import com.music.bitchord.ui.haptics.Haptics
import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.navigation.AppRoute
import com.music.bitchord.ui.player.DockFrame
import com.music.bitchord.ui.player.PlayerDock
import com.music.bitchord.ui.player.installed
import com.music.bitchord.ui.player.nowPlayingScreenLandscapeDockPose
import com.music.bitchord.ui.screens.Frame
import com.turboflix.music.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.launch

/**
 * The slots arg0 to arg4 are untyped, so a wrong classId or slot order only fails as a
 * ClassCastException when invoke runs. Every constructor must therefore store each value in the
 * slot its branch reads.
 */
internal class MainActivityLambda2(val arg0: Any?, val arg1: Any?, val arg2: Any?, val arg3: Any?, val arg4: Any?, val classId: Int) : Function1<Any?, Any?> {

  companion object {
    @JvmStatic
    fun create(
      navigator: AppNavigator,
      context: Context,
      launcher: ManagedActivityResultLauncher<String, *>,
      permission: String,
      model: MainViewModel
    ) = MainActivityLambda2(navigator, context, launcher, permission, model, 4)
  }

  /**
   * Puts onImeActionPerformed in arg0 ahead of the others; branch 3 reads it from there and reads
   * the request fields from arg1 to arg4.
   */
  constructor(value: TextFieldValue, adapter: AndroidLegacyPlatformTextInputServiceAdapter, options: ImeOptions, onEditCommand: MainActivityLambda18, onImeActionPerformed: (ImeAction) -> Unit) : this(onImeActionPerformed, value, adapter, options, onEditCommand, 3)

  /**
   * For branch 6, onViewCreated moves to arg0, so mode, cookies, loading and webView sit in arg1
   * to arg4.
   */
  constructor(mode: WebSessionMode, accountCookies: String?, onViewCreated: (WebView) -> Unit, loading: MutableState<Boolean>, webView: MutableState<WebView?>) : this(onViewCreated, mode, accountCookies, loading, webView, 6)

  /**
   * Branch 8 reads limitReached from arg2 and selecting and selection from arg3 and arg4, which is
   * why the slot order differs from the parameter list.
   */
  constructor(onTap: (Int) -> Unit, haptics: Haptics, selecting: MutableState<Boolean>, selection: MutableState<Set<Int>>, limitReached: MutableState<Boolean>) : this(onTap, haptics, limitReached, selecting, selection, 8)

  /**
   * For branch 5, onMessage is stored in arg0 and scope in arg2, the reverse of their parameter
   * positions.
   */
  constructor(scope: CoroutineScope, context: Context, onMessage: Function1<*, *>, page: DetailPage, model: MainViewModel) : this(onMessage, context, scope, page, model, 5)

  override fun invoke(p1: Any?): Any? {
    when (this.classId) {
      0 -> {
        val showMessage = this.arg0 as (String) -> Unit
        val context = this.arg1 as Context
        val playlist = this.arg2 as UserPlaylist
        val reorderSaving = this.arg3 as MutableState<Boolean>
        val reorderTarget = this.arg4 as MutableState<UserPlaylist?>
        val success = p1 as Boolean
        // The saving flag is cleared on both outcomes, so a failed save does not leave it set.
        reorderSaving.value = false
        showMessage(context.getString(if (success) R.string.playlist_reordered else R.string.reorder_failed))
        // The pending target is dropped only when the save succeeded and it still equals this
        // playlist. On failure it is kept, and a different target set in the meantime is left
        // alone.
        if (success && reorderTarget.value == playlist) {
          reorderTarget.value = null
        }
        return Unit
      }
      1 -> {
        val writer = this.arg0 as DeviceProfileWriter
        val position = this.arg1 as Ref.ObjectRef<MouseWheelScrollDelta>
        val scrollDelta = this.arg2 as Ref.FloatRef
        val logic = this.arg3 as ScrollingLogic
        val consumed = this.arg4 as Ref.BooleanRef
        val target = p1 as Float
        // A null sum leaves position, scrollDelta and consumed unchanged, and the branch then
        // returns false.
        val delta = DeviceProfileWriter.sumOrNull(writer.mCurProfile as BufferedChannel<*>)
        if (delta != null) {
          writer.trackVelocity(delta)
          val sum = position.element.plus(delta)
          position.element = sum
          // The accumulated delta is reversed when the scrolling logic requires it, then projected
          // onto the single scroll axis.
          scrollDelta.element = logic.toSingleAxisDeltaFromAngle(logic.reverseIfNeeded(sum.value))
          // consumed is true when the gap between the new delta and target is not a low scrolling
          // delta.
          consumed.element = !isLowScrollingDelta(scrollDelta.element - target)
        }
        return delta != null
      }
      2 -> {
        val cursorState = this.arg0 as CursorAnimationState
        val offsetMapping = this.arg1 as OffsetMapping
        val value = this.arg2 as TextFieldValue
        val textFieldState = this.arg3 as LegacyTextFieldState
        val cursorColor = this.arg4 as SolidColor
        val scope = p1 as LayoutNodeDrawScope
        // Content is drawn first so the cursor line paints on top of it.
        scope.drawContent()
        val cursorAlpha = cursorState.cursorAlpha
        // At alpha 0 the line would be invisible, so the layout lookup and drawing are skipped.
        if (cursorAlpha != 0f) {
          // The selection start is an offset in the original text, but the layout holds the
          // transformed text, so it is mapped first.
          val transformedOffset = offsetMapping.originalToTransformed(value.selection.start)
          val layoutResult = textFieldState.layoutResult
          // Before any layout exists, an empty rect at the origin is used, giving a zero-height
          // cursor at the left edge.
          val cursorRect = if (layoutResult != null) {
            layoutResult.value.getCursorRect(transformedOffset)
          } else {
            Rect(0f, 0f, 0f, 0f)
          }
          // Thickness is floored to whole pixels with a minimum of 1, so 2.6px becomes 2 and 0.4px
          // becomes 1.
          var cursorWidth = Math.floor(with(scope) { DefaultCursorThickness.toPx() }.toDouble()).toFloat()
          if (cursorWidth < 1f) {
            cursorWidth = 1f
          }
          // Keep the cursor inside the field bounds
          val halfWidth = cursorWidth / 2
          var centerX = cursorRect.left + halfWidth
          // The center is clamped to the range from halfWidth to width minus halfWidth, which
          // keeps the whole stroke on the canvas. If the canvas is narrower than the cursor, the
          // lower bound wins because it is applied last.
          val maxX = scope.canvasDrawScope.size.width - halfWidth
          if (centerX > maxX) {
            centerX = maxX
          }
          if (centerX < halfWidth) {
            centerX = halfWidth
          }
          // Snap to the pixel grid so odd widths stay sharp
          val lineX = if (cursorWidth.toInt() % 2 == 1) {
            Math.floor(centerX.toDouble()).toFloat() + 0.5f
          } else {
            Math.rint(centerX.toDouble()).toFloat()
          }
          scope.drawLine(
            cursorColor,
            Offset(lineX, cursorRect.top),
            Offset(lineX, cursorRect.bottom),
            strokeWidth = cursorWidth,
            alpha = cursorAlpha
          )
        }
        return Unit
      }
      3 -> {
        val value = this.arg1 as TextFieldValue
        val adapter = this.arg2 as AndroidLegacyPlatformTextInputServiceAdapter
        val options = this.arg3 as ImeOptions
        val onEditCommand = this.arg4 as MainActivityLambda18
        val onImeActionPerformed = this.arg0 as (ImeAction) -> Unit
        val request = p1 as LegacyTextInputMethodRequest
        // The modifier node may be null. In that case the legacy state, selection manager and view
        // configuration are set to null, while the value, options and callbacks are still copied.
        val node = adapter.textInputModifierNode
        request.state = value
        request.imeOptions = options
        request.onEditCommand = onEditCommand
        request.onImeActionPerformed = onImeActionPerformed
        request.legacyTextFieldState = node?.legacyTextFieldState
        request.textFieldSelectionManager = node?.textFieldSelectionManager
        // currentValueOf reads the composition local at the node's position in the tree.
        request.viewConfiguration = node?.currentValueOf(LocalViewConfiguration)
      }
      4 -> {
        val navigator = this.arg0 as AppNavigator
        val context = this.arg1 as Context
        val launcher = this.arg2 as ManagedActivityResultLauncher<String, *>
        val permission = this.arg3 as String
        val model = this.arg4 as MainViewModel
        val item = p1 as ShelfItem
        val browseId = item.browseId
        // Items without a browseId do nothing.
        if (browseId != null) {
          // This one browse id pushes a dedicated route instead of opening a detail page.
          if (browseId == "app:spotify") {
            navigator.push(AppRoute.Spotify)
          } else {
            // For the two local sources, storage permission is requested if it is missing. The
            // detail page opens anyway, without waiting for the permission result.
            if (browseId == "local:all" || browseId == "local:downloads") {
              if (!LocalMediaRepository.hasStoragePermission(context)) {
                launcher.launch(permission)
              }
            }
            model.openDetail(browseId, item.title, item.subtitle, item.thumbnailUrl)
          }
        }
        return Unit
      }
      5 -> {
        val scope = this.arg2 as CoroutineScope
        val context = this.arg1 as Context
        val onMessage = this.arg0 as Function1<*, *>
        val page = this.arg3 as DetailPage
        val model = this.arg4 as MainViewModel
        val selected = p1 as List<*>
        // The job runs in the caller's scope, so it is cancelled along with that scope.
        scope.launch(
          block = `RealImageLoader$execute$result$1`(context, selected, onMessage, page, model, null, 10)
            as suspend CoroutineScope.() -> Unit
        )
      }
      6 -> {
        val mode = this.arg1 as WebSessionMode
        val accountCookies = this.arg2 as String?
        val onViewCreated = this.arg0 as (WebView) -> Unit
        val loading = this.arg3 as MutableState<Boolean>
        val webView = this.arg4 as MutableState<WebView?>
        val context = p1 as Context
        // Sign-in always starts with Google cookies cleared. Other modes clear them and restore
        // the account's cookies only when a cookie string is given; otherwise the existing cookies
        // stay.
        if (mode == WebSessionMode.SIGN_IN) {
          BrowserSession.clearGoogleCookies()
        } else if (accountCookies != null) {
          BrowserSession.clearGoogleCookies()
          // Restore the selected account's cookies into the browser
          runCatching { CookieManager.getInstance() }.onSuccess { manager ->
            val cookies = accountCookies.split(';').mapNotNull { part ->
              val name = part.substringBefore('=').trim()
              val cookieValue = part.substringAfter('=', "").trim()
              if (name.isEmpty() || cookieValue.isEmpty()) {
                null
              } else {
                "$name=$cookieValue; Path=/; Secure"
              }
            }
            // Every parsed cookie is set on every origin in YOUTUBE_ORIGINS.
            for (origin in BrowserSession.YOUTUBE_ORIGINS) {
              for (cookie in cookies) {
                manager.setCookie(origin, cookie)
              }
            }
            // Any failure in flush is ignored.
            runCatching { manager.flush() }
          }
        }
        val view = WebView(context)
        if (mode == WebSessionMode.SIGN_IN) {
          // In sign-in mode the new view also drops cached pages, history and form data.
          view.clearCache(true)
          view.clearHistory()
          view.clearFormData()
        }
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        // The callback runs before the client is installed and before loading. Any webViewClient
        // it sets is therefore replaced on the next line.
        onViewCreated(view)
        view.webViewClient = PoTokenWebViewClient(loading, 1)
        // The view is published before loadUrl, so observers can hold it while the first page is
        // still loading.
        webView.value = view
        // Sign-in opens the Google account chooser, which continues to the music site; other modes
        // load the music site directly.
        view.loadUrl(
          if (mode == WebSessionMode.SIGN_IN) {
            "https://accounts.google.com/ServiceLogin?ltmpl=music&service=youtube&prompt=select_account&continue=https%3A%2F%2Fmusic.youtube.com%2F"
          } else {
            "https://music.youtube.com/"
          }
        )
        return view
      }
      7 -> {
        val lines = this.arg0 as List<LyricLine>?
        val selectedLength = this.arg1 as () -> Int
        val limitMessage = this.arg2 as String
        val selection = this.arg3 as MutableState<Set<Int>>
        val limitReached = this.arg4 as MutableState<Boolean>
        val index = p1 as Int
        // A null list or an out-of-range index gives null text, which counts as length 0.
        val text = (lines ?: emptyList()).getOrNull(index)?.text
        // Deselecting always succeeds and clears the limit flag.
        if (selection.value.contains(index)) {
          selection.value = selection.value - index
          limitReached.value = false
        } else if (selectedLength() + (text?.length ?: 0) <= 250) {
          selection.value = selection.value + index
          limitReached.value = false
        } else {
          limitReached.value = true
          // This throws if the player platform was never installed, instead of showing the
          // message.
          val host = installed ?: throw IllegalStateException("PlayerPlatform.install() was never called")
          host.showMessage(limitMessage)
        }
        return Unit
      }
      8 -> {
        val onTap = this.arg0 as (Int) -> Unit
        val haptics = this.arg1 as Haptics
        val selecting = this.arg3 as MutableState<Boolean>
        val selection = this.arg4 as MutableState<Set<Int>>
        val limitReached = this.arg2 as MutableState<Boolean>
        val index = p1 as Int
        // While selection mode is on, a tap is simply forwarded. The first tap plays a haptic,
        // turns the mode on, empties the set and clears the limit flag, then forwards the same
        // index.
        if (selecting.value) {
          onTap(index)
        } else {
          haptics.play(Haptic.Select)
          selecting.value = true
          selection.value = emptySet()
          limitReached.value = false
          onTap(index)
        }
        return Unit
      }
      else -> {
        val isLandscape = this.arg0 as () -> Boolean
        val dockFrame = this.arg1 as DockFrame
        val layer = this.arg2 as GraphicsLayer
        val dock = this.arg3 as PlayerDock
        val dockProgress = this.arg4 as Function0<*>
        val scope = p1 as LayoutNodeDrawScope
        var frame: Frame? = null
        // Only landscape asks for a dock pose, and that pose may still be null.
        if (isLandscape()) {
          frame = nowPlayingScreenLandscapeDockPose(dock, dockProgress, dockFrame)
        }
        if (frame != null) {
          // The frame's position and size are copied into dockFrame, and the content is recorded
          // into the layer instead of being drawn straight to this canvas.
          dockFrame.portalLeft = frame.left
          dockFrame.portalTop = frame.top
          dockFrame.portalScale = frame.side
          scope.record(layer) { scope.drawContent() }
        } else {
          // isLandscape is read again here. In landscape with no pose the portal scale is zeroed,
          // while in portrait the portal fields keep their old values.
          if (isLandscape()) {
            dockFrame.portalScale = 0f
          }
          scope.drawContent()
        }
        return Unit
      }
    }
    // Branches 3 and 5 have no return of their own and reach this Unit.
    return Unit
  }
}
