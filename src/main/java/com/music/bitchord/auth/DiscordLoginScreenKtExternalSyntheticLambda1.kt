package com.music.bitchord.auth

import androidx.compose.runtime.MutableState
import com.music.bitchord.download.DownloadSession

/** Small callbacks over one captured state; [classId] selects the body. */
class DiscordLoginScreenKtExternalSyntheticLambda1(private val state: MutableState<*>, private val classId: Int) : () -> Any? {
    override fun invoke(): Any? = when (classId) {
        // The download sheet's progress bar: the share of the batch done.
        11 -> (state.value as DownloadSession.State).fraction
        else -> throw IllegalArgumentException("DiscordLoginScreenKtExternalSyntheticLambda1: no body for id $classId")
    }
}
