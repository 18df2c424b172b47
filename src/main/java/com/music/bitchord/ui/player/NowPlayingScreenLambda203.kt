/*
 * One composable lambda serves two screens, chosen by kind. Kind 0 shows the inline queue filling
 * its container. Any other kind shows the create-party sheet. Each secondary constructor fixes the
 * kind and places its arguments in the shared fields. The fields are cast back to the types that
 * screen expects when the lambda is invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.music.bitchord.ui.screens.CreatePartySheet

// Kind 0 shows the inline queue, any other kind the create-party sheet.
class NowPlayingScreenLambda203 private constructor(
  val kind: Int,
  val source: Any?,
  val detail: Any?,
  val onPrimary: Function1<*, *>,
  val index: Int,
  val onSecondary: Function1<*, *>,
  val leadingFlag: Boolean,
  val trailingFlag: Boolean,
  val extra: Any?,
  val onClose: () -> Unit,
) : Function2<Composer, Int, Unit> {

  /**
   * Sets kind 1, so invoke takes the create-party path; the changed argument is not stored.
   */
  constructor(source: String, detail: String, onPrimary: Function1<*, *>, index: Int, onSecondary: Function1<*, *>,
    leadingFlag: Boolean, trailingFlag: Boolean, extra: String, onClose: () -> Unit, changed: Int) :
    this(1, source, detail, onPrimary, index, onSecondary, leadingFlag, trailingFlag, extra, onClose)

  /**
   * Sets kind 0; the item list goes in source, the two-argument move callback in extra, and the
   * last single-argument callback in detail.
   */
  constructor(items: List<*>, index: Int, leadingFlag: Boolean, trailingFlag: Boolean, onPrimary: Function1<*, *>,
    onSecondary: Function1<*, *>, extra: Function2<*, *, *>, onClose: () -> Unit, detail: Function1<*, *>) :
    this(0, items, detail, onPrimary, index, onSecondary, leadingFlag, trailingFlag, extra, onClose)

  override fun invoke(composer: Composer, changed: Int) {
    when (kind) {
      0 -> {
        // These casts hold only because the kind-0 constructor stored these exact types in these
        // fields.
        val items = source as List<*>
        val onMove = extra as Function2<*, *, *>
        val onLast = detail as Function1<*, *>
        // Only the queue path checks for skipping; the sheet path below always calls
        // CreatePartySheet.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          // Passing 1.0f makes the queue take the full available width and height.
          val modifier = Modifier.fillMaxSize(1.0f)
          // The null and false arguments leave optional queue features unset, and the trailing
          // integers are fixed flag values for the call.
          InlineQueue(items, index, leadingFlag, trailingFlag, onPrimary, onSecondary, onMove, onClose, null, onLast,
            false, null, null, modifier, composer, 0, 3072, 7424)
        } else {
          composer.skipToGroupEnd()
        }
      }
      else -> {
        // Casts the strings stored by the kind-1 constructor back into title, subtitle and name.
        val title = source as String
        val subtitle = detail as String
        val name = extra as String
        // The fixed flag value is passed through updateChangedFlags before it reaches the sheet.
        val flags = updateChangedFlags(24961)
        CreatePartySheet(title, subtitle, onPrimary, index, onSecondary, leadingFlag, trailingFlag, name, onClose,
          composer, flags)
      }
    }
  }
}
