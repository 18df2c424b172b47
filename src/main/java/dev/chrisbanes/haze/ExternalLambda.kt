/*
 * Supplies one no-argument function whose behaviour is fixed by the integer id given at
 * construction. Each invoke runs the branch for that id and keeps no state between calls. Branches
 * return constants, fresh Compose state holders, reset stored WebDAV, SMB or folder settings to
 * empty strings, or forward to helpers on imported types.
 */
package dev.chrisbanes.haze

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.mutableStateOf

import com.music.bitchord.data.settings.AppSettings
import com.my.kizzy.gateway.entities.ClientState
import com.my.kizzy.gateway.entities.Identify
import com.my.kizzy.gateway.entities.Payload
import com.my.kizzy.gateway.entities.op.OpCode
import com.my.kizzy.gateway.entities.presence.Activity
import com.my.kizzy.gateway.entities.presence.Metadata
import com.my.kizzy.gateway.entities.presence.Presence

import androidx.collection.LruCache as SimpleLruCache
import com.music.bitchord.compat.HttpClientConfig
import com.music.bitchord.compat.OkHttpEngine
import com.music.bitchord.compat.ClientPluginBuilder
import com.music.bitchord.compat.ClientPluginInstance
import com.music.bitchord.compat.`$r8$lambda$QmKUVrpUCNgdymthzR8S8xpGVJQ`

// One shared no-argument function; classId selects which body runs.
class ExternalLambda(val classId: Int) : () -> Any? {
  /**
   * Object-building branches, such as state holders, ScrollState at position 0 and caches, make a
   * new instance on every call, so callers never share one.
   */
  override fun invoke(): Any? = when (classId) {0 -> HazeStyle.Unspecified
1 -> {  mutableStateOf("") }
2 -> ScrollState(0)
3 -> {  Unit }
// Clearing branches 4 to 6 end with a setter call, so invoke returns Unit for them.
4 -> {  AppSettings.setLocalMusicFolderUri("") }
5 -> { 
 AppSettings.setWebDavUrl("")
AppSettings.setWebDavUsername("")
AppSettings.setWebDavPassword("")
 }
6 -> { 
 AppSettings.setSmbHost("")
AppSettings.setSmbShare("")
AppSettings.setSmbBasePath("")
AppSettings.setSmbUsername("")
AppSettings.setSmbPassword("") 
}
7 -> {  false }
8 -> {  true }
9 -> {
  // Returns a new function rather than a value, and invoking that result gives false.
  ExternalLambda(7)
  }
10 -> {  null }
11 -> {  mutableStateOf("") }
12 -> {  mutableStateOf<Any?>(null) }
13 -> {  mutableStateOf("") }
14 -> {  Unit }
// Ids 15 to 28 and any unlisted id, including negatives, hand the call to a helper and return
// whatever it gives back.
15 -> {  ClientState.`$r8$lambda$NG6qBvPQLDUdlomcfVUWsvmZ1GM`() }
16 -> {  Identify.`$r8$lambda$15D16YwEudKm96bG0h8UtEs8eDw`() }
17 -> {  Payload.`$r8$lambda$kJ8oD8aUw7SaiBF63QRgKfWoVwI`() }
18 -> {  OpCode.`$r8$lambda$DpTalZv2a4UCFQ3WK8TgM3H5nKE`() }
19 -> {  Activity.`$r8$lambda$cU1rypLCnTIL_2s0ujmUSFMxcb4`() }
20 -> {  Metadata.`$r8$lambda$ZTJrMeNUGZmXYLQ_2qbmFYCjg5A`() }
21 -> {  Presence.`$r8$lambda$_GovLsXdTyqnRq_l50yjvqERKzw`() }
// The cast only sets the static type, and the value is null.
22 -> {  null as Float? }
// Cases 23 and 24 differ only in the constructor argument, 10 versus 3.
23 -> {  SimpleLruCache<Any, Any>(10) }
24 -> {  SimpleLruCache<Any, Any>(3) }
25 -> {  HttpClientConfig.`$r8$lambda$R3ewz_xYctjb_T5__xE7qwOVQ7s`() }
26 -> {  OkHttpEngine.`$r8$lambda$hwpfKBjy3KPdQOWEzR_Os3kBm_U`() }
27 -> {  ClientPluginBuilder.`$r8$lambda$opdbSbwfgWlLGlmGoi_Y5QVLua8`() }
28 -> {  ClientPluginInstance.`$r8$lambda$TN68LgbhJ18DxH3kUPgF1qvd9Xc`() }
else -> { `$r8$lambda$QmKUVrpUCNgdymthzR8S8xpGVJQ`() }
}
}
