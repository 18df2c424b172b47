@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Turns one argument into one result for many small UI callbacks, choosing the behaviour by the
 * classId set at construction. Some branches build keys or labels for lists. Others take a slider
 * or picker value, clamp or convert it, set the matching AppSettings state, and save the same
 * value to AppSettings.prefs under a fixed key. One branch runs as a disposable effect for the
 * Listen Together screen, and another merges volume changes onto a background executor.
 */
package com.music.bitchord.ui.screens

import androidx.compose.runtime.DisposableEffectScope
import com.music.bitchord.account.PanelNotice
import com.music.bitchord.data.LocalGroup
import com.music.bitchord.data.listentogether.JamInviteLink
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.MoodGenre
import com.music.bitchord.data.model.SearchHistoryEntity
import com.music.bitchord.data.model.SearchResult
import com.music.bitchord.data.model.SearchResult.Browse
import com.music.bitchord.data.model.SearchResult.TopTrack
import com.music.bitchord.data.model.SearchResult.Track
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.BitPerfectMode
import com.music.bitchord.data.settings.EqualizerMode
import com.music.bitchord.data.settings.OutputPcmMode
import com.music.bitchord.data.settings.PlayerTheme
import com.music.bitchord.data.settings.ThemeMode
import com.music.bitchord.playback.EqualizerPreset
import com.music.bitchord.playback.audio.bitperfect.BitPerfectOutput
import kotlin.math.roundToInt

/**
 * classId picks the branch on every call. Any value above 28 falls to the last branch, which
 * expects a Float.
 */
