package com.music.bitchord.compat

import androidx.compose.runtime.Composer

/**
 * The R8 outline `androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0` that files call: two
 * steps of emitting a layout node, setting its composite key hash and asserting it is not deactivated.
 */
object AnchorOutline {
  @JvmStatic
  fun <T> m(keyHash: Int, composer: Composer, setKeyHash: T.(Int) -> Unit, composer2: Composer, assertion: T.() -> Unit) {
    Updater.init_impl(composer, keyHash, setKeyHash)
    Updater.reconcile_impl(composer2, assertion)
  }
}
