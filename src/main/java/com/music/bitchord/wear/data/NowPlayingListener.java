package com.music.bitchord.wear.data;

import a2.g0_2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.wear.ongoing.OngoingActivityData;
import androidx.wear.ongoing.c_2;

import com.google.android.gms.common.data.DataHolder;
import com.music.bitchord.wear.WearActivity;
import com.turboflix.music.R;

import j7.e_2;
import j7.g_2;
import j7.h_2;
import j7.i_2;
import j7.n_2;
import j7.t_2;
import j7.y_2;

import k7.i0_2;
import k7.j_2;
import k7.n0_2;
import k7.s_2;

import n2.d_2;
import n2.k_2;

import u6.a_2;
import u6.b_2;

/**
 * Shows the phone's now-playing track as an ongoing notification on the watch,
 * driven by the "/bitchord/now_playing" data item of the wearable data layer.
 */
public final class NowPlayingListener extends Service implements i_2, e_2, h_2 {
    public ComponentName componentName;
    public y_2 serviceHandler;
    public t_2 binder;
    public Intent bindIntent;
    public HandlerThread handlerThread;
    public boolean destroyed;
    /**
     * Guards destroyed and the handler shutdown in onDestroy.
     */
    public final Object lock = new Object();
    public final j_2 eventDispatcher = new j_2(new g0_2(11, this));

    /**
     * These callbacks exist for the implemented interfaces; only the data changes passed to e are
     * acted on.
     */
    @Override
    public final void a(g_2 message) {}

    @Override
    public final void b(s_2 node) {}

    @Override
    public final void c(s_2 node) {}

    @Override
    public final void d(s_2 node) {}

