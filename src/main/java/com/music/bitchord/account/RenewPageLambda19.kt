/*
 * Builds back-press and visibility callbacks that read the given states each time they run, not
 * when they are created, so one returned lambda follows later state changes.
 */
package com.music.bitchord.account

import android.webkit.WebView
import androidx.compose.runtime.MutableState

fun webBackAction(
    webView: MutableState<WebView?>,
    webShown: MutableState<Boolean>,
    onBack: () -> Unit,
): () -> Unit = {
    if (webShown.value) {
        // When the web view is shown but the WebView state is still null, neither goBack nor
        // onBack runs.
        webView.value?.let { if (it.canGoBack()) it.goBack() else onBack() }
    } else {
        onBack()
    }
}

// Steps back to the first registration step, or leaves the screen when already there.
fun <T> registerBackAction(
    step: MutableState<Int>,
    selection: MutableState<T?>,
    onBack: () -> Unit,
): () -> Unit = {
    if (step.value == 0) {
        onBack()
    } else {
        selection.value = null
        step.value = 0
    }
}

/**
 * Progress must be strictly above zero, so a progress of exactly 0f keeps the indicator hidden
 * even when neither flag is set.
 */
fun nowPlayingProgressVisible(
    blockedState: MutableState<Boolean>,
    hiddenState: MutableState<Boolean>,
    progress: () -> Float,
): () -> Boolean = {
    !blockedState.value && !hiddenState.value && progress() > 0f
}
