/*
 * Builds the watch screen. WearContent is the (Composer, Int) entry that runs WearScreen for the
 * activity, and WearScreen reads the activity's view model and screen state to show the phone's
 * track. The title falls back to a stock string when it is empty, and the artist line shows only
 * when there is an artist. Three transport buttons send previous, toggle and next through the view
 * model. In ambient mode the buttons are left out.
 */
package wearui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.music.bitchord.wear.WearActivity
import com.turboflix.music.R
import androidx.compose.ui.res.stringResource

/** WearActivity's content: the phone's track and its transport buttons; dimmed to text in ambient mode. */
class WearContent(private val activity: WearActivity, private val index: Int) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = { WearScreen(activity) }

    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

@Composable
private fun WearScreen(activity: WearActivity) {
    val model = activity.viewModel.value as WearViewModel
    // collectAsState recomposes the screen each time the view model's now-playing flow emits, so a
    // refresh shows here without further calls.
    val nowPlaying by model.nowPlaying.collectAsState()
    val screen = activity.uiState.value as wearstate.ScreenState
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(nowPlaying.title.ifEmpty { stringResource(R.string.playing_now) })
        if (nowPlaying.artist.isNotEmpty()) Text(nowPlaying.artist)
        if (!screen.ambient) {
            Row(horizontalArrangement = Arrangement.Center) {
                TextButton(onClick = { model.send("previous") }) { Text("⏮") }
                TextButton(onClick = { model.send("toggle") }) { Text(if (nowPlaying.playing) "⏸" else "▶") }
                TextButton(onClick = { model.send("next") }) { Text("⏭") }
            }
        }
    }
}
