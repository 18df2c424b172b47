package com.music.bitchord.data.remote

/**
 * Picture holds a ByteArray, so the generated equals compares array identity, not contents.
 */
object EmbeddedArt {
    /** An embedded cover image: its raw [bytes] and their [mime] type. */
    data class Picture(val bytes: ByteArray, val mime: String)
}
