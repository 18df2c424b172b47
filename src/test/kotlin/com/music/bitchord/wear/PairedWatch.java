/*
 * Robolectric shadow of Wearable's static getNodeClient and getChannelClient, each returning an
 * anonymous client subclass built on the given context. The node client reports WATCH as its only
 * connected node. The channel client opens channels only to that node's id and keeps registered
 * callbacks in a per-client list. On sendFile it reads the file at the URI's path into the static
 * received field, then tells each registered callback that output closed normally. Every
 * getChannelClient call makes a new callback list, so a callback is notified only if it was
 * registered on the same client instance that sends the file.
 */
package com.music.bitchord.wear;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.Wearable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in, for the tests, of a watch paired with the phone: Play services' wearable layer, which
 * has no service to reach under Robolectric, as one connected watch ("node-1") answers it. A file
 * sent to it over a channel is read into {@link #received}, and the watch then closes the channel
 * normally. What the app doesn't call fails.
 */
@Implements(Wearable.class)
public class PairedWatch {
    /**
     * Volatile, so a write made on the thread that runs sendFile is seen by the test thread.
     */
    public static volatile byte[] received;

    /**
     * The single node both clients refer to. openChannel compares against its id.
     */
    private static final Node WATCH = new Node() {
        @Override public String getDisplayName() { return "Pixel Watch"; }
        @Override public String getId() { return "node-1"; }
        @Override public boolean isNearby() { return true; }
    };

    @Implementation
    protected static NodeClient getNodeClient(Context context) {
        return new NodeClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
            // An already-completed task, so callers' listeners and awaits resolve at once.
            @Override public Task<List<Node>> getConnectedNodes() { return Tasks.forResult(List.of(WATCH)); }
            @Override public Task<String> getCompanionPackageForNode(String nodeId) { return unused(); }
            @Override public Task<Node> getLocalNode() { return unused(); }
            @Override public Task<String> getNodeId(String name) { return unused(); }
        };
    }

    @Implementation
    protected static ChannelClient getChannelClient(Context context) {
        return new ChannelClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
            // Copy-on-write, so sendFile can iterate while callbacks are added or removed.
            private final List<ChannelCallback> callbacks = new CopyOnWriteArrayList<>();

            @Override public Task<Channel> openChannel(String nodeId, String path) {
                // Any other node id fails the task with an IOException naming that id.
                if (!nodeId.equals(WATCH.getId())) return Tasks.forException(new IOException("no node " + nodeId));
                // Each call gives a new Open carrying the requested id and path.
                return Tasks.forResult(new Open(nodeId, path));
            }

            // The callback is kept whatever channel it was registered for, so sendFile later
            // notifies it for any channel.
            @Override public Task<Void> registerChannelCallback(Channel channel, ChannelCallback callback) {
                callbacks.add(callback);
                return Tasks.forResult(null);
            }

            @Override public Task<Void> sendFile(Channel channel, Uri uri) {
                try {
                    // Reads the whole file at the URI's path. If reading fails, the task fails and
                    // no callback runs.
                    received = Files.readAllBytes(new File(uri.getPath()).toPath());
                } catch (IOException e) {
                    return Tasks.forException(e);
                }
                // Callbacks run synchronously, before the task is returned, with
                // CLOSE_REASON_NORMAL and error code 0.
                for (ChannelCallback callback : callbacks) callback.onOutputClosed(channel, ChannelCallback.CLOSE_REASON_NORMAL, 0);
                return Tasks.forResult(null);
            }

            @Override public Task<Boolean> unregisterChannelCallback(Channel channel, ChannelCallback callback) {
                // The result says whether the callback was in the list, so a second removal of the
                // same callback gives false.
                return Tasks.forResult(callbacks.remove(callback));
            }

            @Override public Task<Void> close(Channel channel) { return unused(); }
            @Override public Task<Void> close(Channel channel, int errorCode) { return unused(); }
            @Override public Task<InputStream> getInputStream(Channel channel) { return unused(); }
            @Override public Task<OutputStream> getOutputStream(Channel channel) { return unused(); }
            @Override public Task<Void> receiveFile(Channel channel, Uri uri, boolean append) { return unused(); }
            @Override public Task<Void> registerChannelCallback(ChannelCallback callback) { return unused(); }
            @Override public Task<Void> sendFile(Channel channel, Uri uri, long offset, long length) { return unused(); }
            @Override public Task<Boolean> unregisterChannelCallback(ChannelCallback callback) { return unused(); }
        };
    }

    /**
     * Returns a failed task instead of throwing, so callers see the failure through the Task.
     */
    private static <T> Task<T> unused() {
        return Tasks.forException(new UnsupportedOperationException("not used by the app"));
    }

    /** An open channel to the watch. */
    private static final class Open implements ChannelClient.Channel {
        private final String nodeId;
        private final String path;

        Open(String nodeId, String path) {
            this.nodeId = nodeId;
            this.path = path;
        }

        @Override public String getNodeId() { return nodeId; }
        @Override public String getPath() { return path; }
        @Override public int describeContents() { return 0; }
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(nodeId);
            dest.writeString(path);
        }
    }
}
