package androidx.media3.common

/** The R8 outline `ColorInfo$$ExternalSyntheticOutline0` that files call: a number and a suffix joined. */
object `ColorInfo$$ExternalSyntheticOutline0` {
    @JvmStatic
    fun m(value: Int, suffix: String): String = value.toString() + suffix
}
