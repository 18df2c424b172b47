package com.music.bitchord

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.music.bitchord.data.canvas.CanvasArtwork
import com.music.bitchord.data.settings.AppSettings

/**
 * Sets the sleeve artwork from the seasonal wallpaper id once onboarding is complete;
 * clears it otherwise.
 */
internal fun updateDiwaliSleeveArtwork(
    isDiwaliSeason: Boolean,
    seasonalWallpaperId: String?,
    onboardingComplete: State<Boolean>,
    diwaliSleeveArtwork: MutableState<CanvasArtwork?>,
) {
    // Outside the season the artwork is left as it is, not cleared.
    if (!isDiwaliSeason) return
    // This is null when there is no wallpaper id or onboarding is incomplete, so either case
    // clears the artwork.
    diwaliSleeveArtwork.value = seasonalWallpaperId
        ?.takeIf { onboardingComplete.value }
        ?.let { CanvasArtwork(it, "", "") }
}

/**
 * Shows the greeting only while neither flag is set yet.
 */
internal fun showDiwaliIfNotShown(
    isDiwaliSeason: Boolean,
    onboardingComplete: State<Boolean>,
    diwaliGreetingShownThisSession: MutableState<Boolean>,
    showDiwali: MutableState<Boolean>,
) {
    if (!isDiwaliSeason) return
    // This path covers only users still in onboarding. Once onboarding is complete,
    // showDiwaliGreetingOnce decides instead.
    if (onboardingComplete.value || diwaliGreetingShownThisSession.value) return
    showDiwali.value = true
}

/**
 * Sets the showDiwali state to true if isDiwaliSeason is true and onboarding is complete,
 * but only if the greeting hasn't been shown in this session yet.
 * The session flag is set even when the persisted greeting flag keeps the greeting hidden.
 *
 * @param isDiwaliSeason Whether it's Diwali season.
 * @param onboardingComplete State of whether onboarding has been completed.
 * @param diwaliGreetingShownThisSession State to keep track of whether the greeting has been shown this session.
 * @param showDiwali Mutable state that controls whether the greeting is shown.
 */
internal fun showDiwaliGreetingOnce(
    isDiwaliSeason: Boolean,
    onboardingComplete: State<Boolean>,
    diwaliGreetingShownThisSession: MutableState<Boolean>,
    showDiwali: MutableState<Boolean>,
) {
    if (!isDiwaliSeason) return
    if (!onboardingComplete.value || diwaliGreetingShownThisSession.value) return
    // The flag is set before the persisted check, so later calls this session return early even
    // when the greeting stays hidden.
    diwaliGreetingShownThisSession.value = true
    if (AppSettings.diwaliGreetingShown.value) return
    showDiwali.value = true
}
