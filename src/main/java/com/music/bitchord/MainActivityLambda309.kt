/*
 * Turns a classId into one navigation action on an AppNavigator, either pushing a fixed route or
 * popping the current one; as a Function0 it can be passed directly as a click or back callback.
 */
package com.music.bitchord

import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.navigation.AppRoute

class MainActivityLambda309(val navigator: AppNavigator, val classId: Int) : Function0<Unit> {
  override fun invoke() {
        // Cases 0 and 12 both open Notices, and any classId outside 0 to 16 opens Subscription,
        // like case 9.
        when (classId) {
          0 ->
        { navigator.push(AppRoute.Notices) }
  1 ->
        { navigator.push(AppRoute.Downloads) }
  2 ->
        { navigator.push(AppRoute.Discord) }
  3 ->
        { navigator.push(AppRoute.Spotify) }
  // Cases 4, 6 and 7 all pop back to the previous route.
  4 ->
        { navigator.pop() }
  5 ->
        { navigator.push(AppRoute.EqualizerPresets) }
  6 ->
        { navigator.pop() }
  7 ->
        { navigator.pop() }
  8 ->
        { navigator.push(AppRoute.AccountScrobbling) }
  9 ->
        { navigator.push(AppRoute.Subscription) }
  10 ->
        { navigator.push(AppRoute.Equalizer) }
  11 ->
        { navigator.push(AppRoute.Sources) }
  12 ->
        { navigator.push(AppRoute.Notices) }
  13 ->
        { navigator.push(AppRoute.AndroidAutoGuide) }
  14 ->
        { navigator.push(AppRoute.ListenTogether) }
  15 ->
        { navigator.push(AppRoute.WearOs) }
  16 ->
        { navigator.push(AppRoute.Moods) }
  else ->
        navigator.push(AppRoute.Subscription)
        }
  }
}
