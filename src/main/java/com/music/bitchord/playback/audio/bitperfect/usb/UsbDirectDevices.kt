/*
 * Finds the USB audio device for direct output and keeps process-wide state about it: its pending
 * permission request, cached raw descriptors and change callbacks. audioDevice picks the device;
 * requestPermission and rawDescriptors synchronize on this object, as does the receiver when it
 * drops a detached device's descriptors. The receiver turns attach and detach broadcasts into
 * onChanged and onDetached.
 */
package com.music.bitchord.playback.audio.bitperfect.usb

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build

object UsbDirectDevices {
    /**
     * From API 31 the mutability flag must be explicit, and a mutable intent lets the USB service
     * add its result extras.
     */
    private val REQUEST_FLAGS =
        PendingIntent.FLAG_UPDATE_CURRENT or
            if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0

    var appContext: Context? = null
    var permissionAction = ""
    /**
     * Holds the id already prompted for, so repeated calls don't stack permission dialogs.
     */
    private var requested: Int? = null
    private val descriptors = HashMap<Int, ByteArray>()
    @Volatile var onChanged: (() -> Unit)? = null
    @Volatile var onDetached: ((Int) -> Unit)? = null
    internal val volumes = HashMap<Int, UsbVolume.Volume>()
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                UsbManager.ACTION_USB_DEVICE_ATTACHED,
                UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                    if (intent.action == UsbManager.ACTION_USB_DEVICE_DETACHED) {
                        val detached = detachedDevice(intent)
                        // Descriptor eviction and onDetached run only when the detached id differs
                        // from the first audio device still listed.
                        if (audioDevice(manager(context ?: return) ?: return)?.deviceId != detached) {
                            detached?.let { synchronized(this@UsbDirectDevices) { descriptors.remove(it) } }
                            detached?.let(onDetached ?: return)
                        }
                    }
                    onChanged?.invoke()
                }
            }
        }
    }

    fun manager(context: Context): UsbManager? = context.getSystemService(UsbManager::class.java)

    fun audioDevice(manager: UsbManager): UsbDevice? =
        runCatching { manager.deviceList.values }.getOrDefault(emptyList())
            .sortedBy { it.deviceId }
            .firstOrNull { device ->
                (0 until device.interfaceCount).any { index ->
                    // Subclass 2 is the USB audio streaming interface.
                    device.getInterface(index).let { it.interfaceClass == UsbConstants.USB_CLASS_AUDIO && it.interfaceSubclass == 2 }
                }
            }

    @Synchronized
    fun requestPermission(context: Context) {
        val manager = manager(context) ?: return
        val device = audioDevice(manager) ?: return
        if (manager.hasPermission(device) || requested == device.deviceId) return
        requested = device.deviceId
        val intent = PendingIntent.getBroadcast(
            context,
            device.deviceId,
            Intent(permissionAction).setPackage(context.packageName),
            REQUEST_FLAGS,
        )
        // Forgetting the id on failure allows a later call to retry.
        if (runCatching { manager.requestPermission(device, intent) }.isFailure) requested = null
    }

    @Synchronized
    fun rawDescriptors(manager: UsbManager, device: UsbDevice): ByteArray? {
        // A cached copy needs no permission; a null read isn't cached, so it is retried on the
        // next call.
        descriptors[device.deviceId]?.let { return it }
        if (!manager.hasPermission(device)) return null
        // The connection is opened only to read descriptors and is then closed in finally.
        val connection = runCatching { manager.openDevice(device) }.getOrNull() ?: return null
        return try {
            connection.rawDescriptors?.also { descriptors[device.deviceId] = it }
        } finally {
            connection.close()
        }
    }

    private fun detachedDevice(intent: Intent): Int?
        = if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE, UsbDevice::class.java)?.deviceId
        else @Suppress("DEPRECATION") (intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE))?.deviceId
}
