package com.music.bitchord.auth

import androidx.compose.runtime.MutableState
import com.music.bitchord.download.DownloadSession

/** Small callbacks over one captured state; [classId] selects the body. */
@Suppress("UNCHECKED_CAST")
class DiscordLoginScreenKtExternalSyntheticLambda1(private val state: MutableState<*>, private val classId: Int) : () -> Any? {
    override fun invoke(): Any? = when (classId) {
        // The download sheet's progress bar: the share of the batch done.
        11 -> (state.value as DownloadSession.State).fraction
        // The playlist picker's new-playlist row opens its form (18); the form's back closes it (20).
        18 -> { (state as MutableState<Boolean>).value = true; Unit }
        20 -> { (state as MutableState<Boolean>).value = false; Unit }
        else -> throw IllegalArgumentException("DiscordLoginScreenKtExternalSyntheticLambda1: no body for id $classId")
    }
}
