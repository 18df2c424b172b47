package com.music.bitchord.wear.data;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A DataEventBuffer over given events. Play services' own rows read their columns through
 * Dalvik-only access, so the test hands the listener its events this way.
 */
final class GivenEvents extends DataEventBuffer {
    private final List<DataEvent> events;

    GivenEvents(List<DataEvent> events) {
        super(DataHolder.empty(0));
        this.events = new ArrayList<>(events);
    }

    @Override
    public Iterator<DataEvent> iterator() {
        return events.iterator();
    }
}
