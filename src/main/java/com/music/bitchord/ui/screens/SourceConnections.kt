package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.music.bitchord.MainActivityLambda45
import com.music.bitchord.MainActivityValueSetter
import com.music.bitchord.data.YtMusicRepositoryCreatePlaylistLambda
import com.music.bitchord.data.connectResult
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.sources.SourceConfig
import com.music.bitchord.data.sources.SourceKind
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.data.sources.addon.AddonClient
import com.music.bitchord.data.sources.addon.AddonManifest
import com.music.bitchord.playback.SmbShareCheck
import com.music.bitchord.ui.components.AlertAction
import com.music.bitchord.ui.components.AlertRule
import com.music.bitchord.ui.components.AlertScaffold
import com.music.bitchord.ui.components.EditorField
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.player.NowPlayingScreenAlertLambda
import com.turboflix.music.R
import dev.chrisbanes.haze.ExternalLambda
import dev.chrisbanes.haze.HazeState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The Sources page's last row: it opens the alert that adds an add-on by its URL. */
fun AddSourceRow(onClick: Function0<*>, composer: Composer, changed: Int) = composer.runScreen(changed) {
    SettingsRow(SfIcons.Add, stringResource(R.string.add_source), onClick = { onClick() })
}

/**
 * A server's connect alert: NowPlayingScreenAlertLambda's body (title, status, a field per entry
 * of [fields], Test, Save, Disconnect when [disconnect] is given, Cancel) in the app's alert frame.
 * Test and Save run [test] and [save] on the typed values through connectResult, which shows how
 * it went; a save that went through closes the alert ([open] false), as do Disconnect and Cancel.
 */
@Composable
private fun ConnectAlert(
    title: String, fallback: String, open: MutableState<Any?>, fields: List<Pair<Int, MutableState<String>>>, valid: Boolean,
    test: suspend (ArrayList<String>) -> Result<Unit>, save: suspend (ArrayList<String>) -> Result<Unit>, disconnect: (() -> Unit)?,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val status = remember { mutableStateOf("") }
    val ok = remember { mutableStateOf(false) }
    val busy = remember { mutableStateOf(false) }
    val run: (suspend (ArrayList<String>) -> Result<Unit>, () -> Unit) -> Unit = { step, then ->
        busy.value = true
        scope.launch {
            connectResult(step, ArrayList(fields.map { it.second.value }), context, status, ok, R.string.connect_failed, busy)
            then()
        }
    }
    val editors = fields.map { (label, state) ->
        val password = label == R.string.login_password
        EditorField(state.value, { state.value = it }, stringResource(label), if (password) KeyboardType.Password else KeyboardType.Text, password)
    }
    val body = NowPlayingScreenAlertLambda(
        busy.value, { run(test) {} }, valid, { run(save) { if (ok.value) open.value = false } },
        disconnect?.let { { it(); open.value = false } }, disconnect?.let { stringResource(R.string.disconnect) }, { open.value = false },
        title, status.value.ifEmpty { null }, fallback, ok.value, editors,
    )
    AlertScaffold(remember { HazeState() }, { open.value = false }, false) {
        @Suppress("UNCHECKED_CAST")
        (body as (androidx.compose.foundation.layout.ColumnScope, Composer, Int) -> Unit)(this, currentComposer, 0)
    }
}

/** The add-on at [url], its manifest checked (YtMusicRepositoryCreatePlaylistLambda 5). */
@Suppress("UNCHECKED_CAST")
private suspend fun checkAddon(url: String): Result<Pair<AddonClient, AddonManifest>> {
    val client = AddonClient(url)
    return (YtMusicRepositoryCreatePlaylistLambda(client)() as Result<AddonManifest>).map { client to it }
}

/**
 * The Sources page's alerts: adding an add-on by its URL (the manifest checked, then the source
 * published to SourceRegistry) while [adding], and removing the added source [removing] holds.
 */
