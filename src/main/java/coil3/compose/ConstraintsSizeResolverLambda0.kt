package coil3.compose

import androidx.compose.ui.layout.Placeable

/**
 * The placement block the app's measure lambdas hand to `layout(...)` under this merged-lambda
 * name: it places the measured [placeable] at the layout's origin. [classId] is the id the caller
 * passes; the callers' ids (11, 13, 16) all place the same way.
 */
class `ConstraintsSizeResolver$$ExternalSyntheticLambda0`(
    private val placeable: Placeable,
    private val classId: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.place(0, 0) }
    }
}
