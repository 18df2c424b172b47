// Stand-in for com.my.kizzy.gateway.entities.presence (Kizzy): the rich presence a PRESENCE_UPDATE
// carries.
package com.my.kizzy.gateway.entities.presence

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
data class Metadata(val buttonUrls: List<String> = emptyList()) {
    companion object {
        @JvmStatic
        fun `$r8$lambda$ZTJrMeNUGZmXYLQ_2qbmFYCjg5A`(): KSerializer<List<String>> = ListSerializer(String.serializer())
    }
}

@Serializable
data class Activity(
    val name: String,
    val type: Int = 2,
    val details: String? = null,
    val state: String? = null,
    val buttons: List<String> = emptyList(),
    val metadata: Metadata? = null,
) {
    companion object {
        @JvmStatic
        fun `$r8$lambda$cU1rypLCnTIL_2s0ujmUSFMxcb4`(): KSerializer<List<String>> = ListSerializer(String.serializer())
    }
}

@Serializable
data class Presence(val activities: List<Activity> = emptyList(), val afk: Boolean = false, val since: Long? = null, val status: String = "online") {
    companion object {
        @JvmStatic
        fun `$r8$lambda$_GovLsXdTyqnRq_l50yjvqERKzw`(): KSerializer<List<Activity>> = ListSerializer(Activity.serializer())
    }
}
