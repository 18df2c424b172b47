package com.music.bitchord.compat

import kotlin.time.DurationUnit
import kotlin.time.toDuration as stdlibToDuration

/**
 * The member that files call on `kotlin.time.InstantKt`: the stdlib's `Int.toDuration`, which R8
 * merged there; it returns the Duration's compiled form, its raw Long.
 */
object InstantKt {
  @JvmStatic
  fun toDuration(value: Int, unit: DurationUnit): Long = kotlin.time.Duration::class.java
    .getMethod("unbox-impl").invoke(value.stdlibToDuration(unit)) as Long
}
