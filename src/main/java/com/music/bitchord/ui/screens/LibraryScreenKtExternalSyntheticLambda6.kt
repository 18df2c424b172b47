/*
 * Renders a playlist shelf during composition. invoke receives an unused scope, the ComposerImpl
 * and the changed flags. It either skips its group, or it builds an empty HomeShelf titled
 * "Playlists", remembers an open-shelf action wrapping onOpenShelf and that shelf, and passes that
 * action with the four item callbacks to LibraryScreenKt.PlaylistShelf. The two variant branches
 * differ only in the selector given to LibraryScreenKtExternalSyntheticLambda13: 2 for variant 0
 * and 3 for any other value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.data.model.HomeShelf

class LibraryScreenKtExternalSyntheticLambda6(
    private val onItemClick: (Any?) -> Any?,
    private val onItemLongClick: (Any?) -> Any?,
    private val onPrimaryAction: () -> Any?,
    private val onSecondaryAction: () -> Any?,
    private val onOpenShelf: (Any?) -> Any?,
    private val variant: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (variant) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                val flags = changed as Int
                // The composer decides from the changed flags whether this group must run; when it
                // need not, the else branch calls skipToGroupEnd and keeps what was emitted
                // before.
                if (composerImpl.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val shelf = HomeShelf("Playlists", emptyList())
                    val openShelf = onOpenShelf
                    // The non-short-circuit or makes both checks run, so the composer records both
                    // the callback and the shelf instance in its slots on every pass.
                    val invalid = composerImpl.changed(openShelf) or composerImpl.changedInstance(shelf)
                    var remembered = composerImpl.rememberedValue()
                    // Composer.Empty means nothing has been remembered yet, as on first
                    // composition; otherwise the stored action is reused unless one of the two
                    // inputs changed.
                    if (invalid || remembered === Composer.Empty) {
                        remembered = LibraryScreenKtExternalSyntheticLambda13(openShelf, shelf, 2)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val openShelfAction = remembered as () -> Any?
                    LibraryScreenKt.PlaylistShelf(shelf, onItemClick, onItemLongClick, onPrimaryAction, onSecondaryAction, openShelfAction, null, composerImpl, 0, 64)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Same steps as the variant 0 branch, taken by every other variant value; only the
                // selector passed to LibraryScreenKtExternalSyntheticLambda13 differs.
                val composerImpl = composer as ComposerImpl
                val flags = changed as Int
                if (composerImpl.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val shelf = HomeShelf("Playlists", emptyList())
                    val openShelf = onOpenShelf
                    val invalid = composerImpl.changed(openShelf) or composerImpl.changedInstance(shelf)
                    var remembered = composerImpl.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = LibraryScreenKtExternalSyntheticLambda13(openShelf, shelf, 3)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val openShelfAction = remembered as () -> Any?
                    LibraryScreenKt.PlaylistShelf(shelf, onItemClick, onItemLongClick, onPrimaryAction, onSecondaryAction, openShelfAction, null, composerImpl, 0, 64)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
