package com.music.bitchord

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Android Auto's package, whose store page and settings the Android Auto guide opens. */
private const val ANDROID_AUTO_PACKAGE = "com.google.android.projection.gearhead"

/**
 * The Android Auto guide's buttons: [classId] 3 opens Android Auto's store page to install it, 4
 * opens Android Auto itself (its settings hold the developer switch), or the system's page for it
 * when it has no launcher entry.
 */
class `MainActivityKt$$ExternalSyntheticLambda37`(private val context: Context, private val classId: Int) : () -> Unit {
    override fun invoke() {
        val intent = when (classId) {
            3 -> Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$ANDROID_AUTO_PACKAGE"))
            else -> context.packageManager.getLaunchIntentForPackage(ANDROID_AUTO_PACKAGE)
                ?: Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$ANDROID_AUTO_PACKAGE"))
        }
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // Without a store app the store page opens in the browser.
            if (classId == 3) {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$ANDROID_AUTO_PACKAGE"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            }
        }
    }
}
