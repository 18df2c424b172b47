/*
 * Draws the content of a text button in a row: an 18-unit icon, a 4-unit gap, then the label. The
 * icon and the text share the same tint, so they always match in color.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import com.music.bitchord.compat.OffsetKt
import androidx.compose.foundation.layout.RowScope
import com.music.bitchord.compat.SizeKt
import com.music.bitchord.compat.IconKt
import com.music.bitchord.compat.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.jvm.functions.Function3

// TextButton content: icon, small gap, label.
internal class LocalFolderTextButtonLambda(
    private val icon: ImageVector,
    private val tint: Long,
    private val text: String
) : Function3<RowScope, ComposerImpl, Int, Unit> {
    override fun invoke(scope: RowScope, composer: ComposerImpl, changed: Int): Unit {
        // Skips only when changed has bit 16 set and bit 1 clear. For example, changed 16 gives 16
        // and is skipped, while 17 gives 17 and is drawn.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val modifier: Modifier = SizeKt.size_3ABfNKs(Modifier.Companion, 18.0f)
            // The icon has no content description, so the label that follows is what names the
            // button.
            IconKt.Icon_ww6aTOc(this.icon, null, modifier, this.tint, composer, 432, 0)
            OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier.Companion, 4.0f))
            // tint is passed as the text color, so the label matches the icon.
            TextKt.Text__4IGK_g(this.text, null, this.tint, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
