/*
 * Runs navigation callbacks on the AppNavigator f0 while updating the shared MutableState f1.
 * classId 0 sets f1 to false and opens Settings, classIds 1 to 3 clear the navigator and set a
 * sign-in session mode, and any other classId opens Replay at its intro page.
 */
package com.music.bitchord

import androidx.compose.runtime.MutableState
import com.music.bitchord.auth.WebSessionMode
import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.navigation.AppRoute
import com.music.bitchord.ui.replay.ReplayStoryPage

class MainActivityLambda56(
    val f0: AppNavigator,
    val f1: MutableState<Any?>,
    val classId: Int,
) : () -> Unit {

    companion object {
        /**
         * create builds only the Settings variant.
         */
        @JvmStatic
        fun create(navigator: AppNavigator, showReplay: MutableState<Any?>): MainActivityLambda56 =
            MainActivityLambda56(navigator, showReplay, 0)
    }

    override fun invoke() {
        when (classId) {
            0 -> {
                f1.value = false
                f0.push(AppRoute.Settings)
            }
            // These three ids behave identically.
            1, 2, 3 -> {
                f0.clear()
                f1.value = WebSessionMode.SIGN_IN
            }
            else -> {
                f1.value = ReplayStoryPage.INTRO
                f0.push(AppRoute.Replay)
            }
        }
    }
}
