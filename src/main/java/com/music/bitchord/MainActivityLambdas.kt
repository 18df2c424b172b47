package com.music.bitchord

import androidx.compose.foundation.lazy.LazyListState

/**
 * A no-argument lambda of the main screen's merged lambda class, [classId] picking the body. The
 * one its callers build is id 8, the search results' load-more watch: whether the last visible
 * row of [listState] is within three of the end of a list that has rows.
 */
class MainActivityLambdas(private val listState: LazyListState, private val classId: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        val info = listState.layoutInfo
        val last = info.visibleItemsInfo.lastOrNull()?.index ?: 0
        return last >= info.totalItemsCount - 3 && info.totalItemsCount > 0
    }
}
