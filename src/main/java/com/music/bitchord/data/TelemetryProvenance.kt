package com.music.bitchord.data

/** Where a playback figure (such as the bitrate in the stats panel) comes from. */
enum class TelemetryProvenance {
    /** Declared by the stream or its decoder. */
    AUTHORITATIVE,

    /** Measured from the bytes actually read. */
    MEASURED,

    /** Worked out from other figures. */
    DERIVED,

    UNKNOWN,
}
