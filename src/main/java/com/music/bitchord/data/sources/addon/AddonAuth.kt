/*
 * Obtains an API token for addon requests by proving the app runs on a device with hardware-backed
 * keys, then signs per-host proofs with that key. headersFor canonicalizes the host, gets a fresh
 * token from session, and has proof sign a timestamped string with the session's keystore key; if
 * that key is missing, the session is dropped and the lookup is retried once. session holds a
 * mutex so only one caller runs attest, which fetches a challenge, generates an attested key and
 * trades its certificate chain for a token. Failures are stored in refusal with a cool-down so
 * later calls throw at once, and setTesterCode or drop reset the shared session state.
 */
package com.music.bitchord.data.sources.addon

import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.music.bitchord.data.Http
import com.music.bitchord.data.TrackLog
import java.io.IOException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Device attestation for addon requests.
 *
 *  1. GET  /v1/challenge → { challenge, serverTime }
 *  2. a fresh P-256 key is generated in the AndroidKeyStore with the
 *     challenge in its attestation extension; the cert chain goes to
 *     /v1/attest, which returns an API token.
 *  3. every addon request carries X-BitChord-Token plus a proof signed
 *     with that key.
 *
 * Refused or failed attestations are memoized with a backoff, so a
 * request fails with one plain line instead of attesting again each time.
 */
object AddonAuth {
    private const val BASE = "https://bitchord-auth.example"
    /**
     * Five minutes: a token counts as stale this long before its expiry.
     */
    private const val SKEW_MS = 5 * 60_000L
    /**
     * Each attestation appends a random UUID, so every session gets its own keystore alias.
     */
    private const val KEY_PREFIX = "bitchord_addon_auth_"

