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

import com.turboflix.music.R;

import k8.i_2;

import m8.a_2;

import n2.d_2;
import n2.k_2;

import v8.j0_2;

import wearupdate.UpdateState;

/** Handles package-install results; when confirmation is needed, posts a notification that opens it. */
public final class InstallResultReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        i_2.f(context, "context");
        i_2.f(intent, "intent");
        // A missing status defaults to STATUS_FAILURE and falls through to the logging branch.
        switch (intent.getIntExtra(
                PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)) {
            case PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                // API 33 and later use the typed overload; older releases only have the untyped
                // one.
                Intent confirm = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class)
                        : (Intent)intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if (confirm != null) {
                    j0_2 pending = UpdateState.confirmIntent;
                    // The intent is stored before the notification check, so it is kept even when
                    // notifications are disabled and nothing is posted.
                    pending.j(null, confirm);
                    k_2 compat = new k_2(context);
                    if (compat.b.areNotificationsEnabled()) {
                        NotificationManager manager = context.getSystemService(NotificationManager.class);
                        if (manager != null) {
                            // Registering an existing channel id again is allowed, so this runs on
                            // every pending action.
                            manager.createNotificationChannel(new NotificationChannel("updates",
                                    context.getString(R.string.update_channel),
                                    NotificationManager.IMPORTANCE_HIGH));
                        }
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                        // receiver context rather than from an activity.
                        PendingIntent openConfirm = PendingIntent.getActivity(context, 0,
                                confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        d_2 builder = new d_2(context, "updates");
                        builder.u.icon = R.drawable.ic_notification;
                        builder.e = d_2.b(context.getString(R.string.update_ready));
                        builder.f = d_2.b(context.getString(R.string.update_tap));
                        builder.g = openConfirm;
                        builder.c(16, true);
                        Notification notification = builder.a();
                        try {
                            // Id 2 is the one cancelled on STATUS_SUCCESS; the now-playing
                            // notification uses id 1.
                            compat.a(2, notification);
                        } catch (Throwable e) {
                            a_2.l(e);
                        }
                    }
                }
            }
            case PackageInstaller.STATUS_SUCCESS -> {
                UpdateState.confirmIntent.i(null);
                new k_2(context).b.cancel(null, 2);
            }
            default -> Log.w("BitChordWear",
                    "update failed: " + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
        }
    }
}
