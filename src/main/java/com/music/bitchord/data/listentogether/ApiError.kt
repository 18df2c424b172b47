/*
 * Serializable error body with a code and a message; absent fields decode as empty strings.
 */
package com.music.bitchord.data.listentogether

import kotlinx.serialization.Serializable

@Serializable
data class ApiError(
    val code: String = "",
    val message: String = "",
)