    /**
     * explicitNulls = false drops a null testerCode from the attest body instead of sending it as
     * null.
     */
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }
    /**
     * Built lazily on first use, reusing the shared client's settings but capping each whole call
     * at 20 seconds.
     */
    private val client: OkHttpClient by lazy {
        Http.client.newBuilder().callTimeout(20, TimeUnit.SECONDS).build()
    }

    /**
     * backoffMs becomes the cool-down for the Refusal recorded in session.
     */
    class AttestRefused(message: String, val backoffMs: Long) : Exception(message)

    /**
     * Estimated server time minus local time; attest sets it and proof adds it to every proof
     * timestamp.
     */
    @Volatile internal var clockOffsetMs: Long = 0

    /**
     * Receives the token, alias, expiry and clock offset after each attestation; drop clears the
     * whole store.
     */
    @Volatile internal var prefs: SharedPreferences? = null
    /** Holds the tester code sent with attestation. */
    @Volatile internal var testerPrefs: SharedPreferences? = null

    /**
     * Uppercases the input and keeps only ASCII letters and digits, e.g. " ab-12 c" becomes
     * "AB12C"; null gives "".
     */
    internal fun normalizeTesterCode(raw: String?): String =
        raw.orEmpty().uppercase().filter { it in 'A'..'Z' || it in '0'..'9' }

    /**
     * Saves the tester code sent with the next attestation; null/blank
     * removes it.
     */
    fun setTesterCode(code: String?) {
        val normalized = normalizeTesterCode(code)
        // When testerPrefs is null, nothing is stored, but the refusal and session below are still
        // reset.
        testerPrefs?.edit()?.apply {
            if (normalized.isEmpty()) remove("code") else putString("code", normalized)
        }?.apply()
        // Don't keep refusing under the old code's cool-down.
        refusal = null
        // Force the next request to attest under the new code.
        session?.let { drop(it) }
        TrackLog.i("BitChord", "addon auth: tester code ${if (normalized.isEmpty()) "removed" else "saved"}")
    }

    /**
     * challenge is base64url and is decoded into the key's attestation challenge; serverTime feeds
     * clockOffsetMs.
     */
    @kotlinx.serialization.Serializable private data class ChallengeResponse(
        val challenge: String,
        val serverTime: Long,
    )

    @kotlinx.serialization.Serializable private data class AttestRequest(
        val challenge: String,
        val chain: List<String>,
        val testerCode: String? = null,
    )

    @kotlinx.serialization.Serializable private data class AttestResponse(
        val token: String,
        val expiresAt: Long,
        val serverTime: Long? = null,
    )

    /** An attested, not-yet-expired bearer + the session key behind it. */
    class Session(
        val token: String,
        val expiresAtMs: Long,
        val alias: String,
    ) {
        /**
         * Unpadded base64url of the SHA-256 of the token, 43 characters; it is part of the signed
         * string and of the proof cache slot.
         */
        val tokenHash: String = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(token.toByteArray()))
    }

    /**
     * Read without the lock on the fast path; written under the mutex in session or cleared by
     * drop.
     */
    @Volatile internal var session: Session? = null

    /**
     * Attestation outcome memo. A non-null Refusal short-circuits new
     * attestation attempts until [untilMs]. Transient failures surface as
     * AddonUnavailable, the others as plain AddonException.
     */
    private class Refusal(val message: String, val untilMs: Long, val transient: Boolean) {
        /**
         * Transient failures throw AddonUnavailable; refusals throw AddonException.
         */
        fun raise(): Nothing =
            throw if (transient) AddonUnavailable(message) else AddonException(message)
    }

    /**
     * Set when attestation fails; cleared on success and by setTesterCode.
     */
    @Volatile private var refusal: Refusal? = null

    /**
     * The defaults let a partial or empty error body still decode.
     */
    @Serializable private data class ServiceError(val error: String = "", val message: String = "")

    /** Token and proof headers for a request to [host]. */
    suspend fun headersFor(host: String, staleToken: String?): Map<String, String> {
        /**
         * Lowercases the host and strips IPv6 brackets and a trailing dot, e.g. "[::1]" becomes
         * "::1" and "Music.Host." becomes "music.host".
         */
        val canonical = host.trim().lowercase(Locale.ROOT)
            .removePrefix("[").removeSuffix("]").trimEnd('.')
        /**
         * At most two rounds: a KeyGone drops the session, so the second round attests a new key;
         * a second KeyGone falls through to the throw.
         */
        repeat(2) {
            val s = session(staleToken)
            try {
                return mapOf(
                    "X-BitChord-Token" to s.token,
                    "X-BitChord-Proof" to proof(s, canonical),
                )
            } catch (e: KeyGone) {
                TrackLog.w("BitChord", "addon auth: hardware key missing, attesting again")
                drop(s)
            }
        }
        throw AddonException("Turbo Music couldn't use this device's secure key store")
    }

    /**
     * Double-checked: a lock-free read first, then a recheck inside the mutex, so callers waiting
     * on the lock reuse a session another caller just made.
     */
    private suspend fun session(staleToken: String?): Session {
        // A session is rejected if it is the token the caller reports as stale. It must also
        // outlive the skew, e.g. expiresAtMs 1,000,000 stays fresh only while now is below
        // 700,000.
        fun fresh(s: Session?) = s != null && s.token != staleToken &&
            s.expiresAtMs - SKEW_MS > System.currentTimeMillis()
        session?.let { if (fresh(it)) return it }
        mutex.withLock {
            session?.let { if (fresh(it)) return it }
            // Honor an active cool-down: don't re-attest on every request.
            refusal?.let { if (it.untilMs > System.currentTimeMillis()) it.raise() }
            val s = try {
                attest()
            } catch (e: CancellationException) {
                throw e
            } catch (e: AttestRefused) {
                TrackLog.w("BitChord", "addon auth: ${e.message}")
                val r = Refusal(
                    e.message ?: "Verification refused",
                    System.currentTimeMillis() + e.backoffMs, transient = false,
                )
                refusal = r
                r.raise()
            } catch (e: Exception) {
                TrackLog.w("BitChord", "addon auth: Couldn't reach Turbo Music's addon verification service: " + e.message)
                // Network/server failure is transient: short backoff,
                // raised as AddonUnavailable.
                val r = Refusal(
                    "Couldn't reach Turbo Music's addon verification service",
                    System.currentTimeMillis() + 30_000L, transient = true,
                )
                refusal = r
                r.raise()
            }
            // Order matters: the old key is deleted only if its alias differs, and cached proofs
            // are cleared because they were signed for the old session.
            refusal = null
            session?.let { if (it.alias != s.alias) deleteKey(it.alias) }
            session = s
            proofs.clear()
            prefs?.edit()
                ?.putString("token", s.token)
                ?.putString("alias", s.alias)
                ?.putLong("expiresAt", s.expiresAtMs)
                ?.putLong("clockOffset", clockOffsetMs)
                ?.apply()
            return s
        }
    }

    /** Sends [request] to the auth service and returns the response body. */
    private fun call(request: Request): String {
        val b = request.newBuilder().header("Accept", "application/json")
        return client.newCall(b.build()).execute().use { resp ->
            val code = resp.code
            // The body is read before the status check so an error body can be parsed into
            // ServiceError.
            val text = resp.body?.string().orEmpty()
            if (!resp.isSuccessful) {
                // Rate limiting and server errors become IOException, which session treats as
                // transient.
                if (code == 429 || code >= 500) throw IOException("auth service HTTP $code")
                // An unparsable body yields null, so the message falls back to e.g. "HTTP 403".
                // The backoff is 30 seconds for "outdated_app", otherwise 15 minutes.
                val svc = runCatching { json.decodeFromString<ServiceError>(text) }.getOrNull()
                throw AttestRefused(
                    "Turbo Music couldn't verify this device: ${svc?.message?.ifBlank { null } ?: "HTTP $code"}",
                    backoffMs = if (svc?.error == "outdated_app") 30_000L else 15 * 60_000L,
                )
            }
            text
        }
    }

    /** Attests a fresh hardware key and exchanges its chain for a token. */
    private suspend fun attest(): Session = withContext(Dispatchers.IO) {
        val t0 = System.currentTimeMillis()
        val challenge = json.decodeFromString<ChallengeResponse>(
            call(Request.Builder().url("$BASE/v1/challenge").build()),
        )
        // Assumes the server stamped its time midway through the request, e.g. t0 1000, return at
        // 1400, serverTime 5000 gives an offset of 3800.
        clockOffsetMs = challenge.serverTime - (t0 + System.currentTimeMillis()) / 2

        val alias = KEY_PREFIX + UUID.randomUUID()
        val chain = try {
            // EC P-256 key limited to signing with SHA-256, with the server's challenge embedded
            // in its attestation certificate.
            val spec = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
                .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setAttestationChallenge(Base64.getUrlDecoder().decode(challenge.challenge))
                .build()
            val gen = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")
            gen.initialize(spec)
            gen.generateKeyPair()
            val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            val certs = ks.getCertificateChain(alias)
            // Needs the leaf plus at least one issuer. Any error in this block, including a
            // malformed challenge, deletes the key and becomes a 15-minute refusal.
            require(!certs.isNullOrEmpty() && certs.size >= 2) { "no attestation chain" }
            certs.map { it.encoded }
        } catch (e: Exception) {
            deleteKey(alias)
            throw AttestRefused(
                "This device can't prove it is running the official Turbo Music app " +
                    "(no hardware key attestation)", backoffMs = 15 * 60_000L,
            )
        }
        // On any failure the new key is deleted and the exception rethrown unchanged, so session
        // still sees AttestRefused or a transient error.
        try {
            val body = json.encodeToString(
                AttestRequest(
                    challenge = challenge.challenge,
                    chain = chain.map {
                        // Java's stdlib base64 does not wrap lines (unlike
                        // android.util).
                        java.util.Base64.getEncoder().encodeToString(it)
                    },
                    testerCode = testerPrefs?.getString("code", null)?.takeIf { it.isNotEmpty() },
                ),
            )
            val request = Request.Builder().url("$BASE/v1/attest")
                .post(body.toRequestBody("application/json".toMediaType()))
                .build()
            val resp = json.decodeFromString<AttestResponse>(call(request))
            TrackLog.i("BitChord", "addon auth: device verified, token valid until ${resp.expiresAt}")
            // The server's expiresAt is used as epoch milliseconds against
            // System.currentTimeMillis.
            return@withContext Session(resp.token, resp.expiresAt, alias)
        } catch (e: Exception) {
            deleteKey(alias)
            throw e
        }
    }

    /**
     * Serializes attestation and the session/refusal updates in session.
     */
    private val mutex = Mutex()

    /** Proofs are memoized: one signature per (host, session) per 30 s. */
    private val proofs = java.util.concurrent.ConcurrentHashMap<String, Pair<Long, String>>()

    /**
     * Thrown by proof when the session's key cannot be loaded; only headersFor catches it.
     */
    private class KeyGone : Exception()

    private fun proof(session: Session, host: String): String {
        val slot = host + "|" + session.tokenHash
        val nowMs = System.currentTimeMillis()
        // A hit within 30 seconds returns the cached proof, including its original timestamp.
        proofs[slot]?.let { (t, p) -> if (nowMs - t < 30_000) return p }
        // A keystore error or a non-private-key entry is handled the same way as a missing key.
        val key = try {
            (KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                .getKey(session.alias, null)) as? PrivateKey
        } catch (_: Throwable) {
            // A keystore failure is handled like a missing key.
            null
        } ?: throw KeyGone()
        // The timestamp is shifted to server time; the signed text is a version tag, host,
        // timestamp and token hash, one per line.
        val tsMs = nowMs + clockOffsetMs
        val signingString =
            "bitchord-addon-proof/v1\n$host\n$tsMs\n${session.tokenHash}"
        val sig = Signature.getInstance("SHA256withECDSA").apply {
            initSign(key)
            update(signingString.toByteArray())
        }.sign()
        // DER SEQUENCE{r,s} → raw r||s.
        val raw = derToRaw(sig)
        val b64 = Base64.getUrlEncoder().withoutPadding().encodeToString(raw)
        // Format is "v1.<server ms>.<base64url signature>".
        val proof = "v1.$tsMs.$b64"
        // Crude bound: once the map holds more than 64 entries, all of them are discarded before
        // inserting.
        if (proofs.size > 64) proofs.clear()
        proofs[slot] = nowMs to proof
        return proof
    }

    /**
     * Handles only the SEQUENCE-of-two-INTEGERs shape that SHA256withECDSA produces; any other tag
     * fails a require.
     */
    private fun derToRaw(der: ByteArray): ByteArray {
        // Minimal ASN.1: 0x30 len { 0x02 len r, 0x02 len s }.
        var i = 0
        fun byte() = der[i++].toInt() and 0xff
        // Short form is one byte below 0x80; long form, e.g. 0x81 0x45, gives 0x45 from the
        // following bytes.
        fun length(): Int {
            val first = byte()
            if (first < 0x80) return first
            var len = 0
            repeat(first and 0x7f) { len = (len shl 8) or byte() }
            return len
        }
        fun integer(): ByteArray {
            require(byte() == 0x02) { "expected INTEGER" }
            val len = length()
            // copyOfRange throws if the declared length runs past the array.
            val value = der.copyOfRange(i, i + len).also { i += len }
            // Strip sign padding, left-pad to 32.
            val stripped = value.dropWhile { it == 0.toByte() }
            require(stripped.size <= 32) { "integer too large for P-256" }
            return ByteArray(32 - stripped.size) + stripped
        }
        require(byte() == 0x30) { "expected SEQUENCE" }
        // The sequence length is read only to advance past it.
        length()
        return integer() + integer()
    }

    /**
     * Keystore errors are swallowed, so deleting a missing alias is harmless.
     */
    private fun deleteKey(alias: String) {
        runCatching {
            KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.deleteEntry(alias)
        }
    }

    /** User-facing line for an addon's rejection [reason]. */
    fun rejectionMessage(reason: String?): String = when (reason) {
        "stale_proof" -> "This addon rejected the request because this phone's clock is wrong"
        "unavailable" -> "This addon couldn't check Turbo Music's verification right now"
        else -> "This addon didn't accept Turbo Music's verification" +
            if (reason == null) "" else " ($reason)"
    }

    /** Forgets [session] if it is the current one and deletes its key. */
    fun drop(session: Session) {
        // Session is not a data class, so this compares identity; a stale reference leaves the
        // current session and stored prefs intact.
        if (AddonAuth.session == session) {
            AddonAuth.session = null
            prefs?.edit()?.clear()?.apply()
        }
        // The key is deleted even when the session was no longer current.
        deleteKey(session.alias)
    }
}
