/*
 * Keeps the single app-wide account session: a token and cached profile in an AccountStore, and a
 * SessionState published through a StateFlow for the UI. init must run before the network
 * operations, because store and appContext are lateinit; several methods check started and return
 * LOCKED or do nothing instead. Each operation builds a form from deviceBody(), posts it as one
 * flat JSON object through call(), and parse() turns the reply into ApiResult.Ok or ApiResult.Err.
 * Ok replies go through applyProfile, which writes the profile to prefs and replaces the state;
 * Err codes land in error or actionError. login, register, refresh and rename share one mutex, so
 * their state updates never interleave.
 */
package com.music.bitchord.account

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.music.bitchord.data.Http
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Process-wide account session.
 *
 * The opaque session `token` returned by the server is kept in `SharedPreferences`
 * and sent with authenticated requests. The last-known `SessionState` is rebuilt
 * from the cached profile on start (an already-passed expiry shows as EXPIRED),
 * and can then be refreshed over the network.
 */
object AccountManager {

    /**
     * ignoreUnknownKeys lets the panel add fields without breaking parse() or the serializer
     * decodes of SignupInfo, RenewOffer and PixCharge; isLenient also accepts loosely formatted
     * JSON such as unquoted strings.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }
    // 20s timeouts; callTimeout is a hard ceiling on the whole request.
    internal val http = Http.client.newBuilder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .callTimeout(20, TimeUnit.SECONDS)
        .build()

    /**
     * Holds the token and the cached profile prefs; it is lateinit, so reading it before init
     * throws, which is why the public methods test started first.
     */
    internal lateinit var store: AccountStore
    /**
     * Application context, so the singleton does not hold on to an Activity; deviceBody uses it
     * for prefs, ANDROID_ID and the package name.
     */
    internal lateinit var appContext: Context
    /**
     * Set once by init and never cleared; it keeps cachedState, sessionToken, refresh and the
     * device calls from touching the lateinit fields too early.
     */
    internal var started = false
        private set

    /**
     * Starts as a default SessionState until init replaces it with cachedState(); every write goes
     * through this flow, so each assignment is one whole snapshot that observers see.
     */
    private val _state = MutableStateFlow(
        SessionState()
    )
    val state: StateFlow<SessionState> = _state.asStateFlow()

    // Reseller/support identity from signup_info.php; null until fetched.
    private val _signupInfo = MutableStateFlow<SignupInfo?>(null)
    val signupInfo: StateFlow<SignupInfo?> = _signupInfo.asStateFlow()

    /**
     * SupervisorJob keeps one failed background launch (pricing refresh, signup info, logout,
     * presence) from cancelling the others; the scope is private and nothing here cancels it.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + kotlinx.coroutines.Dispatchers.IO
    )

    // Serialises login, register, refresh and rename.
    private val mutex = Mutex()

    /**
     * Synchronized so two callers racing init cannot both pass the started check; a second call
     * returns without effect, even when it passes a different context.
     */
    @Synchronized
    fun init(context: Context) {
        if (started) return
        started = true
        appContext = context.applicationContext
        store = AccountStore(appContext)
        // The state is seeded from prefs before any network work, so the UI can show ACTIVE or
        // EXPIRED while offline.
        _state.value = cachedState()
        // Right after start, LOCKED from cachedState means the store has no token, so pricing is
        // only refreshed when a session exists.
        if (_state.value.status != SessionStatus.LOCKED) {
            scope.launch { com.music.bitchord.payments.SubscriptionPricing.refresh() }
        }
        // Fetch the reseller/support identity in the background; it stays null on failure.
        scope.launch {
            // signup_info.php gets only the device fields, so it works before sign-in; an Err
            // reply leaves signupInfo null and nothing retries it.
            val result = call("signup_info.php", deviceBody())
            if (result is ApiResult.Ok) {
                // A reply whose data does not decode as SignupInfo also leaves null instead of
                // throwing out of the coroutine.
                _signupInfo.value = runCatching {
                    json.decodeFromJsonElement(SignupInfo.serializer(), result.data)
                }.getOrNull()
            }
        }
    }

