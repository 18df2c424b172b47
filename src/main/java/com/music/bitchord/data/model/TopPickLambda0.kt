@file:OptIn(InternalResourceApi::class)

package com.music.bitchord.data.model

import com.music.bitchord.data.Http
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * The shared factory behind several lazy values; the id picks what it builds. Id 8 is
 * TopPickKind's serializer, 13 StreamLengthProbe's client, 23 a cleanup with nothing to undo and
 * 26 to 29 the drawables of Drawable0_commonMainKt, each one whole unqualified file. Ids 24 and 25
 * (the string arrays of Array0_commonMainKt) have no body: their items are byte ranges of the
 * generated strings.commonMain.cvr files that no file of the tree gives, and nothing reads them.
 */
class `TopPick$$ExternalSyntheticLambda0`(@JvmField val `f$0`: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (`f$0`) {
        8 -> TopPickKind.`$r8$lambda$gLzNo4T36_Wc5b_HWyF4J_9_Ozw`()
        13 -> Http.client.newBuilder().build()
        23 -> Unit
        26 -> drawable("ic_dolby_atmos")
        27 -> drawable("ic_player_play")
        28 -> drawable("ic_player_previous")
        29 -> drawable("spotify_logo")
        else -> throw IllegalArgumentException("no factory for id ${`f$0`}")
    }

    private fun drawable(name: String): DrawableResource = DrawableResource(
        "drawable:$name",
        setOf(ResourceItem(emptySet(), "composeResources/com.music.bitchord.sharedui.resources/drawable/$name.xml", -1L, -1L)),
    )
}
