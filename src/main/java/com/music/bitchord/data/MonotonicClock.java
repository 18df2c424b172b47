package com.music.bitchord.data;

import kotlin.jvm.functions.Function0;

public abstract class MonotonicClock {
    public static final long origin = System.nanoTime();

    // Replaceable time source: milliseconds elapsed since origin.
    public static volatile Function0<Long> nowMs = () -> (System.nanoTime() - origin) / 1_000_000L;
}
