/*
 * Holds a stream URL and a nullable kbps value, exposed to Java as plain fields.
 */
package com.music.bitchord.data.jiosaavn

data class SaavnStream(@JvmField val url: String, @JvmField val kbps: Int?)
