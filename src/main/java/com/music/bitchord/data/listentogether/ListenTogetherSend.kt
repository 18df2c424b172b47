/*
 * Sends one JSON control frame as a text WebSocket frame on the given session. A failure is caught
 * and logged with its message passed through ListenTogether.redact, and it is not rethrown.
 */
package com.music.bitchord.data.listentogether

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

internal class ListenTogetherSend(
    private val live: DefaultClientWebSocketSession,
    private val frame: JsonObject,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { live.send(Frame.Text(frame.toString())) }
            .onFailure {
                logDebug("control not sent: ${ListenTogether.redact(it.message)}")
            }
    }

}

// No-op logging hook.
private fun logDebug(message: String) {}