    /** Last-known state from the cached profile; EXPIRED once the cached expiry has passed. */
    fun cachedState(): SessionState {
        // Before init the store does not exist, so the method reports LOCKED instead of touching
        // it.
        if (!started) return SessionState(status = SessionStatus.LOCKED)
        // A blank stored token counts as signed out: takeIf on the next line then yields null and
        // the elvis returns LOCKED, whatever profile fields remain in prefs.
        val token = store.token.ifBlank { null }
        val profile = store.prefs.takeIf { token != null }?.let {
            // The display name falls back to the username when the stored name is blank or
            // missing; for example name "" with username "u1" gives "u1".
            val name = it.getString("name", "")?.takeIf { n -> n.isNotBlank() }
                ?: it.getString("username", "") ?: ""
            AccountProfile(
                username = it.getString("username", "") ?: "",
                name = name,
                plan = it.getString("plan", "") ?: "",
                expiresAtUnix = it.getLong("expires_at", 0L),
                daysLeft = 0,  // derived below
                deviceLimit = it.getInt("device_limit", 1),
                devicesUsed = it.getInt("devices_used", 1),
                isTrial = it.getBoolean("is_trial", false),
                supportUrl = it.getString("support_url", "") ?: "",
                supportName = it.getString("support_name", "") ?: "",
                supportWhatsapp = it.getString("support_whatsapp", "") ?: "",
            )
        } ?: return SessionState(SessionStatus.LOCKED)

        // Expiry is compared in whole seconds. An expires_at of 0 (never stored) is not greater
        // than now, so a cached profile without an expiry shows EXPIRED here, while applyProfile
        // counts 0 as ACTIVE.
        val nowSec = System.currentTimeMillis() / 1000
        val status = if (profile.expiresAtUnix > nowSec) SessionStatus.ACTIVE else SessionStatus.EXPIRED
        return SessionState(
            status = status,
            profile = profile.copy(daysLeft = daysLeft(profile.expiresAtUnix)),
        )
    }

    /** The session token, or null when not signed in. */
    fun sessionToken(): String? = if (started) store.token.ifBlank { null } else null

    // ── Public operations ──────────────────────────────────────────────────────

    /**
     * Sign out. Clears the local session at once (the UI flips straight to login) and
     * revokes the server session in the background with the token captured beforehand.
     */
    fun signOut() {
        // Read the token before clearSession() wipes it.
        val token = if (started) store.token else ""

        // The local session is cleared and the state set to LOCKED synchronously, before the
        // server logout is even started, so a slow or failed network cannot keep the user signed
        // in on this device.
        if (started) store.clearSession()
        // Replaces the whole state, dropping profile, devices and any error along with the
        // spinner.
        _state.value = SessionState(status = SessionStatus.LOCKED, loading = false)
        // Only a non-blank captured token is sent to logout.php; the result is ignored, and
        // runCatching drops anything thrown.
        if (token.isNotBlank()) {
            scope.launch {
                runCatching {
                    call("logout.php", deviceBody() + mapOf("token" to token))
                }
            }
        }
    }

    /** Clear the one-shot [SessionState.actionError] message, if any. */
    fun clearActionError() {
        // Skips the copy when there is nothing to clear.
        if (_state.value.actionError != null) {
            _state.value = _state.value.copy(actionError = null)
        }
    }

    /**
     * Clears only the inline error and the spinner; status, profile and actionError stay as they
     * are.
     */
    fun clearError() {
        _state.value = _state.value.copy(loading = false, error = null)
    }

