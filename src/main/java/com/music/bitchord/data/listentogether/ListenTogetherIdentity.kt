/*
 * Holds one participant's identity; toString lists all four fields under the short label Identity,
 * and a null avatar prints as null.
 */
package com.music.bitchord.data.listentogether

data class ListenTogetherIdentity(
    val userId: String,
    val deviceId: String,
    val name: String,
    val avatar: String?,
) {
    override fun toString(): String =
        "Identity(userId=$userId, deviceId=$deviceId, name=$name, avatar=$avatar)"
}
