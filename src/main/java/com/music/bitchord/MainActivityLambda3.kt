/*
 * Runs one of many small actions chosen by an integer id, giving each instance a fixed
 * zero-argument behavior when invoked. The actions include building fresh Compose state holders,
 * fetching serializers from the response models, reading the first app locale tag, checking
 * sign-in status, building an HTTP client with a user-agent interceptor, detecting an emulator,
 * and setting flags. The id is fixed when the instance is constructed, and the companion factories
 * preset ids for the state-holder and action cases. Each call to invoke re-runs its branch.
 */
package com.music.bitchord

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.obdenix.innertubex.models.response.PlayerResponse
import com.obdenix.innertubex.models.response.SelectActiveIdentityEndpoint
import com.music.bitchord.account.PanelConfig
import com.music.bitchord.data.AppUpdateChecker
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.ui.replay.ReplayStoryPage
import java.io.File
import okhttp3.OkHttpClient

/**
 * classId picks the branch in invoke and is never range-checked, so any id outside 0–24 falls to
 * the else branch.
 */
class MainActivityLambda3(val classId: Int) : Function0<Any?> {
  override fun invoke(): Any? {
        return when (classId) {
          // Every state-holder branch builds a new holder on each invoke, so two calls never share
          // one value.
          0 ->
        { mutableIntStateOf(0) }
  1 ->
        { PlayerResponse.PlaybackTracking.childSerializer() }
  2 ->
        { PlayerResponse.StreamingData.firstChildSerializer() }
  3 ->
        { PlayerResponse.StreamingData.secondChildSerializer() }
  4 ->
        { SelectActiveIdentityEndpoint.childSerializer() }
  5 ->
        { AppCompatDelegate.getApplicationLocales().get(0)?.toLanguageTag() }
  6 ->
        { BitChordApplication.authStore.isSignedIn() }
  7 ->
        { OkHttpClient.Builder()
                    .addInterceptor(CoilHttpClientUserAgentInterceptor())
                    .build() }
  8 ->
        { // True when an emulator EGL driver library is present on the device
        listOf(
            "/vendor/lib64",
            "/vendor/lib",
            "/system/lib64",
            "/system/lib",
        ).any { File("$it/egl/libEGL_emulation.so").exists() } }
  9 ->
        { mutableStateOf(false) }
  10 ->
        { mutableStateOf(ReplayStoryPage.INTRO) }
  11 ->
        { mutableStateOf<String?>(null) }
  12 ->
        { mutableStateOf(false) }
  13 ->
        { mutableStateOf<AppUpdateChecker.UpdateInfo?>(null) }
  14 ->
        { Unit }
  15 ->
        { AppUpdateChecker.downloadCancelled = true
        Unit }
  16 ->
        { mutableStateOf(false) }
  17 ->
        { AppSettings.signInBannerDismissed.value = true
        AppSettings.prefs.edit().putBoolean("sign_in_banner_dismissed", true).apply() }
  18 ->
        { Unit }
  19 ->
        { mutableStateOf(false) }
  20 ->
        { mutableStateOf(false) }
  21 ->
        { mutableStateOf(false) }
  22 ->
        { mutableStateOf<UserSubscription?>(null) }
  23 ->
        { mutableStateOf<UserProfile?>(null) }
  24 ->
        { mutableStateOf(false) }
  else ->
        { PanelConfig.decode("") }
        }
  }

  /**
   * createFlagState and createSecondFlagState both produce mutableStateOf(false) and differ only
   * by id; ids without a factory need the constructor.
   */
  companion object {
    fun create(): MainActivityLambda3 = MainActivityLambda3(0)

    fun createFlagState(): MainActivityLambda3 = MainActivityLambda3(9)

    fun createReplayPageState(): MainActivityLambda3 = MainActivityLambda3(10)

    fun createTextState(): MainActivityLambda3 = MainActivityLambda3(11)

    fun createSecondFlagState(): MainActivityLambda3 = MainActivityLambda3(12)

    fun createUpdateInfoState(): MainActivityLambda3 = MainActivityLambda3(13)

    fun createNoOp(): MainActivityLambda3 = MainActivityLambda3(14)

    fun createCancelDownload(): MainActivityLambda3 = MainActivityLambda3(15)

    fun createThirdFlagState(): MainActivityLambda3 = MainActivityLambda3(16)

    fun createFourthFlagState(): MainActivityLambda3 = MainActivityLambda3(19)

    fun createFifthFlagState(): MainActivityLambda3 = MainActivityLambda3(20)

    fun createSixthFlagState(): MainActivityLambda3 = MainActivityLambda3(21)

    fun createSubscriptionState(): MainActivityLambda3 = MainActivityLambda3(22)

    fun createProfileState(): MainActivityLambda3 = MainActivityLambda3(23)
  }
}
