// Stand-in for com.my.kizzy.gateway.entities.op (Kizzy): the gateway's op codes, sent as numbers.
package com.my.kizzy.gateway.entities.op

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = OpCode.Serializer::class)
enum class OpCode(val value: Int) {
    DISPATCH(0), HEARTBEAT(1), IDENTIFY(2), PRESENCE_UPDATE(3), RESUME(6), RECONNECT(7), INVALID_SESSION(9), HELLO(10), HEARTBEAT_ACK(11);

    object Serializer : KSerializer<OpCode> {
        override val descriptor = PrimitiveSerialDescriptor("OpCode", PrimitiveKind.INT)

        override fun serialize(encoder: Encoder, value: OpCode) = encoder.encodeInt(value.value)

        override fun deserialize(decoder: Decoder): OpCode = decoder.decodeInt().let { op -> entries.first { it.value == op } }
    }

    companion object {
        @JvmStatic
        fun `$r8$lambda$DpTalZv2a4UCFQ3WK8TgM3H5nKE`(): KSerializer<OpCode> = Serializer
    }
}
