package com.music.bitchord

import com.music.bitchord.data.canvas.SpotifyToken
import com.music.bitchord.data.spotify.SpotifyLibrary

class AppIcon {
    companion object : SpotifyLibrary.Auth {
        // Spotify tokens, or null when no access token is available.
        override suspend fun tokens(): SpotifyLibrary.Tokens? {
            // The client token is only fetched once an access token exists.
            val access = SpotifyToken.accessToken() ?: return null
            return SpotifyLibrary.Tokens(access, SpotifyToken.clientToken())
        }
    }
}
