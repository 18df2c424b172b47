/*
 * Checks connected Wear OS watches for the bundled watch app and installs it over wireless ADB.
 * refreshWatches lists the connected nodes into _watches, and ask requests each node's info item
 * and compares its apk_sha256 with the hash asset to set a WatchAppStatus. pairAndInstall pairs
 * with the code, waits until discovery has put the watch's connect port into connectPorts, streams
 * the cached APK to the package installer and starts the watch activity. It then records the time
 * in installedAt before refreshing, so the one-minute grace period in ask covers that refresh. The
 * pairing flow moves from Installing to Installed or Failed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.wear

import android.content.Context
import android.net.Uri
import android.net.nsd.NsdManager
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.io.copyTo
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

/**
 * Per-watch check result: ask sets NOT_INSTALLED, UP_TO_DATE or UPDATE_AVAILABLE, and
 * refreshWatches sets CHECKING while a check is pending.
 */
enum class WatchAppStatus { CHECKING, NOT_INSTALLED, UP_TO_DATE, UPDATE_AVAILABLE, UNKNOWN }

object WatchInstaller {

    /**
     * Set to an empty list when the node query fails. The per-node updates map over the list, so a
     * null list stays null.
     */
    val _watches = MutableStateFlow<List<WatchEntry>?>(null) // null = ещё не спрашивали
    val watches: StateFlow<List<WatchEntry>?> = _watches.asStateFlow()

    val _update = MutableStateFlow<WatchUpdateState>(WatchUpdateState.Idle)
    val update: StateFlow<WatchUpdateState> = _update.asStateFlow()

    /**
     * pairAndInstall moves this to Installing, then Installed or Failed. stopPairing returns it to
     * Idle unless it is Installed.
     */
    val _pairing = MutableStateFlow<WatchPairingState>(WatchPairingState.Idle)
    val pairing: StateFlow<WatchPairingState> = _pairing.asStateFlow()

    // Время последней установки по node_id: минуту после неё пустой ответ часов не считается «не установлено».
    internal val installedAt = ConcurrentHashMap<String, Long>()

    /**
     * Discovery listeners that stopPairing stops one by one and then clears.
     */
    val listeners = ArrayList<NsdManager.DiscoveryListener>()

    /** ADB connect port of each watch host that discovery has resolved. */
    val connectPorts = ConcurrentHashMap<String, Int>()

    /**
     * Manager used by stopPairing to stop the listeners; it is set to null afterwards.
     */
    var nsd: NsdManager? = null

    @Volatile
    var pairingHost: String? = null

    @Volatile
    var pairingPort: Int = 0

