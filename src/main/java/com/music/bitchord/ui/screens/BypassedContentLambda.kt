/*
 * Serves as a composable content lambda called with a composer and a changed bitmask. On each pass
 * that is not skipped, it reads bitPerfectUnavailable as a Boolean and passes it to
 * BypassedByBitPerfect. Alongside it goes an inner content lambda built from qualityLabelText and
 * the colors state. The three flags branches differ only in the remember key and in which inner
 * lambda class and variant number they build.
 */
package com.music.bitchord.ui.screens

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.music.bitchord.compat.Expect_jvmKt

// Wraps one settings row in BypassedByBitPerfect; flags selects which row content is wrapped.
class BypassedContentLambda(
    private val flags: Int,
    private val bitPerfectUnavailable: MutableState<*>,
    colors: MutableState<*>,
    private val qualityLabelText: String,
) : Function2<Any?, Any?, Any?> {
    /**
     * Only this read-only State is handed on to the inner lambdas, never the MutableState given to
     * the constructor.
     */
    private val colors: State<*> = colors

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as ComposerImpl
        val changed = changedArg as Int
        when (flags) {
            // The body runs unless the low two bits of changed equal 2; for example changed 2 lets
            // the composer skip to the group end and keep the earlier output, while changed 0 or 1
            // runs it.
            0 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Reading value here subscribes this group to bitPerfectUnavailable, so toggling
                // it recomposes the wrapped row; a non-Boolean value fails the cast.
                SettingsSheetKt.BypassedByBitPerfect(
                    bitPerfectUnavailable.value as Boolean,
                    Expect_jvmKt.rememberComposableLambda(
                        -1554169188,
                        `SettingsSheetKt$$ExternalSyntheticLambda48`(qualityLabelText, colors, 0),
                        composer,
                    ),
                    composer,
                    48,
                )
            } else {
                composer.skipToGroupEnd()
            }
            1 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                SettingsSheetKt.BypassedByBitPerfect(
                    bitPerfectUnavailable.value as Boolean,
                    Expect_jvmKt.rememberComposableLambda(
                        261604859,
                        `SettingsSheetKt$$ExternalSyntheticLambda102`(qualityLabelText, colors, 1),
                        composer,
                    ),
                    composer,
                    48,
                )
            } else {
                composer.skipToGroupEnd()
            }
            else -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                SettingsSheetKt.BypassedByBitPerfect(
                    bitPerfectUnavailable.value as Boolean,
                    Expect_jvmKt.rememberComposableLambda(
                        -119058494,
                        `SettingsSheetKt$$ExternalSyntheticLambda102`(qualityLabelText, colors, 0),
                        composer,
                    ),
                    composer,
                    48,
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
        return Unit
    }
}
