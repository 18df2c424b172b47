package com.music.bitchord.data.model

/** Load state of a screen's data. */
sealed interface UiState<out T> {
    data object Loading : UiState<Nothing>

    data class Success<out T>(val data: T) : UiState<T>

    data class Error(val message: String) : UiState<Nothing>
}
