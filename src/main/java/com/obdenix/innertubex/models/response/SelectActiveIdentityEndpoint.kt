package com.obdenix.innertubex.models.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject

/** The account switcher's endpoint: the tokens that select one of the signed-in identities. */
@Serializable
data class SelectActiveIdentityEndpoint(val supportedTokens: List<JsonObject> = emptyList()) {
    companion object {
        @JvmStatic
        fun childSerializer(): KSerializer<List<JsonObject>> = ListSerializer(JsonObject.serializer())
    }
}
