/*
 * Serves two roles over one shared MutableState. Kind 0 applies a chosen local-music sort, saving
 * it to the downloaded or local setting picked by downloaded, then sets the state to false. Any
 * other kind runs inside a DisposableEffect, calling the callback held in the state with
 * downloaded on entry and with false on dispose.
 */
package com.music.bitchord

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.LocalMusicSort

/** Shared one-argument callback used by several MainActivity screens; [kind] selects which one runs. */
class MainActivityLambda49(private val kind: Int, private val state: MutableState<Any?>, private val downloaded: Boolean) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { val newSort = p1 as LocalMusicSort
            if (downloaded) {
                AppSettings.downloadedMusicSort.value = newSort
                AppSettings.prefs.edit().putString("downloaded_music_sort", newSort.name).apply()
            } else {
                AppSettings.localMusicSort.value = newSort
                AppSettings.prefs.edit().putString("local_music_sort", newSort.name).apply()
            }
            state.value = false
            Unit
        }
        else -> { val scope = p1 as DisposableEffectScope
            (state.value as ((Boolean) -> Unit)?)?.invoke(downloaded)
            // The callback is looked up again at dispose time, so whatever the state holds then
            // receives false.
            scope.onDispose { (state.value as ((Boolean) -> Unit)?)?.invoke(false) } }
    }

    companion object {
        @JvmStatic
        fun create(state: MutableState<Any?>, downloaded: Boolean) = MainActivityLambda49(0, state, downloaded)
    }
}
