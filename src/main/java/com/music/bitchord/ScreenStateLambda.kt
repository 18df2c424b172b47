/*
 * Packs several Compose callbacks into one Function0 whose invoke dispatches on classId, which
 * each constructor sets. Every constructor spreads its captured values over the shared slots state
 * and arg0–arg6 in its own layout, and the matching handler casts them back, so a slot's meaning
 * depends on classId. The handlers open a song with any freshly recorded cover bounds, launch a
 * song action, turn drag offsets into a chosen index or tab, and build a lyrics share request. One
 * path instead returns a Float from stillTakesOver, so invoke returns Any.
 */
package com.music.bitchord

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.bounds
import com.music.bitchord.ui.components.recordedAt
import com.music.bitchord.ui.components.backdrop.backdrops.SnapshotBackdrop
import com.music.bitchord.ui.components.floatingtabbar.FloatingTabBarScopeImpl
import com.music.bitchord.ui.components.floatingtabbar.GlassPillMotion
import com.music.bitchord.ui.player.LyricsShareLine
import com.music.bitchord.ui.player.LyricsShareRequest
import com.music.bitchord.ui.player.stillTakesOver
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// State-heavy Function0 lambdas; classId picks the behaviour
@Suppress("UNCHECKED_CAST")
class ScreenStateLambda : Function0<Any> {

    /**
     * Every branch except take returns Unit; classId 5 and any id above 4 reach take and yield a
     * Float.
     */
    override fun invoke(): Any = when (classId) {
        0 -> onTap()
        1 -> onSelect()
        2 -> onTake()
        3 -> onRelease()
        4 -> onHand()
        else -> take()
    }

    // Plain stored fields for the row lambdas
    private lateinit var state: MutableState<Any?>
    /**
     * Slots are typed Any? because their contents change per classId; arg1 is a CoroutineScope for
     * id 1 but the lyrics list for id 4.
     */
    private var arg0: Any? = null
    private var arg1: Any? = null
    private var arg3: Any? = null
    private var arg4: Any? = null
    private var arg5: Any? = null
    private var arg6: Any? = null
    private var classId = 0

    constructor(
        song: Song,
        state: MutableState<Any?>,
        scope: CoroutineScope,
        context: Context,
        callback: Function1<*, *>,
        page: DetailPage,
        vm: MainViewModel
    ) {
        classId = 1
        this.arg0 = song
        this.state = state
        this.arg1 = scope
        this.arg3 = context
        this.arg4 = callback
        this.arg5 = page
        this.arg6 = vm
    }

    /**
     * The only way to get ids 0 and 2; the caller must pass values that the chosen handler's casts
     * expect, such as a SnapshotBackdrop as second for onTap.
     */
    constructor(
        first: Any?,
        second: Any?,
        state: MutableState<Any?>,
        third: MutableState<Any?>,
        fourth: MutableState<Any?>,
        fifth: MutableState<Any?>,
        sixth: MutableState<Any?>,
        classId: Int
    ) {
        this.classId = classId
        this.arg0 = first
        this.arg1 = second
        this.state = state
        this.arg3 = third
        this.arg4 = fourth
        this.arg5 = fifth
        this.arg6 = sixth
    }

    /**
     * The second State goes into arg6 rather than a next slot, and take passes it to
     * stillTakesOver right after arg1.
     */
    constructor(
        key: String,
        first: State<Any?>,
        second: State<Any?>,
        state: MutableState<Any?>,
        third: MutableState<Any?>,
        fourth: MutableState<Any?>,
        fifth: MutableState<Any?>
    ) {
        classId = 5
        this.arg0 = key
        this.arg1 = first
        this.arg6 = second
        this.state = state
        this.arg3 = third
        this.arg4 = fourth
        this.arg5 = fifth
    }

    constructor(
        lyrics: List<LyricLine>?,
        onShare: (LyricsShareRequest) -> Unit,
        song: Song,
        label: String,
        onDismiss: () -> Unit,
        state: MutableState<Any?>,
        translations: List<LyricLine>?
    ) {
        classId = 4
        this.arg1 = lyrics
        this.arg3 = onShare
        this.arg0 = song
        this.arg4 = label
        this.arg5 = onDismiss
        this.state = state
        this.arg6 = translations
    }

    /**
     * Here state holds the currently selected tab index that onRelease compares against.
     */
    constructor(
        dragging: Ref.BooleanRef,
        startIndex: Ref.IntRef,
        dragOffset: Ref.FloatRef,
        tabWidth: Ref.FloatRef,
        tabBar: FloatingTabBarScopeImpl,
        motion: GlassPillMotion,
        state: MutableState<Any?>
    ) {
        classId = 3
        this.arg0 = dragging
        this.arg1 = startIndex
        this.arg3 = dragOffset
        this.arg4 = tabWidth
        this.arg5 = tabBar
        this.arg6 = motion
        this.state = state
    }

