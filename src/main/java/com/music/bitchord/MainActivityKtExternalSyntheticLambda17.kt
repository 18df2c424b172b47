/*
 * Implements a no-argument callback that writes to two MutableState holders, with an integer tag
 * fixed at construction deciding what is written. Most tags set or clear the pair, for example
 * clearing the first holder while putting a sheet choice or flag in the second. Tags 7 and 9 and
 * the fallback also save the first holder's text into AppSettings before setting the second holder
 * to false. Both holders are typed Any?, so the tags cast what they read, and the first holder
 * must hold the String or Boolean each tag expects or the cast throws.
 */
package com.music.bitchord

import androidx.compose.runtime.MutableState
import com.music.bitchord.auth.WebSessionMode
import com.music.bitchord.data.lyrics.PaxSenix
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.ui.screens.PartySheet
import com.music.bitchord.data.lyrics.normalizePaxSenixApiKey

class MainActivityKtExternalSyntheticLambda17(
   private val function: MutableState<Any?>,
   private val function2: MutableState<Any?>,
   private val classId: Int
) : () -> Any? {
   /**
    * Every path returns Unit; tags 8 and 15 return early, but with the same value.
    */
   override fun invoke(): Any? {
      val t = Unit;
      // classId selects which of the merged lambda bodies runs
      when (classId) {
         0 -> {
            function.value = null;
            function2.value = false;
         }
         1 -> {
            function.value = null;
            function2.value = true;
         }
         2 -> {
            function.value = true;
            function2.value = null;
         }
         3 -> {
            function.value = false;
            function2.value = true;
         }
         4 -> {
            function.value = null;
            function2.value = null;
         }
         5 -> {
            function.value = null;
            function2.value = true;
         }
         6 -> {
            function.value = false;
            // The second holder receives a WebSessionMode here but booleans or PartySheet values
            // in other tags, so its readers must handle all of these types.
            function2.value = WebSessionMode.SIGN_IN;
         }
         7 -> {
            // Trimming drops the surrounding whitespace, so a pasted token ending in a newline is
            // saved without it.
            AppSettings.setListenBrainzToken((function.value as String).trim());
            function2.value = false;
         }
         8 -> {
            // Only a false first holder closes the second; when the first holder is true, nothing
            // changes.
            if (!(function.value as Boolean)) {
               function2.value = false;
            }

            return t;
         }
         9 -> {
            val value = function.value as String;
            // The normalized key goes to the settings state, then the saved preference, then
            // PaxSenix.apiKey, where it is normalized again. apply() writes the preference
            // asynchronously.
            val key = normalizePaxSenixApiKey(value);
            AppSettings.paxSenixApiKey.value = key;
            AppSettings.prefs.edit().putString("paxsenix_api_key", key).apply();
            PaxSenix.apiKey = normalizePaxSenixApiKey(key);
            function2.value = false;
         }
         10 -> {
            function.value = false;
            function2.value = false;
         }
         11 -> {
            function.value = null;
            function2.value = null;
         }
         12 -> {
            function.value = null;
            function2.value = null;
         }
         13 -> {
            function.value = null;
            function2.value = PartySheet.Create;
         }
         14 -> {
            function.value = null;
            function2.value = PartySheet.JoinCode;
         }
         15 -> {
            if (!(function.value as Boolean)) {
               function2.value = false;
            }

            return t;
         }
         else -> {
            // Tags above 15 do the same as tag 7: save the trimmed token and set the second holder
            // to false.
            AppSettings.setListenBrainzToken((function.value as String).trim());
            function2.value = false;
         }
      }
      return t;
   }

   companion object {
      @JvmStatic
      fun create(function: MutableState<Any?>, function2: MutableState<Any?>): MainActivityKtExternalSyntheticLambda17 {
         return MainActivityKtExternalSyntheticLambda17(function, function2, 0);
      }

      @JvmStatic
      fun `create$1`(function: MutableState<Any?>, function2: MutableState<Any?>): MainActivityKtExternalSyntheticLambda17 {
         // Tag 6 sets the first holder to false and puts a sign-in request in the second.
         return MainActivityKtExternalSyntheticLambda17(function, function2, 6);
      }

      @JvmStatic
      fun `create$2`(function: MutableState<Any?>, function2: MutableState<Any?>): MainActivityKtExternalSyntheticLambda17 {
         return MainActivityKtExternalSyntheticLambda17(function, function2, 7);
      }

      @JvmStatic
      fun `create$3`(function: MutableState<Any?>, function2: MutableState<Any?>): MainActivityKtExternalSyntheticLambda17 {
         // Tag 8 closes the second holder only when the first holder holds false.
         return MainActivityKtExternalSyntheticLambda17(function, function2, 8);
      }
   }
}
