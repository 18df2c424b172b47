/*
 * Builds a fixed list of ten filter slots when the class loads: one slot for each manual band
 * frequency, then three slots at fixed frequencies.
 */
package com.music.bitchord.playback;

import kotlin.collections.builders.ListBuilder;
import com.music.bitchord.compat.TextStreamsKt;

// Eq filter slot layout: the manual bands followed by three fixed slots
public abstract class EqLayout {

    public static final ListBuilder slots;
    public static final float[] MANUAL_BANDS_HZ = {60.0f, 150.0f, 400.0f, 1000.0f, 2500.0f, 6000.0f, 14000.0f};

    static {
        ListBuilder createListBuilder = TextStreamsKt.createListBuilder();
        int index = 0;
        for (float f : MANUAL_BANDS_HZ) {
            int next = index + 1;
            // Index 0 (60 Hz) is a low shelf, index 6 (14000 Hz) is a high shelf and the five
            // between are bells, so index 6 is the last band only while there are seven bands.
            createListBuilder.add(new FilterSlot(index == 0 ? FilterKind.LOW_SHELF : index == 6 ? FilterKind.HIGH_SHELF : FilterKind.BELL, f));
            index = next;
        }
        // The fixed slots take indices 7, 8 and 9.
        createListBuilder.add(new FilterSlot(FilterKind.LOW_SHELF, 250.0f));
        createListBuilder.add(new FilterSlot(FilterKind.BELL, 1000.0f));
        createListBuilder.add(new FilterSlot(FilterKind.HIGH_SHELF, 4000.0f));
        slots = (ListBuilder) TextStreamsKt.build(createListBuilder);
    }
}
