/*
 * Each suspend member wraps its library call in a suspend lambda and starts it on the caller's
 * continuation. The caller gets the result, or COROUTINE_SUSPENDED if it must wait to be resumed
 * through that continuation. launch$default does not suspend: it turns defaulted or null arguments
 * into library defaults and returns the Job.
 */
@file:Suppress("UNCHECKED_CAST")

package com.music.bitchord.compat

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as coroutinesLaunch
import kotlinx.coroutines.withContext as coroutinesWithContext
import kotlinx.coroutines.withTimeoutOrNull as coroutinesWithTimeoutOrNull

/**
 * The compiled members that files call on `kotlinx.coroutines.JobKt`: suspend functions called
 * from hand-written state machines, which pass their continuation and get the result or
 * COROUTINE_SUSPENDED back.
 */
object JobKt {
  /**
   * The block starts on the current thread without dispatch and runs until its first suspension. A
   * value produced before that point is returned directly.
   */
  private fun <T> suspended(continuation: Continuation<*>, block: suspend () -> T): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<T>)

  /**
   * A timeMillis of zero or less returns at once without suspending.
   */
  @JvmStatic
  fun delay(timeMillis: Long, continuation: Continuation<*>): Any? =
    suspended(continuation) { kotlinx.coroutines.delay(timeMillis) }

  /**
   * The untyped block is cast to a CoroutineScope-receiver lambda. Its result is handed back after
   * execution returns to the caller's context.
   */
  @JvmStatic
  fun withContext(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
    suspended(continuation) { coroutinesWithContext(context, block as suspend CoroutineScope.() -> Any?) }

  /**
   * A timeout yields null instead of throwing, so a null result may mean a timeout or a block that
   * returned null.
   */
  @JvmStatic
  fun withTimeoutOrNull(timeMillis: Long, block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
    suspended(continuation) { coroutinesWithTimeoutOrNull(timeMillis, block as suspend CoroutineScope.() -> Any?) }

  /**
   * Bit 0 or a null context gives EmptyCoroutineContext, and bit 1 or a null start gives DEFAULT.
   * For example, default = 3 launches in the scope's own context, scheduled immediately.
   */
  @JvmStatic
  fun `launch$default`(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, default: Int): Job =
    scope.coroutinesLaunch(
      if (default.isDefault(0) || context == null) EmptyCoroutineContext else context,
      if (default.isDefault(1) || start == null) CoroutineStart.DEFAULT else start,
      block as suspend CoroutineScope.() -> Unit,
    )
}
