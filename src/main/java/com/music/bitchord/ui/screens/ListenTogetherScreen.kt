/*
 * Builds the Listen Together screen in Compose. It reads party, server, connection and activity
 * flows from ListenTogether and keeps local UI state: the typed code, a busy flag, a local error,
 * nickname, member cap, a pending invite and the open sheet. Depending on the party state it shows
 * either a landing view or an in-party view. User actions call back into ListenTogether, and a
 * join's result comes back as changes to busy, error and sheet. An incoming invite either joins at
 * once or waits in a confirmation dialog, depending on whether its server matches the configured
 * one. Smaller composables draw code cells, member rows, playback status and the server line; two
 * plain functions format elapsed time and map URL errors to string resources.
 */
@file:JvmName("ListenTogetherScreenComposables")

package com.music.bitchord.ui.screens

import android.content.Intent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.music.bitchord.compat.call
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.listentogether.PartyMember
import com.music.bitchord.data.listentogether.ServerConnectionState
import com.music.bitchord.data.listentogether.ServerUrlError
import com.music.bitchord.ui.icons.SfIcons
import com.turboflix.music.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/** Shape of each party-code slot. */
val CODE_CELL_SHAPE = RoundedCornerShape(12.dp)

/**
 * Draws one slot of the party code. It shows the slot's character if there is one, otherwise a
 * blinking caret when the slot is the next one to be typed. The ring colour animates between
 * outline and primary: primary only while enabled and flagged with showCaret.
 */
