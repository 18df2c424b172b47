/*
 * Maps an integer id to one of thirty small lambdas, returned as Any, so each caller has to cast
 * the result back to the function type its id produces. The if-else chain checks ids 0 through 28
 * in order, and any other id, negative or above 28, falls to the last branch, which maps two
 * IntSize values to a 220 ms tween. Most branches are parameterless composables that emit one
 * Text, Icon, Image or shared component. The others are plain functions: a stream filter (7), a
 * song key (19), a draw-scope passthrough (21) and a pointer handler (28) that consumes the change
 * and ignores the float.
 */
package com.music.bitchord.account

import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.music.bitchord.compat.Dimension

import com.music.bitchord.data.model.Song
import com.music.bitchord.data.sources.MusicSource
import com.music.bitchord.data.sources.SourceStream
import com.music.bitchord.sharedui.resources.Res
import com.music.bitchord.sharedui.resources.close
import com.music.bitchord.sharedui.resources.ic_google_g
import com.music.bitchord.ui.components.DacVolumeKeys
import com.music.bitchord.ui.components.PipelineNote
import com.music.bitchord.ui.components.RecentsHeaderSkeleton
import com.music.bitchord.ui.components.SearchingRow
import com.music.bitchord.ui.icons.SfIcons
import com.turboflix.music.R

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

// Small shared lambdas, picked by class id.
internal fun SessionGateLambda4(
    classId: Int,
): Any = if (classId == 0) {
    @Composable {
        Splash()
    }
} else if (classId == 1) {
    @Composable {
        // Int ids from R resolve to the androidx stringResource, while the Res.string values in
        // ids 10 and 14's neighbours use the multiplatform one.
        Text(
            text = stringResource(R.string.login_username),
        )
    }
} else if (classId == 2) {
    @Composable {
        Text(
            text = stringResource(R.string.login_password),
        )
    }
} else if (classId == 3) {
    @Composable {
        // Tinted with the theme's error color, and its description reuses the string that id 6
        // shows as text, so icon and label name the same action.
        Icon(
            SfIcons.DeleteSweep,
            contentDescription = stringResource(R.string.subscription_device_remove),
            tint = MaterialTheme.colorScheme.error,
        )
    }
} else if (classId == 4) {
    @Composable {
        Text(
            text = stringResource(R.string.subscription_edit_name),
        )
    }
} else if (classId == 5) {
    @Composable {
        Text(
            text = stringResource(R.string.subscription_name_label),
        )
    }
} else if (classId == 6) {
    @Composable {
        Text(
            text = stringResource(R.string.subscription_device_remove),
        )
    }
} else if (classId == 7) {
    // Accepts every source and stream.
    { _: MusicSource, _: SourceStream ->
        true
    }
} else if (classId == 8) {
    @Composable {
        PipelineNote()
    }
} else if (classId == 9) {
    @Composable {
        SearchingRow()
    }
} else if (classId == 10) {
    @Composable {
        // Close icon at 18 dp in the muted onSurfaceVariant color, with its image from
        // Dimension.getClose() and its description from the multiplatform Res strings.
        Icon(
            imageVector = Dimension.getClose(),
            contentDescription = stringResource(Res.string.close),
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
} else if (classId == 11) {
    // Emits nothing, and ids 22 and 27 give the same empty composable.
    @Composable {
    }
} else if (classId == 12) {
    // Differs from id 15 only in tint: onSurface here, onBackground there.
    @Composable {
        Icon(
            imageVector = SfIcons.ArrowBack,
            contentDescription = stringResource(R.string.back),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
} else if (classId == 13) {
    @Composable {
        Text(
            text = stringResource(R.string.paxsenix_api_key),
        )
    }
} else if (classId == 14) {
    // A fixed white tint instead of a theme color keeps the icon white in both light and dark
    // themes.
    @Composable {
        Icon(
            imageVector = SfIcons.Close,
            contentDescription = stringResource(R.string.panel_notice_close),
            tint = Color.White,
            modifier = Modifier.size(18.dp),
        )
    }
} else if (classId == 15) {
    @Composable {
        Icon(
            imageVector = SfIcons.ArrowBack,
            contentDescription = stringResource(R.string.back),
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }
} else if (classId == 16) {
    // Ids 16 and 17 both render DacVolumeKeys with no arguments.
    @Composable {
        DacVolumeKeys()
    }
} else if (classId == 17) {
    @Composable {
        DacVolumeKeys()
    }
} else if (classId == 18) {
    @Composable {
        // The lambda's result is zero insets on every side.
        WindowInsets(0, 0, 0, 0)
    }
} else if (classId == 19) {
    // Key for a song row: the playlist entry id if present, else the video id.
    { _: Int, song: Song ->
        song.setVideoId
            ?: song.videoId
    }
} else if (classId == 20) {
    @Composable {
        RecentsHeaderSkeleton()
    }
} else if (classId == 21) {
    // An anonymous function with a DrawScope receiver, which runs the given draw block against
    // that same receiver so the block draws into the caller's scope.
    fun DrawScope.(it: (DrawScope) -> Unit) {
        it(this)
    }
} else if (classId == 22) {
    @Composable {
    }
} else if (classId == 23) {
    // Returns the Modifier companion, the start of an empty modifier chain.
    @Composable {
        Modifier
    }
} else if (classId == 24) {
    // Reads the indication supplied by the nearest LocalIndication provider, and ids 24 and 25 are
    // identical.
    @Composable {
        LocalIndication.current
    }
} else if (classId == 25) {
    @Composable {
        LocalIndication.current
    }
} else if (classId == 26) {
    @Composable {
        // A Google logo at 20 dp with a null contentDescription, so accessibility services skip
        // it.
        Image(
            painter = painterResource(Res.drawable.ic_google_g),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
    }
} else if (classId == 27) {
    @Composable {
    }
} else if (classId == 28) {
    { change: PointerInputChange, _: Float ->
        change.consume()
    }
} else {
    { _: IntSize, _: IntSize ->
        tween<IntSize>(220)
    }
}
