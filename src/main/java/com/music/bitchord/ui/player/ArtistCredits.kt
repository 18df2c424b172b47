/*
 * Turns a track's artist data into ArtistCredit entries. Typed ArtistRef entries with non-blank
 * names take precedence whenever any exist. Otherwise the trimmed artist string is split wherever
 * CREDIT_SEPARATOR matches, and only the first non-empty piece keeps the endpoint as its browse
 * id.
 */
@file:JvmName("ArtistCreditList")

package com.music.bitchord.ui.player

import com.music.bitchord.data.model.ArtistCredit
import com.music.bitchord.data.model.ArtistNameIndex
import com.music.bitchord.data.model.ArtistRef
import com.music.bitchord.data.model.CreditJoiner

/** Separators between artist names in a joined artist string. */
@JvmField
val CREDIT_SEPARATOR = CreditJoiner

fun artistCredits(
    artist: String,
    endpoint: String?,
    artists: List<ArtistRef>,
): List<ArtistCredit> {
    val typedCredits =
        artists.filter { it.name.isNotBlank() }.map { ArtistCredit(it.name, it.browseId) }
    val credits =
        if (typedCredits.isNotEmpty()) typedCredits
        else {
            val raw = artist.trim()
            // With no usable typed refs and a blank artist string, the result is an empty list.
            if (raw.isEmpty()) {
                emptyList()
            } else {
                val separators = CREDIT_SEPARATOR.findAll(raw).toList()
                // No separator match means the whole string is one credit that carries the
                // endpoint.
                if (separators.isEmpty()) listOf(ArtistCredit(raw, endpoint))
                else {
                    // For a raw string of the form X<sep>Y<sep>Z, the pieces X, Y and Z come out
                    // in order; X gets the endpoint and Y and Z get a null browse id.
                    val split = mutableListOf<ArtistCredit>()
                    var cursor = 0
                    separators.forEach { match ->
                        raw.substring(cursor, match.range.first).trim().let { name ->
                            if (name.isNotEmpty()) split += ArtistCredit(name, browseId = if (split.isEmpty()) endpoint else null)
                        }
                        // Moves past the matched separator so the next piece starts right after
                        // it.
                        cursor = match.range.last + 1
                    }
                    raw.substring(cursor).trim().let { name -> if (name.isNotEmpty()) split += ArtistCredit(name, if (split.isEmpty()) endpoint else null) }
                    // If every piece is blank, for example when the string holds only separators,
                    // the whole trimmed string becomes a single credit with the endpoint.
                    split.ifEmpty { mutableListOf(ArtistCredit(raw, endpoint)) }
                }
            }
        }
    // Only artists that came with typed references are recorded in the name index.
    ArtistNameIndex.record(typedCredits.map { ArtistRef(it.name, it.browseId) })
    return credits
}
