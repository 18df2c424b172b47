package com.music.bitchord.data

import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.Song
import java.text.Normalizer
import java.util.Locale
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Request
import android.util.Log
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.longOrNull

// Apple catalogue lookups: title folding plus an album-overlap test against the iTunes lookup API.
object AppleCatalogue {

    const val TAG = "AppleCatalogue"

    val json: Json = Json { ignoreUnknownKeys = true }

    // Fold a title/name to a loose comparison key: lowercase, map '$' to 's', drop combining
    // marks (accents) and any non-alphanumerics.
    fun matchKey(name: String): String {
        // NFD splits accented letters into a base letter plus a combining mark, which fails
        // isLetterOrDigit and is dropped, so "Beyoncé" folds to "beyonce" and "Ke$ha" to "kesha".
        val s = Normalizer.normalize(
            name.lowercase(Locale.ROOT).replace('$', 's'), Normalizer.Form.NFD
        )
        val out = StringBuilder()
        for (ch in s) if (ch.isLetterOrDigit()) out.append(ch)
        return out.toString()
    }

    // A normalized title key for comparison, or null if it's too short to be reliable.
    fun titleKey(title: String): String? {
        // Drop trailing version/edition suffixes ("(feat. x)", "[Remaster]", " - Single", " - EP").
        val cut = title.substringBefore(" (").substringBefore(" [")
            .removeSuffix(" - Single").removeSuffix(" - EP")
        val t = matchKey(cut)
        // Keys under four chars would match too loosely, so they yield null and never count.
        // "Halo" stays, "Up" is dropped.
        return if (t.length >= 4) t else null
    }

    // Overlap test: fetch an Apple album's songs by collectionId and check whether any track or
    // collection name folds to a key in `apple`. An empty set, a failed/empty lookup, or zero
    // shared titles all return false.
    fun sharesTitles(collectionId: Long, apple: HashSet<String>): Boolean {
        // Skips the network call when nothing could match.
        if (apple.isEmpty()) return false
        val request = Request.Builder()
            .url("https://itunes.apple.com/lookup?id=$collectionId&entity=song&limit=200")
            .header(
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 " +
                    "(KHTML, like Gecko) Chrome/141.0 Safari/537.36"
            )
            .build()
        // This call blocks, and an IOException from execute reaches the caller. A non-2xx status
        // or a missing body yields false.
        val body = Http.client.newCall(request).execute().use { resp ->
            if (!resp.isSuccessful) null else resp.body?.string()
        } ?: return false
        // Malformed JSON throws here rather than returning false.
        val results = json.parseToJsonElement(body).jsonObject["results"]?.jsonArray ?: return false
        // Rows may be album or song entries; their titles live under "collectionName" / "trackName".
        for (el in results) {
            val obj = el.jsonObject
            for (field in listOf("trackName", "collectionName")) {
                // Both fields go through titleKey, so remaster or single suffixes on Apple's side
                // still match.
                val track = obj[field]?.jsonPrimitive?.content?.let(::titleKey) ?: continue
                if (track in apple) return true
            }
        }
        return false
    }


    // Comparison keys for a list of titles (normalized, length-gated; see `titleKey`).
    fun keys(titles: Collection<String>): HashSet<String> {
        val out = HashSet<String>()
        for (t in titles) titleKey(t)?.let { out.add(it) }
        return out
    }

    // Titles of the album cards ("MPRE" browse ids) in the given shelves, followed by the song titles.
    fun titlesOf(songs: List<Song>, sections: List<HomeShelf>): List<String> {
        // Null browseIds are skipped.
        val ytmAlbums = sections.flatMap { it.items }.filter { it.browseId?.startsWith("MPRE") == true }
        return ytmAlbums.map { it.title } + songs.map { it.title }
    }

    // True when one of the artist's albums (iTunes lookup by artistId) shares a title with
    // `titles`; an artist row without an id never verifies.
    fun verifyArtistTracks(artist: JsonObject, titles: HashSet<String>, artistName: String): Boolean {
        val artistId = artist["artistId"]?.jsonPrimitive?.longOrNull ?: return false
        val request = Request.Builder()
            .url("https://itunes.apple.com/lookup?id=$artistId&entity=album&limit=25")
            .build()
        val body = Http.client.newCall(request).execute().use { resp ->
            if (!resp.isSuccessful) null else resp.body?.string()
        } ?: return false
        val albums = json.parseToJsonElement(body).jsonObject["results"]?.jsonArray ?: return false
        val found = albums.asSequence()
            .mapNotNull { it.jsonObject["collectionId"]?.jsonPrimitive?.longOrNull }
            .any { sharesTitles(it, titles) }
        if (!found) Log.i(TAG, "no shared titles for $artistName")
        return found
    }
}
