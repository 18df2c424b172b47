/*
 * Renders one of four settings rows, chosen by classId, from a shared title, click action and
 * state. Each row reads the state as a different type: a listen-together row with party code and
 * member count, a switch sub-row, a row listing enabled lyrics sources, and a translation-language
 * row. The state's value must match the cast in the chosen branch. The party, sources and language
 * rows fall back to a fixed string resource when the state gives nothing to show.
 */
package com.music.bitchord.ui.screens

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import coil3.util.stringResource
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.lyrics.translationLanguageName
import com.music.bitchord.ui.icons.SfIcons
import com.turboflix.music.R
import io.ktor.util.collections.`ConcurrentMap$$ExternalSyntheticLambda0`
import java.util.Locale

/** Settings rows sharing a title, a click action and one state; [classId] selects which row is rendered. */
@Composable
internal fun SettingsSheetLambda176(
    title: String,
    onClick: () -> Unit,
    state: MutableState<*>,
    classId: Int,
) {
    when (classId) {
        0 -> {
            val party = state.value as ListenTogether.State
            // With no party code, the generic listen-together subtitle is used.
            val subtitle = party.code?.let { stringResource(R.string.listen_together_in_party, it) }
                ?: stringResource(R.string.listen_together_subtitle)
            val size = (state.value as ListenTogether.State).members.size
            // Member count is only shown while in a party with someone else.
            val memberCount = size
                .takeIf { (state.value as ListenTogether.State).inParty && it > 1 }
                ?.toString()
            SettingsRow(
                icon = SfIcons.Groups,
                title = title,
                subtitle = subtitle,
                value = memberCount,
                onClick = onClick,
            )
        }

        1 -> {
            val subtitle = stringResource(R.string.usb_allow_fixed_volume_subtitle)
            val checked = state.value as Boolean
            // Keyed on onClick, so the wrapper is rebuilt whenever a different onClick is passed.
            val onCheckedChange = remember(onClick) { `ConcurrentMap$$ExternalSyntheticLambda0`(onClick, 25) }
            SettingsSubRow(title, checked, onCheckedChange, subtitle = subtitle)
        }

        2 -> {
            // The set is sorted before joining, so the subtitle order comes from the comparator
            // rather than the set's iteration order.
            val sources = (state.value as Set<*>).sortedWith(LibraryScreenPlaylistShelfComparator(8))
            val transform = remember { HomeScreenLambda4(28) }
            val joined = sources.joinToString(", ", transform = transform)
            // An empty set joins to an empty string, which is replaced by the no-sources text.
            val subtitle = if (joined.isEmpty()) stringResource(R.string.no_lyrics_sources_enabled) else joined
            SettingsRow(
                icon = SfIcons.Language,
                title = title,
                subtitle = subtitle,
                onClick = onClick,
                trailing = searchScreenLambda579826960,
            )
        }

        else -> {
            // A blank code, such as "" or "  ", shows the prompt subtitle. Any other code is
            // turned into a language display name.
            val subtitle = if ((state.value as String).isBlank()) {
                stringResource(R.string.translation_language_subtitle)
            } else {
                // Language names follow the app locale, falling back to the system locale.
                val locale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.getDefault()
                translationLanguageName(state.value as String, locale)
            }
            SettingsRow(
                icon = SfIcons.Translate,
                title = title,
                subtitle = subtitle,
                onClick = onClick,
                trailing = searchScreenLambdaNeg1766006289,
            )
        }
    }
}
