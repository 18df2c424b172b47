package com.music.bitchord.ui.components

/** The frosted top bar's sizes as compiled callers read them (dp values as Floats). */
object FrostedTopBarKt {
    /** The size of one top-bar control; the bar's content takes it as its minimum touch target. */
    @JvmField
    val TOP_CONTROL_SIZE: Float = 44f

    /** The most extra room a labelled action gets on each side, at twice a control's width. */
    @JvmField
    val ACTION_EDGE_INSET: Float = 8f

    /** The account avatar's size in the top bar. */
    @JvmField
    val AVATAR_SIZE: Float = 32f
}
