// Stand-in for io.github.muntashirakon.adb (libadb-android), which no registry serves: the ADB
// connection to a watch. No watch is reachable here, so pairing and connecting are refused and
// no stream opens; the installer then reports the failure as it does for a refused watch.
package io.github.muntashirakon.adb

import java.io.Closeable
import java.io.IOException
import java.security.PrivateKey
import java.security.cert.Certificate
import java.util.concurrent.TimeUnit

abstract class AbsAdbConnectionManager : Closeable {
    protected var api: Int = 0
        private set
    protected var timeoutMillis: Long = 0
        private set

    fun setApi(api: Int) {
        this.api = api
    }

    fun setTimeout(timeout: Long, unit: TimeUnit) {
        timeoutMillis = unit.toMillis(timeout)
    }

    protected abstract fun getPrivateKey(): PrivateKey

    protected abstract fun getCertificate(): Certificate

    protected abstract fun getDeviceName(): String

    /** Pairs with the device's pairing code; no device answers here. */
    fun pair(host: String, port: Int, pairingCode: String): Boolean = false

    /** Connects to the device's ADB port; no device answers here. */
    fun connect(host: String, port: Int): Boolean = false

    fun openStream(destination: String): AdbStream = throw IOException("not connected: $destination")

    fun disconnect() {}

    override fun close() {}
}

/** One ADB stream (a shell or exec service) on a connection. */
abstract class AdbStream : Closeable {
    abstract fun openInputStream(): java.io.InputStream

    abstract fun openOutputStream(): java.io.OutputStream
}
