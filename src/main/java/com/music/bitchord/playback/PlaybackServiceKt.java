package com.music.bitchord.playback;

import com.music.bitchord.data.model.Song;

import kotlin.LazyKt__LazyJVMKt;
import kotlin.SynchronizedLazyImpl;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt__StringsJVMKt;

public abstract class PlaybackServiceKt {
    // Probed once on first use
    public static final SynchronizedLazyImpl ffmpegDecodesAlac$delegate = (SynchronizedLazyImpl) LazyKt__LazyJVMKt.lazy(new PlaybackServiceKt$$ExternalSyntheticLambda0(0));
    // Delays between retries of a bounded continuation
    public static final long[] BOUNDED_CONTINUATION_RETRIES_MS = {2_000, 5_000, 15_000};

    // Local content and file URIs cannot seed a station
    public static final boolean _access$canStartStation(Song song) {
        String videoId = song.videoId;
        // Blank IDs are rejected as well. The prefix checks are case-sensitive, so an uppercase
        // scheme passes.
        return !StringsKt.isBlank(videoId) && !StringsKt__StringsJVMKt.startsWith(videoId, "content://", false)
                && !StringsKt__StringsJVMKt.startsWith(videoId, "file://", false);
    }
}