@Composable
internal fun SourceAlerts(adding: MutableState<Any?>, removing: MutableState<Any?>) {
    if (adding.value == true) {
        val url = remember { mutableStateOf("") }
        ConnectAlert(
            stringResource(R.string.add_source), stringResource(R.string.addon_url_hint), adding, listOf(R.string.addon_url to url),
            url.value.isNotBlank(), { checkAddon(it[0]).map { } },
            {
                checkAddon(it[0]).map { (client, manifest) ->
                    val config = SourceConfig(
                        kind = SourceKind.ADDON, baseUrl = client.baseUrl, label = manifest.displayName,
                        allowDownloads = manifest.downloadsAllowed, awaitsLosslessOutput = manifest.requiresLosslessOutput,
                    )
                    SourceRegistry.publish(SourceRegistry.configs.value + config, true)
                }
            },
            null,
        )
    }
    val config = removing.value as? SourceConfig ?: return
    AlertScaffold(remember { HazeState() }, { removing.value = null }, false) {
        Text(config.displayName, Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
        AlertRule()
        AlertAction(stringResource(R.string.remove), false, { MainActivityLambda45(config, removing, 3)() }, error = true)
        AlertRule()
        AlertAction(stringResource(R.string.cancel), false, { removing.value = null })
    }
}

/** An added source's remove button: it asks first (SourceAlerts). */
@Composable
internal fun RemoveSourceButton(config: SourceConfig, removing: MutableState<Any?>) {
    if (config.kind in SourceRegistry.BUILT_IN_KINDS) return
    IconButton({ MainActivityValueSetter(removing, 15)(config) }) {
        Icon(SfIcons.Trash, stringResource(R.string.remove), tint = MaterialTheme.colorScheme.error)
    }
}

/** A source's move-up button, on every row but the first: it swaps the source with the one above and stores the order. */
@Composable
internal fun MoveSourceUpButton(configs: List<SourceConfig>, index: Int) {
    if (index == 0) return
    IconButton({ SourceRegistry.publish(configs.toMutableList().apply { add(index - 1, removeAt(index)) }, true) }) {
        Icon(Icons.Rounded.KeyboardArrowUp, stringResource(R.string.move_up))
    }
}

/** The Library settings' WebDAV and SMB rows, each showing what is connected; a tap opens its alert. */
@Composable
internal fun NetworkLibraryRows(webdav: MutableState<Any?>, smb: MutableState<Any?>) {
    val url by AppSettings.webdavUrl.collectAsState()
    val host by AppSettings.smbHost.collectAsState()
    val share by AppSettings.smbShare.collectAsState()
    val none = stringResource(R.string.not_connected)
    RowDivider()
    SettingsRow(SfIcons.Cloud, stringResource(R.string.webdav), url.ifBlank { none }, onClick = { webdav.value = true })
    RowDivider()
    SettingsRow(SfIcons.Folder, stringResource(R.string.smb), if (host.isBlank()) none else "$host/$share", onClick = { smb.value = true })
}

/**
 * The WebDAV and SMB connect alerts: server, login (and for SMB the share and a folder in it);
 * Test reaches the server, Save stores the connection (MainActivityValueSetter 25, 26) and
 * Disconnect clears it (ExternalLambda 5, 6).
 */
@Composable
internal fun NetworkLibraryAlerts(webdav: MutableState<Any?>, smb: MutableState<Any?>) {
    val none = stringResource(R.string.not_connected)
    if (webdav.value == true) {
        val url = remember { mutableStateOf(AppSettings.webdavUrl.value) }
        val user = remember { mutableStateOf(AppSettings.webdavUsername.value) }
        val password = remember { mutableStateOf(AppSettings.webdavPassword.value) }
        @Suppress("UNCHECKED_CAST")
        ConnectAlert(
            stringResource(R.string.webdav), AppSettings.webdavUrl.value.ifBlank { none }, webdav,
            listOf(R.string.server_url to url, R.string.login_username to user, R.string.login_password to password), url.value.isNotBlank(),
            { YtMusicRepositoryCreatePlaylistLambda(url, user, password, 7)() as Result<Unit> },
            { MainActivityValueSetter(webdav, 25)(it); Result.success(Unit) },
            if (AppSettings.webdavUrl.value.isBlank()) null else ({ ExternalLambda(5)() }),
        )
    }
    if (smb.value == true) {
        val fields = listOf(
            R.string.smb_server to AppSettings.smbHost, R.string.smb_share to AppSettings.smbShare,
            R.string.smb_folder to AppSettings.smbBasePath, R.string.login_username to AppSettings.smbUsername,
            R.string.login_password to AppSettings.smbPassword,
        ).map { (label, stored) -> label to remember { mutableStateOf(stored.value) } }
        ConnectAlert(
            stringResource(R.string.smb), AppSettings.smbHost.value.ifBlank { none }, smb, fields,
            fields[0].second.value.isNotBlank() && fields[1].second.value.isNotBlank(),
            { withContext(Dispatchers.IO) { SmbShareCheck(it[0], it[1], it[3], it[4], it[2]).run() } },
            { MainActivityValueSetter(smb, 26)(it); Result.success(Unit) },
            if (AppSettings.smbHost.value.isBlank()) null else ({ ExternalLambda(6)() }),
        )
    }
}

/** The library's links to the connected network shares: WebDAV and SMB, each once it is set. */
@Composable
internal fun remoteLibraryLinks(): List<LibraryLink> {
    val url by AppSettings.webdavUrl.collectAsState()
    val host by AppSettings.smbHost.collectAsState()
    val webdav = stringResource(R.string.webdav)
    val smb = stringResource(R.string.smb)
    return listOfNotNull(
        LibraryLink(ShelfItem(webdav, url, null, null, "local:webdav"), SfIcons.Cloud).takeIf { url.isNotBlank() },
        LibraryLink(ShelfItem(smb, host, null, null, "local:smb"), SfIcons.Folder).takeIf { host.isNotBlank() },
    )
}
