/*
 * Wraps a shelf item and a selection callback into a no-argument function, so the item can be used
 * directly as a click handler that reports which item was chosen.
 */
package com.music.bitchord.ui.screens

import com.music.bitchord.data.model.ShelfItem

// Passes the captured shelf item to the callback; every variant does the same.
class DetailScreenKtExternalSyntheticLambda23(
    onSelect: (ShelfItem) -> Unit,
    item: ShelfItem,
    classId: Int
) : () -> Unit {
    val onSelect: (ShelfItem) -> Unit
    val item: ShelfItem
    val classId: Int

    init {
        this.onSelect = onSelect
        this.item = item
        this.classId = classId
    }

    /**
     * Each call passes the same item captured at construction, so repeated invocations report the
     * same item.
     */
    override fun invoke() {
        when (this.classId) {
            0 -> this.onSelect.invoke(this.item)
            1 -> this.onSelect.invoke(this.item)
            2 -> this.onSelect.invoke(this.item)
            else -> this.onSelect.invoke(this.item)
        }
    }
}
