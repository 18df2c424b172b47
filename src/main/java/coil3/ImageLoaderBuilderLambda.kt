package coil3

import androidx.compose.runtime.snapshots.SnapshotStateObserver

/**
 * The app's own no-argument lambda that its compiled callers name under this library class: id 21
 * hands the snapshot observer's drained changes to their observers (the observer keeps that step
 * private, so it is reached by reflection).
 */
class `ImageLoader$Builder$$ExternalSyntheticLambda0`(
    @JvmField val captured: Any?,
    @JvmField val classId: Int,
) : () -> Unit {
    override fun invoke() {
        SnapshotStateObserver::class.java.getDeclaredMethod("sendNotifications")
            .apply { isAccessible = true }.invoke(captured as SnapshotStateObserver)
    }
}
