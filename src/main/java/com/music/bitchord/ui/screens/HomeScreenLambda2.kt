/*
 * Dispatches one invoke(arg) call to one of three bodies chosen by classId. Each body reads its
 * captured values back out of first to fourth and flag. Each public constructor fixes classId and
 * stores its arguments in the slot order that its branch casts from, so a constructor and its
 * branch must change together. Branch 0 adds one lazy-list item per shelf entry. Branch 1 handles
 * a tap at an Offset on a legacy text field, and the last branch draws a mood emblem into a
 * DrawScope, reusing the Stroke held in an EmblemCache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.TopPickMood
import com.music.bitchord.ui.player.`PlayerQueueKt$queueSection$$inlined$items$default$4`

import kotlin.math.min

// One class serves several captured calls; classId selects which one runs.
@Suppress("UNCHECKED_CAST")
class HomeScreenLambda2 private constructor(
  val classId: Int,
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val fourth: Any?,
  val flag: Boolean,
) : Function1<Any?, Unit> {

  /**
   * Text-field tap handler (classId 1). The enabled argument goes into flag, while manager and
   * mapping land in third and fourth, after the requester.
   */
  constructor(
    state: LegacyTextFieldState,
    requester: FocusRequester,
    enabled: Boolean,
    manager: TextFieldSelectionManager,
    mapping: OffsetMapping,
  ) : this(1, state, requester, manager, mapping, enabled)

  /**
   * Shelf item builder (classId 0). showShelfIndex is kept as flag and handed on unchanged to the
   * item content.
   */
  constructor(
    shelf: HomeShelf,
    onPlay: Function1<*, *>,
    onQueueNext: Function1<*, *>,
    onToggleFavorite: Function1<*, *>,
    showShelfIndex: Boolean,
  ) : this(0, shelf, onPlay, onQueueNext, onToggleFavorite, showShelfIndex)

  /**
   * Emblem drawing (classId 2, though any id other than 0 or 1 takes the same branch). emphasis
   * becomes flag, and cache is stored before mood, the reverse of the parameter order.
   */
  constructor(
    style: MoodStyle,
    emphasis: Boolean,
    cache: EmblemCache,
    mood: TopPickMood,
    moveProgress: ParcelableSnapshotMutableFloatState?,
  ) : this(2, style, cache, mood, moveProgress, emphasis)

  override fun invoke(arg: Any?) {
    when (classId) {
      0 -> {
        val shelf = first as HomeShelf
        val onPlay = second as (Any?) -> Unit
        val onQueueNext = third as (Any?) -> Unit
        val onToggleFavorite = fourth as (Any?) -> Unit
        val content = arg as LazyListIntervalContent
        val items = shelf.items
        val size = items.size
        val contentType = `SearchScreenKt$recentSearches$$inlined$items$default$3`(items, 15)
        val itemContent = `PlayerQueueKt$queueSection$$inlined$items$default$4`(
          items,
          shelf,
          onPlay,
          onQueueNext,
          onToggleFavorite,
          flag,
        )
        // Registers items.size entries with a null key, so entries are identified only by
        // position. The content type and the item body are both built over the same items list.
        content.items(size, null, contentType, ComposableLambdaImpl(802480018, true, itemContent))
      }
      1 -> {
        val state = first as LegacyTextFieldState
        val requester = second as FocusRequester
        val manager = third as TextFieldSelectionManager
        val mapping = fourth as OffsetMapping
        val offset = arg as Offset
        // Without focus the tap only asks for it. With focus it shows the software keyboard again,
        // but only when a controller is present.
        if (!state.hasFocus) {
          requester.requestFocus()
        } else {
          val keyboardController = state.keyboardController
          if (keyboardController != null) {
            (keyboardController as DelegatingSoftwareKeyboardController).show()
          }
        }
        // Caret placement runs only when the field is focused and flag, the enabled value given at
        // construction, is set. hasFocus is read again here rather than reused from the check
        // above.
        if (state.hasFocus && flag) {
          if (state.handleState != HandleState.Selection) {
            val layoutResult = state.layoutResult
            if (layoutResult != null) {
              val processor = state.processor
              // The hit offset is in transformed-text space, so mapping converts it back to an
              // offset in the stored value. Start and end are then the same, giving a collapsed
              // caret such as TextRange(4, 4). Nothing happens when there is no layout result yet.
              val transformedToOriginal =
                mapping.transformedToOriginal(layoutResult.getOffsetForPosition(offset, true))
              state.onValueChange.invoke(
                (processor.systemCallbacks as TextFieldValue).copy(
                  selection = TextRange(transformedToOriginal, transformedToOriginal),
                ),
              )
              // The Cursor handle state is set only when there is text, so an empty field keeps
              // whatever handle state it had.
              if (state.textDelegate.text.text.length > 0) {
                state.handleState = HandleState.Cursor
              }
            }
          } else {
            // While a selection is shown, a tap clears it at the tapped offset instead of moving
            // the caret.
            manager.deselect(offset)
          }
        }
      }
      else -> {
        val mood = first as MoodStyle
        val cache = second as EmblemCache
        val topPick = third as TopPickMood
        val moveProgress = fourth as State<*>?
        val scope = arg as DrawScope
        val emphasis = flag
        scope.drawRect(mood.background)
        // Emphasised: a large centred emblem. Otherwise: a smaller card
        // shifted toward the upper area, leaving space below.
        val side = scope.size.width
        val height = scope.size.height
        // Example with width 400 and height 300. Emphasised gives cardSide 280, left 60 and top
        // 10. Otherwise cardSide is min(336, 186) = 186, left is 107 and top is 300 * 0.37 - 93 =
        // 18, so height can cap the card as well as width.
        val cardSide = if (emphasis) 0.7f * side
          else min(0.84f * side, 0.62f * height)
        val cardLeft = (side - cardSide) / 2f
        val cardTop = if (emphasis) (height - cardSide) / 2f
          else height * 0.37f - cardSide / 2f
        val frame = Frame(cardLeft, cardTop, cardSide)
        val strokePx = with(scope) { (if (emphasis) 2f else 2.5f).dp.toPx() }
        // The Stroke is rebuilt only when the pixel width differs from the cached one. Redraws at
        // the same density and emphasis therefore reuse one Stroke object instead of allocating a
        // new one per frame.
        if (strokePx != cache.strokeWidth) {
          cache.strokeWidth = strokePx
          cache.strokeStyle = Stroke(
            width = strokePx,
            cap = StrokeCap.Round,
            join = StrokeJoin.Round,
          )
        }
        val strokeStyle = cache.strokeStyle
        // Idle baseline used when no progress state is supplied
        val idleProgress = if (moveProgress != null) {
          (moveProgress.value as Number).toFloat()
        } else {
          // A supplied progress state always wins. Otherwise the value depends only on topPick, so
          // it stays the same from frame to frame.
          when (topPick) {
            TopPickMood.FITNESS -> 0.55f
            TopPickMood.WORK -> 0.6f
            else -> 0f
          }
        }
        // Drawn after the background rect so the emblem sits on top. The frame, mood's stroke
        // colour and the cached Stroke all feed into this one call.
        scope.drawEmblem(
          topPick,
          frame,
          idleProgress,
          mood.stroke,
          strokeStyle,
          cache,
        )
      }
    }
  }
}
