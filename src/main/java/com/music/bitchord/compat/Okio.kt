@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.compat

import kotlin.enums.EnumEntries
import kotlin.enums.enumEntries as stdlibEnumEntries

/**
 * The member that the Java enums call on `okio.Okio`: the stdlib's `enumEntries`, which R8 merged
 * there (the compiled form of an enum's `entries`).
 */
object Okio {
  @JvmStatic
  fun <E : Enum<E>> enumEntries(values: Array<E>): EnumEntries<E> = stdlibEnumEntries(values)
}
