package com.music.bitchord

import androidx.compose.foundation.lazy.grid.LazyGridScope

/** Small builders over one captured function; [classId] selects the body. */
class MainActivityKtExternalSyntheticLambda141(private val classId: Int, private val content: Function2<*, *, *>) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (classId) {
        // The library grid's items: the captured builder fills the grid's scope.
        8 -> (content as (LazyGridScope, Any?) -> Any?).invoke(p1 as LazyGridScope, null)
        else -> throw IllegalArgumentException("MainActivityKtExternalSyntheticLambda141: no body for id $classId")
    }
}
