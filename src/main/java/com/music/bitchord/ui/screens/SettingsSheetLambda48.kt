/*
 * Renders one settings row chosen by id. Every branch reuses the captured title and the single
 * Boolean State, adds its own icon and localized subtitle, and builds two helper objects from that
 * State: an action object remembered in composition, and a content object that is created inside
 * the content lambda. Ids 0 to 7 each map to a fixed row. Nothing else is stored, so a row's
 * appearance depends only on the constructor arguments and the State's current value.
 */
package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.music.bitchord.ui.icons.SfIcons
import com.turboflix.music.R

/**
 * Holds the title, state and id captured when the row was built. Only invoke reads id, and any
 * value outside 0 to 7, including a negative one, renders the nerd-stats row.
 */
internal class SettingsSheetLambda48(
    private val title: String,
    private val state: State<Boolean>,
    private val id: Int
) {
    @Composable
    operator fun invoke() {
        when (this.id) {
            // Branches 2, 5 and 7 draw their content with SettingsSheetLambda68 called with no
            // arguments. The other branches call SettingsSheetLambda2 with the current composer
            // and 0. Neither content object is remembered, so a new one is made each time the
            // content lambda runs.
            0 -> {
                // Branches 0 and 1 build their action from DiscordScreenLambda4, and every later
                // branch uses SettingsSheetLambda4. Each branch passes the same state plus its own
                // fixed integer.
                SettingsRow(
                    icon = SfIcons.VolumeUp,
                    title = this.title,
                    subtitle = stringResource(R.string.loudness_normalization_subtitle),
                    action = remember(this.state) {
                            // Keying remember on this.state keeps one action instance across
                            // recompositions and replaces it only when a different State object is
                            // passed in. Without remember, every recomposition would hand
                            // SettingsRow a freshly allocated action.
                            DiscordScreenLambda4(
                                this.state,
                                25,
                            )
                        },
                    content = { SettingsSheetLambda2(this.state, 15)(currentComposer, 0) }
                )
            }
            1 -> {
                SettingsRow(
                    icon = SfIcons.MusicOff,
                    title = this.title,
                    subtitle = stringResource(R.string.stop_music_on_close_subtitle),
                    action = remember(this.state) {
                            DiscordScreenLambda4(
                                this.state,
                                21,
                            )
                        },
                    content = { SettingsSheetLambda2(this.state, 13)(currentComposer, 0) }
                )
            }
            2 -> {
                SettingsRow(
                    icon = SfIcons.VolumeOff,
                    title = this.title,
                    subtitle = stringResource(R.string.hide_volume_bar_subtitle),
                    action = remember(this.state) {
                            // This uses the same keyed remember as the earlier branches. The
                            // SettingsSheetLambda4 instance survives recomposition and is rebuilt
                            // only for a new State instance.
                            SettingsSheetLambda4(
                                this.state,
                                15,
                            )
                        },
                    content = { SettingsSheetLambda68(this.state, 3)() }
                )
            }
            3 -> {
                SettingsRow(
                    icon = SfIcons.Groups,
                    title = this.title,
                    subtitle = stringResource(R.string.show_listen_together_button_subtitle),
                    action = remember(this.state) {
                            SettingsSheetLambda4(
                                this.state,
                                1,
                            )
                        },
                    content = { SettingsSheetLambda2(this.state, 18)(currentComposer, 0) }
                )
            }
            4 -> {
                SettingsRow(
                    icon = SfIcons.WebAssetOff,
                    title = this.title,
                    subtitle = stringResource(R.string.hide_status_bar_in_player_subtitle),
                    action = remember(this.state) {
                            SettingsSheetLambda4(
                                this.state,
                                5,
                            )
                        },
                    content = { SettingsSheetLambda2(this.state, 22)(currentComposer, 0) }
                )
            }
            5 -> {
                SettingsRow(
                    icon = SfIcons.History,
                    title = this.title,
                    subtitle = stringResource(R.string.show_queue_history_subtitle),
                    action = remember(this.state) {
                            SettingsSheetLambda4(
                                this.state,
                                13,
                            )
                        },
                    content = { SettingsSheetLambda68(this.state, 1)() }
                )
            }
            6 -> {
                SettingsRow(
                    icon = SfIcons.VisibilityOff,
                    title = this.title,
                    subtitle = stringResource(R.string.hide_song_status_subtitle),
                    action = remember(this.state) {
                            SettingsSheetLambda4(
                                this.state,
                                0,
                            )
                        },
                    content = { SettingsSheetLambda2(this.state, 27)(currentComposer, 0) }
                )
            }
            7 -> {
                SettingsRow(
                    icon = SfIcons.GraphicEq,
                    title = this.title,
                    subtitle = stringResource(R.string.smart_version_alignment_subtitle),
                    action = remember(this.state) {
                            SettingsSheetLambda4(
                                this.state,
                                12,
                            )
                        },
                    content = { SettingsSheetLambda68(this.state, 0)() }
                )
            }
            else -> {
                // The else branch makes the when exhaustive over Int, so invoke always emits
                // exactly one SettingsRow whatever id holds.
                SettingsRow(
                    icon = SfIcons.BarChart,
                    title = this.title,
                    subtitle = stringResource(R.string.show_nerd_stats_subtitle),
                    action = remember(this.state) {
                            SettingsSheetLambda4(
                                this.state,
                                2,
                            )
                        },
                    content = { SettingsSheetLambda2(this.state, 19)(currentComposer, 0) }
                )
            }
        }
    }
}
