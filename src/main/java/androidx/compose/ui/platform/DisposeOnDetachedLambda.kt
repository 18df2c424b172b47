package androidx.compose.ui.platform

/**
 * The app's own text-inclusion test object that its compiled callers name under this library class:
 * [`$r8$classId`] says which test it stands for (16 when two rects must overlap; any other id
 * when the first rect's centre must lie inside the second).
 */
class `ViewCompositionStrategy$DisposeOnDetachedFromWindowOrReleasedFromPool$$ExternalSyntheticLambda0`(
    @JvmField val `$r8$classId`: Int,
)