    /**
     * The SupervisorJob keeps one failing per-watch check from cancelling the others. The IO
     * dispatcher carries the blocking Tasks.await calls and the file and stream work.
     */
    @JvmField
    @Suppress("EXPOSED_PROPERTY_TYPE")
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO) as ContextScope

    fun available(context: Context): Boolean = bundledHash(context) != null

    private var cachedHash: String? = null

    /** sha256 apk, лежащего в assets; удачно прочитанное значение кешируется. */
    fun bundledHash(context: Context): String? = cachedHash ?: loadHash(context)?.also { cachedHash = it }

    /**
     * Any failure, such as a missing asset, yields null, which makes available return false. Null
     * is not cached, so the next call reads the asset again.
     */
    private fun loadHash(context: Context): String? = try {
        context.assets.open("wear/BitChordWear.sha256").bufferedReader().use { it.readText().trim() }
    } catch (_: Throwable) {
        null
    }

    fun refresh(context: Context) {
        // Only the application context is captured by the coroutine.
        val app = context.applicationContext
        scope.launch { refreshWatches(scope, app) }
    }

    internal suspend fun ask(context: Context, nodeId: String) {
        val asked = System.currentTimeMillis()
        // A failed or timed-out send is ignored; the data item lookup below still runs.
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
        val persisted: DataMap? = withTimeoutOrNull(12_000L) { context.loadHomeInfo(asked, item) }
        // Сразу после установки часы могут ещё не ответить — пустой ответ в течение минуты не трогает статус.
        if (persisted == null) {
            val installed = installedAt[nodeId] ?: 0L
            // Example: after an install at time T, an empty answer at T+30 s leaves the status as
            // it was, while one at T+61 s gives NOT_INSTALLED. A node without an entry uses 0, so
            // it is always outside the window.
            if (System.currentTimeMillis() - installed < 60_000L) return
        }
        val status = when {
            persisted == null -> WatchAppStatus.NOT_INSTALLED
            persisted.getString("apk_sha256") == bundledHash(context) -> WatchAppStatus.UP_TO_DATE
            else -> WatchAppStatus.UPDATE_AVAILABLE
        }
        // Only the entry for this node changes. With no answer, versionName becomes null along
        // with NOT_INSTALLED.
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
    internal fun bundledApk(context: Context): File {
        val file = File(context.cacheDir, "wear/BitChordWear.apk")
        val hash = bundledHash(context)
        val stamp = File(file.parentFile, "BitChordWear.sha256")
        // The cached copy is reused only when both files exist and the stamp holds the current
        // bundled hash.
        if (file.exists() && stamp.exists() && stamp.readText() == hash) return file

        file.parentFile?.mkdirs()
        context.assets.open("wear/BitChordWear.apk").use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        // The stamp is written only after the copy has completed.
        stamp.writeText(hash ?: "")
        return file
    }

    private fun discover(manager: NsdManager, onFound: (String, Int) -> Unit): NsdManager.DiscoveryListener {
        val listener = `WatchInstaller$discover$listener$1`(manager, onFound)
        return listener
    }

    /** Waits until connect discovery has resolved [host]'s ADB port. */
    internal suspend fun findWatchPort(host: String): Int {
        // Polls every 250 ms with no end of its own. pairAndInstall bounds it with a 15 s timeout,
        // and delay is where that cancellation takes effect.
        while (true) {
            connectPorts[host]?.let { return it }
            delay(250)
        }
    }

    /** Читает вывод установки, пока в нём не появится «Success» или «Failure», либо поток не кончится. */
    internal fun readInstallResult(stream: AdbStream): String {
        val input = stream.openInputStream()
        val output = StringBuilder()
        val buffer = ByteArray(1024)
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
                // Failures to stop a listener are swallowed so the rest are still stopped and the
                // list is cleared.
                runCatching { manager.stopServiceDiscovery(listener) }
            }
        }
        listeners.clear()
        nsd = null
        // Installed is kept, so pairAndInstall can call this after success without losing the
        // result.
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
            // Both files must exist to reuse the identity. Otherwise a new RSA-2048 pair and
            // certificate are generated and both files are overwritten.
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
                // This builds a self-signed certificate with the same name as issuer and subject
                // and the creation time in milliseconds as serial. It becomes valid 86_400_000 ms
                // (24 h) before now and stays valid for 946_080_000_000 ms, that is 10950 days or
                // thirty 365-day years.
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
                // RSA private keys encode as PKCS#8, which is the form PKCS8EncodedKeySpec reads
                // back above.
                keyFile.writeBytes(key.encoded)
                certFile.writeBytes(cert.encoded)
            }
        }

        override fun getPrivateKey(): PrivateKey = key

        override fun getCertificate(): Certificate = cert

        override fun getDeviceName(): String = "BitChord"
    }
}

