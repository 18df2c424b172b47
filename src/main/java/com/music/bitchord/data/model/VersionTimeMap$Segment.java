package com.music.bitchord.data.model;

/** One aligned stretch of a VersionTimeMap: durationMs of the track from fromStartMs plays at toStartMs in the version. */
public final class VersionTimeMap$Segment {

    public final long fromStartMs;

    public final long toStartMs;

    public final long durationMs;

    public VersionTimeMap$Segment(long fromStartMs, long toStartMs, long durationMs) {
        this.fromStartMs = fromStartMs;
        this.toStartMs = toStartMs;
        this.durationMs = durationMs;
    }
}
