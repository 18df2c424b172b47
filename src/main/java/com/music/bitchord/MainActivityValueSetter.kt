/*
 * Implements a family of one-argument callbacks over one captured MutableState, and classId picks
 * which branch invoke runs. Most branches cast the input to an expected type, store it in the
 * state and return Unit. A few call a function held in the state, look the input up in a map held
 * in the state, or write settings through AppSettings and then set the state to false. A wrong
 * input type throws ClassCastException, unknown ids fall through to the else branch, and that
 * branch expects a String.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode.TextSubstitutionValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.BitPerfectMode
import com.music.bitchord.data.sources.SourceConfig
import com.music.bitchord.download.Downloads
import com.music.bitchord.ui.replay.ReplayStoryPage
import com.music.bitchord.ui.screens.DiscordDialog

// Single-argument callbacks that work on a captured state; classId selects the behaviour.
class MainActivityValueSetter(
    private val state: MutableState<Any?>?,
    private val classId: Int,
) : (Any?) -> Any? {
    /**
     * Returns Any? to fit the function type: most branches return Unit, branch 1 returns a Float
     * and branch 8 returns a key or null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (classId) {
            0 -> {
                // The cast is to non-null String, so a null input throws here.
                val text = input as String
                state!!.value = text
                return Unit
            }

            1 -> {
                val fraction = input as Float
                // Here the state holds a (Float) -> Any? function rather than a value; its result
                // must be a Number and is converted with toFloat, so a Double 0.5 becomes 0.5f.
                return ((state!!.value as (Float) -> Any?).invoke(fraction) as Number).toFloat()
            }

            2 -> {
                val textSubstitutionValue = input as TextSubstitutionValue
                // Stores whichever text the substitution value currently shows: the substitution
                // when isShowingSubstitution is true, the original otherwise.
                state!!.value =
                        if (textSubstitutionValue.isShowingSubstitution) {
                            textSubstitutionValue.substitution
                        } else {
                            textSubstitutionValue.original
                        }
                return Unit
            }

            3 -> {
                val list = input as List<*>
                // This is the only branch that writes through a safe call, so with a null state it
                // does nothing instead of throwing.
                state?.value = list
                return Unit
            }

            4 -> {
                val offset = input as Offset
                (state!!.value as (Offset) -> Any?).invoke(offset)
                return Unit
            }

            5 -> {
                // Branches 5, 6 and 7 all store the layout coordinates unchanged.
                state!!.value = input as LayoutCoordinates
                return Unit
            }

            6 -> {
                val coordinates = input as LayoutCoordinates
                state!!.value = coordinates
                return Unit
            }

            7 -> {
                val coordinates = input as LayoutCoordinates
                state!!.value = coordinates
                return Unit
            }

            8 -> {
                // Returns the download record id of a track if it is among the downloaded records
                val trackId = input as String?
                if (trackId != null) {
                    // When recordIdOf gives null, the track id itself is used as the key. The key
                    // is returned only if the map in the state contains it, otherwise null; a null
                    // input returns null without reading the state.
                    val key = Downloads.recordIdOf(trackId) ?: trackId
                    if ((state!!.value as Map<*, *>).containsKey(key)) return key
                }
                return null
            }

            9 -> {
                val showLogin = input as Boolean
                state!!.value = showLogin
                return Unit
            }

            10 -> {
                val flag = input as Boolean
                state!!.value = flag
                return Unit
            }

            11 -> {
                val flag = input as Boolean
                state!!.value = flag
                return Unit
            }

            12 -> {
                // The token is saved in settings first, then the state, which holds a Boolean
                // here, is set to false.
                AppSettings.setDiscordToken(input as String)
                state!!.value = false
                return Unit
            }

            13 -> {
                val token = input as String
                AppSettings.setSpotifySpdcToken(token)
                state!!.value = false
                return Unit
            }

            14 -> {
                state!!.value = input as DiscordDialog
                return Unit
            }

            15 -> {
                state!!.value = input as SourceConfig
                return Unit
            }

            16 -> {
                state!!.value = input as SourceConfig
                return Unit
            }

            17 -> {
                state!!.value = input as SourceConfig
                return Unit
            }

            18 -> {
                val mode = input as BitPerfectMode
                state!!.value = mode
                return Unit
            }

            19 -> {
                val page = input as ReplayStoryPage
                state!!.value = page
                return Unit
            }

            20 -> {
                val mode = input as BitPerfectMode
                state!!.value = mode
                return Unit
            }

            21 -> {
                val flag = input as Boolean
                state!!.value = flag
                return Unit
            }

            22 -> {
                state!!.value = input as Song
                return Unit
            }

            23 -> {
                val value = input as String
                state!!.value = value
                return Unit
            }

            24 -> {
                val value = input as String
                state!!.value = value
                return Unit
            }

            25 -> {
                val values = input as List<String>
                // Expects at least three strings in the order url, username, password, and a
                // shorter list throws IndexOutOfBoundsException. The URL and username are trimmed,
                // but the password is stored as given, so its surrounding spaces are kept.
                val url = values[0]
                val user = values[1]
                val pass = values[2]

                AppSettings.setWebDavUrl(url.trim().toString())
                AppSettings.setWebDavUsername(user.trim().toString())
                AppSettings.setWebDavPassword(pass)
                state!!.value = false
                return Unit
            }

            26 -> {
                val values = input as List<String>
                // Expects five strings in the order host, share, base path, username, password;
                // all but the password are trimmed before saving.
                val host = values[0]
                val share = values[1]
                val base = values[2]
                val user = values[3]
                val pass = values[4]

                AppSettings.setSmbHost(host.trim().toString())
                AppSettings.setSmbShare(share.trim().toString())
                AppSettings.setSmbBasePath(base.trim().toString())
                AppSettings.setSmbUsername(user.trim().toString())
                AppSettings.setSmbPassword(pass)
                state!!.value = false
                return Unit
            }

            27 -> {
                val flag = input as Boolean
                state!!.value = flag
                return Unit
            }

            28 -> {
                val text = input as String
                // Keeps at most the first 60 characters: a 75-character string is cut to 60, and a
                // shorter one is stored unchanged.
                state!!.value = text.take(60)
                return Unit
            }

            else -> {
                // Stores the input with surrounding whitespace removed, so "  a b " becomes "a b".
                val text = input as String
                state!!.value = text.trim().toString()
                return Unit
            }
        }
    }
}
