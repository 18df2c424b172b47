@file:JvmName("PaxSenixKeyKt")

package kotlin.random

/**
 * The PaxSenix API key as stored and sent: the text the user entered, without the surrounding
 * spaces or line breaks a paste brings along.
 */
fun normalizePaxSenixApiKey(key: String): String = key.trim()
