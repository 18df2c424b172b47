/*
 * Bundles four-argument functions behind one class, with `$r8$classId` choosing the branch. The
 * composable branches take the composer from p3 and the changed flags from p4, and skip their work
 * when the flags allow it. Branch 0 draws a shelf skeleton for an index and branch 3 draws a
 * card-shaped shimmer. Branch 2 shows a notice banner or nothing, branch 1 only constructs
 * PlatformSelectionBehaviorsImpl from its four arguments, and the last branch draws a short bold
 * label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.components

import android.content.Context

import com.music.bitchord.compat.OffsetKt
import com.music.bitchord.compat.SizeKt
import com.music.bitchord.compat.RoundedCornerShapeKt
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.SelectedTextType
import com.music.bitchord.compat.SurfaceKt
import com.music.bitchord.compat.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.music.bitchord.compat.ColorKt
import com.music.bitchord.compat.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList

import com.music.bitchord.compat.DrawableUtils
import com.music.bitchord.compat.`copy_wmQWz5c$default`

import com.music.bitchord.MainActivityExternalSyntheticLambda3

import kotlin.coroutines.CoroutineContext

class ComposableSingletonsSkeletonsKtExternalSyntheticLambda4(private val `$r8$classId`: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (`$r8$classId`) {
            0 -> {
                val index = p2 as Int
                val composer = p3 as ComposerImpl
                var changed = p4 as Int
                // When bits 0x30 carry no information about the index, the composer compares it
                // with the stored value. It ORs in 32 if the index changed and 16 if it did not.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.changed(index)) 32 else 16)
                }
                // Work is skipped only when the masked flags equal 144. For example, changed =
                // 0x90 gives 144 and may skip, while changed = 0x20 gives 0 and must run.
                if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    // Shifting right by three and masking with 0xe moves the index's flag bits
                    // down, so 0x20 becomes 0x4.
                    SkeletonsKt.ShelfSkeleton_WMci_g0(index, 0.0f, 0.0f, composer, (changed shr 3) and 0xe, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> return PlatformSelectionBehaviorsImpl(p1 as CoroutineContext, p2 as Context, p3 as SelectedTextType, p4 as LocaleList?)
            2 -> {
                // p1 and p4 are not read in this branch.
                val notice = p2 as QueueActionNotice?
                val composer = p3 as ComposerImpl
                // The two branches open replace groups with different keys. This lets the composer
                // keep the banner and the empty state apart when the notice switches between null
                // and non-null.
                if (notice != null) {
                    // Notice banner with live-region semantics so updates get announced
                    composer.startReplaceGroup(1396519223)
                    val containerColor = ColorKt.Color(4280821800L)
                    val contentColor = Color.White
                    val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(5f)
                    val shadowElevation = 4f
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(OffsetKt.`padding_VpY3zN4$default`(16f, 0.0f,
                            2, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f)), 0.0f, 0.0f, 0.0f, 8f, 7)
                    // The semantics lambda is created only on the first composition, when the slot
                    // holds Composer.Companion.Empty. After that the stored instance is reused.
                    var semantics = composer.rememberedValue()
                    if (semantics === Composer.Companion.Empty) {
                        semantics = CommonKtExternalSyntheticLambda9(7)
                        composer.updateRememberedValue(semantics)
                    }
                    // The banner content comes from rememberComposableLambda under key 646323059
                    // and wraps the current notice.
                    SurfaceKt.Surface_T9BRK9s(SemanticsModifierKt.semantics(modifier, false, semantics as Function1<SemanticsPropertyReceiver, Unit>), shape,
                            containerColor, contentColor, 0.0f, shadowElevation, null,
                            Expect_jvmKt.rememberComposableLambda(646323059,
                            MainActivityExternalSyntheticLambda3(notice, 25), composer), composer, 12782976, 80)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1397188389)
                    composer.endReplaceGroup()
                }
                return Unit
            }
            3 -> {
                val composer = p3 as ComposerImpl
                val changed = p4 as Int
                // Unless the masked flags equal 128, the shimmer is drawn.
                if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    // A width of 300 with aspect ratio 1.586 gives a height of about 189, and the
                    // corners are rounded to 20.
                    SkeletonsKt.ShimmerBox(OffsetKt.`aspectRatio$default`(SizeKt.width_3ABfNKs(Modifier.Companion,
                            300f), 1.586f), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(20f), composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val text = p2 as String
                val composer = p3 as ComposerImpl
                val changed = p4 as Int
                // p1 is ignored. The text is drawn in white at 0.85 alpha with size 11 sp and bold
                // weight, and the text's own flag bits are shifted into the low slot.
                TextKt.Text__4IGK_g(text, null, Color.`copy_wmQWz5c$default`(0.85f, Color.White),
                        DrawableUtils.getSp(11), FontWeight.Bold, DrawableUtils.getSp(0.4), null, null, 0L, 0,
                        false, 1, 0, null, null, composer, ((changed shr 3) and 0xe) or 0xc30d80, 3072, 122706)
                return Unit
            }
        }
    }
}
