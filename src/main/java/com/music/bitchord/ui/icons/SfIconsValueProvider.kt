package com.music.bitchord.ui.icons

/**
 * A fixed fraction for an edge fade, read each time the edge is drawn. The title marquee passes
 * classId 14 for its end edge, which stays fully faded while the text overflows.
 */
class SfIconsValueProvider(
    private val classId: Int,
) : Function0<Float> {
    override fun invoke(): Float = 1f
}
