/*
 * Returns, for an integer id fixed at construction, the value that one of many initializer lambdas
 * needs: new Compose state holders, default region codes, Discord client properties and headers, a
 * playback source summary, diagnostic lines, tuned HTTP clients and serializers. Each call
 * evaluates its branch again, so nothing is cached here. The result is typed Any?, so each caller
 * must pass the id whose value it expects. Id 22 is the only branch that only causes a side
 * effect.
 */
package com.music.bitchord.account

import android.os.Build
import android.util.Base64
import android.webkit.CookieManager
import androidx.compose.runtime.mutableStateOf
import com.music.bitchord.data.Http
import com.music.bitchord.data.canvas.TidalCanvasLambda0
import com.music.bitchord.data.discord.SuperProperties
import com.music.bitchord.data.innertube.StreamResolver
import com.music.bitchord.data.jiosaavn.RawArtistMap
import com.music.bitchord.data.jiosaavn.RawSearchResponse
import com.music.bitchord.data.jiosaavn.RawSongsResponse
import com.music.bitchord.data.listentogether.PartyPreview
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.AudioQuality
import com.music.bitchord.data.sources.SourceKind
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.data.sources.StreamRequest
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.schabi.newpipe.extractor.NewPipe

/**
 * The result depends only on classId; no other state is held.
 */
class SessionGateLambda0(
    private val classId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Any id outside 0 to 28, negative ones included, falls through to the PartyPreview
        // serializer.
        return when (classId) {
            0 -> mutableStateOf(false)
            1 -> mutableStateOf(null)
            // Ids 2 to 7 and 10 each create their own empty-string holder, so no two fields share
            // state.
            2 -> mutableStateOf("")
            3 -> mutableStateOf("")
            4 -> mutableStateOf("")
            5 -> mutableStateOf("")
            6 -> mutableStateOf("")
            7 -> mutableStateOf("")
            8 -> mutableStateOf(0)
            9 -> {
                var username = ""
                // Preferences are read only after AccountManager has started; before that, or when
                // the stored value is null, the state starts as "".
                if (AccountManager.started) {
                    val storedUsername = AccountManager.store.prefs.getString("username", "")
                    if (storedUsername != null) {
                        username = storedUsername
                    }
                }
                mutableStateOf(username)
            }
            10 -> mutableStateOf("")
            11 -> {
                // Only a two-letter region code is usable; otherwise fall back to "us".
                val defaultCountry = Locale.getDefault().country.takeIf { it.length == 2 }
                defaultCountry?.lowercase(Locale.ROOT) ?: "us"
            }
            12 -> {
                // This uses the same rule as id 11 but in upper case: a country of "de" gives
                // "DE", and an empty country gives "US".
                val defaultCountry = Locale.getDefault().country.takeIf { it.length == 2 }
                defaultCountry?.uppercase(Locale.ROOT) ?: "US"
            }
            13 -> {
                // Three new random UUIDs are made on every call, so two invocations never return
                // the same identifiers; client_event_source is stored as an explicit JSON null
                // rather than left out.
                val jsonObject = JSONObject()
                jsonObject.put("os", "Android")
                jsonObject.put("browser", "Discord Android")
                jsonObject.put("device", Build.DEVICE)
                jsonObject.put("system_locale", Locale.getDefault().toString())
                jsonObject.put("client_version", "314.13 - Stable")
                jsonObject.put("release_channel", "googleRelease")
                jsonObject.put("device_vendor_id", UUID.randomUUID().toString())
                jsonObject.put("client_uuid", UUID.randomUUID().toString())
                jsonObject.put("client_launch_id", UUID.randomUUID().toString())
                jsonObject.put("os_version", Build.VERSION.RELEASE)
                jsonObject.put("os_sdk_version", Build.VERSION.SDK_INT.toString())
                jsonObject.put("client_build_number", 314013)
                jsonObject.put("client_event_source", JSONObject.NULL)
                jsonObject.put("design_id", 0)
                jsonObject
            }
            14 -> {
                // NO_WRAP keeps the Base64 text on a single line without a trailing newline.
                val superProperties = SuperProperties.getSuperProperties()
                Base64.encodeToString(superProperties.toString().toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            }
            15 -> "Discord-Android/314013;RNA"
            16 -> {
                val stringBuilder = StringBuilder("sources: substitution=")
                // Substitution applies when YouTube is an active source but not the first one.
                val substitution = SourceRegistry.activeForPlayback().indexOfFirst { it.kind == SourceKind.YOUTUBE } > 0
                stringBuilder.append(substitution)
                stringBuilder.append(" request=")
                val effectiveAudioQuality = AppSettings.effectiveAudioQuality
                // Lossless takes precedence; otherwise Int.MAX_VALUE means no cap and gives Best,
                // and a cap of 256 gives Capped(256).
                val request: Any = if (effectiveAudioQuality == AudioQuality.LOSSLESS) {
                    StreamRequest.Lossless
                } else {
                    val maxKbps = effectiveAudioQuality.maxKbps
                    if (maxKbps == Int.MAX_VALUE) {
                        StreamRequest.Best
                    } else {
                        StreamRequest.Capped(maxKbps)
                    }
                }
                stringBuilder.append(request)
                stringBuilder.toString()
            }
            17 -> listOf(
                "build: 2.0.6 (release)",
                "device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE,
            )
            // This can be Int.MAX_VALUE, the same uncapped marker that id 16 checks.
            18 -> AppSettings.effectiveAudioQuality.maxKbps
            // Whether the WebView cookie store can be obtained on this device.
            19 -> runCatching { CookieManager.getInstance() }.isSuccess
            20 -> null
            21 -> Int.MAX_VALUE
            22 -> {
                // This initializes NewPipe globally; each call installs a new downloader.
                NewPipe.init(StreamResolver.OkHttpDownloader())
                Unit
            }
            23 -> {
                // newBuilder starts from the shared client's settings, then keeps up to 4 idle
                // connections for 30 s, pings every 5 s and limits every whole call to 5 s.
                val okHttpBuilder: OkHttpClient.Builder = Http.client.newBuilder()
                okHttpBuilder.connectionPool(ConnectionPool(4, 30L, TimeUnit.SECONDS))
                okHttpBuilder.pingInterval(5L, TimeUnit.SECONDS)
                okHttpBuilder.callTimeout(5L, TimeUnit.SECONDS)
                okHttpBuilder.build()
            }
            24 -> {
                val httpBuilder: OkHttpClient.Builder = Http.client.newBuilder()
                // Only the call timeout changes, to 6 s; everything else comes from Http.client.
                httpBuilder.callTimeout(6L, TimeUnit.SECONDS)
                httpBuilder.build()
            }
            // The engine's configuration block comes from TidalCanvasLambda0 with id 27.
            25 -> HttpClient(OkHttp, TidalCanvasLambda0(27))
            26 -> RawArtistMap.childSerializer()
            27 -> RawSearchResponse.childSerializer()
            28 -> RawSongsResponse.childSerializer()
            else -> PartyPreview.childSerializer()
        }
    }
}
