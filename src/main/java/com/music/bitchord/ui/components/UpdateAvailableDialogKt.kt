package com.music.bitchord.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.music.bitchord.compat.call
import com.music.bitchord.compat.isDefault

/** The alert rows of UpdateAvailableDialog.kt as compiled callers reach them (composer, changed, default mask). */
object UpdateAvailableDialogKt {
    /** Bit 0 of [default] leaves the modifier at its default. */
    @JvmStatic
    fun AlertRule(modifier: Modifier?, composer: Composer, changed: Int, default: Int) {
        composer.call { AlertRule(if (default.isDefault(0)) Modifier else modifier ?: Modifier) }
    }

    /** Bits 3 and 4 of [default] leave enabled and error at their defaults (true, false). */
    @JvmStatic
    fun AlertAction(label: String, emphasized: Boolean, onClick: Function0<*>, enabled: Boolean, error: Boolean, composer: Composer, changed: Int, default: Int) {
        composer.call {
            AlertAction(label, emphasized, { onClick() }, if (default.isDefault(3)) true else enabled, if (default.isDefault(4)) false else error)
        }
    }
}
