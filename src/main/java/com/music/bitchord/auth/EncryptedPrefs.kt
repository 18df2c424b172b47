/*
 * Opens SharedPreferences backed by EncryptedSharedPreferences under a Keystore master key, and
 * caches one instance per file name. open memoizes resolve. resolve tries to create the encrypted
 * file, recreates it once when its stored keyset no longer decrypts, and otherwise falls back to
 * the plain legacy file. When the encrypted file opens, entries still in the legacy file are
 * copied in and read back. The legacy file is deleted only if every value matches. describe
 * flattens an exception chain for the warning log.
 */
package com.music.bitchord.auth

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import java.io.IOException
import java.security.GeneralSecurityException
import javax.crypto.AEADBadTagException

object EncryptedPrefs {
    /**
     * Cache keyed by encrypted file name and touched only through the synchronized open, so a
     * later call with a different legacy name for the same file gets the first result.
     */
    private val opened = HashMap<String, SharedPreferences>()

    @Throws(IOException::class, GeneralSecurityException::class)
    private fun create(context: Context, name: String): SharedPreferences {
        val appContext = context.applicationContext
        // Reuses an existing Keystore key with this alias, or generates a 256-bit AES-GCM key, and
        // returns the alias handed to the encrypted file.
        val masterKeyAlias = MasterKeys.getOrCreate(
            KeyGenParameterSpec.Builder(
                "_androidx_security_master_key_",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
            ).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build(),
        )
        // Key names are encrypted with AES-SIV, which is deterministic, so lookups by name still
        // work; values use AES-GCM.
        return EncryptedSharedPreferences.create(
            name,
            masterKeyAlias,
            appContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    /**
     * Walks at most eight links of the cause chain, for example "IOException: read failed <-
     * AEADBadTagException: " when the inner message is null.
     */
    fun describe(error: Throwable): String = generateSequence(error) { it.cause }
        .take(8)
        .toList()
        .joinToString(" <- ") { "${it.javaClass.simpleName}: " + (it.message ?: "") }

    private fun log(message: String) {
        Log.w("EncryptedPrefs", message)
    }

    fun resolve(context: Context, filename: String, legacy: String): SharedPreferences {
        val prefs = try {
            create(context, filename)
        } catch (t: Throwable) {
            // Uses the same eight-link cause chain as describe and scans it for signs that the
            // stored keyset cannot be decrypted or parsed.
            val trail = generateSequence(t) { it.cause }.take(8).toList()
            // A keyset that no longer decrypts with the Keystore key is discarded and created anew.
            val corrupted = trail.any {
                it is AEADBadTagException ||
                    it.javaClass.name.endsWith("InvalidProtocolBufferException") ||
                    (it.javaClass.name == "android.security.KeyStoreException" &&
                        (it.message ?: "").contains("VERIFICATION_FAILED", ignoreCase = true))
            }
            // Recreation is tried only when the plain file really holds a stored keyset; any other
            // failure means falling back without deleting anything.
            if (corrupted && context.getSharedPreferences(filename, Context.MODE_PRIVATE)
                    .contains("__androidx_security_crypto_encrypted_prefs_key_keyset__")
            ) {
                log("$filename's keyset no longer matches this device's Keystore (${describe(t)}); recreating it")
                // Deleting the file drops the unreadable keyset and every encrypted entry with it,
                // so the second create starts empty.
                context.deleteSharedPreferences(filename)
                try {
                    create(context, filename)
                } catch (recreateError: Throwable) {
                    log("$filename could not be recreated, falling back: ${describe(recreateError)}")
                    return context.getSharedPreferences(legacy, Context.MODE_PRIVATE)
                }
            } else {
                log("EncryptedSharedPreferences unavailable for $filename, falling back: ${describe(t)}")
                return context.getSharedPreferences(legacy, Context.MODE_PRIVATE)
            }
        }
        // Move entries from the plain legacy file into the encrypted one.
        val payload = context.getSharedPreferences(legacy, Context.MODE_PRIVATE).all
        // An empty legacy file means there is nothing to migrate.
        if (payload.isEmpty()) return prefs
        val editor = prefs.edit()
        // Values of any other type are skipped, and string sets keep only their String members.
        payload.forEach { (key, value) ->
            when (value) {
                is String -> editor.putString(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is Set<*> -> editor.putStringSet(key, value.filterIsInstance<String>().toSet())
            }
        }
        // commit writes synchronously, so the read-back below sees the stored values.
        if (!editor.commit()) {
            log("could not write $legacy into $filename; keeping the plain copy")
        } else {
            val persisted = prefs.all
            // Compares with equals, so a skipped value or a set that lost non-String members
            // counts as mismatched and the legacy file is kept.
            val mismatched = payload.keys.filter { persisted[it] != payload[it] }
            if (mismatched.isNotEmpty()) {
                log("${mismatched.size} of ${payload.size} entries from $legacy did not read back; keeping the plain copy")
            } else {
                // Deleting only after a full match means a failed migration is tried again the
                // next time resolve runs for this file.
                context.deleteSharedPreferences(legacy)
                log("moved ${payload.size} entries from $legacy into $filename")
            }
        }
        return prefs
    }

    /**
     * Synchronized so two threads cannot both resolve and migrate the same file. The application
     * context keeps any Activity out of the cache.
     */
    @Synchronized
    fun open(context: Context, filename: String, legacy: String): SharedPreferences =
        opened.getOrPut(filename) { resolve(context.applicationContext, filename, legacy) }
}
