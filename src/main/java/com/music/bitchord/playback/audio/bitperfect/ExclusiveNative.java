/*
 * Native methods from the bitchord_exclusive library. open returns a long handle, and every other
 * method takes that handle to query or drive the stream.
 */
package com.music.bitchord.playback.audio.bitperfect;

import java.nio.ByteBuffer;

public final class ExclusiveNative {

    public static final ExclusiveNative INSTANCE = new ExclusiveNative();

    static {
        // If the library is missing, this throws UnsatisfiedLinkError and class initialization
        // fails.
        System.loadLibrary("bitchord_exclusive");
    }

    public final native int bits(long handle);
    public final native int capacity(long handle);

    public final native void close(long handle);

    public final native int device(long handle);

    public final native void flush(long handle);
    public final native long frames(long handle);

    public final native long open(int deviceId, int sampleRate, int channelCount, int bitDepth);

    public final native void pause(long handle);

    public final native void start(long handle);

    public final native int write(long handle, ByteBuffer buffer, int offset, int length);
}
