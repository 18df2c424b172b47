package com.music.bitchord.ui.player

import android.view.TextureView
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Effect body shared by several launched effects; [variant] selects what is done with [visible]
 * and the captured [shown] state.
 */
class MixViewPopupKtMixViewPopupEffect(
    private val visible: Boolean,
    private val shown: MutableState<*>,
    private val variant: Int,
) {
    /**
     * The casts cannot check generic types, so each variant must be given a matching shown.
     * Variant 1 skips a null view. Variants 2 and 3 call the callback held at run time. Other
     * variants only clear the flag, never set it.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> (shown as MutableState<Boolean>).value = visible
            1 -> (shown.value as TextureView?)?.keepScreenOn = visible
            2 -> (shown.value as (Boolean) -> Unit).invoke(visible)
            3 -> (shown.value as (Boolean) -> Unit).invoke(visible)
            else -> if (!visible) {
                (shown as MutableState<Boolean>).value = false
            }
        }
    }
}
