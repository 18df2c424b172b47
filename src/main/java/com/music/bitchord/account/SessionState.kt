package com.music.bitchord.account

/**
 * Estado de la sesión de invitado, observable desde cualquier pantalla.
 *
 * - [status] arranca en [SessionStatus.CHECKING].
 * - [profile] perfil de la cuenta, si lo hay.
 * - [busy] se enciende mientras hay una acción de sesión en curso.
 * - [errorCode] código del último error de la acción en curso.
 * - [devices] lista de dispositivos; [devicesLoaded] indica si ya se cargó.
 * - [devicesBusy] se enciende mientras hay una acción de dispositivos en curso.
 * - [actionError] error de una acción de dispositivos.
 */
data class SessionState(
    val status: SessionStatus = SessionStatus.CHECKING,
    val profile: AccountProfile? = null,
    val loading: Boolean = false,
    val error: String? = null,
    val devices: List<ConnectedDevice> = emptyList(),
    val devicesLoading: Boolean = false,
    val devicesLoaded: Boolean = false,
    val actionError: String? = null,
) {
    val busy get() = loading
    val errorCode get() = error
    val devicesBusy get() = devicesLoading
}