    /**
     * Re-check the session.
     *
     * `interactive = true`: shows the loading indicator and always reports a failed check.
     * `interactive = false`: no loading indicator; a failed check with a still-valid cached
     * expiry stays quiet.
     */
    suspend fun refresh(interactive: Boolean) {
        // Before init there is no store to read, so the method returns without touching state.
        if (!started) return
        val token = store.token
        // No token means there is nothing to check: the state locks at once, without a network
        // call and without waiting for the mutex.
        if (token.isBlank()) {
            _state.value = SessionState(status = SessionStatus.LOCKED, loading = false)
            return
        }

        // Held for the whole round trip, so a login or rename cannot apply its profile between
        // this request and its result.
        mutex.withLock {
            // Only an interactive check clears a shown error up front; a background check leaves
            // it until the reply decides.
            if (interactive) _state.value = _state.value.copy(loading = true, error = null)

            // Ok goes through applyProfile, which stores the fresh profile and recomputes the
            // status from the server's expiry.
            when (val result = call("session.php", deviceBody() + mapOf("token" to token))) {
                is ApiResult.Ok -> applyProfile(result, interactive)
                is ApiResult.Err -> {
                    // The server rejected the session itself: drop it and lock.
                    if (result.code == "account_suspended" ||
                        result.code == "session_invalid" || result.code == "no_subscription") {
                        // Removing the stored session makes cachedState and sessionToken report
                        // signed out from now on; the code goes to error for the login screen.
                        store.clearSession()
                        _state.value = SessionState(status = SessionStatus.LOCKED, loading = false, error = result.code)
                    } else {
                        // Any other failure: fall back to the cached state, still ACTIVE only
                        // while the cached expiry lies in the future.
                        val cached = cachedState()
                        // Example: network_error with a cached expiry one day ahead gives status
                        // ACTIVE, with error null when non-interactive or network_error when
                        // interactive; once that expiry has passed, status is ERROR and error
                        // always carries the code.
                        val cachedActive = cached.profile
                            ?.let { it.expiresAtUnix > System.currentTimeMillis() / 1000 } == true
                        // Built from cachedState() and not from the current state, so the profile
                        // comes from prefs and the remaining fields start from cachedState's
                        // defaults.
                        _state.value = cached.copy(
                            status = if (cachedActive) SessionStatus.ACTIVE else SessionStatus.ERROR,
                            loading = false,
                            error = if (!interactive && cachedActive) null else result.code,
                        )
                    }
                }
            }
        }
    }

    /**
     * Self-serve signup via register.php; on success the returned profile is applied.
     * Client-side validation codes:
     *   - invalid_name            (<2 chars)
     *   - invalid_username        (<3 chars)
     *   - weak_password           (<6 chars)
     *   - invalid_email           (non-empty without '@')
     *   - invalid_whatsapp        (<10 digits)
     *   - reseller_code_required  (blank code)
     */
    suspend fun register(name: String, username: String, password: String, email: String, whatsapp: String, resellerCode: String) {
        val trimmedName = name.trim()
        val trimmedUsername = username.trim()
        val trimmedEmail = email.trim()
        // Only the digits of the WhatsApp number are sent.
        val trimmedPhone = whatsapp.filter { it.isDigit() }
        // The reseller code keeps only letters and digits, uppercased: " ab-12 " becomes "AB12".
        val cleanCode = resellerCode.filter { it.isLetterOrDigit() }.uppercase()
        // The checks run in this order and stop at the first failure, each leaving status LOCKED
        // with the code in error and no request sent; a two-character username with a short
        // password reports invalid_username only.
        if (trimmedName.length < 2)      { _state.value = _state.value.copy(status = SessionStatus.LOCKED, loading = false, error = "invalid_name");      return }
        if (trimmedUsername.length < 3) { _state.value = _state.value.copy(status = SessionStatus.LOCKED, loading = false, error = "invalid_username");  return }
        if (password.length < 6)         { _state.value = _state.value.copy(status = SessionStatus.LOCKED, loading = false, error = "weak_password");     return }
        // An empty email is allowed; only a non-empty one must contain '@'.
        if (trimmedEmail.isNotEmpty() && !trimmedEmail.contains('@')) {
            _state.value = _state.value.copy(status = SessionStatus.LOCKED, loading = false, error = "invalid_email"); return
        }
        // Counted after filtering, so "(12) 3456-7890" gives 10 digits and passes.
        if (trimmedPhone.length < 10)     { _state.value = _state.value.copy(status = SessionStatus.LOCKED, loading = false, error = "invalid_whatsapp");       return }
        if (resellerCode.isBlank())       { _state.value = _state.value.copy(status = SessionStatus.LOCKED, loading = false, error = "reseller_code_required"); return }

        mutex.withLock {
            _state.value = _state.value.copy(loading = true, error = null)

            // Device fields come first, then the account fields; with Map plus, a later key of the
            // same name wins.
            val form = deviceBody() + mapOf(
                "name" to trimmedName,
                "username" to trimmedUsername,
                "password" to password,
                "email" to trimmedEmail,
                "whatsapp" to trimmedPhone,
                "code" to cleanCode,
            )

            // A successful signup is applied like a login, including the new token when the reply
            // carries one.
            when (val result = call("register.php", form)) {
                is ApiResult.Ok -> applyProfile(result, interactive = false)
                is ApiResult.Err -> _state.value = SessionState(
                    status = SessionStatus.LOCKED,
                    loading = false,
                    error = result.code,
                )
            }
        }
    }

