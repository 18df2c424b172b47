package io.ktor.util.cio

import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.ui.screens.LocalFolderState
import com.music.bitchord.ui.screens.LocalFolderTab

/**
 * The app's own one-argument callbacks kept under this name: classId 2 opens a home shelf's item
 * with the shelf's items (as the home list does), 3 selects a local folder tab by its index.
 */
@Suppress("UNCHECKED_CAST")
class `FileChannelsKt$$ExternalSyntheticLambda1`(
    private val first: Any,
    private val second: Any,
    private val classId: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (classId) {
            2 -> {
                val onOpen = first as (Any?, Any?) -> Any?
                val shelf = second as HomeShelf
                onOpen(p1, shelf.items)
            }
            else -> {
                val folderState = first as LocalFolderState
                val tabs = second as List<LocalFolderTab>
                folderState.tab = tabs[p1 as Int]
            }
        }
    }
}
