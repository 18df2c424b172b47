package com.music.bitchord.download

import androidx.compose.runtime.MutableState
import com.music.bitchord.account.AccountManager
import com.music.bitchord.account.ConnectedDevice
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Launched from the login screen's device-limit card (variant 5): frees the chosen [device]'s
 * slot with the typed username and password, then logs this device in.
 */
@Suppress("UNCHECKED_CAST")
class DownloadsRunBlock(
    private val variant: Int,
    private val device: ConnectedDevice,
    private val username: MutableState<Any?>,
    private val password: MutableState<Any?>,
    completion: Continuation<*>?,
    private val flag: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val user = username.value as String
        val pass = password.value as String
        AccountManager.releaseDeviceForLogin(user, pass, device.ref)
        AccountManager.login(user, pass)
    }
}
