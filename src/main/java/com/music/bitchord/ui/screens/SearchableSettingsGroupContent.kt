/*
 * Composes a group of settings entries: each element of the list is treated as an entry. Before
 * each entry's content it emits a divider, a top spacer or an empty group. The whole body is
 * skipped when the composer reports that nothing changed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.caverock.androidsvg.SVG

class SearchableSettingsGroupContent(private val svg: SVG) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val `$composer`: ComposerImpl = p1 as ComposerImpl
        val `$changed` = (p2 as Number).toInt()
        // When the low two bits of the changed mask equal 2, the first argument is false and the
        // composer may skip the body.
        if (`$composer`.shouldExecute(`$changed` and 3 != 2, `$changed` and 1)) {
            (svg.idToElementMap as ArrayList<*>).forEachIndexed { i, item ->
                val entry = item as SettingsGroupScope.Entry
                // A divided first entry gets no divider, so dividers only ever sit between
                // entries.
                if (i > 0 && entry.divided) {
                    `$composer`.startReplaceGroup(-630078254)
                    RowDivider(0, `$composer`)
                    `$composer`.endReplaceGroup()
                } else if (i == 0 && !entry.divided) {
                    // Top padding when the first entry has no divider of its own.
                    `$composer`.startReplaceGroup(-630068700)
                    Spacer(Modifier.height(10.dp), `$composer`, 0)
                    `$composer`.endReplaceGroup()
                } else {
                    // An empty group keeps every branch opening exactly one keyed group.
                    `$composer`.startReplaceGroup(1942749500)
                    `$composer`.endReplaceGroup()
                }
                // Each entry's content is composed with a changed mask of 0.
                entry.content.invoke(`$composer`, 0)
            }
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
