package com.music.bitchord.ui.player

import android.view.TextureView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.viewinterop.AndroidView
import com.music.bitchord.MainActivityLambda45

/**
 * The music video of [videoId] on a surface of its own, registered with [MusicVideoEngine] at
 * [priority]: the highest registered surface gets the picture. The surface stays clear until it
 * shows this video's picture; [onShowing] hears when that starts and stops, and [keepScreenOn]
 * keeps the screen awake while it shows.
 */
@Composable
fun AndroidMusicVideo(
    videoId: String,
    keepScreenOn: Boolean,
    onShowing: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    priority: Int = 0,
) {
    val frameOn by MusicVideoEngine.frameOn.collectAsState()
    val shownVideoId by MusicVideoEngine.shownVideoId.collectAsState()
    val view = remember { mutableStateOf<TextureView?>(null) }
    val texture = view.value
    val showing = texture != null && frameOn === texture && shownVideoId == videoId
    val currentOnShowing by rememberUpdatedState(onShowing)
    LaunchedEffect(showing) { currentOnShowing(showing) }
    AndroidView(
        factory = { context -> TextureView(context).also { view.value = it } },
        modifier = modifier.graphicsLayer { alpha = if (showing) 1f else 0f },
        update = { it.keepScreenOn = keepScreenOn && showing },
    )
    if (texture != null) {
        DisposableEffect(texture, priority) {
            // A surface coming back cancels a pending release; the player's output moves to the
            // surface now on top.
            MusicVideoEngine.releaseJob?.cancel()
            MusicVideoEngine.surfaces += MusicVideoEngine.Surface(texture, priority)
            MusicVideoEngine.player?.setVideoTextureView(MusicVideoEngine.top())
            MusicVideoEngine.refresh()
            onDispose { MainActivityLambda45(texture, MusicVideoEngine.player, 24).invoke() }
        }
    }
}
