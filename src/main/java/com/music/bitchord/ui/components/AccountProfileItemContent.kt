@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.music.bitchord.auth.GoogleAccountSession
import com.music.bitchord.auth.YouTubeProfile

/**
 * Item content that renders the profile at the given index of [session] as a [ProfileRow].
 *
 * @property session Account whose [GoogleAccountSession.profiles] contain the row.
 * @property selectedAccountId Active account id used to compute [ProfileRow] selection.
 * @property selectedProfileId Active profile id used to compute [ProfileRow] selection.
 * @property onSelect Invoked with the session and profile when the row is clicked.
 * @property onDismiss Invoked after [onSelect] when the row is clicked.
 * @property onEdit Invoked with the session from the row's second action.
 * @property isSelected State whose value is passed on to [ProfileRow].
 */
class AccountProfileItemContent(
    private val session: GoogleAccountSession,
    private val selectedAccountId: String?,
    private val selectedProfileId: String?,
    private val onSelect: (GoogleAccountSession, YouTubeProfile) -> Unit,
    private val onDismiss: () -> Unit,
    private val onEdit: (GoogleAccountSession) -> Unit,
    private val isSelected: MutableState<Boolean>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var changed = changed
        // Bits 0x30 hold the changed state of [index]; when the caller left them unset, the
        // composer is asked and 32 (different) or 16 (same) is recorded.
        if (changed and 0x30 == 0) {
            changed = changed or if (composer.changed(index)) 32 else 16
        }
        // The body is skipped only when the flags equal 0x90 with the force bit 0 clear; skipping
        // keeps the previously emitted row.
        if (composer.shouldExecute(changed and 0x91 != 0x90, changed and 1)) {
            // [index] ranges over items(count = session.profiles.size), so it stays within
            // profiles.
            val profile: YouTubeProfile = session.profiles[index]
            val selected = session.accountId == selectedAccountId
                    && profile.profileId == selectedProfileId
            val selectionState = isSelected.value

            // Remembered click callbacks, recreated only when their captures change
            val clickChanged = composer.changed(onSelect) or composer.changedInstance(session) or
                    // `or` instead of `||` runs every changed call each time so the composer's
                    // reads stay in step; [session] is compared by identity.
                    composer.changed(profile) or composer.changed(onDismiss)
            // Remembered slots are read by position, so this one must stay before the edit
            // callback's.
            var onClick = composer.rememberedValue()
            if (clickChanged || onClick === Composer.Empty) {
                onClick = {
                    onSelect(session, profile)
                    onDismiss()
                }
                composer.updateRememberedValue(onClick)
            }

            val editChanged = composer.changed(onEdit) or composer.changedInstance(session)
            var onEditClick = composer.rememberedValue()
            if (editChanged || onEditClick === Composer.Empty) {
                onEditClick = { onEdit(session) }
                composer.updateRememberedValue(onEditClick)
            }

            ProfileRow(
                profile,
                selected,
                selectionState,
                onClick as () -> Unit,
                onEditClick as () -> Unit,
                composer,
                0,
            )
            return
        }

        composer.skipToGroupEnd()
    }
}
