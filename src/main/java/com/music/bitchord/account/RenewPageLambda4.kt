/*
 * Holds eight small composable bodies, each switching between two texts or between a text and a
 * spinner on the single active flag. invoke runs the body chosen by classId. Six of the bodies
 * draw into a RowScope and two into a LazyItemScope, so the caller must pass the matching scope as
 * p1.
 */
package com.music.bitchord.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.music.bitchord.sharedui.resources.Res
import com.music.bitchord.sharedui.resources.search_addons_empty
import com.music.bitchord.sharedui.resources.search_library_empty
import com.music.bitchord.ui.components.MessageState
import com.music.bitchord.ui.components.PAGE_GUTTER
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.replay.Note
import com.turboflix.music.R
import org.jetbrains.compose.resources.stringResource

internal class RenewPageLambda4(
    private val active: Boolean,
    private val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

  /**
   * active swaps the copy prompt for the copied text, and the icon and the 10dp gap stay either
   * way.
   */
  private val copyCodeLabel: @Composable RowScope.() -> Unit = {
    Icon(imageVector = SfIcons.ContentCopy, contentDescription = null, modifier =
        Modifier.Companion.size(size = 18.dp))
    Spacer(modifier = Modifier.Companion.width(width = 10.dp))
    Text(text = stringResource(if (active) R.string.renew_copied else R.string.renew_copy_code))
  }

  /**
   * While active, a 16dp spinner with a 2dp stroke replaces the one-line pay label.
   */
  private val payPixLabel: @Composable RowScope.() -> Unit = {
    if (active) {
      CircularProgressIndicator(modifier = Modifier.Companion.size(size = 16.dp), strokeWidth = 2.dp)
    } else {
      Text(text = stringResource(R.string.renew_pay_pix), maxLines = 1, style =
          MaterialTheme.typography.labelLarge)
    }
  }

  /**
   * This is the same pattern as payPixLabel, with an 18dp spinner and the save label.
   */
  private val saveLabel: @Composable RowScope.() -> Unit = {
    if (active) {
      CircularProgressIndicator(modifier = Modifier.Companion.size(size = 18.dp), strokeWidth = 2.dp)
    } else {
      Text(text = stringResource(R.string.subscription_name_save))
    }
  }

  /**
   * weight(1f) lets this column take the row's remaining width. The subtitle shows the account
   * string when active and the device string otherwise.
   */
  private val playlistHeader: @Composable RowScope.() -> Unit = {
    Column(modifier = Modifier.Companion.weight(1.0f)) {
      Text(text = stringResource(R.string.new_playlist), style =
          MaterialTheme.typography.titleMedium, color =
          MaterialTheme.colorScheme.onBackground)
      Text(text = stringResource(if (active) R.string.saved_to_youtube_music_account
          else R.string.saved_on_this_device_and_panel), style =
          MaterialTheme.typography.bodyMedium, color =
          MaterialTheme.colorScheme.onSurfaceVariant)
    }
  }

  /**
   * active is passed straight to Note, and the horizontal padding is the page gutter plus 4dp.
   */
  private val genresNote: @Composable LazyItemScope.() -> Unit = {
    Note(stringResource(R.string.genres_pending), active,
        Modifier.Companion.padding(horizontal = PAGE_GUTTER + 4.dp))
  }

  /**
   * Shows the creating text while active and the create action otherwise.
   */
  private val createLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(if (active) R.string.listen_together_creating else
        R.string.listen_together_create_action), style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Companion.SemiBold)
  }

  /**
   * Mirrors createLabel for joining.
   */
  private val joinLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(if (active) R.string.listen_together_joining else
        R.string.listen_together_join_action), style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Companion.SemiBold)
  }

  /**
   * Res.string values are compose-resources objects, so this call resolves to the org.jetbrains
   * stringResource overload, while the R.string ids above use the androidx one. active selects the
   * add-ons message, and otherwise the library message is shown.
   */
  private val emptyMessage: @Composable LazyItemScope.() -> Unit = {
    MessageState(stringResource(if (active) Res.string.search_addons_empty else
        Res.string.search_library_empty))
  }

  // Composable scope lambdas are compiled to functions taking the scope, the composer and the changed flags.
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    // Ids 0 to 6 map to fixed bodies, and any other id, including negatives, falls through to
    // emptyMessage. p1 is passed through uncast, while p2 and p3 are cast to Composer and Int and
    // throw if they are other types.
    val content: Any = when (this.classId) {
      0 -> copyCodeLabel
      1 -> payPixLabel
      2 -> saveLabel
      3 -> playlistHeader
      4 -> genresNote
      5 -> createLabel
      6 -> joinLabel
      else -> emptyMessage
    }
    (content as ComposableLambda).invoke(p1, p2 as Composer, p3 as Int)
    return Unit
  }
}
