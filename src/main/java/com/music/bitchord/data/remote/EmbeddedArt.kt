package com.music.bitchord.data.remote

/**
 * Picture holds a ByteArray, so the generated equals compares array identity, not contents.
 */
object EmbeddedArt {
    /** An embedded cover image: its raw [bytes] and their [mime] type. */
    data class Picture(val bytes: ByteArray, val mime: String)

    /** The content range [start, end) of a container box. */
    data class Box(val start: Long, val end: Long)

    /** Random access to a remote file's bytes. */
    interface Reader : java.io.Closeable {
        /** Up to [length] bytes from [offset]; fewer at the end of the file. */
        fun read(length: Int, offset: Long): ByteArray
    }
}
