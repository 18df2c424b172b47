package com.music.bitchord.data.lyrics

/** The lyric providers, in their default order. */
enum class LyricsSource(val label: String, val hidden: Boolean = false) {
    LRC_RED("LrcRed"),
    BINI_LYRICS("BiniLyrics"),
    LYRICS_API("Lyrics API"),
    QQ_MUSIC("QQ Music"),
    LDDL("LDDL"),
    LDDL_SPOTIFY("LDDL (Spotify)"),
    LDDL_ELRC_MULTI_PERSON_WORD_BY_WORD("LDDL (word by word)"),
    LYRICS_PLUS("LyricsPlus"),
    SIMP_MUSIC_LYRICS("SimpMusic"),
    UNISON("Unison"),
    YOUTUBE_SYNCED("YouTube (synced)"),
    YOUTUBE("YouTube"),
    MEGALOBIZ("Megalobiz"),
    KUGOU("KuGou"),
    LRC_LIB("LRCLIB"),
    MUSIXMATCH("Musixmatch"),
    GENIUS("Genius"),
    ;

    companion object {
        /** The sources a reset turns on, in the order it stores. */
        val offered: List<LyricsSource> get() = entries.filter { !it.hidden }
    }
}