@Composable
fun CodeCell(
    char: Char?,
    showCaret: Boolean,
    enabled: Boolean,
    modifier: Modifier,
) {
    // Disabled is checked first, so a disabled field keeps the outline ring even if the caret flag
    // is set.
    val ringColor by animateColorAsState(
        targetValue =
            when {
                !enabled -> MaterialTheme.colorScheme.outline
                showCaret -> MaterialTheme.colorScheme.primary
                else -> MaterialTheme.colorScheme.outline
            },
        label = "party code cell ring",
    )
    Box(
        modifier =
            modifier
                .height(52.dp)
                .background(MaterialTheme.colorScheme.surfaceVariant, CODE_CELL_SHAPE)
                .border(1.5.dp, ringColor, CODE_CELL_SHAPE),
        contentAlignment = Alignment.Center,
    ) {
        // A character takes precedence over the caret, so the caret appears only in an empty slot.
        // Example: focused code "AB" gives slot 2 a null char with showCaret true, so that slot
        // blinks.
        if (char != null) {
            Text(
                text = char.toString(),
                color =
                    if (enabled) {
                        MaterialTheme.colorScheme.onBackground
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                style = MaterialTheme.typography.titleLarge,
            )
        } else if (showCaret) {
            // Blinking caret in the next empty slot.
            val caretAlpha by rememberInfiniteTransition(label = "party code caret").animateFloat(
                initialValue = 1f,
                targetValue = 0f,
                animationSpec = infiniteRepeatable(tween(600, easing = LinearEasing), RepeatMode.Reverse),
                label = "party code caret alpha",
            )
            // Caret bar 2×22 dp whose alpha runs from 1 to 0 in 600 ms, then reverses, so one full
            // blink takes 1.2 s.
            Box(
                Modifier
                    .size(2.dp, 22.dp)
                    .background(
                        MaterialTheme.colorScheme.primary.copy(alpha = caretAlpha),
                        RoundedCornerShape(1.dp),
                    ),
            )
        }
    }
}

/**
 * Lays out the in-party view. It shows the code group with copy and QR rows, the now-playing
 * block, the member list with a host-only control toggle for hosts, and a leave row. Every action
 * is a callback; this composable changes no state itself.
 */
@Composable
fun InAParty(
    state: ListenTogether.State,
    onShareCode: () -> Unit,
    onShowQr: () -> Unit,
    onShare: () -> Unit,
    onLeave: () -> Unit,
    onSetMaxMembers: (Int) -> Unit,
    onSetHostOnlyControl: (Boolean) -> Unit,
    onKick: (String) -> Unit,
) {
    SettingsGroup(
        stringResource(R.string.listen_together_code),
        stringResource(R.string.listen_together_code_footer),
    ) {
        // The code is the row title; a null code gives a blank title. Tapping it runs onShareCode,
        // which the screen wires to copying the code to the clipboard.
        SettingsRow(icon = null, title = state.code.orEmpty(), onClick = onShareCode)
        SettingsRow(icon = null, title = stringResource(R.string.listen_together_show_qr), onClick = onShowQr)
    }

    NowPlayingInTheParty(state)

    // The header string receives the current member count and the cap; the footer receives the cap
    // alone.
    SettingsGroup(
        stringResource(R.string.listen_together_listening, state.members.size, state.maxMembers),
        stringResource(R.string.listen_together_members_footer, state.maxMembers),
    ) {
        // isSelf matches member id against selfId. canKick is the local user's host flag for every
        // row, and MemberRow then hides kick on the host's own row.
        state.members.forEach { member ->
            MemberRow(
                member = member,
                isSelf = member.id == state.selfId,
                canKick = state.isHost,
                onKick = { onKick(member.id) },
            )
        }
        if (state.isHost) {
            // Each tap sends the negation of the current state.hostOnlyControl, so the toggle
            // always flips whatever the state flow last reported.
            SettingsRow(
                icon = null, title = stringResource(R.string.listen_together_host_only_control),
                onClick = { onSetHostOnlyControl(!state.hostOnlyControl) },
            )
        }
    }

    SettingsGroup(null) {
        SettingsRow(icon = null, title = stringResource(R.string.listen_together_leave), onClick = onLeave)
    }
}

/**
 * Hosts the whole Listen Together flow. It collects ListenTogether flows, owns the transient UI
 * state and routes every action through shared lambdas (closeSheet, onShare, joinParty) that the
 * dialog, sheet and main column all reuse. It also resolves invite deep links passed in as
 * initialPartyCode and initialServerUrl, and calls onInviteConsumed once an invite has been acted
 * on or dismissed.
 */
@Suppress("CyclomaticComplexMethod", "LongMethod")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ListenTogetherScreen(
    isLoggedIn: Boolean,
    initialPartyCode: String?,
    initialServerUrl: String?,
    onInviteConsumed: () -> Unit,
    onSignIn: () -> Unit,
    contentPadding: PaddingValues,
    onEditServer: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val scope = rememberCoroutineScope()

    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value.
    val state by ListenTogether.state.collectAsStateWithLifecycle()
    val customUrl by ListenTogether.customServerUrl.collectAsStateWithLifecycle()
    val connection by ListenTogether.serverConnectionState.collectAsStateWithLifecycle()
    val activity by ListenTogether.activity.collectAsStateWithLifecycle()

    // Keyed on initialPartyCode, so a new invite replaces the typed code, while recomposition with
    // the same invite keeps the user's edits.
    var code by remember(initialPartyCode) { mutableStateOf(initialPartyCode ?: "") }
    // True while a join is in flight. It disables the landing buttons and the server editor, and
    // blocks invite handling.
    var busy by remember { mutableStateOf(false) }
    var localError by remember { mutableStateOf<String?>(null) }
    var nickname by remember { mutableStateOf(ListenTogether.nickname()) }
    // Initial member cap of 5, which the create sheet can change.
    var maxMembers by remember { mutableIntStateOf(5) }
    // Invite waiting for confirmation: party code to server URL (blank = default server).
    var pendingInvite by remember { mutableStateOf<Pair<String, String>?>(null) }
    // Null means no bottom sheet is shown; setting a PartySheet value opens that sheet.
    var sheet by remember { mutableStateOf<PartySheet?>(null) }
    val sheetState = rememberModalBottomSheetState()

    // Awaits the hide animation before clearing sheet, so the sheet slides away rather than
    // vanishing. Being suspend, callers must launch it in a scope.
    val closeSheet: suspend () -> Unit = {
        sheetState.hide()
        sheet = null
    }
    val inviteTextFor: (String) -> String = { partyCode -> ListenTogether.inviteLink(partyCode) }
    // Sends a plain-text ACTION_SEND with the invite link for the current code through a system
    // chooser. A null code is turned into an empty string before building the link.
    val onShare: () -> Unit = {
        val send =
            Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, inviteTextFor(state.code.orEmpty()))
        context.startActivity(Intent.createChooser(send, null))
    }
    // Runs in the screen's coroutine scope, so leaving composition cancels it. busy brackets the
    // suspend join, and localError is cleared first. A null result means success and closes the
    // sheet; any returned string becomes localError.
    val joinParty: (String, String) -> Unit = { partyCode, server ->
        scope.launch {
            busy = true
            localError = null
            val failure = ListenTogether.join(partyCode, server)
            busy = false
            if (failure == null) sheet = null else localError = failure
        }
    }

    // Runs once when the screen enters composition.
    LaunchedEffect(Unit) { ListenTogether.checkServers() }
    // Reports visibility to ListenTogether for as long as the screen stays in composition, and
    // resets it on dispose.
    DisposableEffect(Unit) {
        ListenTogether.setScreenVisible(true)
        onDispose { ListenTogether.setScreenVisible(false) }
    }

    // An invite for another server is confirmed first; one for the current server joins directly.
    LaunchedEffect(initialPartyCode, initialServerUrl, isLoggedIn) {
        // Copied to a local so the null check below can smart-cast it.
        val partyCode = initialPartyCode
        // state and busy are read when the effect starts, not used as keys, so later changes to
        // them do not retry a skipped invite.
        if (!isLoggedIn || partyCode.isNullOrBlank() || state.inParty || busy) return@LaunchedEffect
        val server = initialServerUrl.orEmpty()
        // Both sides map null to "", so an invite with no server matches when no custom URL is
        // set. Example: invite server blank with customUrl null joins directly; a non-blank invite
        // server with customUrl null goes to the dialog.
        if (server != customUrl.orEmpty()) {
            pendingInvite = partyCode to server
        } else {
            joinParty(partyCode, server)
            // The invite is consumed as soon as the join is launched, before its result is known.
            onInviteConsumed()
        }
    }

    pendingInvite?.let { (partyCode, server) ->
        val isDefaultServer = server.isBlank()
        // Dismissing or cancelling both clear the pending invite and consume it without joining;
        // only confirm joins.
        AlertDialog(
            onDismissRequest = {
                pendingInvite = null
                onInviteConsumed()
            },
            confirmButton = {
                TextButton({
                    // Cleared before joining so the dialog leaves composition on this same tap.
                    pendingInvite = null
                    joinParty(partyCode, server)
                    onInviteConsumed()
                }) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton({
                    pendingInvite = null
                    onInviteConsumed()
                }) { Text(stringResource(android.R.string.cancel)) }
            },
            title = {
                Text(
                    stringResource(
                        if (isDefaultServer) R.string.listen_together else R.string.listen_together_custom_server,
                    ),
                )
            },
            text = { Text(if (isDefaultServer) partyCode else "$partyCode\n$server") },
            containerColor = MaterialTheme.colorScheme.surface,
        )
    }

    // The sheet receives the screen's state values and setter lambdas, so changes made inside it
    // persist across sheet switches and after it closes.
    sheet?.let { current ->
        ModalBottomSheet(
            onDismissRequest = {
                sheet = null
                localError = null
            },
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.background,
        ) {
            // Arguments are positional, so their order must match PartySheetContent's parameter
            // list exactly.
            PartySheetContent(
                current,
                isLoggedIn,
                scope,
                closeSheet,
                code,
                { code = it },
                joinParty,
                state,
                customUrl,
                inviteTextFor,
                onShare,
                clipboard,
                context,
                nickname,
                { nickname = it },
                maxMembers,
                { maxMembers = it },
                busy,
                localError,
                { localError = it },
            )
        }
    }

    // contentPadding sits after verticalScroll, so the padding scrolls with the content instead of
    // staying fixed.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SettingsPageTitle(stringResource(R.string.listen_together))

        // Signed-out users see this prompt above the landing view; the landing buttons stay
        // disabled until sign-in.
        if (!isLoggedIn) {
            SettingsGroup(null, stringResource(R.string.listen_together_sign_in_footer), 0.dp) {
                SettingsRow(
                    title = stringResource(R.string.listen_together_sign_in),
                    icon = SfIcons.Login,
                    onClick = onSignIn,
                )
            }
        }

        if (state.inParty) {
            InAParty(
                state = state,
                onShareCode = { clipboard.setText(AnnotatedString(state.code.orEmpty())) },
                onShowQr = { sheet = PartySheet.Invite },
                onShare = onShare,
                onLeave = { scope.launch { ListenTogether.leave() } },
                onSetMaxMembers = ListenTogether::setMaxMembers,
                onSetHostOnlyControl = ListenTogether::setHostOnlyControl,
                onKick = ListenTogether::kick,
            )
            // Shown only while in a party, and renders nothing when there are no entries.
            PartyActivityList(activity)
        } else {
            // Avatar for the stored nickname's identity, or null if none resolves.
            val landingAvatar = ListenTogether.identity(ListenTogether.nickname())?.avatar
            // Buttons are enabled only when signed in, a non-blank idle server base exists and no
            // join is running. Both handlers clear any stale error before opening the create or
            // join-code sheet.
            PartyLanding(
                landingAvatar,
                isLoggedIn && ListenTogether.effectiveIdleServerBase().isNotBlank() && !busy,
                {
                    localError = null
                    sheet = PartySheet.Create
                },
                {
                    localError = null
                    sheet = PartySheet.JoinCode
                },
            )
        }

        // While a sheet is open it shows the error itself.
        if (sheet == null) {
            (localError ?: state.error)?.let {
                // A local error outranks state.error; when both are null, nothing is drawn.
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.error,
                    modifier =
                        Modifier.padding(
                            start = GROUP_INSET + 4.dp,
                            end = GROUP_INSET + 4.dp,
                            top = 12.dp,
                        ),
                )
            }
        }

        SettingsGroup(
            stringResource(R.string.listen_together_custom_server),
            stringResource(R.string.listen_together_custom_server_footer),
        ) {
            // The title is the custom URL when it is non-blank, otherwise the group's label. Taps
            // are ignored while in a party or busy, so the server cannot change under an active
            // session or join.
            SettingsRow(
                icon = null, title = customUrl?.takeIf { it.isNotBlank() } ?: stringResource(R.string.listen_together_custom_server),
                onClick = { if (!state.inParty && !busy) onEditServer() },
            )
            Box(Modifier.padding(horizontal = ROW_INSET, vertical = 8.dp)) {
                // May draw nothing, since the default-online state returns early.
                ServerConnectionLine(connection)
            }
        }

        // Trailing space so the last group can scroll clear of the bottom edge.
        Spacer(Modifier.height(32.dp))
    }
}

