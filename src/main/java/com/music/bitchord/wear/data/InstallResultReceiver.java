/*
 * Reacts to package-installer status broadcasts for an update. When the installer needs the user
 * to confirm, it publishes the confirmation intent through the shared UpdateState.confirmIntent
 * flow. If notifications are enabled, it also posts a high-importance notification that opens that
 * intent. A success clears the flow and cancels the same notification, id 2; any other status,
 * including a broadcast without a status, is only logged.
 */
package com.music.bitchord.wear.data;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.turboflix.music.R;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

import wearupdate.UpdateState;

/** Handles package-install results; when confirmation is needed, posts a notification that opens it. */
public final class InstallResultReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // A missing status extra reads as STATUS_FAILURE and lands in the logging branch. Each
        // arrow case runs alone, with no fall-through.
        switch (intent.getIntExtra(
                PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)) {
            case PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                // The typed getParcelableExtra exists from API 33; older releases use the untyped
                // call and a cast.
                Intent confirm = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class)
                        : (Intent)intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if (confirm != null) {
                    // The intent is stored even when notifications are off, so it stays reachable
                    // through the flow without any notification.
                    MutableStateFlow<Intent> pending = UpdateState.confirmIntent;
                    pending.setValue(confirm);
                    NotificationManagerCompat compat = NotificationManagerCompat.from(context);
                    if (compat.areNotificationsEnabled()) {
                        NotificationManager manager = context.getSystemService(NotificationManager.class);
                        if (manager != null) {
                            // Creating the channel on every post does no harm, since a channel
                            // with an existing id is not duplicated.
                            manager.createNotificationChannel(new NotificationChannel("updates",
                                    context.getString(R.string.update_channel),
                                    NotificationManager.IMPORTANCE_HIGH));
                        }
                        // NEW_TASK is needed to start an activity from a receiver's context.
                        // FLAG_UPDATE_CURRENT puts the newest confirm intent's extras into a
                        // pending intent that matches an earlier one.
                        PendingIntent openConfirm = PendingIntent.getActivity(context, 0,
                                confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "updates");
                        builder.setSmallIcon(R.drawable.ic_notification);
                        builder.setContentTitle(context.getString(R.string.update_ready));
                        builder.setContentText(context.getString(R.string.update_tap));
                        builder.setContentIntent(openConfirm);
                        builder.setAutoCancel(true);
                        Notification notification = builder.build();
                        try {
                            // Id 2 is the one the success branch cancels, so a finished install
                            // removes this prompt.
                            compat.notify(2, notification);
                        } catch (Throwable e) {
                            // A refused post (no notification permission) is dropped.
                        }
                    }
                }
            }
            case PackageInstaller.STATUS_SUCCESS -> {
                // Clearing the flow drops the stored confirm intent once the install has
                // succeeded.
                UpdateState.confirmIntent.setValue(null);
                NotificationManagerCompat.from(context).cancel(null, 2);
            }
            default -> Log.w("BitChordWear",
                    "update failed: " + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
        }
    }
}
