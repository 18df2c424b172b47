// Case 10 writes a graphics layer through its internal Compose UI type.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.account

import android.content.Context
import android.view.TextureView
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize
import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.ui.player.LyricsShareRequest
import com.music.bitchord.ui.screens.CardMotionOnDispose
import java.util.Locale

/** Shared callback that writes its argument (or a value derived from it) into [state]; [classId] picks the variant. */
class SessionGateLambda13(private val state: MutableState<Any?>, private val classId: Int) : Function1<Any?, Any?> {
    /**
     * Every case except 26 and 27 returns Unit; each case casts its argument to the type it
     * expects and throws ClassCastException if the argument is of another type.
     */
    override fun invoke(it: Any?): Any? {
        when (classId) {
            0 -> state.value = it as String
            // Keeps only digits and caps the result at 11, so "+1 (555) 123-4567-89" becomes
            // "15551234567".
            1 -> state.value = (it as String).filter {
                it.isDigit()
            }.take(11)
            // Lowercasing comes before filtering, and the result is capped at 20 characters; for
            // example "John.Doe!" becomes "john.doe".
            2 -> state.value = (it as String).lowercase(Locale.ROOT)
                .filter {
                    it.isLetterOrDigit() || it in "._-"
                }.take(20)
            3 -> state.value = it as String
            // Only letters and digits are kept, then uppercased and capped at 20, so "ab-12 cd"
            // becomes "AB12CD".
            4 -> state.value = (it as String).filter {
                it.isLetterOrDigit()
            }.uppercase(Locale.ROOT)
                .take(20)
            5 -> state.value = it as String
            6 -> state.value = (it as String).take(60)
            7 -> state.value = it as String
            8 -> state.value = it as LayoutCoordinates
            9 -> state.value = it as IntSize
            // In this case the state holds a function that returns a number, not a stored value.
            // Its result is clamped to 0..2 and scaled to degrees, so 0.5 gives 90 and 3 gives
            // 360.
            10 -> (it as ReusableGraphicsLayerScope).rotationZ =
                (state.value as () -> Number)().toFloat().coerceIn(0f, 2f) * 180f
            // Stores the window position of the node's top-left corner.
            11 -> state.value = (it as LayoutCoordinates).localToWindow(Offset.Zero)
            12 -> state.value = (it as LayoutCoordinates).localToWindow(Offset.Zero)
            13 -> state.value = (it as IntSize).height.toFloat()
            14 -> state.value = it as String
            15 -> {
                val src = it as LyricsSource
                // The last remaining source cannot be switched off.
                if (!(state.value as Set<LyricsSource>).contains(src) || (state.value as Set<LyricsSource>).size > 1)
                    AppSettings
                        .setLyricsSources(if (src in (state.value as Set<LyricsSource>))
                    (state.value as Set<LyricsSource>) - src
                else
                    (state.value as Set<LyricsSource>) + src)
            }
            16 -> state.value = (it as IntSize).height.toFloat()
            17 -> state.value = it as String
            18 -> state.value = it as String
            // True when the measured paragraphs are wider than the width of the layout.
            19 -> state.value = (it as TextLayoutResult).size.width < it.multiParagraph.width
            20 -> state.value = it as String
            21 -> state.value = it as String
            22 -> state.value = it as IntSize
            23 -> state.value = (it as String).take(40)
            24 -> state.value = it as IntSize
            25 -> state.value = it as Boolean
            // This case stores nothing and hands back a CardMotionOnDispose bound to the same
            // state.
            26 -> return CardMotionOnDispose(state, 1)
            27 -> {
                val c = it as Context
                // The new view is stored in the state and also returned, so the caller and the
                // state share one instance.
                val sv = TextureView(c).apply {
                    layoutParams = ViewGroup
                        .LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    // Not opaque, so whatever is behind the view shows through it.
                    isOpaque = false
                    // The view starts fully transparent.
                    alpha = 0f
                }

                state.value = sv ; return sv
            }
            28 -> {
                val v = it as TextureView
                // The identity check clears the state only if it still holds this exact view, so a
                // view stored later is left in place.
                if (state.value === v) state.value = null

            }
            else -> state.value = it as LyricsShareRequest
        }
        return Unit
    }
}