    /**
     * Release a device signed in to [username] using the password instead of a session, so a
     * slot can be freed at login. Returns the updated device list, or empty.
     */
    suspend fun releaseDeviceForLogin(username: String, password: String, ref: Int): List<ConnectedDevice> {
        // readDevices maps a missing ref to 0, so zero or negative refs are refused here without a
        // request.
        if (ref <= 0) return emptyList()
        // No token is sent; the account is named by username and password, which works while login
        // itself is being refused.
        val form = deviceBody() + mapOf(
            "username" to username.trim(),
            "password" to password,
            "ref" to ref.toString(),
        )
        // Not under the mutex. Ok clears error and replaces devices; Err goes to actionError, so
        // the login error already shown stays in place.
        return when (val result = call("device_remove.php", form)) {
            is ApiResult.Ok -> { _state.value = _state.value.copy(error = null, devices = result.devices); result.devices }
            is ApiResult.Err -> { _state.value = _state.value.copy(actionError = result.code); emptyList() }
        }
    }

    suspend fun login(username: String, password: String) {
        val trimmed = username.trim()
        // A blank username or an empty password stops with code "empty". The password is not
        // trimmed, so a password made of spaces is sent as is.
        if (trimmed.isEmpty() || password.isEmpty()) {
            _state.value = _state.value.copy(status = SessionStatus.LOCKED, loading = false, error = "empty")
            return
        }

        mutex.withLock {
            _state.value = _state.value.copy(loading = true, error = null)

            val form = deviceBody() + mapOf(
                "username" to trimmed,
                "password" to password,
            )

            // Err keeps the devices the panel returned with the refusal, so the login screen can
            // offer one of them to releaseDeviceForLogin.
            when (val result = call("login.php", form)) {
                is ApiResult.Ok -> applyProfile(result, interactive = false)
                is ApiResult.Err -> _state.value = SessionState(
                    status = SessionStatus.LOCKED,
                    loading = false,
                    error = result.code,
                    devices = result.devices,
                )
            }
        }
    }

    /** Load the devices signed in to the current account. */
    suspend fun loadDevices() {
        // Without init or a token there is nothing to list, and the method returns quietly.
        val token = if (started) store.token else ""
        if (token.isBlank()) return
        // Not under the mutex; devicesLoading drives its own indicator, separate from loading.
        _state.value = _state.value.copy(devicesLoading = true, actionError = null)

        // devicesLoaded turns true on both outcomes, so the UI can tell a finished empty list from
        // one never fetched.
        when (val result = call("devices.php", deviceBody() + mapOf("token" to token))) {
            is ApiResult.Ok -> _state.value = _state.value.copy(
                devices = result.devices,
                devicesLoading = false,
                devicesLoaded = true,
            )
            is ApiResult.Err -> _state.value = _state.value.copy(
                devicesLoading = false,
                devicesLoaded = true,
                actionError = result.code,
            )
        }
    }

    /** Remove device [ref] from the current account. */
    suspend fun removeDevice(ref: Int) {
        val token = if (started) store.token else ""
        // Skips the request without a session or with a ref that readDevices would produce for a
        // missing one.
        if (token.isBlank() || ref <= 0) return
        _state.value = _state.value.copy(devicesLoading = true, actionError = null)

        val form = deviceBody() + mapOf(
            "token" to token,
            "ref" to ref.toString(),
        )
        // On Ok, devicesUsed in the profile is set to the size of the returned list, so removing
        // one of three devices leaves 2. On Err, devicesLoaded is left unchanged.
        when (val result = call("device_remove.php", form)) {
            is ApiResult.Ok -> _state.value = _state.value.copy(
                profile = _state.value.profile?.copy(devicesUsed = result.devices.size),
                devices = result.devices,
                devicesLoading = false,
                devicesLoaded = true,
            )
            is ApiResult.Err -> _state.value = _state.value.copy(
                devicesLoading = false,
                actionError = result.code,
            )
        }
    }

