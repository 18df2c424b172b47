package com.music.bitchord.compat

/** The compiled member that files call on `kotlin.collections.CollectionsKt`. */
object CollectionsKt {
  @JvmStatic
  fun <T> plus(elements: Collection<T>, other: Iterable<T>): List<T> = elements + other
}
