/*
 * Renders one of four settings-sheet pieces, chosen by classId, from two captured states. The
 * pieces are a text button whose click handler captures both states, a device list read from a
 * SessionState in the first state, a second text button, and a button enabled by the second
 * state's Boolean. The device list shows a single placeholder row while no devices exist.
 * Otherwise it shows one row per device, with a details line joined from platform, version and
 * last-seen text. Each branch casts the state values, so a value of the wrong type throws
 * ClassCastException.
 */
package com.music.bitchord.ui.screens

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import coil3.util.stringResource
import com.music.bitchord.MainActivityLambda17
import com.music.bitchord.MainActivityLambda19
import com.music.bitchord.MainActivityLambda88
import com.music.bitchord.account.SessionState
import com.music.bitchord.ui.components.qrCodeLambda1818518901
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.player.ThinSliderLambda3
import com.turboflix.music.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Settings-sheet slots sharing two captured states; [classId] selects which slot is rendered. */
@Composable
internal fun SettingsSheetLambda166(state: MutableState<*>, secondState: MutableState<*>, classId: Int) {
    when (classId) {
        0 -> {
            // remember has no keys, so the handler built on first composition is kept for as long
            // as this call stays in the composition.
            val onClick = remember { MainActivityLambda17(state, secondState, 16) }
            TextButton(onClick = onClick, content = searchScreenLambda1129889332)
        }

        1 -> {
            val session = state.value as SessionState
            if (session.devices.isEmpty()) {
                // The empty text appears only once loading has finished and no fetch is running. A
                // busy or not-yet-loaded state shows the loading text instead.
                val title = if (!session.devicesBusy && session.devicesLoaded) {
                    stringResource(R.string.subscription_devices_empty)
                } else {
                    stringResource(R.string.subscription_devices_loading)
                }
                SettingsRow(
                    icon = SfIcons.Apps,
                    title = title,
                    trailing = rememberComposableLambda(
                        291579406,
                        true,
                        MainActivityLambda88(state, 3),
                    ) as (@Composable () -> Unit),
                )
            } else {
                // Dividers go only before rows after the first, so three devices produce two
                // dividers.
                session.devices.forEachIndexed { index, device ->
                    if (index > 0) {
                        RowDivider()
                    }
                    val icon = if (device.isCurrent) SfIcons.Person else SfIcons.Apps
                    // Last-seen time: clock time within the last day, full date otherwise.
                    val lastSeen = device.lastSeenUnix.takeIf { it > 0L }?.let { seconds ->
                        val pattern = if (System.currentTimeMillis() / 1000 - seconds < 86400L) {
                            "HH:mm"
                        } else {
                            "dd/MM/yyyy HH:mm"
                        }
                        // Seconds are multiplied by 1000 to get milliseconds. A device seen 3600 s
                        // ago formats as HH:mm, while one seen 90000 s ago gets the full date.
                        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(seconds * 1000))
                    }
                    // Blank or null fields become null here so that listOfNotNull drops them from
                    // the details line.
                    val platform = device.platform?.takeIf { it.isNotBlank() }
                    // An appVersion of "2.1" becomes "v2.1".
                    val version = device.appVersion?.takeIf { it.isNotBlank() }?.let { "v".plus(it) }
                    val lastSeenText = lastSeen?.let {
                        stringResource(R.string.subscription_device_last_seen, it)
                    }
                    // Platform "Android" and version "v2.1" with no last-seen time give "Android ·
                    // v2.1". If all three parts are null, the subtitle is an empty string.
                    val details = listOfNotNull(platform, version, lastSeenText).joinToString(" \u00b7 ")
                    // The label is non-null only for the current device, so only that row shows a
                    // value.
                    val currentLabel = stringResource(R.string.subscription_device_current)
                        .takeIf { device.isCurrent }
                    // Only other devices with a valid ref can be acted upon.
                    val trailing: (@Composable () -> Unit)? = if (!device.isCurrent && device.ref > 0) {
                        rememberComposableLambda(
                            844387883,
                            true,
                            MainActivityLambda19(8, device, state, secondState),
                        ) as (@Composable () -> Unit)
                    } else {
                        null
                    }
                    SettingsRow(
                        icon = icon,
                        title = device.name,
                        subtitle = details,
                        value = currentLabel,
                        trailing = trailing,
                    )
                }
            }
        }

        2 -> {
            // Keyed on state only, so a new handler is built when the state object changes but not
            // when secondState changes.
            val onClick = remember(state) { MainActivityLambda17(state, secondState, 9) }
            TextButton(onClick = onClick, content = qrCodeLambda1818518901)
        }

        else -> {
            // The button is disabled while secondState holds true.
            val onClick = remember { ThinSliderLambda3(state, 19) }
            TextButton(
                onClick = onClick,
                enabled = !(secondState.value as Boolean),
                content = searchScreenLambda1878701333,
            )
        }
    }
}
