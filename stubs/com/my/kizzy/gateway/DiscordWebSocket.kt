// Stand-in for com.my.kizzy.gateway.DiscordWebSocket (Kizzy): Discord's gateway, which is
// unreachable here. It keeps the gateway's bookkeeping of the payloads handed to it (the last
// sequence number, the heartbeat interval HELLO gives, the session READY gives); it opens no socket.
package com.my.kizzy.gateway

import com.my.kizzy.gateway.entities.Payload
import com.my.kizzy.gateway.entities.op.OpCode
import java.util.logging.Logger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

class DiscordWebSocket(val token: String) {
    val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    val logger: Logger = Logger.getLogger("DiscordWebSocket")

    var sequence: Int? = null
        private set
    var heartbeatIntervalMs: Long? = null
        private set
    var sessionId: String? = null
        private set

    fun onMessage(payload: Payload) {
        payload.s?.let { sequence = it }
        when (payload.op) {
            OpCode.HELLO -> heartbeatIntervalMs = payload.d?.jsonObject?.get("heartbeat_interval")?.jsonPrimitive?.longOrNull
            OpCode.DISPATCH -> if (payload.t == "READY") {
                sessionId = payload.d?.jsonObject?.get("session_id")?.jsonPrimitive?.content
            }
            OpCode.INVALID_SESSION, OpCode.RECONNECT -> sessionId = null
            else -> {}
        }
    }
}
