/*
 * Runs one of several queue and search actions, chosen by classId, on untyped captured values that
 * are cast back to their types when invoked. Case 0 starts holding a queue track, case 1 resets a
 * text and a float state, and the last two pass a song list and an index to a callback.
 */
@file:Suppress("UNCHECKED_CAST")

package com.music.bitchord.ui.player

class QueueSectionAction(private val classId: Int, private val drag: Any?, private val track: Any?, private val section: Any?) : () -> kotlin.Any? {
  override fun invoke(): kotlin.Any? {
    when (classId) {
      0 -> {
        val drag = drag as com.music.bitchord.ui.player.QueueDrag
        val key = (track as com.music.bitchord.ui.player.QueueTrack).key
        val from = section as com.music.bitchord.ui.player.QueueSection
        // The drag starts only if the track is still in the section it came from and is laid out
        // on screen; otherwise nothing changes.
        val tracked = drag.tracks[from]!!.firstOrNull { it.key == key }
        if (tracked != null) {
          val item = drag.listState.layoutInfo.visibleItemsInfo.find { it.key == key }
          if (item != null) {
            drag.section = from
            drag.heldSize = item.size
            // Center of the item in list pixels, e.g. offset 100 and size 40 give 120.
            drag.heldCenter = item.offset + item.size / 2f
            drag.heldTop = item.offset.toFloat()
            drag.awaiting = null
            drag.held = tracked
            drag.onActiveChange(true)
          }
        }
      }
      1 -> {
        (track as androidx.compose.runtime.MutableState<String>).value = drag as String
        (section as androidx.compose.runtime.MutableFloatState).floatValue = 0f
      }
      // indexOf gives -1 for a song not in the list; only the last branch turns that into 0.
      2 -> {
        val list = track as kotlin.collections.List<com.music.bitchord.data.model.Song>
        (drag as kotlin.jvm.functions.Function2<kotlin.collections.List<com.music.bitchord.data.model.Song>, kotlin.Int, kotlin.Unit>).invoke(list, list.indexOf(section as com.music.bitchord.data.model.Song))
      }
      else -> (drag as kotlin.jvm.functions.Function2<java.util.ArrayList<com.music.bitchord.data.model.Song?>?, kotlin.Int, kotlin.Unit>).invoke(track as java.util.ArrayList<com.music.bitchord.data.model.Song?>, run { val scrollTarget = (track as java.util.ArrayList<com.music.bitchord.data.model.Song?>).indexOf((section as com.music.bitchord.data.model.SearchResult.Track).song); if (scrollTarget < 0) 0 else scrollTarget })
    }
    return Unit
  }
}
