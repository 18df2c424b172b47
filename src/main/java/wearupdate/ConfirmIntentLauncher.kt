package wearupdate

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

/**
 * WearActivity's coroutine: opens the installer's pending confirmation (UpdateState.confirmIntent,
 * stored by InstallResultReceiver) while the activity runs.
 */
class ConfirmIntentLauncher(private val activity: Activity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UpdateState.confirmIntent.filterNotNull().collect { confirm ->
            activity.startActivity(Intent(confirm).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
