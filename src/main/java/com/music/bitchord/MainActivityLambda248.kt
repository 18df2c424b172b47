/*
 * Holds two click handlers, chosen by the classId that each constructor sets. classId 0 sends a
 * song either as a one-song list or as a single song, depending on the flag and the page. classId
 * 1 either reports pairing as done or starts watch pairing on WatchInstaller's scope with the code
 * currently in codeState.
 */
package com.music.bitchord

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.Song
import com.music.bitchord.wear.WatchInstaller
import com.music.bitchord.wear.`WatchInstaller$pairAndInstall$1`
import com.music.bitchord.wear.WatchPairingState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainActivityLambda248 : () -> Any? {
    val classId: Int
    val flag: Boolean
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(
        flag: Boolean,
        page: DetailPage?,
        function: Function1<*, *>,
        song: Song,
        function1: Function1<*, *>,
    ) {
        classId = 0
        this.flag = flag
        first = page
        second = function
        third = song
        fourth = function1
    }

    constructor(
        flag: Boolean,
        function: Function0<*>,
        context: Context,
        deviceName: String,
        codeState: MutableState<*>,
    ) {
        // Here third holds the code state and fourth the device name, the reverse of the parameter
        // order.
        classId = 1
        this.flag = flag
        first = function
        second = context
        fourth = deviceName
        third = codeState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                val page = first as DetailPage?
                val onSongs = second as Function1<Any?, Any?>
                val song = third as Song
                val onSong = fourth as Function1<Any?, Any?>
                // The list callback is used only when flag is false and the page's browseId is
                // "local:cache". A null page or any other id goes to onSong.
                if (!flag && page?.browseId == "local:cache") {
                    onSongs(listOf(song))
                } else {
                    onSong(song)
                }
                return Unit
            }
            else -> {
                val onPaired = first as Function0<Any?>
                val context = second as Context
                val deviceName = fourth as String
                val codeState = third as State<String>
                if (flag) {
                    onPaired()
                } else {
                    // The code is read at tap time, so the latest text in codeState is used.
                    val code = codeState.value
                    val applicationContext = context.applicationContext
                    val pairingHost = WatchInstaller.pairingHost
                    // Without a pairingHost nothing happens, and the pairing state is left
                    // unchanged.
                    if (pairingHost != null) {
                        val pairingPort = WatchInstaller.pairingPort
                        // The state becomes Pairing before the block is launched, so observers see
                        // it at once. The block gets the application context rather than the
                        // captured one.
                        WatchInstaller._pairing.value = WatchPairingState.Pairing
                        WatchInstaller.scope.launch(
                            block = `WatchInstaller$pairAndInstall$1`(
                                pairingHost,
                                pairingPort,
                                code,
                                applicationContext,
                                deviceName,
                                null,
                            ) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
                return Unit
            }
        }
    }
}
