package com.music.bitchord.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.listentogether.ServerUrlValidationResult
import com.turboflix.music.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Stores a checked Listen Together server address and checks the servers again. [message] gets
 * a (text, succeeded) pair: the address in use, or why it could not be stored; [busy] ends either way.
 */
class MainViewModelSetLike(
    private val result: ServerUrlValidationResult.Valid,
    private val context: Context,
    private val message: MutableState<Any?>,
    private val busy: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            ListenTogether.setCustomServerUrl(result.normalizedUrl)
            message.value = Pair(result.normalizedUrl.ifBlank { context.getString(R.string.listen_together_using_default) }, true)
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (e: Exception) {
            message.value = Pair(e.message.orEmpty(), false)
        } finally {
            busy.value = false
        }
    }
}
