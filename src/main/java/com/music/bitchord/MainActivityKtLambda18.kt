package com.music.bitchord

import com.music.bitchord.data.innertube.Innertube
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * Capturing lambdas merged into one class; [classId] selects the body. 27 fills the `context` of
 * a signed-in InnerTube request: the client, the channel acted for, and the request flags.
 */
class MainActivityKtLambda18(
    private val classId: Int,
    private val clientVersion: String,
    private val region: String?,
    private val session: Innertube.SessionScope?,
    private val clientName: String = "WEB_REMIX",
) : (JsonObjectBuilder) -> Unit {
    override fun invoke(p1: JsonObjectBuilder) {
        when (classId) {
            27 -> {
                p1.putJsonObject("client") {
                    put("clientName", clientName)
                    put("clientVersion", clientVersion)
                    put("hl", Innertube.currentLanguage)
                    region?.let { put("gl", it) }
                    Innertube.visitorData?.let { put("visitorData", it) }
                }
                p1.putJsonObject("user") {
                    put("lockedSafetyMode", false)
                    // An active channel override decides whom the request acts for.
                    val pageId = Innertube.channelOverride?.pageId ?: session?.pageId
                    pageId?.let { put("onBehalfOfUser", it) }
                }
                p1.putJsonObject("request") { put("useSsl", true) }
            }
        }
    }
}
