/*
 * Draws the trailing control of one settings row as a restartable composable lambda, with kind
 * choosing the control. Kinds 0 to 6 read a Boolean from state and show an IosSwitch whose change
 * callback is a reference to one AppSettings setter, so toggling writes that flag directly. Every
 * other kind reads a number from state and shows a SliderRow that edits the upgrade length slack
 * in whole seconds. Each branch first asks the composer whether it must run and otherwise skips
 * its group. Each also caches its callback in the composer's slot table, so later recompositions
 * pass the same instance.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.music.bitchord.compat.LifecyclesKt.stringResource
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.ui.components.IosSwitch
import com.music.bitchord.ui.icons.SfIcons
import com.turboflix.music.R
import kotlin.math.roundToInt
import kotlin.reflect.KFunction

// Content of a settings row: a switch bound to one AppSettings flag, or the upgrade slack slider.
class SettingsControlContent(
    val state: State<Any?>,
    val kind: Int
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The seven switch branches differ only in the setter they bind; state must hold a Boolean
        // for them and a Number for the slider, or the casts below throw ClassCastException.
        when (kind) {
            0 -> {
                // Runs when the low two changed bits are not 2, meaning the inputs may differ, or
                // when bit 0 forces execution; otherwise the previous output is kept via
                // skipToGroupEnd.
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    val checked = state.value as Boolean
                    val settings = AppSettings
                    // The setter reference is rebuilt only on first composition, when the slot is
                    // Composer.Empty, or when AppSettings is a different instance from the one
                    // last recorded; otherwise the remembered reference is reused, so IosSwitch
                    // sees an equal callback.
                    val changed = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changed || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setSmartVersionAlignment
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    // The remembered value is a KFunction, cast to a Boolean consumer for
                    // IosSwitch.
                    IosSwitch(checked, (onCheckedChange as KFunction<*>) as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    // Skipping reuses the group's previous content instead of rebuilding the
                    // switch.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    val checked = state.value as Boolean
                    val settings = AppSettings
                    val changed = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    // Same remember-and-bind steps as kind 0; only the bound setter differs here
                    // and in the kinds below.
                    if (changed || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setShowQueueHistory
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, (onCheckedChange as KFunction<*>) as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    val checked = state.value as Boolean
                    val settings = AppSettings
                    val changed = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changed || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setDisableBlendEffects
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, (onCheckedChange as KFunction<*>) as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    val checked = state.value as Boolean
                    val settings = AppSettings
                    val changed = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changed || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setHideVolumeBar
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, (onCheckedChange as KFunction<*>) as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    val checked = state.value as Boolean
                    val settings = AppSettings
                    val changed = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changed || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setReduceDynamicBlur
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, (onCheckedChange as KFunction<*>) as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    val checked = state.value as Boolean
                    val settings = AppSettings
                    val changed = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changed || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setReplayGenres
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, (onCheckedChange as KFunction<*>) as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    val checked = state.value as Boolean
                    val settings = AppSettings
                    val changed = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (changed || onCheckedChange === Composer.Empty) {
                        onCheckedChange = settings::setSquareVideoThumbnails
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    IosSwitch(checked, (onCheckedChange as KFunction<*>) as (Boolean) -> Unit, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    val tune = SfIcons.Tune
                    val title = stringResource(R.string.upgrade_length_slack, composer)
                    val subtitle = stringResource(R.string.upgrade_length_slack_subtitle, composer)
                    // The label shows the value truncated to an Int, so a stored 3.7 would read as
                    // 3 seconds.
                    val valueText = stringResource(
                        R.string.seconds_short,
                        arrayOf<Any>((state.value as Number).toInt()),
                        composer
                    )
                    // Converting through Int puts the thumb on a whole second even if a fractional
                    // number is stored.
                    val sliderValue = (state.value as Number).toInt().toFloat()
                    val range = 0.0f..10.0f
                    var onValueChange = composer.rememberedValue()
                    // Unlike the switch branches, this callback is cached only once, with no
                    // changedInstance check, since the lambda reaches AppSettings by name rather
                    // than capturing it.
                    if (onValueChange === Composer.Empty) {
                        // Slider floats are rounded before storing, so dragging to 6.5 saves 7 and
                        // 6.4 saves 6.
                        onValueChange = { value: Float -> AppSettings.setUpgradeLengthSlack(value.roundToInt()) }
                        composer.updateRememberedValue(onValueChange)
                    }
                    SliderRow(tune, title, valueText, sliderValue, onValueChange as (Float) -> Unit, range, 9, subtitle, composer, 1597440)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
