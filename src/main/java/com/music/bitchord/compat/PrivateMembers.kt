package com.music.bitchord.compat

/**
 * Library members that the library keeps private and that R8-merged bodies read (the Recomposer's
 * and the snapshot observer's own state): reached by reflection, since a direct call cannot link.
 */
object PrivateMembers {
  @JvmStatic
  fun field(owner: Any, name: String): Any? =
    owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

  @JvmStatic
  fun call(owner: Any, name: String): Any? =
    owner.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(owner)
}
