/*
 * Static forms of Compose runtime entry points: node updater set and reconcile, effects,
 * composition locals, state factories and slot clearing. Functions that are composable in the
 * library run through composer.call with the caller's Composer. Untyped lambdas are cast without a
 * check to the exact function types the runtime expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.music.bitchord.compat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.createCompositionCoroutineScope as runtimeCompositionScope
import androidx.compose.runtime.derivedStateOf as runtimeDerivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState as runtimeRememberUpdatedState
import androidx.compose.runtime.snapshotFlow as runtimeSnapshotFlow
import androidx.compose.runtime.updateChangedFlags as runtimeUpdateChangedFlags
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The compiled members that files call on `androidx.compose.runtime.Updater` (the node updater's
 * `set`/`init`/`reconcile` and runtime functions R8 merged into that class).
 */
object Updater {
  @JvmStatic
  fun updateChangedFlags(flags: Int): Int = runtimeUpdateChangedFlags(flags)

  /**
   * Wraps the composer in the runtime's Updater. set applies block with value to the current node
   * only while inserting or when value differs from the remembered one.
   */
  @JvmStatic
  fun <T, V> set_impl(composer: Composer, value: V, block: T.(V) -> Unit) {
    androidx.compose.runtime.Updater<T>(composer).set(value, block)
  }

  /** The composite key hash is written like [set_impl]: only when inserting or changed. */
  @JvmStatic
  fun <T> init_impl(composer: Composer, value: Int, block: T.(Int) -> Unit) {
    androidx.compose.runtime.Updater<T>(composer).set(value, block)
  }

  /**
   * reconcile runs block on the node on every recomposition, not only on change.
   */
  @JvmStatic
  fun <T> reconcile_impl(composer: Composer, block: T.() -> Unit) {
    androidx.compose.runtime.Updater<T>(composer).reconcile(block)
  }

  /**
   * The three LaunchedEffect overloads differ only in key count and parameter order. A change to
   * any key cancels the running coroutine and starts block again.
   */
  @JvmStatic
  fun LaunchedEffect(composer: Composer, key1: Any?, block: Function2<*, *, *>) {
    val effect = block as suspend CoroutineScope.() -> Unit
    composer.call { LaunchedEffect(key1, effect) }
  }

  @JvmStatic
  fun LaunchedEffect(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) {
    val effect = block as suspend CoroutineScope.() -> Unit
    composer.call { LaunchedEffect(key1, key2, effect) }
  }

  @JvmStatic
  fun LaunchedEffect(key1: Any?, key2: Any?, key3: Any?, block: Function2<*, *, *>, composer: Composer) {
    val effect = block as suspend CoroutineScope.() -> Unit
    composer.call { LaunchedEffect(key1, key2, key3, effect) }
  }

  /**
   * The effect's onDispose runs before each restart on a key change, and again when the call
   * leaves the composition.
   */
  @JvmStatic
  fun DisposableEffect(key1: Any?, effect: Function1<*, *>, composer: Composer) {
    val body = effect as DisposableEffectScope.() -> DisposableEffectResult
    composer.call { DisposableEffect(key1, body) }
  }

  @JvmStatic
  fun DisposableEffect(key1: Any?, key2: Any?, effect: Function1<*, *>, composer: Composer) {
    val body = effect as DisposableEffectScope.() -> DisposableEffectResult
    composer.call { DisposableEffect(key1, key2, body) }
  }

  /**
   * The effect runs after every successful composition that includes this call.
   */
  @JvmStatic
  fun SideEffect(effect: () -> Unit, composer: Composer) {
    composer.call { SideEffect(effect) }
  }

  /**
   * changed is not passed on. The provided value is visible to content and to everything it
   * composes.
   */
  @JvmStatic
  fun CompositionLocalProvider(value: ProvidedValue<*>, content: Any, composer: Composer, changed: Int) {
    val body = content as @Composable () -> Unit
    composer.call { CompositionLocalProvider(value, body) }
  }

  /**
   * EmptyCoroutineContext adds no elements, so the scope takes its context from the composer.
   */
  @JvmStatic
  fun createCompositionCoroutineScope(composer: Composer): CoroutineScope =
    runtimeCompositionScope(EmptyCoroutineContext, composer)

  @JvmStatic
  fun <T> derivedStateOf(calculation: Function0<T>): State<T> = runtimeDerivedStateOf(calculation)

  /**
   * Uses the default structural equality policy, so setting an equal value records no change.
   */
  @JvmStatic
  fun <T> `mutableStateOf$default`(value: T) = mutableStateOf(value)

  @JvmStatic
  fun <T> rememberUpdatedState(value: T, composer: Composer): State<T> =
    composer.call { runtimeRememberUpdatedState(value) }

  /**
   * On collection, the flow emits block's result, then emits again whenever a state it read
   * changes, skipping equal consecutive values.
   */
  @JvmStatic
  fun <T> snapshotFlow(block: Function0<T>): Flow<T> = runtimeSnapshotFlow(block)

  /** Clears slot [index] of the group being removed; the slot must hold [data]. */
  @JvmStatic
  internal fun removeData(writer: SlotWriter, index: Int, data: Any?) {
    // The object that clear reports is compared by identity with data. A mismatch throws
    // IllegalStateException naming both values, which stops work on a slot table that no longer
    // matches.
    val result = writer.clear(index)
    check(data === result) { "Slot table is out of sync (expected $data, got $result)" }
  }
}
