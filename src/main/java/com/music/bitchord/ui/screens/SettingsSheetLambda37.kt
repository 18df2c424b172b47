/*
 * Draws one of three settings rows, chosen by classId: 0 uses the ic_dolby_atmos painter, 1 the
 * AutoAwesome icon, and any other value the SurroundSound icon. Each branch picks its subtitle
 * string from enabled, keeps its click handler in a remembered slot keyed on the shared state, and
 * wraps its trailing content with rememberComposableLambda under a fixed key so that content keeps
 * its identity across recompositions. The composer is cast before the branch is chosen, so every
 * branch needs a ComposerImpl as its first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import com.music.bitchord.compat.Expect_jvmKt
import com.music.bitchord.compat.DrawableUtils
import com.music.bitchord.compat.LifecyclesKt
import com.music.bitchord.ui.icons.SfIcons
import com.turboflix.music.R

/**
 * enabled and state feed both the subtitle choice and the trailing content, while title is passed
 * to SettingsRow unchanged.
 */
class SettingsSheetLambda37(
    @JvmField val enabled: Boolean,
    @JvmField val title: String,
    @JvmField val state: State<*>,
    @JvmField val classId: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val classId = classId
        val composer = composerArg as ComposerImpl
        when (classId) {
            0 -> {
                val changed = changedArg as Int
                // When shouldExecute returns false, skipToGroupEnd keeps the row emitted last
                // time.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val painter = DrawableUtils.painterResource(R.drawable.ic_dolby_atmos, composer)
                    val enabled = enabled
                    // enabled true selects dolby_atmos_subtitle, and false selects
                    // dolby_atmos_unavailable.
                    val subtitle = LifecyclesKt.stringResource(if (enabled) R.string.dolby_atmos_subtitle
                            else R.string.dolby_atmos_unavailable, composer)
                    val state = state
                    // The click handler is keyed only on the state object, so it is created once
                    // and reused until a different State instance arrives; a change in enabled
                    // alone does not rebuild it.
                    val changedState = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (changedState || onClick === Composer.Companion.Empty) {
                        onClick = DiscordScreenLambda4(state, 26)
                        composer.updateRememberedValue(onClick)
                    }
                    // The key must stay constant for this call site so the same wrapped lambda is
                    // found again, and the trailing content receives enabled and the state.
                    val trailing = Expect_jvmKt.rememberComposableLambda(1170440179,
                            DiscordScreenLambda5(enabled, state, 2), composer)
                    // Here the icon argument is null and the painter goes in the eighth position,
                    // while enabled is passed on in the seventh.
                    SettingsSheetKt.SettingsRow(null, title, subtitle, null, null, null, enabled, painter, null,
                            onClick as Function0<*>, trailing, composer, 16777216, 6, 313)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val icon = SfIcons.AutoAwesome
                    val enabled = enabled
                    // enabled true selects liquid_glass_subtitle, and false selects
                    // liquid_glass_unavailable.
                    val subtitle = LifecyclesKt.stringResource(if (enabled) R.string.liquid_glass_subtitle
                            else R.string.liquid_glass_unavailable, composer)
                    val state = state
                    // Same caching as branch 0: the handler is rebuilt only when the State
                    // instance changes or on first use.
                    val changedState = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (changedState || onClick === Composer.Companion.Empty) {
                        onClick = DiscordScreenLambda4(state, 18)
                        composer.updateRememberedValue(onClick)
                    }
                    val trailing = Expect_jvmKt.rememberComposableLambda(-690047871,
                            DiscordScreenLambda5(enabled, state, 1), composer)
                    SettingsSheetKt.SettingsRow(icon, title, subtitle, null, null, null, enabled, null, null,
                            onClick as Function0<*>, trailing, composer, 0, 6, 440)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val icon = SfIcons.SurroundSound
                    val groupKey: Int
                    val subtitleRes: Int
                    // Here enabled only chooses the subtitle and a group key, and SettingsRow gets
                    // false in its seventh position whatever enabled is.
                    if (enabled) {
                        groupKey = 1141611006
                        subtitleRes = R.string.spatial_audio_atmos_subtitle
                    } else {
                        groupKey = 1141724900
                        subtitleRes = R.string.spatial_audio_subtitle
                    }
                    // The string lookup sits in a replace group whose key follows enabled, so when
                    // enabled flips, the slots inside are replaced instead of reused.
                    composer.startReplaceGroup(groupKey)
                    val subtitle = LifecyclesKt.stringResource(subtitleRes, composer)
                    composer.endReplaceGroup()
                    val state = state
                    val changedState = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (changedState || onClick === Composer.Companion.Empty) {
                        onClick = DiscordScreenLambda4(state, 24)
                        composer.updateRememberedValue(onClick)
                    }
                    val trailing = Expect_jvmKt.rememberComposableLambda(1705299596,
                            @Suppress("UNCHECKED_CAST") SettingsSheetLambda2(state as State<Boolean>, 14), composer)
                    SettingsSheetKt.SettingsRow(icon, title, subtitle, null, null, null, false, null, null,
                            onClick as Function0<*>, trailing, composer, 0, 6, 504)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
