package wearstate

/**
 * How the watch screen is showing: ambient (always-on) mode and the display limits the system
 * reports on entering it.
 */
data class ScreenState(
    val ambient: Boolean = false,
    val burnInProtectionRequired: Boolean = false,
    val deviceHasLowBitAmbient: Boolean = false,
)
