/*
 * Reaches three text-field helpers of CoreTextFieldKt by reflection through Compiled.call, which
 * makes the found method accessible so that file-private functions can still be invoked. The
 * helpers notify the focused rectangle, show the selection toolbar and handles, and draw the
 * cursor handle. Each wrapper passes its arguments unchanged and in the library's order. An
 * exception thrown inside the library comes back as its own cause rather than as an
 * InvocationTargetException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.music.bitchord.compat

import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.lerp as rectLerp
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.util.lerp as floatLerp
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.ui.Modifier

/**
 * The compiled members that files call on `androidx.compose.foundation.text.BasicTextKt`: the
 * text field's cursor, selection and focus helpers of `CoreTextFieldKt`, which R8 merged there.
 */
object BasicTextKt {
  /**
   * The lookup runs Class.forName on this name, so a class renamed or removed in the library makes
   * every call below throw.
   */
  private const val CORE = "androidx.compose.foundation.text.CoreTextFieldKt"

  @JvmStatic
  fun notifyFocusedRect(state: Any, value: TextFieldValue, mapping: OffsetMapping) {
    // state is typed Any; it must be an instance of the library's parameter class, otherwise no
    // method fits and first throws NoSuchElementException.
    Compiled.call(CORE, "notifyFocusedRect", state, value, mapping)
  }

  @JvmStatic
  fun SelectionToolbarAndHandles(manager: TextFieldSelectionManager, show: Boolean, composer: Composer, changed: Int) {
    // The boxed Boolean for show matches a primitive boolean parameter, because fits compares
    // against the primitive's wrapper class.
    Compiled.call(CORE, "SelectionToolbarAndHandles", manager, show, composer, changed)
  }

  @JvmStatic
  fun TextFieldCursorHandle(manager: TextFieldSelectionManager, composer: Composer, changed: Int) {
    Compiled.call(CORE, "TextFieldCursorHandle", manager, composer, changed)
  }
}
