/*
 * Mirrors a lifecycle owner's started state into presence.open: true from onStart until onStop
 * sets it false.
 */
package com.music.bitchord.data.presence

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PresenceObserver(private val presence: Presence) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        presence.open.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        presence.open.value = false
    }
}
