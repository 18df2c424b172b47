/*
 * Suspend wrappers that forward playlist save and subscribe toggles to Innertube.
 */
package com.music.bitchord.data

import com.music.bitchord.data.innertube.Innertube

internal suspend fun setPlaylistSaved(id: String, saved: Boolean) {
    Innertube.ratePlaylist(id, saved)
}

internal suspend fun setPlaylistSubscribed(id: String, subscribed: Boolean) {
    Innertube.setSubscribed(id, subscribed)
}
