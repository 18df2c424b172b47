package com.music.bitchord.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.music.bitchord.data.settings.AppSettings
import dev.chrisbanes.haze.materials.ExperimentalHazeMaterialsApi
import dev.chrisbanes.haze.materials.HazeMaterials
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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

/**
 * The ListenBrainz token alert, on [AlertScaffold]: the user token [token] (edited through
 * [onTokenChange]), stored by [onImport]; [onDisable] (cancel, or a tap outside) closes it and
 * leaves ListenBrainz off.
 */
@Composable
fun ListenBrainzTokenAlert(hazeState: HazeState, token: String, onTokenChange: (String) -> Unit, onImport: () -> Any?, onDisable: () -> Unit) {
    AlertScaffold(hazeState, onDisable, false) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.listenbrainz), style = MaterialTheme.typography.titleMedium)
            OutlinedTextField(token, onTokenChange, label = { Text(stringResource(R.string.listenbrainz_token)) }, singleLine = true)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDisable) { Text(stringResource(R.string.cancel)) }
                TextButton(onClick = { onImport() }) { Text(stringResource(R.string.save)) }
            }
        }
    }
}

/** The file's composables in the compiled form their callers use. */
/**
 * The frame of the app's alerts: a dimming scrim over the screen and a centred card blurred from
 * [hazeState] (a plain surface with reduced blur), holding [content]. A tap on the scrim calls
 * [onDismiss] unless the alert is [mandatory].
 */
@OptIn(ExperimentalHazeMaterialsApi::class)
@Composable
fun AlertScaffold(hazeState: HazeState, onDismiss: () -> Unit, mandatory: Boolean, content: @Composable ColumnScope.() -> Unit) {
    val reduceDynamicBlur by AppSettings.reduceDynamicBlur.collectAsStateWithLifecycle()
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.28f), RectangleShape)
            .clickable(remember { MutableInteractionSource() }, indication = null) { if (!mandatory) onDismiss() },
        contentAlignment = Alignment.Center,
    ) {
        val surface = if (reduceDynamicBlur) {
            Modifier.background(MaterialTheme.colorScheme.surface, RectangleShape)
        } else {
            Modifier.optimizedHazeEffect(hazeState, HazeMaterials.regular(MaterialTheme.colorScheme.surface), null)
        }
        // The card swallows its taps so they don't reach the scrim.
        Column(
            Modifier
                .width(270.dp)
                .clip(RoundedCornerShape(14.dp))
                .then(surface)
                .clickable(remember { MutableInteractionSource() }, indication = null) {},
            content = content,
        )
    }
}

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

    @JvmStatic
    fun AlertScaffold(hazeState: HazeState, onDismiss: Function0<*>, mandatory: Boolean, content: Any, composer: Composer, changed: Int, defaults: Int) =
        composer.call {
            @Suppress("UNCHECKED_CAST")
            AlertScaffold(hazeState, { onDismiss() }, mandatory, content as @Composable ColumnScope.() -> Unit)
        }
}
