/*
 * Keeps the signed-in Google accounts as one JSON array string in preferences, plus the selected
 * account id and a copy of that account's cookie under "cookie". Every read parses the whole array
 * again, and every change rewrites it whole through write. select, upsertSession and remove keep
 * the selected id and the cookie copy in step. SharedPreferences.apply updates the in-memory
 * values at once, so a read straight after a write already sees the change.
 */
package com.music.bitchord.auth

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject

/**
 * The signed-in Google accounts (cookie, name, e-mail and YouTube profiles of each) and which
 * account and profile are active, kept in encrypted preferences. "cookie" mirrors the active
 * account's cookie for the requests that read it directly.
 */
class AuthStore(context: Context) {
    val prefs: SharedPreferences = EncryptedPrefs.open(context, "bitchord_auth", "bitchord_auth_plain")

    fun isSignedIn(): Boolean = getActiveSession() != null

    fun getSessions(): List<GoogleAccountSession> {
        val raw = prefs.getString(KEY_SESSIONS, null) ?: return emptyList()
        val array = runCatching { JSONArray(raw) }.getOrNull() ?: return emptyList()
        // Entries that are not objects, or that readSession rejects for a blank accountId, are
        // dropped; a missing or unparsable array gives an empty list.
        return (0 until array.length()).mapNotNull { i -> array.optJSONObject(i)?.let(::readSession) }
    }

    /** The selected account, or the first stored one when none is selected. */
    fun getActiveSession(): GoogleAccountSession? {
        val sessions = getSessions()
        val activeId = prefs.getString(KEY_ACTIVE, null)
        // A stored id that no longer matches any session falls back to the first session, so
        // isSignedIn is true whenever at least one account is stored.
        return sessions.firstOrNull { it.accountId == activeId } ?: sessions.firstOrNull()
    }

    /** Select [accountId] and, within it, [profileId]; the cookie follows the account. */
    fun select(accountId: String, profileId: String?) {
        val sessions = getSessions()
        // An unknown accountId changes nothing, neither the sessions nor the selection.
        val session = sessions.firstOrNull { it.accountId == accountId } ?: return
        // Only the chosen account's activeProfileId changes; each other account keeps its own last
        // profile.
        write(sessions.map { if (it.accountId == accountId) it.copy(activeProfileId = profileId) else it })
        prefs.edit().putString(KEY_ACTIVE, accountId).putString("cookie", session.cookie).apply()
    }

    /** Add [session] or replace the stored one with its id; [selectAccount] also selects it. */
    fun upsertSession(session: GoogleAccountSession, selectAccount: Boolean) {
        val sessions = getSessions()
        write(
            if (sessions.any { it.accountId == session.accountId }) {
                // Replacing in place keeps the list order, and with it which account
                // getActiveSession falls back to.
                sessions.map { if (it.accountId == session.accountId) session else it }
            } else {
                sessions + session
            },
        )
        if (selectAccount) select(session.accountId, session.activeProfileId)
    }

    /** Forget [accountId]; when it was the selected one, the next stored account (if any) is selected. */
    fun remove(accountId: String) {
        val rest = getSessions().filterNot { it.accountId == accountId }
        write(rest)
        // The selection is cleared when the removed account was selected or none is left. Example:
        // with [A, B] and A selected, removing A clears the selection and then selects B, along
        // with B's cookie.
        if (prefs.getString(KEY_ACTIVE, null) == accountId || rest.isEmpty()) {
            prefs.edit().remove(KEY_ACTIVE).remove("cookie").apply()
            rest.firstOrNull()?.let { select(it.accountId, it.activeProfileId) }
        }
    }

    private fun write(sessions: List<GoogleAccountSession>) {
        val array = JSONArray()
        sessions.forEach { array.put(writeSession(it)) }
        prefs.edit().putString(KEY_SESSIONS, array.toString()).apply()
    }

    /**
     * org.json's put with a null value leaves the key out, so a null subtitle, pageId or authUser
     * is simply absent from the stored object.
     */
    private fun writeSession(s: GoogleAccountSession): JSONObject = JSONObject()
        .put("accountId", s.accountId)
        .put("cookie", s.cookie)
        .put("name", s.name)
        .put("email", s.email)
        .put("activeProfileId", s.activeProfileId)
        .put("profiles", JSONArray().apply {
            s.profiles.forEach { p ->
                put(
                    JSONObject()
                        .put("profileId", p.profileId)
                        .put("name", p.name)
                        .put("subtitle", p.subtitle)
                        .put("thumbnailUrl", p.thumbnailUrl)
                        .put("pageId", p.pageId)
                        .put("dataSyncId", p.dataSyncId)
                        .put("isBrandAccount", p.isBrandAccount)
                        .put("authUser", p.authUser),
                )
            }
        })

    private fun readSession(o: JSONObject): GoogleAccountSession? {
        // An entry without an accountId is dropped, and a profile without a profileId is dropped
        // the same way.
        val accountId = o.optString("accountId").ifBlank { return null }
        val profiles = o.optJSONArray("profiles") ?: JSONArray()
        return GoogleAccountSession(
            accountId = accountId,
            cookie = o.optString("cookie"),
            name = o.optString("name"),
            email = o.optString("email"),
            profiles = (0 until profiles.length()).mapNotNull { i ->
                val p = profiles.optJSONObject(i) ?: return@mapNotNull null
                YouTubeProfile(
                    profileId = p.optString("profileId").ifBlank { return@mapNotNull null },
                    name = p.optString("name"),
                    subtitle = p.optNullable("subtitle"),
                    thumbnailUrl = p.optNullable("thumbnailUrl"),
                    pageId = p.optNullable("pageId"),
                    dataSyncId = p.optNullable("dataSyncId"),
                    isBrandAccount = p.optBoolean("isBrandAccount"),
                    authUser = if (p.has("authUser")) p.optInt("authUser") else null,
                )
            },
            activeProfileId = o.optNullable("activeProfileId"),
        )
    }

    /**
     * Without the isNull check, optString would return the text "null" for a JSON null, so absent
     * and null keys both come back as Kotlin null.
     */
    private fun JSONObject.optNullable(key: String): String? = if (has(key) && !isNull(key)) optString(key) else null

    private companion object {
        const val KEY_SESSIONS = "google_accounts_v2"
        const val KEY_ACTIVE = "active_google_account_id_v2"
    }
}
