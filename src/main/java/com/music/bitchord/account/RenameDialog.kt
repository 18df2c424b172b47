package com.music.bitchord.account

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.music.bitchord.compat.call
import com.turboflix.music.R

/**
 * The rename dialog, in the compiled form its caller uses: [title] over a field that starts at
 * [name]; Save hands the trimmed text to [onConfirm] and is off while [busy] or the text is
 * blank.
 */
fun RenameDialog(
    name: String,
    busy: Boolean,
    title: String,
    onDismiss: () -> Unit,
    onConfirm: (Any?) -> Unit,
    composer: Composer,
    changed: Int,
) = composer.call { RenameDialogContent(name, busy, title, onDismiss, onConfirm) }

@Composable
private fun RenameDialogContent(
    name: String,
    busy: Boolean,
    title: String,
    onDismiss: () -> Unit,
    onConfirm: (Any?) -> Unit,
) {
    var text by remember(name) { mutableStateOf(name) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { OutlinedTextField(value = text, onValueChange = { text = it }, singleLine = true, enabled = !busy) },
        confirmButton = {
            TextButton(onClick = { onConfirm(text.trim()) }, enabled = !busy && text.isNotBlank()) {
                Text(stringResource(R.string.save))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        },
    )
}
