/*
 * Toggles, after sign-in, either a detail page's saved-in-library flag (id 0) or its subscription
 * (any other id). It finds the page's entry in the view model's detail stack, flips the visible
 * state at once, and then launches MainViewModelToggleLibrary in viewModelScope to apply the
 * change.
 */
package com.music.bitchord

import androidx.lifecycle.viewModelScope
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.MainViewModelToggleLibrary
import kotlinx.coroutines.launch

class MainActivityDetailAction(
    private val model: MainViewModel,
    private val page: DetailPage,
    private val classId: Int
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                val browseId = page.browseId
                // If requireSignIn returns false, the method stops before any state is changed.
                if (!model.requireSignIn()) return
                // Uses the first stack entry with the same browseId. If there is none, or it
                // carries no library info, the tap does nothing.
                val lib = model._detailStack.value.firstOrNull { it.browseId == browseId }?.library
                    ?: return
                val addTo = !lib.saved
                // Set before the coroutine is launched so the page shows the new state
                // immediately; the coroutine receives the same target value.
                model.setSavedOnPage(browseId, addTo)
                model.viewModelScope.launch(block = MainViewModelToggleLibrary(lib, model, browseId, addTo))
            }
            else -> {
                val browseId = page.browseId
                if (!model.requireSignIn()) return
                val sub = model._detailStack.value.firstOrNull { it.browseId == browseId }?.subscription
                    ?: return
                val wantSubscribed = !sub.subscribed
                // Atualiza o estado visível da página de imediato.
                model.setSubscribedOnPage(browseId, wantSubscribed)
                model.viewModelScope.launch(block = MainViewModelToggleLibrary(sub, model, browseId, wantSubscribed))
            }
        }
    }
}
