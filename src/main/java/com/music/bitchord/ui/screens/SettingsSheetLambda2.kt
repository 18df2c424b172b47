/*
 * Renders one switch row of the settings sheet as a composable lambda: invoke picks an AppSettings
 * setter by classId, shows the current value of checkedState in an IosSwitch, and passes the
 * setter to the switch as its change callback. Every branch runs the same sequence: ask the
 * composer whether this group must run, read the state, compare the AppSettings instance with its
 * stored slot, then fetch or store the bound setter reference in the next remembered slot before
 * calling IosSwitch. The setter reference is cached in the composer's slot table, not in this
 * object, so each call site that invokes an instance keeps its own copy. The file-level opt-in
 * permits calls to Compose runtime members marked InternalComposeApi.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.ui.components.IosSwitch

// Switch rows of the settings sheet: classId selects which AppSettings toggle the
// row shows and edits, checkedState holds the toggle's current value.
class SettingsSheetLambda2(
    val checkedState: State<Boolean>,
    val classId: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Runs on each composition or recomposition of the row, with composer as the active Composer
     * and changed as the caller's change flags. The method is a single when on classId. The
     * suppression covers the unchecked cast of the remembered slot value to (Boolean) -> Unit in
     * every branch.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, changed: Int) {
        // Ids 0 through 28 each bind their own setter. Any other id, including negative values and
        // numbers above 28, falls through to the else branch and binds setLyricsBlur, so an
        // out-of-range id never throws here.
        when (classId) {
            // Id 0 caches setAnimatedCanvas. The steps in this branch are the template that every
            // later branch repeats with a different setter.
            0 -> {
                // The low two bits of changed are compared with 2. With changed = 2 or 6, (changed
                // and 3) == 2, so false is passed as the parameters-changed flag. With changed =
                // 0, 1 or 3, true is passed. Bit 0 is passed separately as the flags argument: 0
                // for changed = 2 and 1 for changed = 3. The composer uses both to decide between
                // running the body and skipping it.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Reading value inside the executing branch records the read with the snapshot
                    // system, so a later change to checkedState invalidates this scope and runs
                    // invoke again with the new value.
                    val checked = checkedState.value
                    val settings = AppSettings
                    // changedInstance compares the reference with the value stored at this slot on
                    // the previous pass, then stores the current one. On the first pass nothing is
                    // stored yet, so it reports a change.
                    val changedInstance = composer.changedInstance(settings)
                    // This call must come after changedInstance. Both read this group's slots in
                    // order, so swapping them or adding another slot read between them would pair
                    // each stored value with the wrong check on the next pass.
                    var onCheckedChange = composer.rememberedValue()
                    // Composer.Empty marks a slot that has never been written. Together with the
                    // instance check, this builds the reference on the first pass, or again when
                    // the AppSettings instance differs from the stored one; otherwise the stored
                    // object is reused.
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        // The bound reference captures settings, so it is rebuilt whenever that
                        // instance changes rather than kept pointing at an older one.
                        onCheckedChange = settings::setAnimatedCanvas
                        // Storing the reference keeps its identity fixed across recompositions, so
                        // IosSwitch receives the same callback object each time instead of a fresh
                        // one.
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    // The cast is checked only partly at runtime: the object must be a
                    // one-argument function, but the Boolean parameter type is erased. The last
                    // four arguments are identical in every branch.
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    // Skipping moves past this group's slots, so the switch emitted on the
                    // previous pass stays in place. Neither checkedState nor the cached setter is
                    // read on this pass.
                    composer.skipToGroupEnd()
                }
            }

            // Id 1 caches setLastfmScrobbleEnabled. classId is a val, so one instance always takes
            // the same branch, and its slot layout never switches between branches from one pass
            // to the next.
            1 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setLastfmScrobbleEnabled
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 2 caches setLastfmPrimaryArtistOnly. Id 4 binds a separate setter,
            // setListenBrainzPrimaryArtistOnly, so these two rows edit different settings.
            2 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setLastfmPrimaryArtistOnly
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 3 caches setLastfmNowPlaying, following the same slot order as id 0.
            3 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setLastfmNowPlaying
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 4 caches setListenBrainzPrimaryArtistOnly, the counterpart of the setter bound
            // for id 2.
            4 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setListenBrainzPrimaryArtistOnly
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 5 caches setDiscordButton1Visible. Id 6 binds a different setter for the second
            // button, so each row edits only its own setting.
            5 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setDiscordButton1Visible
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 6 caches setDiscordButton2Visible, independent of the setter cached for id 5.
            6 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setDiscordButton2Visible
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 7 caches setFullBleedArtwork. Id 17 binds the separate setFullBleedDetailArtwork.
            7 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setFullBleedArtwork
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 8 caches setSignatureApiEnabled, following the same slot order as id 0.
            8 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setSignatureApiEnabled
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 9 caches setHideRecents. Ids 10, 11 and 21 bind other hide setters, and each id
            // edits only its own setting.
            9 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setHideRecents
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 10 caches setHideHomeMoods.
            10 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setHideHomeMoods
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 11 caches setHideTopPicks.
            11 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setHideTopPicks
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 12 caches setSkipSilence. Its remembered reference is kept between passes exactly
            // as described for id 0.
            12 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setSkipSilence
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 13 caches setStopOnTaskRemoved.
            13 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setStopOnTaskRemoved
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 14 caches setSpatialAudio.
            14 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setSpatialAudio
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 15 caches setLoudnessNormalization.
            15 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setLoudnessNormalization
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 16 caches setShowCacheFolder.
            16 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setShowCacheFolder
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 17 caches setFullBleedDetailArtwork, distinct from the setFullBleedArtwork bound
            // for id 7.
            17 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setFullBleedDetailArtwork
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 18 caches setShowListenTogetherButton.
            18 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setShowListenTogetherButton
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 19 caches setShowNerdStats.
            19 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setShowNerdStats
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 20 caches setPreferMusicOnly. Id 24 binds the separate setFilterNonMusicAudio.
            20 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setPreferMusicOnly
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 21 caches setHideHomeVideos, alongside the other hide setters bound for ids 9 to
            // 11.
            21 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setHideHomeVideos
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 22 caches setHideStatusBarInPlayer.
            22 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setHideStatusBarInPlayer
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 23 caches setSyncedLyrics. The lyrics-blur setter is reached only through the
            // else branch, not through an id of its own.
            23 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setSyncedLyrics
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 24 caches setFilterNonMusicAudio.
            24 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setFilterNonMusicAudio
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 25 caches setSwipeToPlayNext.
            25 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setSwipeToPlayNext
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 26 caches setDontRepeatSuggestions.
            26 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setDontRepeatSuggestions
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 27 caches setHideSongStatus.
            27 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setHideSongStatus
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 28 caches setReduceAnimation. This is the highest id with its own branch; every
            // larger id lands in else.
            28 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setReduceAnimation
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // The else branch runs for every classId outside 0 through 28 and applies the same
                // change-flag test as id 0. For example, classId = 29 or -1 arrives here.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val checked = checkedState.value
                    val settings = AppSettings
                    val changedInstance = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    // As in the numbered branches, the reference is built only on the first pass
                    // or after the AppSettings instance changes; otherwise the stored
                    // setLyricsBlur reference is reused.
                    if (changedInstance || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setLyricsBlur
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    // The switch shows checkedState's value whatever the id, so the caller must
                    // pass a state that matches the setting the id selects; here that is the
                    // lyrics-blur setting.
                    IosSwitch(checked, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    // Skipping here leaves the previously emitted switch and its cached callback
                    // untouched, as in every other branch.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