    /** Change the account's display name. */
    suspend fun rename(name: String) {
        val token = if (started) store.token else ""
        // Without init or a token, renaming is a no-op.
        if (token.isBlank()) return

        mutex.withLock {
            _state.value = _state.value.copy(loading = true, actionError = null)

            val form = deviceBody() + mapOf(
                "token" to token,
                "name" to name.trim(),
            )

            // The reply carries the whole profile, so applyProfile rewrites every cached field and
            // not just the name; on Err the old name stays and the code is reported through
            // actionError.
            when (val result = call("profile.php", form)) {
                is ApiResult.Ok -> applyProfile(result, interactive = false)
                is ApiResult.Err -> _state.value = _state.value.copy(loading = false, actionError = result.code)
            }
        }
    }

    /**
     * Needs a started store. Each profile field is written to the same prefs key cachedState
     * reads, so a later cold start rebuilds this profile; apply() saves asynchronously.
     */
    private fun applyProfile(ok: ApiResult.Ok, interactive: Boolean) {
        store.prefs.edit()
            .putString("username", ok.profile.username)
            .putString("name", ok.profile.name)
            .putString("plan", ok.profile.plan)
            .putLong("expires_at", ok.profile.expiresAtUnix)
            .putInt("device_limit", ok.profile.deviceLimit)
            .putInt("devices_used", ok.profile.devicesUsed)
            .putBoolean("is_trial", ok.profile.isTrial)
            .putString("support_url", ok.profile.supportUrl)
            .putString("support_name", ok.profile.supportName)
            .putString("support_whatsapp", ok.profile.supportWhatsapp)
            .apply()
        // Token and username are written only when the reply has them; a null leaves the stored
        // value as it was.
        ok.token?.let { store.prefs.edit().putString("session_token", it).apply() }
        ok.username?.let { store.prefs.edit().putString("username", it).apply() }

        val nowSec = System.currentTimeMillis() / 1000
        // An expiry of 0 means the reply had none and counts as ACTIVE; otherwise an expiry even
        // one second in the past gives EXPIRED.
        val status = when {
            ok.profile.expiresAtUnix <= 0L -> SessionStatus.ACTIVE
            ok.profile.expiresAtUnix > nowSec -> SessionStatus.ACTIVE
            else -> SessionStatus.EXPIRED
        }
        // A reply with an empty device list keeps the devices already shown; error and actionError
        // take the SessionState defaults because a new state is built.
        _state.value = SessionState(
            status = status,
            profile = ok.profile,
            loading = false,
            devices = ok.devices.ifEmpty { _state.value.devices },
            devicesLoaded = _state.value.devicesLoaded,
        )

        // Presence is reported after each applied profile, passing on whether the check was
        // interactive.
        if (started) {
            scope.launch { com.music.bitchord.data.presence.Presence.report(interactive) }
        }
    }

    // ── Payments ────────────────────────────────────────────────────────────────

    /** The renewal offer for the current account. */
    suspend fun renewOffer(): Result<RenewOffer> = withContext(Dispatchers.IO) {
        // A panel refusal is thrown so that Result.failure carries the code as its message; a
        // decode failure lands in the same failure.
        runCatching {
            when (val result = call("renew.php", authedBody() + mapOf("action" to "offer"))) {
                is ApiResult.Ok -> json.decodeFromJsonElement(RenewOffer.serializer(), result.data)
                is ApiResult.Err -> throw IllegalStateException(result.code)
            }
        }
    }

