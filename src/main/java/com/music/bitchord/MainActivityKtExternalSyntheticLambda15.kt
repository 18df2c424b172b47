package com.music.bitchord

/** Two-argument callbacks over two captured functions; [classId] selects the body. */
class MainActivityKtExternalSyntheticLambda15(
    private val first: Any?,
    private val second: Any?,
    private val classId: Int,
) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) = when (classId) {
        // The new-playlist form's submit: the playlist is created from its title and privacy, and
        // the picker closes.
        22 -> {
            (second as (Any?, Any?) -> Any?)(p1, p2)
            (first as () -> Any?)()
            Unit
        }
        else -> throw IllegalArgumentException("MainActivityKtExternalSyntheticLambda15: no body for id $classId")
    }
}