    /**
     * Shows the song: sets the flag, clears the arg3 state, publishes bounds and song, then asks
     * the backdrop for one more capture when blur is allowed.
     */
    private fun onTap() {
        val song = arg0 as Song
        val backdrop = arg1 as SnapshotBackdrop
        state.value = true
        (arg3 as MutableState<Any?>).value = null
        // The recorded cover bounds only count if they are less than 3 s old
        val captured = bounds
        val sharedBounds =
            if (captured == null || System.nanoTime() - recordedAt >= 3_000_000_000L) null else captured
        // Bounds are consumed once, so a later tap cannot reuse stale bounds even within 3 s.
        bounds = null
        (arg4 as MutableState<Any?>).value = sharedBounds
        (arg5 as MutableState<Any?>).value = song
        if (!AppSettings.reduceDynamicBlur.value && !((arg6 as State<Any?>).value as Boolean)) {
            backdrop.requests++
        }
    }

    private fun onSelect() {
        val song = arg0 as Song
        val scope = arg1 as CoroutineScope
        val context = arg3 as Context
        val callback = arg4 as Function1<*, *>
        val page = arg5 as DetailPage
        val vm = arg6 as MainViewModel
        state.value = null
        val songs = listOf(song)
        scope.launch { handleSongsAction(context, songs, callback, page, vm) }
    }

    /**
     * Turns a drag into an item index. Example: itemWidth 100, offset 250, start 1 gives 3.5, kept
     * within 0..maxIndex (say 4), rounded to 4, and reported only if it differs from the selected
     * index.
     */
    private fun onTake() {
        val startIndex = arg0 as Ref.IntRef
        val dragOffset = arg1 as Ref.FloatRef
        val maxIndex = arg3 as State<Any?>
        val selected = arg4 as State<Any?>
        val onIndexChange = arg5 as State<Any?>
        val dragProgress = arg6 as MutableFloatState
        val itemWidth = (state.value as Number).toFloat()
        // A zero or negative width skips the index change, but progress is still reset below.
        if (itemWidth > 0f) {
            val target = (dragOffset.element / itemWidth + startIndex.element)
                .coerceIn(0f, (maxIndex.value as Number).toInt().toFloat())
                .roundToInt()
            if (target != (selected.value as Number).toInt()) {
                (onIndexChange.value as (Int) -> Unit)(target)
            }
        }
        dragProgress.floatValue = 0f
    }

    /**
     * Acts only while a drag is active and clears the flag first, so a repeated release does
     * nothing. Example: offset -90, width 80, start 2 gives 0.875, rounded to tab 1; the pill
     * always settles, but the tab's onClick runs only when 1 differs from the current index.
     */
    private fun onRelease() {
        val dragging = arg0 as Ref.BooleanRef
        val startIndex = arg1 as Ref.IntRef
        val dragOffset = arg3 as Ref.FloatRef
        val tabWidth = arg4 as Ref.FloatRef
        val tabBar = arg5 as FloatingTabBarScopeImpl
        val motion = arg6 as GlassPillMotion
        if (dragging.element) {
            dragging.element = false
            val target = (dragOffset.element / tabWidth.element + startIndex.element)
                .coerceIn(0f, tabBar.tabs.lastIndex.toFloat())
                .roundToInt()
            motion.release(target)
            if (target != (state.value as Number).toInt()) {
                tabBar.tabs[target].onClick()
            }
        }
    }

    /**
     * Builds the share request from the selected line indices; onDismiss runs whether or not
     * anything is shared.
     */
    private fun onHand() {
        val lyrics = (arg1 as List<LyricLine>?) ?: emptyList()
        val onShare = arg3 as (LyricsShareRequest) -> Unit
        val song = arg0 as Song
        val label = arg4 as String
        val onDismiss = arg5 as () -> Unit
        val translations = arg6 as List<LyricLine>?
        val selected = (state.value as Set<Int>).sorted()
        // Selected lines in order, with a gap marker wherever the selection skips lines
        val lines = buildList {
            selected.forEachIndexed { index, lineIndex ->
                if (index > 0 && lineIndex > selected[index - 1] + 1) {
                    add(LyricsShareLine("", null, true))
                }
                // Indices past the end of lyrics are skipped silently, though a gap may already
                // have been added before them.
                val line = lyrics.getOrNull(lineIndex)
                if (line != null) {
                    val text = line.text
                    // A translation is kept only when it is non-blank and differs from the
                    // original line.
                    val translation = translations?.getOrNull(lineIndex)?.text
                        ?.takeUnless { it.isBlank() || it == text }
                    add(LyricsShareLine(text, translation, false))
                }
            }
        }.filter { it.isGap || !it.text.isBlank() }
        // Blank non-gap lines were filtered out, so a selection of only empty lines shares
        // nothing.
        if (lines.isNotEmpty()) {
            onShare(LyricsShareRequest(song, label, lines))
        }
        onDismiss()
    }

    /**
     * Gives 1f when stillTakesOver reports false and 0f when it reports true.
     */
    private fun take(): Float {
        val key = arg0 as String
        return if (!stillTakesOver(
                key,
                arg1 as State<Any?>,
                arg6 as State<Any?>,
                state,
                arg3 as MutableState<Any?>,
                arg4 as MutableState<Any?>,
                arg5 as MutableState<Any?>
            )
        ) 1f else 0f
    }
}
