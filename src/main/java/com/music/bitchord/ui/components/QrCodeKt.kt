package com.music.bitchord.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call
import com.turboflix.music.R
import dev.chrisbanes.haze.HazeState

/**
 * The Last.fm login alert: username and password, the last attempt's [message], and sign-in /
 * cancel. [loading] disables sign-in while an attempt runs. [hazeState] is the blur source of the
 * screen behind.
 */
@Composable
fun LastfmLoginAlert(
    hazeState: HazeState,
    username: String,
    onUsernameChange: (String) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    message: String,
    loading: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm, enabled = !loading) { Text(stringResource(R.string.sign_in)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        title = { Text("Last.fm") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(username, onUsernameChange, label = { Text(stringResource(R.string.login_username)) }, singleLine = true)
                OutlinedTextField(
                    password, onPasswordChange, label = { Text(stringResource(R.string.login_password)) },
                    singleLine = true, visualTransformation = PasswordVisualTransformation(),
                )
                if (message.isNotEmpty()) Text(message, color = MaterialTheme.colorScheme.error)
            }
        },
    )
}

/** The file's composables in the compiled form their callers use. */
object QrCodeKt {
    @JvmStatic
    fun LastfmLoginAlert(
        hazeState: HazeState, username: String, onUsernameChange: (String) -> Unit, password: String,
        onPasswordChange: (String) -> Unit, message: String, loading: Boolean, onConfirm: () -> Unit,
        onDismiss: () -> Unit, composer: Composer, changed: Int,
    ) = composer.call {
        LastfmLoginAlert(hazeState, username, onUsernameChange, password, onPasswordChange, message, loading, onConfirm, onDismiss)
    }
}
