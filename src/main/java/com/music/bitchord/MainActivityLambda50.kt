/*
 * Packs several UI callbacks into one no-argument function object. Each constructor fixes a
 * classId, and invoke casts f0 and f2 back to the types that branch expects, with f1 as its
 * Boolean switch. The library branches either toggle between GRID and LIST or open a library
 * sheet, writing view choices both to an AppSettings state and to its preferences. Other branches
 * decide on lyrics navigation, save Discord button text, or set light status and navigation bars.
 * Because f0 and f2 are untyped, a classId paired with the wrong objects fails with a
 * ClassCastException only when it is invoked.
 */
package com.music.bitchord

import android.view.View
import android.view.Window
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.view.WindowCompat
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.LibraryViewType
import com.music.bitchord.ui.AppUiSupplier

// One class serves several callbacks; classId selects which one runs and what f0/f2 hold.
class MainActivityLambda50(
    val classId: Int,
    val f0: Any?,
    val f2: Any?,
    val f1: Boolean,
) : () -> Unit {

    /**
     * Builds the view-type toggle (classId 0); f1 chooses the downloaded library's setting over
     * the local one.
     */
    constructor(
        type: LibraryViewType,
        isDownloadedLibrary: Boolean,
        sheetOpen: MutableState<Boolean>,
    ) : this(0, type, sheetOpen, isDownloadedLibrary)

    /**
     * Builds the sheet opener (classId 1); the downloaded-tab state goes to f0 and the plain tab
     * state to f2, which is the order branch 1 reads them back in.
     */
    constructor(
        isDownloadedLibrary: Boolean,
        selectedTabState: MutableState<Boolean>,
        selectedDownloadedTabState: MutableState<Boolean>,
    ) : this(1, selectedDownloadedTabState, selectedTabState, isDownloadedLibrary)

    /**
     * classId 5 has no branch of its own, so it lands in the else branch.
     */
    constructor(
        window: Window,
        view: View,
        invoke: Boolean,
    ) : this(classId = 5, f0 = window, f2 = view, f1 = invoke)

    override fun invoke() {
        val invoke = f1
        val other = f2
        val first = f0
        when (classId) {
            0 -> {
                val currentLibraryViewType = first as LibraryViewType
                val openSheet = other as MutableState<Boolean>
                // Any value other than GRID maps to GRID, so repeated calls alternate GRID, LIST,
                // GRID.
                var nextViewType = LibraryViewType.GRID
                if (currentLibraryViewType == LibraryViewType.GRID) {
                    nextViewType = LibraryViewType.LIST
                }

                if (invoke) {
                    // The in-memory state is updated and the preference is written under the
                    // enum's name, so both stay in step.
                    AppSettings.downloadedMusicViewType.value = nextViewType
                    AppSettings.prefs.edit()
                        .putString("downloaded_music_view_type", nextViewType.name)
                        .apply()
                } else {
                    AppSettings.localMusicViewType.value = nextViewType
                    AppSettings.prefs.edit()
                        .putString("local_music_view_type", nextViewType.name)
                        .apply()
                }

                // The sheet is closed after either library's change.
                openSheet.value = false
                return
            }

            1 -> {
                val openLocalLibrarySheet = other as MutableState<Boolean>
                val openDownloadedLibrarySheet = first as MutableState<Boolean>
                if (invoke) {
                    openDownloadedLibrarySheet.value = true
                } else {
                    openLocalLibrarySheet.value = true
                }
                return
            }

            2 -> {
                val navigateToLyrics = first as (Any?) -> Unit
                val isPlayerVisible = other as MutableState<Boolean>
                // With the player showing and invoke false, the call only hides the player; in
                // every other case, including a hidden player, it navigates instead.
                if (isPlayerVisible.value && !invoke) {
                    isPlayerVisible.value = false
                } else {
                    navigateToLyrics(AppUiSupplier(23))
                }

                return
            }

            3 -> {
                val listState = first as LazyListState
                val navigateToLyricsAfterFolded = other as () -> Unit
                // Nothing happens while the list is still scrolling or when invoke is true.
                if (!invoke && !listState.isScrollInProgress) {
                    navigateToLyricsAfterFolded()
                }

                return
            }

            4 -> {
                val storeResult = first as () -> Unit
                val checkedResult = other as State<String>
                if (invoke) {
                    // Surrounding whitespace is trimmed before saving, so " Play " is stored as
                    // "Play"; invoke picks button 1 over button 2.
                    val text = checkedResult.value.trim()
                    AppSettings.discordButton1Text.value = text
                    AppSettings.prefs.edit()
                        .putString("discord_button_1_text", text)
                        .apply()
                } else {
                    val text = checkedResult.value.trim()
                    AppSettings.discordButton2Text.value = text
                    AppSettings.prefs.edit()
                        .putString("discord_button_2_text", text)
                        .apply()
                }

                // storeResult runs after either save, once the text has been written.
                storeResult()
                return
            }

            else -> {
                val window = f0 as Window
                val viewState = f2 as View
                val controller = WindowCompat.getInsetsController(window, viewState)
                // One flag drives both bars, so they always switch together.
                controller.isAppearanceLightStatusBars = invoke
                controller.isAppearanceLightNavigationBars = invoke
                return
            }
        }
    }

    companion object {
        /**
         * create yields only the classId 0 variant, matching the first secondary constructor.
         */
        @JvmStatic
        fun create(
            viewType: LibraryViewType,
            isDownloadedLibrary: Boolean,
            openSheet: MutableState<Boolean>,
        ): MainActivityLambda50 = MainActivityLambda50(viewType, isDownloadedLibrary, openSheet)
    }
}
