/*
 * Shows a PanelNotice as a modal card and returns without drawing anything when the notice is null
 * or panelNoticeHasVisibleContent finds no title, body or image. The card is built top to bottom
 * from an optional image header with a close icon over it, an optional text block and a button row
 * that is always present. Each part appears only when its fields are non-blank. Every close path,
 * including back press and outside tap, calls onDismiss. The composable holds no shown or hidden
 * state, so the caller must stop passing the notice to make the card go away; opening the link
 * does not dismiss it.
 */
package com.music.bitchord.ui.components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import coil3.compose.AsyncImage
import com.music.bitchord.account.PanelNotice
import com.music.bitchord.ui.icons.SfIcons

/**
 * Modal card showing a [PanelNotice]: optional image, title, body and link button.
 */
@Composable
fun PanelNoticeDialog(
    notice: PanelNotice?,
    onDismiss: () -> Unit,
) {
    val n = notice
    // A notice whose only content is a button label and URL fails the check, so it is never shown,
    // even though the link itself is valid.
    if (n == null || !panelNoticeHasVisibleContent(n)) return
    val ctx = LocalContext.current

    // Any exception from startActivity is dropped by runCatching, for example when no app can
    // handle the URI. The dialog stays open either way.
    fun openLink() {
        runCatching {
            ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(n.buttonUrl)))
        }
    }

    // Back press and taps outside the card call onDismiss through onDismissRequest.
    Dialog(onDismissRequest = onDismiss) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The card is capped at 520dp wide. On a 400dp-wide screen it fills 360dp, the width
            // left after 20dp of padding on each side; on wider screens it stops at the cap.
            Surface(
                modifier = Modifier
                    .widthIn(max = 520.dp)
                    .fillMaxWidth()
                    .then(
                        // With a link but no button label, the whole card opens the link.
                        if (n.buttonUrl.isNotBlank() && n.buttonLabel.isBlank()) {
                            Modifier.clickable { openLink() }
                        } else {
                            Modifier
                        },
                    ),
                shape = RoundedCornerShape(22.dp),
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The image is cropped to 16:9. Its top corners are clipped to the card's 22dp
                    // radius so the header follows the card's rounded edge.
                    if (n.imageUrl.isNotBlank()) {
                        Box(contentAlignment = Alignment.TopStart) {
                            AsyncImage(
                                model = n.imageUrl,
                                contentDescription = n.title.ifBlank { null },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(16f / 9f)
                                    .clip(RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp)),
                                contentScale = ContentScale.Crop,
                            )
                            // The translucent black circle keeps the white icon readable on any
                            // image. This close icon is shown only with an image; the button row
                            // below always has its own Close button.
                            IconButton(
                                onClick = onDismiss,
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(6.dp)
                                    .size(34.dp)
                                    .background(Color.Black.copy(alpha = 0.42f), CircleShape),
                            ) {
                                Icon(
                                    imageVector = SfIcons.Close,
                                    contentDescription = "Close",
                                    tint = Color.White,
                                )
                            }
                        }
                    }
                    // When there is no title or body, this whole padded block is skipped, so an
                    // image-only card goes straight from the image to the buttons.
                    if (n.title.isNotBlank() || n.body.isNotBlank()) {
                        Column(
                            modifier = Modifier.padding(
                                start = 20.dp,
                                top = if (n.imageUrl.isNotBlank()) {
                                    16.dp
                                } else {
                                    22.dp
                                },
                                end = 20.dp,
                                bottom = 4.dp,
                            ),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            if (n.title.isNotBlank()) {
                                Text(
                                    text = n.title,
                                    style = MaterialTheme.typography.titleLarge,
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                            if (n.body.isNotBlank()) {
                                Text(
                                    text = n.body,
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                            }
                        }
                    }
                    // The row is always drawn, so every card has at least one Close button.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A link button needs both a label and a URL. With a label but no URL,
                        // only the Close button shows; with a URL but no label, the card itself
                        // opens the link.
                        if (n.buttonLabel.isNotBlank() && n.buttonUrl.isNotBlank()) {
                            // weight(1f) gives the link button all the width the tonal Close
                            // button does not use. maxLines = 2 lets a long label wrap to a second
                            // line instead of widening the row.
                            Button(
                                onClick = { openLink() },
                                modifier = Modifier.weight(1f),
                            ) { Text(n.buttonLabel, maxLines = 2) }
                            FilledTonalButton(onClick = onDismiss) { Text("Close") }
                        } else {
                            Button(onClick = onDismiss, modifier = Modifier.weight(1f)) {
                                Text("Close")
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Whether [notice] has anything to show: a title, a body or an image. */
fun panelNoticeHasVisibleContent(notice: PanelNotice): Boolean =
    notice.title.isNotBlank() || notice.body.isNotBlank() || notice.imageUrl.isNotBlank()
