/*
 * Static form of Modifier.semantics.
 */
package com.music.bitchord.compat

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics as uiSemantics

/** The compiled member that files call on `androidx.compose.ui.semantics.SemanticsModifierKt`. */
object SemanticsModifierKt {
  /**
   * mergeDescendants is passed through unchanged. The properties lambda runs on the receiver
   * whenever semantics are built.
   */
  @JvmStatic
  fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: SemanticsPropertyReceiver.() -> Unit): Modifier =
    modifier.uiSemantics(mergeDescendants, properties)
}
