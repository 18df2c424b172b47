/*
 * Turns the phone's now-playing data item into an ongoing, silent notification on the watch, or
 * removes it. Of the listener callbacks, only onDataChanged does work: it picks the last changed
 * item on the path and reads its flags and track fields. It then either cancels notification 1 or
 * posts it with Wear ongoing-activity data attached. onCreate starts a handler thread and builds
 * the listener's bind intent for this component; onDestroy, under a lock, marks the service
 * destroyed, stops that thread's looper and throws when onCreate's setup never ran.
 */
package com.music.bitchord.wear.data;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.wear.ongoing.OngoingActivity;
import androidx.wear.ongoing.Status;

import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.google.android.gms.wearable.internal.zzbd;
import com.music.bitchord.wear.WearActivity;
import com.turboflix.music.R;

import java.util.Iterator;

/**
 * Shows the phone's now-playing track as an ongoing notification on the watch,
 * driven by the "/bitchord/now_playing" data item of the wearable data layer.
 */
public final class NowPlayingListener extends WearableListenerService {
    /**
     * componentName, serviceHandler and bindIntent are filled in onCreate; serviceHandler must be
     * set before onDestroy runs, or onDestroy throws.
     */
    public ComponentName componentName;
    public Handler serviceHandler;
    public Intent bindIntent;
    public HandlerThread handlerThread;
    public boolean destroyed;
    /**
     * Guards the destroyed flag and the looper shutdown in onDestroy.
     */
    public final Object lock = new Object();
    public final zzbd eventDispatcher = new zzbd(new ChannelClient.ChannelCallback() {});

    /**
     * Messages and channel events are ignored; only data changes lead to any action.
     */
    @Override
    public final void onMessageReceived(MessageEvent message) {}

    @Override
    public final void onChannelOpened(Channel node) {}

    @Override
    public final void onChannelClosed(Channel node, int closeReason, int appErrorCode) {}

    @Override
    public final void onInputClosed(Channel node, int closeReason, int appErrorCode) {}

    @Override
    public final void onDataChanged(DataEventBuffer buffer) {
        Iterator<DataEvent> events = buffer.iterator();
        Object match = null;
        // The last changed item on the now-playing path wins.
        while (events.hasNext()) {
            Object next = events.next();
            DataEvent event = (DataEvent) next;
            // Deleted items are skipped, so removing the data item on the phone leaves the
            // notification as it is.
            if (event.getType() == DataEvent.TYPE_CHANGED) {
                Uri uri = event.getDataItem().getUri();
                if (java.util.Objects.equals(uri.getPath(), "/bitchord/now_playing")) {
                    match = next;
                }
            }
        }
        DataEvent item = (DataEvent) match;
        if (item == null) {
            return;
        }

        // DataMap.getBoolean gives false for a missing key, so an item without has_track or
        // playing also clears the notification below.
        DataMap map = DataMapItem.fromDataItem(item.getDataItem()).getDataMap();
        // Nothing playing on the phone, or audio goes to the watch speaker:
        // clear the notification.
        if (!map.getBoolean("has_track") || !map.getBoolean("playing") || map.getBoolean("watch_speaker")) {
            // Id 1 is the same id posted below, and the null tag matches that untagged post.
            NotificationManagerCompat.from(this).cancel(null, 1);
            return;
        }

        // Missing strings become empty, so the title and the status text are never null.
        String title = map.getString("title") != null ? map.getString("title") : "";
        String artist = map.getString("artist") != null ? map.getString("artist") : "";
        NotificationManagerCompat compat =
                NotificationManagerCompat.from(this);
        // With notifications blocked, nothing is posted and any earlier notification is not
        // cancelled either.
        if (!compat.areNotificationsEnabled()) return;
        NotificationManager mgr = getSystemService(NotificationManager.class);
        if (mgr != null) {
            // Low importance keeps this channel from making sound on each update.
            mgr.createNotificationChannel(new NotificationChannel(
                    "now_playing",
                    getString(R.string.playing_now),
                    NotificationManager.IMPORTANCE_LOW));
        }
        // Tapping the notification or the ongoing-activity surface opens WearActivity; NEW_TASK is
        // needed because a service starts it.
        PendingIntent openApp = PendingIntent.getActivity(this, 0,
                new Intent(this, WearActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "now_playing");
        notification.setSmallIcon(R.drawable.ic_notification);
        notification.setContentTitle(title);
        notification.setContentText(artist);
        // The transport category marks media playback. Ongoing stops the user from swiping it
        // away, and silent keeps each track change from alerting.
        notification.setCategory("transport");
        notification.setContentIntent(openApp);
        notification.setOngoing(true);
        notification.setSilent(true);
        OngoingActivity.Builder ongoingActivity =
                new OngoingActivity.Builder(this, 1, notification);
        ongoingActivity.setStaticIcon(Icon.createWithResource(this, R.drawable.ic_notification));
        ongoingActivity.setTouchIntent(openApp);
        ongoingActivity.setTitle(title);
        Status.Builder statusBuilder = new Status.Builder();
        // For example, title Song and artist Band give "Song · Band"; a blank artist leaves just
        // "Song".
        String status = !artist.isBlank() ? title + " \u00b7 " + artist : title;
        statusBuilder.addTemplate(status);
        ongoingActivity.setStatus(statusBuilder.build());
        OngoingActivity ongoing = ongoingActivity.build();
        // Attach the ongoing-activity data to the notification's extras.
        ongoing.apply(this);
        try {
            // The notification is built only after apply, so the ongoing-activity extras are part
            // of what is posted.
            compat.notify(1, notification.build());
        } catch (Throwable t) {
            // A refused post (no notification permission) is dropped.
        }
    }

    @Override
    public final void onOutputClosed(Channel node, int connectionConfigurationType, int appErrorCode) {}

    @Override
    public final void onCreate() {
        super.onCreate();
        // The component name points at this concrete class and serves both as log text and as the
        // bind intent's target.
        String name = getClass().getName();
        componentName = new ComponentName(this, name);
        // Debug logging happens only when it is enabled for the WearableLS tag.
        if (Log.isLoggable("WearableLS", 3)) {
            Log.d("WearableLS", "onCreate: ".concat(String.valueOf(componentName)));
        }
        // A thread is only started when none exists, so a repeated onCreate reuses it.
        if (handlerThread == null) {
            HandlerThread thread = new HandlerThread("WearableListenerService");
            thread.start();
            handlerThread = thread;
        }
        // getLooper waits until the started thread has prepared its looper, so the handler never
        // gets a null looper here.
        Looper looper = handlerThread.getLooper();
        serviceHandler = new Handler(looper);
        bindIntent = new Intent("com.google.android.gms.wearable.BIND_LISTENER");
        bindIntent.setComponent(componentName);
    }

    @Override
    public final void onDestroy() {
        if (Log.isLoggable("WearableLS", 3)) {
            Log.d("WearableLS", "onDestroy: ".concat(String.valueOf(componentName)));
        }
        synchronized (lock) {
            destroyed = true;
            // A null handler means onCreate never ran its setup, so the service throws instead of
            // finishing its teardown.
            Handler handler = this.serviceHandler;
            if (handler == null) {
                String component = String.valueOf(componentName);
                throw new IllegalStateException(
                        "onDestroy: mServiceHandler not set, did you override onCreate() but forget to call super.onCreate()? component="
                                + component);
            }
            // Quitting the looper ends the handler thread and drops any messages still queued on
            // it.
            handler.getLooper().quit();
        }
        // The superclass teardown runs only after the thread has been told to stop.
        super.onDestroy();
    }
}
