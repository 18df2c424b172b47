package com.music.bitchord.data.model

/**
 * A shared one-argument callback; `$r8$classId` picks the body. Id 21 is the upload's onSent
 * callback that has nothing to do with the byte count it gets.
 */
class TopPickLambda(private val `$r8$classId`: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (`$r8$classId`) {
        21 -> Unit
        else -> throw IllegalArgumentException("no body for id ${`$r8$classId`}")
    }
}
