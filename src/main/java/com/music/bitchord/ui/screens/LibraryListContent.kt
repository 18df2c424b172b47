/*
 * Composes the library list as a full-size LazyColumn. A LibraryListBuilder is built from the
 * screen's data and callbacks, stored in the composition and rebuilt only when one of those inputs
 * changes. It is then passed to LazyColumn as the list content, while the list state and padding
 * go straight to LazyColumn.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import coil.util.DrawableUtils
import com.music.bitchord.data.model.UiState

class LibraryListContent(
    private val listState: LazyListState,
    private val contentPadding: PaddingValuesImpl,
    private val header: ComposableLambdaImpl,
    private val items: ArrayList<Any>,
    private val onSearch: (String) -> Unit,
    private val groups: ArrayList<Any>,
    private val query: String,
    private val onQueryChange: (String) -> Unit,
    private val onPlay: (String) -> Unit,
    private val isRefreshing: Boolean,
    private val onRefresh: () -> Unit,
    private val onBack: () -> Unit,
    private val onClear: () -> Unit,
    private val uiState: UiState<*>,
    private val onRetry: () -> Unit,
    expanded: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    /**
     * A read-only view of the passed MutableState; this class only reads it.
     */
    private val expanded: State<Boolean> = expanded

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // The body is skipped only when the bits mark the inputs unchanged and the force bit is
        // clear.
        if (!composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            composer.skipToGroupEnd()
            return
        }
        val modifier = Modifier.fillMaxSize(1.0f)
        // items, groups and uiState are compared by instance, so only a new object triggers a
        // rebuild; the other inputs are compared by equality.
        val changed = composer.changed(true) or composer.changed(header) or composer.changedInstance(items) or composer.changed(onSearch) or composer.changedInstance(groups) or composer.changed(query) or composer.changed(onQueryChange) or composer.changed(onPlay) or composer.changed(isRefreshing) or composer.changed(onRefresh) or composer.changed(onBack) or composer.changed(onClear) or composer.changedInstance(uiState) or composer.changed(onRetry) or composer.changed(expanded)
        var it = composer.rememberedValue()
        // A new builder is made on first composition, when nothing is stored yet, or when any
        // input differs.
        if (changed || it == Composer.Empty) {
            val value = LibraryListBuilder(
                items,
                groups,
                query,
                isRefreshing,
                uiState,
                header,
                onSearch,
                onQueryChange,
                onPlay,
                onRefresh,
                onBack,
                onClear,
                onRetry,
                expanded
            )
            composer.updateRememberedValue(value)
            it = value
        }
        // The remembered builder is cast to the LazyListScope content function that LazyColumn
        // expects.
        DrawableUtils.LazyColumn(modifier, listState, contentPadding, null, null, null, false, null, it as (LazyListScope) -> Unit, composer, 6, 504)
    }
}