    /** Whether the charge [chargeId] has been paid. */
    suspend fun checkPix(chargeId: Int): Result<Boolean> = withContext(Dispatchers.IO) {
        runCatching {
            when (val result = call("renew.php", authedBody() + mapOf("action" to "status", "ref" to chargeId.toString()))) {
                is ApiResult.Ok -> result.data["paid"]?.jsonPrimitive?.booleanOrNull == true
                is ApiResult.Err -> throw IllegalStateException(result.code)
            }
        }
    }

    /** Start a checkout for [months] months. */
    suspend fun startPix(months: Int): Result<PixCharge> = withContext(Dispatchers.IO) {
        runCatching {
            // The month count is sent as text like every form value; no range check is made here.
            when (val result = call("renew.php", authedBody() + mapOf("action" to "checkout", "months" to months.toString()))) {
                is ApiResult.Ok -> json.decodeFromJsonElement(PixCharge.serializer(), result.data)
                is ApiResult.Err -> throw IllegalStateException(result.code)
            }
        }
    }

    // ── Internals ───────────────────────────────────────────────────────────────

    /** Whole days until [expiresAtUnix], rounded up; 0 when unset or already passed. */
    private fun daysLeft(expiresAtUnix: Long): Int {
        if (expiresAtUnix > 0L) {
            val remaining = expiresAtUnix - System.currentTimeMillis() / 1000
            if (remaining > 0L) {
                // Rounds up: 1 second left gives 1 day, 86400 seconds give 1, and 86401 give 2.
                return ((remaining + 86399) / 86400).toInt()
            }
        }
        return 0
    }

    /**
     * Device fields plus the stored token, as the payment calls send them.
     */
    internal fun authedBody(): Map<String, String> = deviceBody() + mapOf("token" to store.token)

