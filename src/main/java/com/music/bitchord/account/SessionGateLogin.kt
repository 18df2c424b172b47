/*
 * Suspends while AccountManager signs in with the current username and password field values.
 */
package com.music.bitchord.account

import androidx.compose.runtime.MutableState

internal suspend fun sessionGateLogin(
    username: MutableState<String>,
    password: MutableState<String>,
): Unit {
    AccountManager.login(username.value, password.value)
}
