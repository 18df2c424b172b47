package com.music.bitchord.compat

/**
 * Stands for `kotlin.SynchronizedLazyImpl`, which the standard library keeps internal (Java files
 * cannot name it): the thread-safe lazy value that `lazy(initializer)` returns.
 */
class SynchronizedLazyImpl<T>(initializer: () -> T) : Lazy<T> by kotlin.lazy(initializer)

/** The stdlib `lazy` that Java files call on `kotlin.LazyKt__LazyJVMKt` (a class Java cannot see). */
object LazyKt__LazyJVMKt {
  @JvmStatic
  fun <T> lazy(initializer: () -> T): SynchronizedLazyImpl<T> = SynchronizedLazyImpl(initializer)
}

/** The same `lazy`, as Java files call it on `kotlin.LazyKt`, cast to [SynchronizedLazyImpl]. */
object LazyKt {
  @JvmStatic
  fun <T> lazy(initializer: () -> T): SynchronizedLazyImpl<T> = SynchronizedLazyImpl(initializer)
}
