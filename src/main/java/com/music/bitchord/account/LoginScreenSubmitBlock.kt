package com.music.bitchord.account

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The login form's submit, launched in the screen's scope: [sessionGateLogin] with the typed values. */
@Suppress("UNCHECKED_CAST")
class LoginScreenSubmitBlock(
    private val username: MutableState<Any?>,
    private val password: MutableState<Any?>,
    completion: Continuation<*>?,
    private val classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        sessionGateLogin(username as MutableState<String>, password as MutableState<String>)
}