class HomeScreenLambda4(val classId: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    val id = classId
    return when (id) {
      0 -> run {
        p1 as ShelfItem
        false
      }

      1 -> run {
        val it = p1 as Float
        // Clamps the value, so 1.3 becomes 1.0 and -2.0 becomes -1.0, before it reaches both the
        // live state and prefs.
        val balance = it.coerceIn(-1f, 1f)
        AppSettings.equalizerBalance.value = balance
        AppSettings.prefs.edit().putFloat("equalizer_balance", balance).apply()
      }

      2 -> run {
        val index = p1 as Int
        // Throws if the index is outside EqualizerMode.entries. The saved value is the enum name,
        // not the index.
        val mode = EqualizerMode.entries[index]
        AppSettings.equalizerMode.value = mode
        AppSettings.prefs.edit().putString("equalizer_mode", mode.name).apply()
      }

      3 -> run {
        val preset = p1 as List<Float>
        AppSettings.setEqualizerBands(preset)
      }

      4 -> run {
        val it = p1 as EqualizerPreset
        // True for every preset except CUSTOM.
        it != EqualizerPreset.CUSTOM
      }

      5 -> run {
        val shelf = p1 as HomeShelf
        shelf.title
      }

      6 -> run {
        val categories = p1 as List<MoodGenre>
        // Only the first category forms the key, so browse id "b" with params "p" gives "b|p". An
        // empty list makes first() throw.
        val browseId = categories.first().browseId
        val params = categories.first().params
        "${browseId}|${params}"
      }

      7 -> run {
        p1 as ShelfItem
        false
      }

      8 -> run {
        val it = p1 as ShelfItem
        // Uses the title when the browse id is null.
        it.browseId ?: it.title
      }

      9 -> run {
        val jamCode = p1 as String
        // Passes the active party server only when it is set and differs from the default;
        // otherwise it passes null.
        ListenTogether.activePartyServerBase.let { active ->
          if (active != null && active != ListenTogether.defaultServer) {
            JamInviteLink.url(jamCode, active)
          } else {
            JamInviteLink.url(jamCode, null)
          }
        }
      }

      10 -> run {
        val scope = p1 as DisposableEffectScope
        ListenTogether.isScreenActive = true
        val s0 = ListenTogether._state.value
        // Only a LIVE connection counts as connected, and any non-null jam code counts as being in
        // a jam.
        val connected = s0.connection == ListenTogether.Connection.LIVE
        val inJam = s0.code != null
        // Any exception while reading the metered flag gives null instead of ending the effect.
        val metered = runCatching { AppSettings.meteredConnection.value }.getOrNull()
        if (!ListenTogether.shouldSkipIdleProbe(true, connected, inJam, metered)) {
          ListenTogether.refreshServerHealth(false)
        }
        // Clears on disposal the screen-active flag set at the start of this effect.
        scope.onDispose { ListenTogether.isScreenActive = false }
      }

      11 -> run {
        val it = p1 as LocalGroup
        it.browseId
      }

      12 -> run {
        val it = p1 as LocalGroup
        it.browseId
      }

      13 -> run {
        val it = p1 as LocalGroup
        it.browseId
      }

      14 -> run {
        val it = p1 as LocalGroup
        it.browseId
      }

      15 -> run {
        val it = p1 as PanelNotice
        "notice:${it.id}"
      }

      16 -> run {
        p1 as Song
        false
      }

      17 -> run {
        val it = p1 as SearchHistoryEntity
        "recent:${it.id}"
      }

      18 -> run {
        // The prefix keeps different result kinds apart: a Track with video id "abc" gives
        // "ta:track:abc", while a Browse with the same id gives "ta:browse:abc".
        val it = p1 as SearchResult
        "${
          when (it) {
            is Track -> "ta:track:" to it.song.videoId
            is Browse -> "ta:browse:" to it.item.browseId
            is TopTrack -> "ta:top:" to it.song.videoId
          }.let { (p, id) -> "$p$id" }
        }"
      }

      19 -> run {
        val it = p1 as String
        "addon-recent:${it}"
      }

      20 -> run {
        val v = p1 as Float
        // getAndSet returns the previous pending value. A drain task is queued only when that
        // value was null, so a burst of slider moves shares one task.
        if (BitPerfectOutput.pendingVolume.getAndSet(v.toDouble()) == null) {
          BitPerfectOutput.volumeExecutor.execute {
            while (true) {
              // Each round takes the newest pending value and stops when none is left, so values
              // overwritten before pickup are never applied. A failed apply is ignored and the
              // loop goes on.
              val next = BitPerfectOutput.pendingVolume.getAndSet(null) ?: break
              try {
                BitPerfectOutput.applyVolume(next)
              } catch (e: Exception) {
              }
            }
          }
        }
      }

      21 -> run {
        val it = p1 as Float
        // roundToInt rounds halves up, so 4.5 gives 5 seconds.
        val seconds = it.roundToInt()
        AppSettings.crossfadeSeconds.value = seconds
        AppSettings.prefs.edit().putInt("crossfade_seconds", seconds).apply()
      }

      22 -> run {
        val mode = p1 as BitPerfectMode
        isSupported(mode)
      }

      23 -> run {
        val it = p1 as Float
        // For example, 300 gives 314,572,800 bytes, which is raised to 536,870,912. 20,000 gives
        // 20,971,520,000, which is above 10,737,418,240, so Long.MAX_VALUE is stored.
        val megabytes = it.roundToInt().toLong()
        val requested =
          megabytes * 1024L * 1024L
        // Above 10 GiB means no limit; below 512 MiB is raised to 512 MiB.
        val bytes =
          if (requested > 10L * 1024L * 1024L * 1024L) Long.MAX_VALUE else requested.coerceAtLeast(
            512L * 1024L * 1024L
          )
        AppSettings.audioCacheLimitBytes.value = bytes
        AppSettings.prefs.edit().putLong("audio_cache_limit_bytes", bytes).apply()
      }

      24 -> run {
        val themeModeIndex = p1 as Int
        // As with the equalizer mode, an out-of-range index throws.
        val mode = ThemeMode.entries[themeModeIndex]
        AppSettings.themeMode.value = mode
        AppSettings.prefs.edit().putString("theme_mode", mode.name).apply()
      }

      25 -> run {
        val themeIndex = p1 as Int
        val theme = PlayerTheme.entries[themeIndex]
        AppSettings.playerTheme.value = theme
        AppSettings.prefs.edit().putString("player_theme", theme.name).apply()
      }

      26 -> run {
        // Reading GroupShape makes sure the settings sheet's top-level state is initialised.
        GroupShape
        true
      }

      27 -> run {
        val modeIndex = p1 as Int
        val mode = OutputPcmMode.entries[modeIndex]
        AppSettings.outputPcmMode.value = mode
        AppSettings.prefs.edit().putString("output_pcm_mode", mode.name).apply()
      }

      28 -> run {
        val option = p1 as LyricsSource
        option.label
      }

      else -> {
        val value = p1 as Float
        // Rounds first, then clamps, so 12.6 becomes 13 and then 10.
        val seconds = value.roundToInt().coerceIn(0, 10)
        AppSettings.upgradeLengthSlackSeconds.value = seconds
        AppSettings.prefs.edit().putInt("upgrade_length_slack_seconds", seconds).apply()
      }
    }
  }
}
