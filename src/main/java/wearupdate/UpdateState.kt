package wearupdate

import android.content.Intent
import kotlinx.coroutines.flow.MutableStateFlow

/** The watch app's update state: the installer's pending confirmation, kept until the install ends. */
object UpdateState {
    /** The system's install-confirmation intent while the user has yet to answer it, else null. */
    @JvmField
    val confirmIntent = MutableStateFlow<Intent?>(null)
}
