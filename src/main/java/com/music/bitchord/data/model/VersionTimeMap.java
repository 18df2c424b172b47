/*
 * Maps a millisecond position from one timeline to another through segments, each pairing a source
 * start with a target start over one duration. The segments are kept sorted by source start, and
 * inverted swaps the two starts so a map can be read in reverse.
 */
package com.music.bitchord.data.model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

// Maps a time position between a track and one of its versions
public final class VersionTimeMap {

    public final List segments;

    /**
     * Sorts by source start and rejects an empty list, so map can always fall back to the last
     * segment.
     */
    public VersionTimeMap(ArrayList arrayList) {
        List sortedWith = CollectionsKt.sortedWith(arrayList, Comparator.comparingLong((VersionTimeMap$Segment segment) -> segment.fromStartMs));
        this.segments = sortedWith;
        if (sortedWith.isEmpty()) {
            throw new IllegalArgumentException("a time map needs at least one segment");
        }
    }

    public final VersionTimeMap inverted() {
        List list = this.segments;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Object obj : list) {
            VersionTimeMap$Segment segment = (VersionTimeMap$Segment) obj;
            arrayList.add(new VersionTimeMap$Segment(segment.toStartMs, segment.fromStartMs, segment.durationMs));
        }
        return new VersionTimeMap(arrayList);
    }

    /**
     * A position before a segment snaps to that segment's target start, and a position inside a
     * segment keeps its offset. With segments (0→1000, 5000 ms) and (8000→7000, 2000 ms): 3000
     * gives 4000, 6000 gives 7000, and 12000 gives 7000+2000=9000.
     */
    public final long map(long position) {
        List list = this.segments;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            VersionTimeMap$Segment segment = (VersionTimeMap$Segment) it.next();
            long fromStart = segment.fromStartMs;
            long toStart = segment.toStartMs;
            if (position < fromStart) {
                return toStart;
            }
            long offset = position - fromStart;
            if (offset < segment.durationMs) {
                return toStart + offset;
            }
        }
        VersionTimeMap$Segment lastSegment = (VersionTimeMap$Segment) CollectionsKt.last(list);
        return lastSegment.toStartMs + lastSegment.durationMs;
    }
}
