/*
 * Keeps the account session in SharedPreferences. The context constructor opens them through
 * EncryptedPrefs, getToken reads the session token, putString writes any key, and clearSession
 * removes the session fields.
 */
package com.music.bitchord.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.music.bitchord.auth.EncryptedPrefs;

public final class AccountStore {
    public final SharedPreferences prefs;

    public AccountStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public AccountStore(Context context) {
        this.prefs = EncryptedPrefs.INSTANCE.open(
                context, "turboflix_account", "turboflix_account_plain");
    }

    public String getToken() {
        String value = prefs.getString("session_token", "");
        // A null result is turned into "", so callers check for emptiness and never for null.
        return value == null ? "" : value;
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void clearSession() {
        // Only these ten keys go, in one batched edit; other keys written through putString stay.
        prefs.edit()
                .remove("session_token")
                .remove("name")
                .remove("plan")
                .remove("expires_at")
                .remove("device_limit")
                .remove("devices_used")
                .remove("is_trial")
                .remove("support_url")
                .remove("support_name")
                .remove("support_whatsapp")
                .apply();
    }
}
