/*
 * Composes one settings row whose subtitle and displayed value depend on the classId fixed at
 * construction: 0 shows the automix performance mode, 1 the download quality and any other id the
 * app font. The state is read during composition, so a change to it recomposes the row with new
 * text. Each branch caches its click lambda in the composer and passes it to SettingsRow along
 * with the row's title.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import com.music.bitchord.compat.HttpException
import com.music.bitchord.compat.LifecyclesKt.stringResource
import com.music.bitchord.data.settings.AppFont
import com.music.bitchord.data.settings.AutomixPerformanceMode
import com.music.bitchord.data.settings.DownloadQuality
import com.music.bitchord.ui.icons.SfIcons
import com.turboflix.music.R

class SettingsRowContent(
    private val title: String,
    private val onClick: (Any?) -> Any?,
    private val state: State<*>,
    private val classId: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val `$composer`: ComposerImpl = p1 as ComposerImpl
        val `$changed` = p2 as Int
        when (this.classId) {
            0 -> {
                // When the low two bits of the changed mask equal 2, the caller saw no change, so
                // the composer may skip the row and jump to the group's end.
                if (`$composer`.shouldExecute(`$changed` and 3 != 2, `$changed` and 1)) {
                    val icon = SfIcons.Tune
                    val subtitle = stringResource(R.string.automix_performance_subtitle, `$composer`)
                    val value = localizedLabel(state.value as AutomixPerformanceMode, `$composer`)
                    // The click lambda is rebuilt only when onClick differs from the last
                    // composition or nothing has been stored yet. Otherwise the stored lambda is
                    // reused, so SettingsRow gets the same instance across recompositions.
                    val changed = `$composer`.changed(onClick)
                    var onRowClick = `$composer`.rememberedValue()
                    if (changed || onRowClick === Composer.Empty) {
                        // A click always passes true to onClick, because the row's own callback
                        // takes no argument.
                        onRowClick = { onClick(true) }
                        `$composer`.updateRememberedValue(onRowClick)
                    }
                    // Only the icon, subtitle and value differ between branches; the other
                    // arguments are the same in all three calls.
                    SettingsRow(
                        icon, title, subtitle, null, value, null, false, null, null,
                        onRowClick as () -> Unit, null, `$composer`, 0, 0, 1512,
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
            }
            1 -> {
                if (`$composer`.shouldExecute(`$changed` and 3 != 2, `$changed` and 1)) {
                    val icon = SfIcons.Download
                    // The subtitle is formatted with the selected quality's perTrack value, so it
                    // changes whenever the quality changes.
                    val subtitle = stringResource(
                        R.string.download_quality_subtitle,
                        arrayOf<Any?>((state.value as DownloadQuality).perTrack),
                        `$composer`,
                    )
                    val value = localizedLabel(state.value as DownloadQuality, `$composer`)
                    val changed = `$composer`.changed(onClick)
                    var onRowClick = `$composer`.rememberedValue()
                    if (changed || onRowClick === Composer.Empty) {
                        onRowClick = { onClick(true) }
                        `$composer`.updateRememberedValue(onRowClick)
                    }
                    SettingsRow(
                        icon, title, subtitle, null, value, null, false, null, null,
                        onRowClick as () -> Unit, null, `$composer`, 0, 0, 1512,
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
            }
            else -> {
                if (`$composer`.shouldExecute(`$changed` and 3 != 2, `$changed` and 1)) {
                    val icon = SfIcons.Font
                    // Ordinal 0 is the default font, ordinal 1 the legacy one.
                    val subtitleRes = when ((state.value as AppFont).ordinal) {
                        0 -> R.string.font_default_subtitle
                        1 -> R.string.font_legacy_subtitle
                        else -> throw HttpException(0)
                    }
                    val subtitle = stringResource(subtitleRes, `$composer`)
                    val valueRes = when ((state.value as AppFont).ordinal) {
                        0 -> R.string.font_default
                        1 -> R.string.font_legacy
                        else -> throw HttpException(0)
                    }
                    val value = stringResource(valueRes, `$composer`)
                    val changed = `$composer`.changed(onClick)
                    var onRowClick = `$composer`.rememberedValue()
                    if (changed || onRowClick === Composer.Empty) {
                        onRowClick = { onClick(true) }
                        `$composer`.updateRememberedValue(onRowClick)
                    }
                    SettingsRow(
                        icon, title, subtitle, null, value, null, false, null, null,
                        onRowClick as () -> Unit, null, `$composer`, 0, 0, 1512,
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
            }
        }
    }
}
