/*
 * Recomposes one of four row composables, chosen by classId, from a captured item, two callbacks
 * and two flags. The secondary constructors fix classId at 1 for a profile and 3 for an account,
 * while ids 0 and 2, a shelf item and a song, come only through the primary constructor. The item
 * field is cast to the type its case expects, so a classId that does not match the item fails with
 * a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import com.music.bitchord.auth.YouTubeProfile
import com.music.bitchord.data.model.Account
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.components.ProfileRow

// Compose lambda bodies that recompose a row with an item, two callbacks and two flags.
class HomeScreenKtExternalSyntheticLambda27(
    @JvmField val item: Any,
    @JvmField val onClick: () -> Unit,
    @JvmField val onAction: () -> Unit,
    @JvmField val isActive: Boolean,
    @JvmField val isEnabled: Boolean,
    changed: Int,
    @JvmField val classId: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Stores the profile as item with classId 1; isActive and isEnabled are taken here in the same
     * order that ProfileRow later receives them.
     */
    constructor(
        profile: YouTubeProfile,
        isActive: Boolean,
        isEnabled: Boolean,
        onClick: () -> Unit,
        onAction: () -> Unit,
        changed: Int,
    ) : this(profile, onClick, onAction, isActive, isEnabled, changed, 1)

    /**
     * Stores the account as item with classId 3, the case that also catches any unknown id.
     */
    constructor(
        isActive: Boolean,
        account: Account,
        onClick: () -> Unit,
        onAction: () -> Unit,
        isEnabled: Boolean,
        changed: Int,
    ) : this(account, onClick, onAction, isActive, isEnabled, changed, 3)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val shelfItem = item as ShelfItem
                val composer = p1 as ComposerImpl
                val updateChangedFlags = updateChangedFlags(1)
                RecentTrackRow(shelfItem, onClick, onAction, isActive, isEnabled, composer, updateChangedFlags)
            }
            1 -> {
                val profile = item as YouTubeProfile
                val composer = p1 as ComposerImpl
                val updateChangedFlags = updateChangedFlags(1)
                ProfileRow(profile, isActive, isEnabled, onClick, onAction, composer, updateChangedFlags)
            }
            2 -> {
                val song = item as Song
                val composer = p1 as ComposerImpl
                val updateChangedFlags = updateChangedFlags(1)
                TypeaheadSongRow(song, onClick, onAction, isActive, isEnabled, composer, updateChangedFlags)
            }
            else -> {
                val account = item as Account
                val composer = p1 as ComposerImpl
                val updateChangedFlags = updateChangedFlags(24577)
                // AccountCard takes isActive before the account, matching this class's constructor
                // order, and its changed flags come from 24577 rather than 1.
                AccountCard(isActive, account, onClick, onAction, isEnabled, composer, updateChangedFlags)
            }
        }
        return Unit
    }
}
