package com.music.bitchord.ui.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

/** Starts [intent] from [context] in a task of its own; false when no app takes it or it is refused. */
fun open(context: Context, intent: Intent): Boolean = try {
    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    true
} catch (e: ActivityNotFoundException) {
    false
} catch (e: SecurityException) {
    false
}
