package com.music.bitchord.wear

import android.content.Context
import android.net.Uri
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.Wearable
import com.music.bitchord.ui.loadHomeInfo
import io.github.muntashirakon.adb.AbsAdbConnectionManager
import io.github.muntashirakon.adb.AdbStream
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

enum class WatchAppStatus { NOT_INSTALLED, UP_TO_DATE, UPDATE_AVAILABLE }

sealed interface WatchPairingState {
    data object Idle : WatchPairingState
    data object Searching : WatchPairingState
    data object AwaitingCode : WatchPairingState
    data class Pairing(val host: String, val port: Int) : WatchPairingState
    data object Pushing : WatchPairingState
    data object Installing : WatchPairingState
    data object ReadingHash : WatchPairingState
    data object Enabling : WatchPairingState
    data class NeedsPhysicalPress(val what: WatchEnable.Press) : WatchPairingState
    data object Finishing : WatchPairingState
    data class Failed(val reason: String) : WatchPairingState
    data object Installed : WatchPairingState
}

object WatchInstaller {

    val _watches = MutableStateFlow<List<WatchEntry>?>(null) // null = ещё не спрашивали
    val watches: StateFlow<List<WatchEntry>?> = _watches.asStateFlow()

    val _update = MutableStateFlow<WatchUpdateState>(WatchUpdateState.Idle)
    val update: StateFlow<WatchUpdateState> = _update.asStateFlow()

    val _pairing = MutableStateFlow<WatchPairingState>(WatchPairingState.Idle)
    val pairing: StateFlow<WatchPairingState> = _pairing.asStateFlow()

    // Время последней установки по node_id: минуту после неё пустой ответ часов не считается «не установлено».
    private val installedAt = ConcurrentHashMap<String, Long>()

    private val listeners = ArrayList<NsdManager.DiscoveryListener>()

    private val connectPorts = ConcurrentHashMap<String, Int>()

    private var nsd: NsdManager? = null

    @Volatile
    var pairingHost: String? = null

    @Volatile
    var pairingPort: Int = 0

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * True only when the bundled hash asset can be read.
     */
    fun available(context: Context): Boolean = bundledHash(context) != null

    private var cachedHash: String? = null

    /** sha256 apk, лежащего в assets; удачно прочитанное значение кешируется. */
    fun bundledHash(context: Context): String? = cachedHash ?: loadHash(context)?.also { cachedHash = it }

    private fun loadHash(context: Context): String? = try {
        context.assets.open("wear/BitChordWear.sha256").bufferedReader().use { it.readText().trim() }
    } catch (_: Throwable) {
        null
    }

    fun refresh(context: Context) {
        val app = context.applicationContext
        scope.launch { refreshWatches(app) }
    }

    private suspend fun ask(context: Context, nodeId: String) {
        // Taken before the request is sent, so the info lookup can be tied to this request.
        val asked = System.currentTimeMillis()
        // A failed or timed-out send is ignored; the stored info item is still read below.
        runCatching {
            Tasks.await(
                Wearable.getMessageClient(context)
                    .sendMessage(nodeId, "/bitchord/watch/info_request", ByteArray(0)),
                10L,
                TimeUnit.SECONDS,
            )
        }
        val item = Uri.Builder()
            .scheme("wear").authority(nodeId).path("/bitchord/watch/info").build()
        // A missing reply within a minute of the last recorded install for this node returns early
        // and leaves the entry's status and version unchanged, because the watch may not have
        // answered yet.
        val persisted: DataMap? = withTimeoutOrNull(12_000L) { context.loadHomeInfo(asked, item) }
        // Сразу после установки часы могут ещё не ответить — пустой ответ в течение минуты не трогает статус.
        if (persisted == null) {
            val installed = installedAt[nodeId] ?: 0L
            if (System.currentTimeMillis() - installed < 60_000L) return
        }
        // The watch reports the sha256 of its installed apk; equal to the bundled hash means up to
        // date, and no info at all means not installed.
        val status = when {
            persisted == null -> WatchAppStatus.NOT_INSTALLED
            persisted.getString("apk_sha256") == bundledHash(context) -> WatchAppStatus.UP_TO_DATE
            else -> WatchAppStatus.UPDATE_AVAILABLE
        }
        // A null list stays null, and a node absent from the list is not added; only an existing
        // entry is changed.
        _watches.update { list ->
            list?.map {
                if (it.nodeId != nodeId) it
                else it.copy(status = status, versionName = persisted?.getString("version_name"))
            }
        }
    }

