package wearui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.music.bitchord.wear.WearActivity

/** Reloads the phone's now-playing item each time the watch activity comes to the front. */
class WearLifecycleObserver(private val activity: WearActivity) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        (activity.viewModel.value as WearViewModel).refresh()
    }
}
