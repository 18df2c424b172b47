/*
 * Draws the renewal page when invoked with a composer and changed flags. The page has a top bar
 * whose back button calls onBack, a progress bar shown while state is true, and a full-size
 * Android view built from the context and the three states. classId 0 wraps that page in a
 * background-colored Surface, and any other value draws it bare.
 */
package com.music.bitchord.account

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.res.stringResource
import com.music.bitchord.MainActivityLambda13
import com.turboflix.music.R

/**
 * The constructor only stores references. Nothing is drawn until invoke runs.
 */
internal class RenewPageLambda20(
    private val context: Context,
    private val onBack: () -> Unit,
    private val state: MutableState<Boolean>,
    private val state1: MutableState<Any?>,
    private val state2: MutableState<Any?>,
    private val classId: Int,
) : Function2<Any?, Any?, Any?> {

  // Id 0: the page inside a full-size surface on the background color.
  private val surface: @Composable () -> Unit = {
    Surface(modifier = Modifier.Companion.fillMaxSize(fraction = 1.0f), color =
        MaterialTheme.colorScheme.background, content = page)
  }

  // Other ids: top bar with back button and title, optional progress bar, then the web view.
  private val page: @Composable () -> Unit = {
    Column(modifier = Modifier.Companion.fillMaxSize(fraction = 1.0f).systemBarsPadding()) {
      Row(modifier = Modifier.Companion.fillMaxWidth(fraction = 1.0f).height(height = 56.dp).padding(horizontal = 8.dp),
          verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
          Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        Text(text = stringResource(R.string.renew_page_title), modifier =
            Modifier.Companion.padding(start = 4.dp), color =
            MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.titleMedium)
      }
      // The value is read during composition, so changing state.value adds or removes the bar on
      // the next recomposition.
      if (state.value) {
        LinearProgressIndicator(modifier = Modifier.Companion.fillMaxWidth(fraction = 1.0f))
      }
      // The remember call is keyed on context, so one factory object is kept across recompositions
      // and a new one is built only for a different context. AndroidView calls the factory once,
      // when the view first enters composition. The factory receives the same state objects that
      // this page reads.
      AndroidView(factory = remember(context) { MainActivityLambda13(context, state, state1, state2) },
          modifier = Modifier.Companion.fillMaxSize(fraction = 1.0f))
    }
  }

  // Composable lambdas are compiled to functions taking the composer and the changed flags.
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // surface reads page only when it runs, which is after the constructor has set both fields, so
    // declaring surface first is fine. p1 must be a Composer and p2 an Int, or the casts throw.
    val content = when (this.classId) {
      0 -> surface
      else -> page
    }
    (content as (Composer, Int) -> Unit).invoke(p1 as Composer, p2 as Int)
    return Unit
  }
}
