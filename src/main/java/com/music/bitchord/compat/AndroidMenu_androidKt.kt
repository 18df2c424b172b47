@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.music.bitchord.compat

import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ripple.RippleContainer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw as nodeInvalidateDraw

/** The compiled member that files call on `androidx.compose.material3.AndroidMenu_androidKt`. */
object AndroidMenu_androidKt {
  /**
   * `DropdownMenuItem(text, onClick, modifier, leadingIcon)`: R8 dropped the default mask, so
   * every parameter it left at a constant keeps the library's default (enabled, colors, padding).
   */
  @JvmStatic
  fun DropdownMenuItem(
    text: Function2<*, *, *>, onClick: Function0<*>, modifier: Modifier?, leadingIcon: Function2<*, *, *>?,
    enabled: Boolean, colors: Any?, contentPadding: Any?, composer: Composer, changed: Int,
  ) {
    val default = (if (modifier == null) 1 shl 2 else 0) or (1 shl 4) or (1 shl 5) or (1 shl 6) or (1 shl 7) or (1 shl 8)
    Compiled.call("androidx.compose.material3.AndroidMenu_androidKt", "DropdownMenuItem",
      text, onClick, modifier, leadingIcon, null, enabled, colors, contentPadding, null, composer, changed, default)
  }
}

/** The compiled member that files call on `androidx.compose.material.ripple.Ripple_androidKt`. */
object Ripple_androidKt {
  @JvmStatic
  fun `_access$createAndAttachRippleContainerIfNeeded`(view: View): RippleContainer =
    Compiled.call("androidx.compose.material.ripple.Ripple_androidKt", "access\$createAndAttachRippleContainerIfNeeded", view as ViewGroup) as RippleContainer
}

/** The member that files call on `androidx.compose.ui.node.HitTestResultKt`. */
object HitTestResultKt {
  @JvmStatic
  fun invalidateDraw(node: DrawModifierNode) = node.nodeInvalidateDraw()
}

/** The compiled member that files call on `androidx.compose.ui.viewinterop.AndroidView_androidKt`. */
object AndroidView_androidKt {
  @JvmStatic
  fun AndroidView(factory: Function1<*, *>, modifier: Modifier?, update: Function1<*, *>?, composer: Composer, changed: Int, default: Int) {
    Compiled.call("androidx.compose.ui.viewinterop.AndroidView_androidKt", "AndroidView", factory, modifier, update, composer, changed, default)
  }
}

/** The member that files call on `androidx.compose.runtime.ComposerKt`. */
object ComposerKt {
  @JvmStatic
  fun composeRuntimeError(message: String): Nothing = androidx.compose.runtime.composeRuntimeError(message)
}