/**
 * One member line: a 32 dp circle with the avatar image or the uppercased first letter of the name
 * (Locale.ROOT, so results do not depend on device language), the name with an optional self
 * badge, an away note, and either a host badge or a kick button.
 */
@Composable
fun MemberRow(
    member: PartyMember,
    isSelf: Boolean,
    canKick: Boolean,
    onKick: () -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .heightIn(min = 52.dp)
                .padding(horizontal = ROW_INSET, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier =
                Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surface),
            contentAlignment = Alignment.Center,
        ) {
            // A non-null avatar model is handed to Coil. Otherwise the initial is drawn; an empty
            // name gives an empty circle, since take(1) of "" is "".
            if (member.avatar != null) {
                AsyncImage(
                    model = member.avatar,
                    contentDescription = null,
                    modifier = Modifier.size(32.dp).clip(CircleShape),
                )
            } else {
                Text(
                    text = member.name.take(1).uppercase(Locale.ROOT),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
        Spacer(Modifier.width(14.dp))
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = member.name,
                    color = MaterialTheme.colorScheme.onBackground,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyLarge,
                )
                if (isSelf) {
                    Spacer(Modifier.width(8.dp))
                    Badge(stringResource(R.string.listen_together_you))
                }
            }
            // The away note appears only for members reported as not connected.
            if (!member.connected) {
                Text(
                    text = stringResource(R.string.listen_together_away),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // The host branch comes first, so the host's row never offers kick, even to the host.
        if (member.isHost) {
            Spacer(Modifier.width(8.dp))
            Badge(stringResource(R.string.listen_together_host))
        } else if (canKick) {
            TextButton(onClick = onKick) { Text(stringResource(R.string.listen_together_kick)) }
        }
    }
}

/**
 * Shows the party's current track and a status line with seconds elapsed since the last playback
 * update. The counter is local UI state that resets whenever the playback sequence number or the
 * play flag changes.
 */
@Composable
fun NowPlayingInTheParty(state: ListenTogether.State) {
    val playback = state.playback
    val track = playback.track
    // Time since the last playback update; restarts on every new update.
    var sinceUpdateMs by remember { mutableLongStateOf(0L) }
    // A change to either key cancels the loop and restarts it from 0. The counter then grows in 1
    // s steps while the screen stays composed, playing or paused.
    LaunchedEffect(playback.seq, playback.isPlaying) {
        sinceUpdateMs = 0L
        while (true) {
            delay(1_000)
            sinceUpdateMs += 1_000
        }
    }
    // Order matters: a non-LIVE connection shows reconnecting even if the clock was synced. Only a
    // live, synced session shows the round-trip time.
    val status =
        when {
            state.connection != ListenTogether.Connection.LIVE -> stringResource(R.string.listen_together_reconnecting)
            !state.clockSynced -> stringResource(R.string.listen_together_syncing_clock)
            else -> stringResource(R.string.listen_together_in_sync, state.roundTripMs)
        }
    // Fallback title used when the playback has no track.
    val nothingPlaying = stringResource(R.string.listen_together_nothing_playing)
    SettingsGroup(stringResource(R.string.listen_together_now_playing)) {
        Column(Modifier.fillMaxWidth().padding(horizontal = ROW_INSET, vertical = 12.dp)) {
            Text(
                text = track?.title ?: nothingPlaying,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyLarge,
            )
            // Example: 75 s after the last update the line ends in elapsed(75000), which gives
            // "1:15".
            Text(
                text = "$status · ${elapsed(sinceUpdateMs)}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Renders activity entries by their toString, one text row each. An empty list draws nothing, not
 * even the group header.
 */
@Composable
fun PartyActivityList(entries: List<*>) {
    if (entries.isEmpty()) return
    SettingsGroup(
        stringResource(R.string.listen_together_activity),
        stringResource(R.string.listen_together_activity_footer),
    ) {
        entries.forEach { entry ->
            Text(
                text = entry.toString(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(horizontal = ROW_INSET, vertical = 6.dp),
            )
        }
    }
}

/**
 * Six visual code cells with a transparent BasicTextField stretched over them. The field takes
 * focus and keyboard input and forwards raw text to onCodeChange without filtering or length
 * limits. The Done key submits only when the code is exactly six characters long.
 */
@Composable
fun PartyCodeField(
    code: String,
    onCodeChange: (String) -> Unit,
    enabled: Boolean,
    onSubmit: () -> Unit,
) {
    // Set by the overlaid field's focus callback and used only to decide which cell shows the
    // caret.
    var focused by remember { mutableStateOf(false) }
    // Rebuilt whenever code changes, with the selection pinned to the end, so typing always
    // appends and the cursor cannot move inside the code.
    val fieldValue = remember(code) { TextFieldValue(code, TextRange(code.length)) }
    Box(Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Always six cells; characters past the sixth are accepted by the field but not drawn.
            for (index in 0 until 6) {
                CodeCell(
                    char = code.getOrNull(index),
                    showCaret = focused && index == code.length.coerceAtMost(5),
                    enabled = enabled,
                    modifier = Modifier.weight(1f),
                )
            }
        }
        // Invisible field laid over the cells; it owns focus and the keyboard.
        BasicTextField(
            value = fieldValue,
            onValueChange = { onCodeChange(it.text) },
            modifier = Modifier.matchParentSize().onFocusChanged { focused = it.isFocused },
            enabled = enabled,
            textStyle = TextStyle(color = Color.Transparent),
            keyboardOptions =
                KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    imeAction = ImeAction.Done,
                ),
            keyboardActions = KeyboardActions(onDone = { if (code.length == 6) onSubmit() }),
            singleLine = true,
            cursorBrush = SolidColor(Color.Transparent),
        )
    }
}

/**
 * Turns the server connection state into an optional icon, a colour and a label, then draws them
 * in a single line. A null icon stands for the checking state and is drawn as a spinner.
 */
@Composable
fun ServerConnectionLine(state: ServerConnectionState) {
    val (icon, color, label) =
        when (state) {
            // Checking has no icon; the null later selects the spinner.
            ServerConnectionState.Checking ->
                Triple<ImageVector?, Color, String>(
                    null,
                    MaterialTheme.colorScheme.onSurfaceVariant,
                    stringResource(R.string.listen_together_server_checking),
                )
            is ServerConnectionState.CustomOnline ->
                Triple<ImageVector?, Color, String>(
                    SfIcons.CloudDone,
                    MaterialTheme.colorScheme.primary,
                    stringResource(R.string.listen_together_status_custom_online, state.latencyMs),
                )
            is ServerConnectionState.CustomFallback ->
                Triple<ImageVector?, Color, String>(
                    SfIcons.CloudOff,
                    MaterialTheme.colorScheme.error,
                    stringResource(R.string.listen_together_status_custom_fallback, state.latencyMs),
                )
            // Offline uses the same cloud-off icon and error colour as the fallback state, but a
            // label without latency.
            ServerConnectionState.Offline ->
                Triple<ImageVector?, Color, String>(
                    SfIcons.CloudOff,
                    MaterialTheme.colorScheme.error,
                    stringResource(R.string.listen_together_status_all_offline),
                )
            // The default server being reachable needs no status line.
            is ServerConnectionState.DefaultOnline -> return
        }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A null icon comes only from the checking branch.
        if (icon == null) {
            Spinner(Modifier.size(14.dp))
        } else {
            Icon(icon, contentDescription = null, modifier = Modifier.size(14.dp), tint = color)
        }
        Spacer(Modifier.width(6.dp))
        Text(
            text = label,
            color = color,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/** The compiled form [ListenTogetherScreenLambda25] calls. */
@JvmName("ServerConnectionLineCompiled")
fun ServerConnectionLine(state: ServerConnectionState, composer: Composer, changed: Int) = composer.call { ServerConnectionLine(state) }

/**
 * Small primary-coloured progress ring that defaults to 18 dp. The server line passes 14 dp to
 * match its icons.
 */
@Composable
fun Spinner(modifier: Modifier = Modifier.size(18.dp)) {
    CircularProgressIndicator(
        modifier = modifier,
        color = MaterialTheme.colorScheme.primary,
        strokeWidth = 2.dp,
    )
}

/** Formats a duration in milliseconds as m:ss. */
fun elapsed(ms: Long): String {
    // Integer division drops leftover milliseconds, and negative inputs clamp to 0. Example:
    // 125999 ms gives 125 s, shown as "2:05"; -5000 ms gives "0:00".
    val totalSeconds = (ms / 1000).coerceAtLeast(0L)
    // Minutes are not capped, so 3600 s shows as "60:00".
    return "%d:%02d".format(totalSeconds / 60, totalSeconds % 60)
}

/**
 * Maps each server URL error to a message resource. InvalidScheme, InvalidHost and Malformed share
 * one generic message. The when has no else, so it compiles only while every listed case is
 * covered.
 */
fun ServerUrlError.toMessageRes(): Int =
    when (this) {
        ServerUrlError.Whitespace -> R.string.listen_together_err_whitespace
        ServerUrlError.InvalidScheme, ServerUrlError.InvalidHost -> R.string.listen_together_invalid_server_url
        ServerUrlError.InvalidPort -> R.string.listen_together_err_invalid_port
        ServerUrlError.InvalidPath -> R.string.listen_together_err_invalid_path
        ServerUrlError.HasPath -> R.string.listen_together_err_no_path
        ServerUrlError.HasQuery -> R.string.listen_together_err_no_query
        ServerUrlError.HasFragment -> R.string.listen_together_err_no_fragment
        ServerUrlError.Malformed -> R.string.listen_together_invalid_server_url
    }
