package androidx.compose.foundation.pager

import com.music.bitchord.ui.player.installed

/** Small callbacks over a captured number and action; [classId] selects the body. */
class `PagerStateKt$$ExternalSyntheticLambda1`(private val value: Int, private val classId: Int, private val action: Function0<*>?) : () -> Any? {
    override fun invoke(): Any? = when (classId) {
        // The video quality picker: holds the picture at this height, then runs the action (closing the picker).
        2 -> {
            val host = installed ?: throw IllegalStateException("PlayerPlatform.install() was never called")
            host.setMusicVideoQuality(value)
            action?.invoke()
            Unit
        }
        else -> throw IllegalArgumentException("PagerStateKt\$\$ExternalSyntheticLambda1: no body for id $classId")
    }
}