/** Refreshes the list of connected watches and starts a check for each one. */
internal suspend fun refreshWatches(scope: CoroutineScope, context: Context) {
    val nodes =
            runCatching {
                        Tasks.await(
                                Wearable.getNodeClient(context).connectedNodes,
                                10,
                                TimeUnit.SECONDS
                        )
                    }
                    .getOrElse {
                        // When the node query fails or times out, the list becomes empty and no
                        // checks start.
                        WatchInstaller._watches.value = emptyList()
                        return
                    }
    val prev = (WatchInstaller._watches.value ?: emptyList()).associateBy { it.nodeId }
    WatchInstaller._watches.value =
            nodes.map { n ->
                val existing = prev[n.id]
                // A known status such as UP_TO_DATE is kept while the new check runs. New nodes
                // and nodes marked NOT_INSTALLED show CHECKING.
                WatchEntry(
                        n.id,
                        n.displayName,
                        existing?.status?.takeIf { it != WatchAppStatus.NOT_INSTALLED }
                                ?: WatchAppStatus.CHECKING,
                        existing?.versionName
                )
            }
    // Each node is checked in its own coroutine, so one slow watch does not hold up the others.
    nodes.forEach { n -> scope.launch { WatchInstaller.ask(context, n.id) } }
}

/**
 * Appaire la montre : connexion adb, téléversement de l'APK embarqué, lancement.
 */
internal suspend fun WatchInstaller.pairAndInstall(host: String, port: Int, code: String, context: Context, nodeId: String) {
    // A failure while loading or generating the key and certificate ends the attempt as Failed,
    // with "adb" when the error has no message.
    val adb = try {
        WatchInstaller.Adb(context)
    } catch (e: Throwable) {
        _pairing.value = WatchPairingState.Failed(e.message ?: "adb")
        return
    }
    try {
        if (!adb.pair(host, port, code.trim())) throw IllegalStateException("pairing refused")
        // The pairing port differs from the connect port, which comes from discovery through
        // connectPorts.
        val watchPort = withTimeoutOrNull(15_000) { findWatchPort(host) }
            ?: throw IllegalStateException("watch not found after pairing")
        if (!adb.connect(host, watchPort)) throw IllegalStateException("connection refused")
        _pairing.value = WatchPairingState.Installing

        // The byte count passed to -S is the file length, and exactly that file is copied to the
        // stream.
        val apk = bundledApk(context)
        // `install -S` lit l'APK depuis le flux ; la réponse de la commande donne le statut.
        adb.openStream("exec:cmd package install -r -S ${apk.length()}").use { cmd ->
            val out = cmd.openOutputStream()
            apk.inputStream().use { it.copyTo(out, 64 * 1024) }
            out.flush()
            // The install may take up to 120 s. A timeout and a reply without Success both end as
            // Failed, with the trimmed reply as the message when it is not empty.
            val reply = withTimeoutOrNull(120_000) { cmd.awaitInstallReply() }
                ?: throw IllegalStateException("the watch didn’t answer")
            if (!reply.trim().contains("Success")) {
                throw IllegalStateException(reply.trim().ifEmpty { "install failed" })
            }
        }

        // Le lancement sur la montre est au mieux : un échec ici n'annule pas l'installation.
        runCatching {
            adb.openStream("exec:am start -n ${context.packageName}/com.music.bitchord.wear.WearActivity").use { start ->
                withTimeoutOrNull(10_000) { start.awaitLaunch() }
            }
        }
        // This is recorded before the refresh below. The refresh runs about 5 s later, inside the
        // one-minute window, so a watch that has not answered yet keeps UP_TO_DATE.
        installedAt[nodeId] = System.currentTimeMillis()
        _watches.update { watches ->
            watches?.map {
                if (it.nodeId == nodeId) it.copy(status = WatchAppStatus.UP_TO_DATE) else it
            }
        }
        _pairing.value = WatchPairingState.Installed
        // Installed is set first, so stopPairing leaves it in place instead of resetting to Idle.
        stopPairing()
        delay(5_000)
        refresh(context)
    } catch (e: Exception) {
        _pairing.value = WatchPairingState.Failed(e.message ?: e.javaClass.simpleName)
    } finally {
        // Each cleanup step is wrapped separately, so a failing disconnect still lets close run.
        runCatching { adb.disconnect() }
        runCatching { adb.close() }
    }
}
