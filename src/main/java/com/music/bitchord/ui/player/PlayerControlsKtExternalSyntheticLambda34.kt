/*
 * Holds the arguments of one ArtistCreditsMarquee call and, when invoked with a composer, makes
 * that call again with them, so the marquee can be recomposed with the same inputs. Changed flags
 * are derived from 1, and the stored defaults mask is passed through as stored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

import kotlin.Unit

class PlayerControlsKtExternalSyntheticLambda34 : Function2<Any?, Any?, Any?> {
    val `f$0`: String?
    val `f$1`: List<*>?
    val `f$2`: TextStyle?
    val `f$3`: Long
    val `f$4`: Function2<*, *, *>?
    val `f$5`: Modifier?
    val `f$6`: Boolean
    val `f$7`: Long
    /**
     * Defaults mask passed as the last argument. Arguments go to ArtistCreditsMarquee_8r3B23s by
     * position, so the order in invoke must match that function's parameters.
     */
    val `f$9`: Int

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as ComposerImpl
        val changedFlags = Updater.updateChangedFlags(1)
        PlayerControlsKt.ArtistCreditsMarquee_8r3B23s(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`,
            this.`f$5`, this.`f$6`, this.`f$7`, composer, changedFlags, this.`f$9`)
        return Unit
    }

    constructor(text: String?, credits: List<*>?, style: TextStyle?, color: Long, onCreditClick: Function2<*, *, *>?,
            modifier: Modifier?, marqueeEnabled: Boolean, speed: Long, changed: Int, defaults: Int) {
        this.`f$0` = text
        this.`f$1` = credits
        this.`f$2` = style
        this.`f$3` = color
        this.`f$4` = onCreditClick
        this.`f$5` = modifier
        this.`f$6` = marqueeEnabled
        this.`f$7` = speed
        this.`f$9` = defaults
    }
}
