package com.music.bitchord.ui.screens

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a list's "near the end" flag and asks for the next page through [onLoadMore] each time
 * it is set, unless a page was already [loadingMore] when the watch began. [classId] is the id
 * its caller passes (1).
 */
internal class LoadMoreCollector(
    private val loadingMore: Boolean,
    private val onLoadMore: () -> Unit,
    private val classId: Int,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value && !loadingMore) onLoadMore()
    }
}