    /**
     * The device id is computed once and kept in its own prefs file, so it stays the same across
     * launches.
     */
    private fun deviceBody(): Map<String, String> {
        val ctx = appContext
        val prefs = ctx.getSharedPreferences("turboflix_device", Context.MODE_PRIVATE)
        val deviceId = prefs.getString("device_id", null) ?: run {
            // With ANDROID_ID available, the id is a hash of it joined with the package name, so
            // it can be recomputed identically if the stored value is lost; the random UUID
            // fallback is stable only while the prefs survive.
            val androidId = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)
            val raw = if (androidId.isNullOrBlank()) java.util.UUID.randomUUID().toString()
            else "$androidId:${ctx.packageName}"
            // SHA-256 as lowercase hex, 64 characters, then prefixed and stored.
            val hashed = MessageDigest.getInstance("SHA-256")
                .digest(raw.toByteArray())
                .joinToString("") { "%02x".format(it) }
            "tfm-$hashed".also { prefs.edit().putString("device_id", it).apply() }
        }
        // device_name joins the non-blank parts of manufacturer and model with a space, so "X" and
        // "Y1" give "X Y1"; if both are blank it is "Android".
        return mapOf(
            "device_id" to deviceId,
            "device_name" to listOf(Build.MANUFACTURER, Build.MODEL)
                .filter { it.isNotBlank() }
                .joinToString(" ").trim().ifBlank { "Android" },
            "android" to (Build.VERSION.RELEASE ?: ""),
            "app_version" to "2.0.6",
        )
    }

    internal val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

    /**
     * Each string field becomes a JSON string property of one flat object, and the extra headers
     * are added per request. The blocking OkHttp execute runs on the IO dispatcher. Any exception,
     * such as a DNS failure or timeout, becomes Err with code network_error and deviceLimit 0, so
     * callers only branch on ApiResult.
     */
    internal suspend fun call(
        endpoint: String,
        body: Map<String, String>,
        headers: Map<String, String> = emptyMap(),
    ): ApiResult = withContext(kotlinx.coroutines.Dispatchers.IO) {
        runCatching {
            val payload = JsonObject(body.mapValues { JsonPrimitive(it.value) }).toString()
            val request = Request.Builder()
                .url(signupUrl(endpoint))
                .apply { headers.forEach { (key, value) -> header(key, value) } }
                .post(payload.toRequestBody(JSON_MEDIA_TYPE))
                .build()
            // use closes the response. The body is read fully as text, and a missing body becomes
            // an empty string, which parse reports as server_error or invalid_response.
            http.newCall(request).execute().use { response ->
                parse(response.code, response.body?.string().orEmpty())
            }
        }.getOrElse {
            ApiResult.Err(0, "network_error", it.message ?: "network")
        }
    }

    /**
     * [call] with [values] sent as JSON beside the string [body] fields, and the device's fields
     * when [withDevice]; answers the reply's data, or null when the panel refused or failed.
     */
    internal suspend fun postJson(
        endpoint: String,
        body: Map<String, String>,
        values: Map<String, JsonElement>,
        withDevice: Boolean,
    ): JsonObject? = withContext(kotlinx.coroutines.Dispatchers.IO) {
        runCatching {
            // With withDevice, body keys override device keys of the same name; values are added
            // last and override both, keeping JSON types such as arrays or numbers.
            val fields = (if (withDevice) deviceBody() + body else body).mapValues { JsonPrimitive(it.value) } + values
            val request = Request.Builder()
                .url(signupUrl(endpoint))
                .post(JsonObject(fields).toString().toRequestBody(JSON_MEDIA_TYPE))
                .build()
            // Exceptions and Err replies both collapse to null, so callers cannot tell a network
            // failure from a refusal.
            http.newCall(request).execute().use { response -> parse(response.code, response.body?.string().orEmpty()) }
        }.getOrNull().let { (it as? ApiResult.Ok)?.data }
    }

    /** [postJson] without the device's fields, as the playlist sync calls it. */
    @JvmName("callJson")
    internal suspend fun call(endpoint: String, body: Map<String, String>, values: Map<String, JsonElement>): JsonObject? =
        postJson(endpoint, body, values, false)

    /**
     * Turns the panel's envelope into ApiResult; only ok true together with an object data counts
     * as success.
     */
    internal fun parse(httpCode: Int, body: String): ApiResult {
        val root = runCatching { json.parseToJsonElement(body).jsonObject }.getOrNull()
        // A body that is not a JSON object: HTTP 502 with an HTML page gives server_error, while
        // HTTP 200 with plain text gives invalid_response.
        if (root == null) {
            val code = if (httpCode >= 500) "server_error" else "invalid_response"
            return ApiResult.Err(0, code, "HTTP $httpCode")
        }
        // A missing or non-boolean ok counts as a failure and goes to the error branch.
        val ok = root["ok"]?.jsonPrimitive?.booleanOrNull == true
        return if (ok) {
            val data = root["data"] as? JsonObject
                ?: return ApiResult.Err(0, "invalid_response", "missing data")
            val devices = readDevices(data["devices"])
            // A missing or non-numeric expiry becomes 0, which applyProfile treats as ACTIVE.
            val expiresAt = data["expires_at_unix"]?.jsonPrimitive?.longOrNull ?: 0L
            // days_left from the panel wins, and the count is derived from the expiry only when it
            // is absent. is_trial is true only for the integer 1; a JSON true gives false.
            val profile = AccountProfile(
                username = data["username"]?.jsonPrimitive?.contentOrNull ?: "",
                name = data["name"]?.jsonPrimitive?.contentOrNull ?: "",
                plan = data["plan"]?.jsonPrimitive?.contentOrNull ?: "",
                expiresAtUnix = expiresAt,
                daysLeft = data["days_left"]?.jsonPrimitive?.intOrNull ?: daysLeft(expiresAt),
                deviceLimit = data["device_limit"]?.jsonPrimitive?.intOrNull ?: 1,
                devicesUsed = data["devices_used"]?.jsonPrimitive?.intOrNull ?: 1,
                isTrial = data["is_trial"]?.jsonPrimitive?.intOrNull == 1,
                supportUrl = data["support_url"]?.jsonPrimitive?.contentOrNull ?: "",
                supportName = data["support_name"]?.jsonPrimitive?.contentOrNull ?: "",
                supportWhatsapp = data["support_whatsapp"]?.jsonPrimitive?.contentOrNull ?: "",
            )
            // Username also at result level so applyProfile can write it to prefs.
            val username = data["username"]?.jsonPrimitive?.contentOrNull
            // A reply without a token yields null, which applyProfile leaves unwritten.
            val token = data["token"]?.jsonPrimitive?.contentOrNull
            // The password field is read but never kept; the live session is `token`.
            data["password"]?.jsonPrimitive?.contentOrNull
            ApiResult.Ok(profile, token, username, devices, data)
        } else {
            // Every error field is optional: with no error object the result has code
            // server_error, an empty message, deviceLimit 0 and no devices.
            val error = root["error"] as? JsonObject
            ApiResult.Err(
                deviceLimit = error?.get("device_limit")?.jsonPrimitive?.intOrNull ?: 0,
                code = error?.get("code")?.jsonPrimitive?.contentOrNull ?: "server_error",
                message = error?.get("message")?.jsonPrimitive?.contentOrNull ?: "",
                devices = readDevices(error?.get("devices")),
            )
        }
    }

    /**
     * Non-array input makes jsonArray throw, and runCatching turns that into an empty list.
     * Non-object entries are skipped, a blank or missing name shows as Android, and a missing ref
     * becomes 0.
     */
    private fun readDevices(element: JsonElement?): List<ConnectedDevice> {
        if (element == null) return emptyList()
        return runCatching {
            element.jsonArray.mapNotNull { device ->
                val obj = device as? kotlinx.serialization.json.JsonObject ?: return@mapNotNull null
                ConnectedDevice(
                    ref = obj["ref"]?.jsonPrimitive?.intOrNull ?: 0,
                    name = obj["name"]?.jsonPrimitive?.contentOrNull?.ifBlank { "Android" } ?: "Android",
                    platform = obj["platform"]?.jsonPrimitive?.contentOrNull,
                    appVersion = obj["app_version"]?.jsonPrimitive?.contentOrNull,
                    lastSeenUnix = obj["last_seen_unix"]?.jsonPrimitive?.longOrNull ?: 0L,
                    isCurrent = obj["current"]?.jsonPrimitive?.booleanOrNull == true,
                    blocked = obj["blocked"]?.jsonPrimitive?.booleanOrNull == true,
                )
            }
        }.getOrDefault(emptyList())
    }

    /** A refusal or failure from the panel: [code] is the panel's error code. */
    class PanelException(val code: String, message: String) : Exception(message)

    /** One renewal plan of the [RenewOffer]. */
    @kotlinx.serialization.Serializable
    data class RenewPlan(
        val id: Int = 0,
        val name: String = "",
        val days: Int = 0,
        val priceCents: Int = 0,
        val deviceLimit: Int = 1,
    )

    /** The renewal offer: the plans, whether PIX checkout is open, and who to contact. */
    @kotlinx.serialization.Serializable
    data class RenewOffer(
        val pixEnabled: Boolean = false,
        val plans: List<RenewPlan> = emptyList(),
        val supportName: String = "",
        val supportWhatsApp: String = "",
    )

    /** A PIX charge: the copy-paste [payload], its QR image and the payment to poll. */
    @kotlinx.serialization.Serializable
    data class PixCharge(
        val payload: String = "",
        val imageBase64: String = "",
        val paymentId: Int = 0,
        val planName: String = "",
        val amountCents: Int = 0,
    )

    /**
     * The panel's address for [endpoint]. Its base is the setting `bitchord.panel.url` (a system
     * property); unset, it is the panel on this machine.
     */
    private fun signupUrl(endpoint: String): String =
        (System.getProperty("bitchord.panel.url") ?: "http://localhost:8787").trimEnd('/') + "/" + endpoint

    /**
     * Result of one panel call. Ok carries the parsed profile plus the raw data object, for
     * callers that decode their own types from it. Err carries the panel code and any devices sent
     * with the refusal.
     */
    internal sealed class ApiResult {
        data class Ok(
            val profile: AccountProfile,
            val token: String?,
            val username: String?,
            val devices: List<ConnectedDevice>,
            val data: kotlinx.serialization.json.JsonObject,
        ) : ApiResult()

        /**
         * deviceLimit has no default, so every construction names it; call uses 0 for network
         * failures.
         */
        data class Err(
            val deviceLimit: Int,
            val code: String,
            val message: String,
            val devices: List<ConnectedDevice> = emptyList(),
        ) : ApiResult()
    }
}
