/*
 * Treats each emission as a trigger for a MainViewModel refresh chosen by classId; only variant 4
 * reads the emitted value.
 */
package com.music.bitchord.ui

import com.music.bitchord.data.stats.PanelPlaylistSync
import com.music.bitchord.playback.BoundedContextRequests.Snapshot
import kotlinx.coroutines.flow.FlowCollector

class MainViewModelCollector(
    private val viewModel: MainViewModel,
    private val classId: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> PanelPlaylistSync.sync(viewModel.getApplication(), true)
            1 -> viewModel.reloadRemoteDetail("local:webdav")
            2 -> viewModel.reloadRemoteDetail("local:smb")
            3 -> viewModel.homeStale = true
            // A null snapshot is ignored.
            4 -> (value as Snapshot?)
                ?.let { viewModel.applyBoundedContextSnapshot(it) }
            // Reloads only when that page is open in the detail stack, so closed pages are not
            // fetched again.
            5 -> if (viewModel._detailStack.value.any { it.browseId == "local:all" }) viewModel.reloadLocalDetail("local:all")
            else -> if (viewModel._detailStack.value.any { it.browseId == "local:cache" }) viewModel.reloadLocalDetail("local:cache")
        }
    }
}
