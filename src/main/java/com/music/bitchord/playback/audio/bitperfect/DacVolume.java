/*
 * Keeps one DAC volume level from 0 to 1 in a state flow and turns it into a dB value for the
 * bit-perfect output. Both methods are synchronized on the single instance. The flow holds null
 * until set first succeeds, and until then step does nothing.
 */
package com.music.bitchord.playback.audio.bitperfect;

import com.music.bitchord.playback.audio.bitperfect.usb.UsbVolume;
import com.music.bitchord.wear.WearCommandService$Controllers$$ExternalSyntheticLambda0;

import kotlin.ranges.RangesKt;

import com.music.bitchord.compat.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

// Hardware volume of the USB DAC, applied through the bit-perfect output
// as a level from 0 to 1 mapped onto the DAC's dB range
public final class DacVolume {

    /**
     * Holds the DAC's dB range; set ignores calls while this is null or marked unavailable.
     */
    public static UsbVolume.Snapshot snapshot;
    public static final MutableStateFlow<Float> _level;
    public static final StateFlow<Float> level;

    public static final DacVolume INSTANCE = new DacVolume();

    static {
        MutableStateFlow<Float> state = FlowKt.MutableStateFlow(null);
        _level = state;
        level = FlowKt.asStateFlow(state);
    }

    public final synchronized void set(float f) {
        UsbVolume.Snapshot current = snapshot;
        if (current == null) {
            return;
        }
        if (!current.available) {
            current = null;
        }
        if (current == null) {
            return;
        }

        float coerceIn = RangesKt.coerceIn(f, 0.0f, 1.0f);
        MutableStateFlow<Float> stateFlowImpl = _level;
        Float valueOf = Float.valueOf(coerceIn);
        stateFlowImpl.getClass();
        stateFlowImpl.setValue(valueOf);
        BitPerfectOutput bitPerfectOutput = BitPerfectOutput.INSTANCE;
        double volumeDb = current.minDb;
        // Level 0 uses the DAC minimum. Other levels map linearly in dB from a floor to maxDb;
        // with minDb -100, maxDb 0 and level 0.5, the floor is -80 and the result is -40 dB.
        if (!(coerceIn <= 0.0f)) {
            // The floor is never quieter than -80 dB
            double floorDb = Math.max(volumeDb, -80.0d);
            volumeDb = floorDb + (current.maxDb - floorDb) * coerceIn;
        }
        // A task is queued only when no value was pending, so rapid calls replace the waiting
        // value instead of adding tasks.
        if (BitPerfectOutput.pendingVolume.getAndSet(volumeDb) == null) {
            BitPerfectOutput.volumeExecutor.execute(new WearCommandService$Controllers$$ExternalSyntheticLambda0(3));
        }

    }

    public final synchronized boolean step(int i) {
        Float f = _level.getValue();
        if (f == null) {
            return false;
        }
        float floatValue = f.floatValue();
        // Rounds to the nearest sixteenth, moves i steps and clamps to 0..16. For example, 0.5
        // with i=1 gives 9/16; at 1.0 with i=1 nothing changes and the method returns false.
        float coerceIn = RangesKt.coerceIn(Math.round(floatValue * 16) + i, 0, 16) / 16f;
        if (coerceIn == floatValue) {
            return false;
        }
        set(coerceIn);
        return true;
    }
}
