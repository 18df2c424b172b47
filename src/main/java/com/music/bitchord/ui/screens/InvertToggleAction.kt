package com.music.bitchord.ui.screens

// Reports the opposite of the current checked state.
class InvertToggleAction(
    val onToggle: (Boolean) -> Unit,
    val checked: Boolean,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        // Every kind behaves the same, inverting the checked value captured at construction.
        when (kind) {
            0 -> onToggle(!checked)
            1 -> onToggle(!checked)
            2 -> onToggle(!checked)
            else -> onToggle(!checked)
        }
    }
}
