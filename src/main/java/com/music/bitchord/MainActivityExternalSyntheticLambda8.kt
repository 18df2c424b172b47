/*
 * Holds six composable bodies, chosen by an integer id, and each one reads a single captured
 * object and a boolean. The three-argument invoke takes untyped scope, composer and changed-flags
 * arguments. It wraps the composable invoke in a lambda, runs that lambda with the composer and
 * returns Unit. Each branch casts the captured value to the type it expects, so the id must be
 * paired with a matching object or a ClassCastException follows.
 */
package com.music.bitchord

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.music.bitchord.data.listentogether.PartyPreview
import com.music.bitchord.data.stats.ReplaySummary
import com.music.bitchord.ui.components.backdrop.backdrops.LayerBackdrop
import com.music.bitchord.ui.icons.BitChordIcons
import com.music.bitchord.ui.replay.EmptyReplay
import com.music.bitchord.ui.replay.Habits
import com.music.bitchord.ui.replay.ReplayActionRow
import com.music.bitchord.ui.replay.ReplayState
import com.music.bitchord.ui.theme.ArtworkPalette
import com.turboflix.music.R

// Composable content blocks of the main screen; `id` selects the block, `scope` is its receiver.
class MainActivityExternalSyntheticLambda8(
    private val captured: Any?,
    private val flag: Boolean,
    private val id: Int,
) : Function3<Any?, Any?, Any?, Any?> {
  /**
   * Takes the same three values with flag first and passes them on in the primary constructor's
   * order.
   */
  constructor(flag: Boolean, captured: Any?, id: Int) : this(captured, flag, id)

  /** Called as a composable lambda (scope, composer, changed), as rememberComposableLambda does. */
  override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
    val body = (@Composable { it: Any? -> invoke(it) }) as ComposableLambda
    body.invoke(scope, composer as Composer, changed as Int)
    return Unit
  }

  @Composable
  operator fun invoke(scope: Any?) {
    // Ids 0 to 4 each have their own branch, and any other id, including a negative one, falls
    // into the party-preview branch.
    when(id) {
      0 -> {
        val overlaySurface = captured as LayerBackdrop
        val constraints = scope as BoxWithConstraintsScope
        val darkTheme = flag
        // Passes the box's measured maximum width and height, so the app is laid out for the space
        // BoxWithConstraints reports.
        BitChordApp(darkTheme, constraints.maxWidth, constraints.maxHeight,
            overlaySurface, null)
      }
      1 -> {
        val palette = captured as ArtworkPalette
        val saving = flag
        // While saving, a 16 dp spinner in the palette's onBackground colour takes the place of
        // the save label.
        if (saving) {
          CircularProgressIndicator(modifier = Modifier.size(16.dp), color =
                  palette.onBackground, strokeWidth = 2.dp)
        } else {
          Text(stringResource(R.string.save_order))
        }
      }
      2 -> {
        val summary = captured as ReplaySummary
        val palette = flag
        Habits(summary, palette)
      }
      3 -> {
        val state = captured as ReplayState
        val palette = flag
        EmptyReplay(state.period, palette)
      }
      4 -> {
        @Suppress("UNCHECKED_CAST")
        val snapshot = captured as (Unit) -> Unit
        val bg = flag
        // The click lambda is remembered with snapshot as its key, so the same lambda survives
        // recompositions until a different function is captured.
        ReplayActionRow(BitChordIcons.Play, stringResource(R.string.play_your_replay),
            bg, remember(snapshot) { { snapshot(Unit) } })
      }
      else -> {
        val preview = captured as PartyPreview
        val isBusy = flag
        // Full wins over busy, so a full party shows the full label even while joining; otherwise
        // busy shows the joining label and idle shows the join action.
        val text = stringResource(if (preview.isFull) R.string.listen_together_full else
                if (isBusy) R.string.listen_together_joining else
                R.string.listen_together_join_action)
        Text(text, style = MaterialTheme.typography.titleMedium, fontWeight =
                FontWeight.SemiBold)
      }
    }
  }
}
