/*
 * Runs as a one-step coroutine body that moves focus to the field, raises the soft keyboard if a
 * controller is present, and then reports the request as handled. create copies the captured
 * values into a new instance tied to the given continuation, and invoke builds that copy and runs
 * its body at once. The body has no suspension point, so it completes within that single call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.CoroutineScope

internal class FocusRequestEffect(
    val `$focusRequested`: Boolean,
    val `$showField`: Boolean,
    val `$focusRequester`: FocusRequester,
    val `$keyboardController`: SoftwareKeyboardController?,
    val `$onFocusHandled`: Function0<Unit>,
    `$completion`: Continuation<Any?>?
) : SuspendLambda(2, `$completion`), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, `$completion`: Continuation<*>): Continuation<Unit> {
        return FocusRequestEffect(this.`$focusRequested`, this.`$showField`, this.`$focusRequester`, this.`$keyboardController`, this.`$onFocusHandled`, `$completion` as Continuation<Any?>) as Continuation<Unit>
    }

    override operator fun invoke(p0: CoroutineScope, p1: Continuation<Unit>): Any? {
        val effect = create(p0, p1) as FocusRequestEffect
        effect.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // If either flag is false nothing runs, and onFocusHandled is not called either.
        if (this.`$focusRequested` && this.`$showField`) {
            this.`$focusRequester`.requestFocus()
            if (this.`$keyboardController` != null) {
                this.`$keyboardController`.show()
            }
            // Runs after the focus request even when there is no keyboard controller.
            this.`$onFocusHandled`.invoke()
        }
        return Unit
    }
}
