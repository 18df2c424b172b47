/*
 * Immutable account record holding its cookie, profiles and optional active profile.
 */
package com.music.bitchord.auth

data class GoogleAccountSession(
    val accountId: String,
    val cookie: String,
    val name: String,
    val email: String,
    val profiles: List<YouTubeProfile>,
    val activeProfileId: String?,
)
