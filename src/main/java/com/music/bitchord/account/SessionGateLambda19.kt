package com.music.bitchord.account

import androidx.compose.ui.focus.FocusManager

/** Clears keyboard focus and runs the action, in the order chosen by the constructor used. */
class SessionGateLambda19 private constructor(
    private val fm: FocusManager,
    private val next: () -> Unit,
    private val classId: Int
) : () -> Unit {
    /** Clears focus first, then runs [next]. */
    constructor(fm: FocusManager, next: () -> Unit) : this(fm, next, 0)

    /** Runs [next] first, then clears focus. */
    constructor(next: () -> Unit, fm: FocusManager) : this(fm, next, 1)

    /**
     * The order depends only on which public constructor built this instance.
     */
    override fun invoke() {
        when (classId) {
            0 -> {
                fm.clearFocus(); next()
            }
            else -> {
                next(); fm.clearFocus()
            }
        }
    }
}