    @Override
    public final void e(j7.j_2 buffer) {
        a_2 events = new a_2(buffer);
        Object match = null;
        // The last changed item on the now-playing path wins.
        while (events.hasNext()) {
            Object next = events.next();
            b_2 event = (i0_2) next;
            if (event.d() == 1) {
                DataHolder holder = event.h;
                int row = event.i;
                v6.i_2.d(holder);
                // A row outside 0..o-1 throws here instead of reading another row of the holder.
                if (row < 0 || row >= holder.o) {
                    throw new IllegalStateException();
                }
                int cursorWindow = holder.h(row);
                holder.j("path", row);
                Uri uri = Uri.parse(holder.k[cursorWindow].getString(row, holder.j.getInt("path")));
                // The path must match exactly; items on any other path are ignored.
                if (k8.i_2.a(uri.getPath(), "/bitchord/now_playing")) {
                    match = next;
                }
            }
        }
        i0_2 item = (i0_2) match;
        // If this batch has no now-playing change, the current notification is left as it is.
        if (item == null) {
            return;
        }

        n0_2 dataItem = new n0_2(item.h, item.i, item.k);
        n_2 map = (n_2) new g0_2(dataItem).i;
        // Nothing playing on the phone, or audio goes to the watch speaker:
        // clear the notification.
        if (!map.b("has_track") || !map.b("playing") || map.b("watch_speaker")) {
            // Id 1 is the notification posted at the end of this method.
            new k_2(this).b.cancel(null, 1);
            return;
        }

        // Missing strings become empty, so the notification text and the status line are never
        // null.
        String title = map.f("title") != null ? map.f("title") : "";
        String artist = map.f("artist") != null ? map.f("artist") : "";
        k_2 compat =
                new k_2(this);
        // With notifications off, nothing is built or posted, and an existing notification is not
        // cancelled.
        if (!compat.b.areNotificationsEnabled()) return;
        NotificationManager mgr = getSystemService(NotificationManager.class);
        if (mgr != null) {
            // Registering the same channel id again is allowed, so this runs on every update.
            mgr.createNotificationChannel(new NotificationChannel(
                    "now_playing",
                    getString(R.string.playing_now),
                    NotificationManager.IMPORTANCE_LOW));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across updates.
        PendingIntent openApp = PendingIntent.getActivity(this, 0,
                new Intent(this, WearActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        d_2 notification = new d_2(this, "now_playing");
        notification.u.icon = R.drawable.ic_notification;
        notification.e = d_2.b(title);
        notification.f = d_2.b(artist);
        notification.o = "transport";
        notification.g = openApp;
        notification.c(2, true);
        notification.v = true;
        androidx.wear.ongoing.a_2 ongoingActivity =
                new androidx.wear.ongoing.a_2(this, notification);
        ongoingActivity.b = Icon.createWithResource(this, R.drawable.ic_notification);
        ongoingActivity.d = openApp;
        ongoingActivity.e = title;
        c_2 statusBuilder = new c_2();
        // For title "Intro" and artist "Band" this gives "Intro · Band"; otherwise it is the title
        // alone.
        String status = !q8.c_2.g0(artist) ? title + " \u00b7 " + artist : title;
        statusBuilder.a.add(status);
        ongoingActivity.c = statusBuilder.a();
        androidx.wear.ongoing.b_2 ongoing = ongoingActivity.a();
        d_2 target = ongoing.a;
        OngoingActivityData data = ongoing.b;
        // Attach the ongoing-activity data to the notification's extras.
        if (target.p == null) {
            target.p = new Bundle();
        }
        d6.a_2.L(target.p, "android.wearable.ongoingactivities.EXTENSIONS", data);
        try {
            // The fixed id 1 makes each update replace the previous notification instead of
            // stacking a new one.
            compat.a(1, notification.a());
        } catch (Throwable t) {
            m8.a_2.l(t);
        }
    }

    @Override
    public final void f(int connectionConfigurationType, s_2 node) {}

    @Override
    public final IBinder onBind(Intent intent) {
        // Only the listed wearable actions get the binder. Any other intent, or one without an
        // action, gets null and the bind is refused.
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "com.google.android.gms.wearable.CAPABILITY_CHANGED":
                        return binder;
                    case "com.google.android.gms.wearable.REQUEST_RECEIVED":
                        return binder;
                    case "com.google.android.gms.wearable.MESSAGE_RECEIVED":
                        return binder;
                    case "com.google.android.gms.wearable.NODE_MIGRATED":
                        return binder;
                    case "com.google.android.gms.wearable.DATA_CHANGED":
                        return binder;
                    case "com.google.android.gms.wearable.CHANNEL_EVENT":
                        return binder;
                    case "com.google.android.gms.wearable.BIND_LISTENER":
                        return binder;
                    default:
                        break;
                }
                if (Log.isLoggable("WearableLS", 3)) {
                    String description = intent.toString();
                    Log.d("WearableLS",
                            "onBind: Provided bind intent (" + description + ") is not allowed");
                }
            }
        }
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        String name = getClass().getName();
        componentName = new ComponentName(this, name);
        if (Log.isLoggable("WearableLS", 3)) {
            Log.d("WearableLS", "onCreate: ".concat(String.valueOf(componentName)));
        }
        // The worker thread is started only once, and its looper drives serviceHandler.
        if (handlerThread == null) {
            HandlerThread thread = new HandlerThread("WearableListenerService");
            thread.start();
            handlerThread = thread;
        }
        Looper looper = handlerThread.getLooper();
        serviceHandler = new y_2(this, looper);
        // The explicit component makes the bind intent target this service only.
        bindIntent = new Intent("com.google.android.gms.wearable.BIND_LISTENER");
        bindIntent.setComponent(componentName);
        binder = new t_2(this);
    }

    @Override
    public final void onDestroy() {
        if (Log.isLoggable("WearableLS", 3)) {
            Log.d("WearableLS", "onDestroy: ".concat(String.valueOf(componentName)));
        }
        synchronized (lock) {
            // This is set under the same lock as the handler shutdown.
            destroyed = true;
            y_2 handler = this.serviceHandler;
            // A null handler means onCreate did not complete here, so teardown fails with an
            // exception instead of continuing.
            if (handler == null) {
                String component = String.valueOf(componentName);
                throw new IllegalStateException(
                        "onDestroy: mServiceHandler not set, did you override onCreate() but forget to call super.onCreate()? component="
                                + component);
            }
            handler.a();
        }
        super.onDestroy();
    }
}
