/*
 * Two untyped fields and a byte position take their meaning from the method in use. The variant
 * constructor puts in either an empty Timeline or two velocity trackers, addPosition feeds the
 * trackers, build checks a Timeline and wraps this object, and getReadSize reads format as a
 * DsdFormat. Each method casts to the type it expects, so the fields must be set up for that
 * method.
 */
package com.music.bitchord.playback.dsd;

import androidx.compose.ui.input.pointer.util.VelocityTracker1D;
import androidx.compose.ui.input.pointer.util.VelocityTracker1D$Strategy;
import androidx.media3.common.Timeline;
import androidx.media3.common.audio.AudioProcessor$StreamMetadata;

import kotlin.LazyKt__LazyJVMKt;

public final class DsdRawSource {
    public Object format;
    public Object normalized;
    public long bytePosition;

    public DsdRawSource(int variant) {
        // Variant 2 sets an empty Timeline with no normalized object; any other value sets two
        // fresh velocity trackers.
        switch (variant) {
            case 2:
                bytePosition = 0L;
                format = Timeline.EMPTY;
                normalized = null;
                return;
            default:
                {
                    VelocityTracker1D$Strategy strategy = VelocityTracker1D$Strategy.Lsq2;
                    format = new VelocityTracker1D();
                    normalized = new VelocityTracker1D();
                    return;
                }
        }
    }

    public DsdRawSource() {
    }

    /**
     * The high 32 bits of the packed long hold the float bits for format's tracker, and the low 32
     * bits hold those for normalized's tracker, both at the same time.
     */
    public void addPosition_Uv8p0NA(long timeMillis, long packedPosition) {
        ((VelocityTracker1D) format).addDataPoint(timeMillis, Float.intBitsToFloat((int) (packedPosition >> 32)));
        ((VelocityTracker1D) normalized).addDataPoint(timeMillis, Float.intBitsToFloat((int) (packedPosition & 0xFFFFFFFFL)));

    }
    // Builds the AudioProcessor StreamMetadata.
    public AudioProcessor$StreamMetadata build() {
        // When the timeline is not empty and normalized is set, checkArgument receives whether
        // normalized is found as one of its periods.
        if (!((Timeline) format).isEmpty() && this.normalized != null) {
            LazyKt__LazyJVMKt.checkArgument(((Timeline) format).getIndexOfPeriod(this.normalized) != -1);
        }
        return new AudioProcessor$StreamMetadata(this);
    }
    // Returns the number of bytes to read next, or 0 at end of data
    public int getReadSize() {
        DsdFormat format = (DsdFormat) this.format;
        // Returns 0 once bytePosition equals the per-channel byte count.
        if (bytePosition == format.getBytesPerChannel()) {
            return 0;
        }
        int channels = format.channels;
        long perChannel;
        // DSF reads one block per channel. Other containers read up to 8192 bytes in total, split
        // across channels and capped by what is left: stereo with 1000 bytes left gives min(4096,
        // 1000) × 2 = 2000.
        if (format.container == DsdContainer.DSF) {
            perChannel = format.blockBytes;
        } else {
            perChannel = Math.min(8192L / channels, format.getBytesPerChannel() - this.bytePosition);
        }
        return ((int) perChannel) * channels;
    }
}
