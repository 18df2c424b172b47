package com.music.bitchord.ui.player

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call

/** The output the player plays to, named under the controls: a tap runs [onClick], a long press [onLongClick]. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OutputCaption(label: String, onClick: () -> Unit, onLongClick: () -> Unit) {
    Text(
        label,
        color = Color.White.copy(alpha = 0.6f),
        style = MaterialTheme.typography.labelMedium,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 8.dp, vertical = 2.dp),
    )
}

/** [OutputCaption] in its compiled form, as the controls' content lambda calls it. */
@JvmName("OutputCaptionCompiled")
fun OutputCaption(label: String, onClick: () -> Unit, onLongClick: () -> Unit, composer: Composer, changed: Int) {
    composer.call { OutputCaption(label, onClick, onLongClick) }
}
