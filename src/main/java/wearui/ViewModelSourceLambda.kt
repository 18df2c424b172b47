package wearui

import androidx.activity.ComponentActivity

/** The activity's view-model sources for WearActivity's ViewModelLazy: 0 factory, 1 store, 2 creation extras. */
class ViewModelSourceLambda(private val which: Int, private val activity: ComponentActivity) : () -> Any {
    override fun invoke(): Any = when (which) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
