/*
 * Kind 0 passes SessionGate a lambda that is this class again with kind 1. Kind 1 fills a
 * BoxWithConstraints with MainActivityExternalSyntheticLambda8, built at kind 0. So a single flag
 * and backdrop pair travels unchanged from the outer gate to the innermost body. Every kind other
 * than 0 takes the box branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord

import com.music.bitchord.compat.BoxWithConstraintsKt.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Expect_jvmKt.rememberComposableLambda
import androidx.compose.ui.Modifier
import com.music.bitchord.account.SessionGateKt.SessionGate
import com.music.bitchord.ui.components.backdrop.backdrops.LayerBackdrop

/**
 * Composable bodies of the activity content: [kind] 0 wraps the content in
 * the session gate, any other kind lays it out in a full-size box.
 */
class MainActivityExternalSyntheticLambda6(
    @JvmField val flag: Boolean,
    @JvmField val backdrop: LayerBackdrop,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * composerArg must be a ComposerImpl and changedArg an Int, or the casts throw.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                // The first argument is false only when the low two bits of changed equal 2. When
                // shouldExecute returns false, skipToGroupEnd skips the whole body.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    SessionGate(
                        rememberComposableLambda(
                            -1359998700,
                            MainActivityExternalSyntheticLambda6(flag, backdrop, 1),
                            composer,
                        ),
                        composer,
                        6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // fillMaxSize(1.0f) makes the box take the parent's full width and height.
                    BoxWithConstraints(
                        Modifier.fillMaxSize(1.0f),
                        null,
                        rememberComposableLambda(
                            1507414122,
                            MainActivityExternalSyntheticLambda8(flag, backdrop, 0),
                            composer,
                        ),
                        composer,
                        3078,
                        6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
