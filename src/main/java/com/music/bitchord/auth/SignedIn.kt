/*
 * Lazily creates one process-wide signed-in flag seeded from AuthStore, using double-checked
 * locking on the volatile field.
 */
package com.music.bitchord.auth

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

object SignedIn {
    @Volatile
    private var state: MutableStateFlow<Boolean>? = null

    fun state(context: Context): MutableStateFlow<Boolean> =
        state ?: synchronized(this) {
            state ?: MutableStateFlow(AuthStore(context.applicationContext).isSignedIn()).also { state = it }
        }
}
