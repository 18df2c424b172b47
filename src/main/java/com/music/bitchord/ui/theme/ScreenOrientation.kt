package com.music.bitchord.ui.theme

import android.app.Activity
import android.content.pm.ActivityInfo

/** Asks [activity] for a landscape or portrait layout, as the player's fullscreen toggle does. */
class ScreenOrientation(private val activity: Activity) {

    fun landscape() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    fun portrait() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
