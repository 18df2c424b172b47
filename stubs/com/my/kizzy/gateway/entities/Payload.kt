// Stand-in for com.my.kizzy.gateway.entities (Kizzy): the gateway's payloads. The `$r8$lambda$…`
// functions are the lazily built serializers of each class's fields, as the app's dispatch calls them.
package com.my.kizzy.gateway.entities

import com.my.kizzy.gateway.entities.op.OpCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

/** One gateway message: its op code, data, sequence number and event name. */
@Serializable
data class Payload(val op: OpCode? = null, val d: JsonElement? = null, val s: Int? = null, val t: String? = null) {
    companion object {
        @JvmStatic
        fun `$r8$lambda$kJ8oD8aUw7SaiBF63QRgKfWoVwI`(): KSerializer<OpCode> = OpCode.serializer()
    }
}

/** The client's identity in an IDENTIFY payload. */
@Serializable
data class Identify(val token: String, val properties: Map<String, String> = emptyMap(), val compress: Boolean = false, val capabilities: Int = 65) {
    companion object {
        @JvmStatic
        fun `$r8$lambda$15D16YwEudKm96bG0h8UtEs8eDw`(): KSerializer<Map<String, String>> =
MapSerializer(String.serializer(), String.serializer())
    }
}

/** The client state an IDENTIFY carries. */
@Serializable
data class ClientState(val guildVersions: Map<String, String> = emptyMap(), val highestLastMessageId: String = "0") {
    companion object {
        @JvmStatic
        fun `$r8$lambda$NG6qBvPQLDUdlomcfVUWsvmZ1GM`(): KSerializer<Map<String, String>> = Identify.`$r8$lambda$15D16YwEudKm96bG0h8UtEs8eDw`()
    }
}
