package com.music.bitchord.wear;

import com.music.bitchord.playback.audio.bitperfect.BitPerfectOutput;

/**
 * The shared task behind several executor jobs; the id picks what it runs. Id 3 drains the DAC
 * volume: it applies the newest pending level until none is left.
 */
public final class WearCommandService$Controllers$$ExternalSyntheticLambda0 implements Runnable {

    public final int f$0;

    public WearCommandService$Controllers$$ExternalSyntheticLambda0(int id) {
        this.f$0 = id;
    }

    @Override
    public final void run() {
        switch (this.f$0) {
            case 3:
                // Values overwritten before pickup are never applied; a failed apply is skipped.
                while (true) {
                    Double next = BitPerfectOutput.pendingVolume.getAndSet(null);
                    if (next == null) {
                        return;
                    }
                    try {
                        BitPerfectOutput.INSTANCE.applyVolume(next);
                    } catch (Exception e) {
                    }
                }
            default:
                throw new IllegalArgumentException("no task for id " + this.f$0);
        }
    }
}
