package com.music.bitchord.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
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
    private fun label(text: Int): (RowScope, Composer, Int) -> Unit =
        { _: RowScope, composer: Composer, _: Int -> composer.call { Text(stringResource(text)) } }

    /** The download sheet's cancel button while the batch runs. */
    @JvmField val `lambda$1670056146` = label(R.string.cancel)

    /** The download sheet's close button once the batch is over. */
    @JvmField val `lambda$1146967835` = label(R.string.close)

    /** The mood and genre playlists page's placeholder shelves while it loads. */
    @JvmField val `_lambda$_574841857`: @Composable LazyItemScope.(Int) -> Unit = { ShelfSkeleton() }

    /** The translation language list's line when no language matches the search. */
    @JvmField val `_lambda$_184381474`: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.no_languages_match),
            Modifier.fillMaxWidth().padding(vertical = 18.dp),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 13.sp),
        )
    }

    /** A list's placeholder song rows while it loads. */
    @JvmField val `_lambda$_179000602`: (LazyItemScope, Int, Composer, Int) -> Unit =
        { _: LazyItemScope, index: Int, composer: Composer, _: Int -> composer.call { SongRowSkeleton(index) } }

    @JvmStatic
    fun LastfmLoginAlert(
        hazeState: HazeState, username: String, onUsernameChange: (String) -> Unit, password: String,
        onPasswordChange: (String) -> Unit, message: String, loading: Boolean, onConfirm: () -> Unit,
        onDismiss: () -> Unit, composer: Composer, changed: Int,
    ) = composer.call {
        LastfmLoginAlert(hazeState, username, onUsernameChange, password, onPasswordChange, message, loading, onConfirm, onDismiss)
    }
}