    /**
     * Копия apk из assets в [Context.getCacheDir]; переписывается, когда хэш в метке рядом
     * не совпадает с бандловым.
     */
    private fun bundledApk(context: Context): File {
        val file = File(context.cacheDir, "wear/BitChordWear.apk")
        val hash = bundledHash(context)
        val stamp = File(file.parentFile, "BitChordWear.sha256")
        // The stamp is written only after the copy completes, so an interrupted copy leaves a
        // stale or missing stamp and the apk is copied again next time.
        if (file.exists() && stamp.exists() && stamp.readText() == hash) return file

        file.parentFile?.mkdirs()
        context.assets.open("wear/BitChordWear.apk").use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        // With no bundled hash the stamp holds an empty string, which never equals null, so the
        // apk is recopied on every call.
        stamp.writeText(hash ?: "")
        return file
    }

    private fun discover(manager: NsdManager, onFound: (String, Int) -> Unit): NsdManager.DiscoveryListener {
        val listener = object : NsdManager.DiscoveryListener {
            override fun onDiscoveryStarted(serviceType: String) {}

            override fun onDiscoveryStopped(serviceType: String) {}

            override fun onServiceFound(info: NsdServiceInfo) {
                // Resolve failures and services without a host address are dropped silently;
                // onFound may fire once per resolved service.
                manager.resolveService(info, object : NsdManager.ResolveListener {
                    override fun onResolveFailed(info: NsdServiceInfo, errorCode: Int) {}

                    override fun onServiceResolved(info: NsdServiceInfo) {
                        val host = info.host?.hostAddress ?: return
                        onFound(host, info.port)
                    }
                })
            }

            override fun onServiceLost(info: NsdServiceInfo) {}

            override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {}

            override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {}
        }
        // Only builds the listener; the caller starts discovery with it.
        return listener
    }

    /** Читает вывод установки, пока в нём не появится «Success» или «Failure», либо поток не кончится. */
    private fun readInstallResult(stream: AdbStream): String {
        val input = stream.openInputStream()
        val output = StringBuilder()
        val buffer = ByteArray(1024)
        // Output is accumulated, so a marker split across two reads is still found; both markers
        // are ASCII, so a chunk boundary inside a multi-byte character cannot hide them.
        do {
            val read = input.read(buffer)
            if (read < 0) break
            output.append(String(buffer, 0, read, Charsets.UTF_8))
        } while (!output.contains("Success") && !output.contains("Failure"))
        return output.toString()
    }

    fun stopPairing() {
        val manager = nsd
        if (manager != null) {
            for (listener in listeners) {
                runCatching { manager.stopServiceDiscovery(listener) }
            }
        }
        listeners.clear()
        nsd = null
        // Installed is kept so the final result stays visible after discovery stops.
        if (_pairing.value !is WatchPairingState.Installed) {
            _pairing.value = WatchPairingState.Idle
        }
    }

    /** ADB-подключение с ключом и самоподписанным сертификатом, хранимыми в no-backup каталоге. */
    class Adb(app: Context) : AbsAdbConnectionManager() {
        private val key: PrivateKey
        private val cert: Certificate

        init {
            setApi(Build.VERSION.SDK_INT)
            setTimeout(30L, TimeUnit.SECONDS)
            val dir = File(app.noBackupFilesDir, "adb")
            dir.mkdirs()
            val keyFile = File(dir, "adbkey.pk8")
            val certFile = File(dir, "adbkey.crt")
            // The stored pair is reused only when both files exist; otherwise a new pair is
            // generated and both files are overwritten.
            if (keyFile.exists() && certFile.exists()) {
                key = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(keyFile.readBytes()))
                cert = FileInputStream(certFile).use {
                    CertificateFactory.getInstance("X.509").generateCertificate(it)
                }
            } else {
                val generator = KeyPairGenerator.getInstance("RSA")
                generator.initialize(2048)
                val pair = generator.generateKeyPair()
                val name = X500Name("CN=BitChord")
                val now = System.currentTimeMillis()
                // The serial is the creation time in milliseconds. Validity starts 86_400_000 ms
                // (one day) back, so a peer whose clock runs up to a day behind still sees it
                // valid, and ends 946_080_000_000 ms (10950 days, about 30 years) ahead.
                val holder = JcaX509v3CertificateBuilder(
                    name,
                    BigInteger.valueOf(now),
                    Date(now - 86_400_000L),
                    Date(now + 946_080_000_000L),
                    name,
                    pair.public,
                ).build(JcaContentSignerBuilder("SHA256withRSA").build(pair.private))
                key = pair.private
                cert = JcaX509CertificateConverter().getCertificate(holder)
                // Persisting the key keeps the same ADB identity across runs.
                keyFile.writeBytes(key.encoded)
                certFile.writeBytes(cert.encoded)
            }
        }

        override fun getPrivateKey(): PrivateKey = key

        override fun getCertificate(): Certificate = cert

        override fun getDeviceName(): String = "BitChord"
    }
}
