package com.music.bitchord.compat

import io.ktor.utils.io.writer
import kotlinx.coroutines.GlobalScope

/**
 * Bodies of empty ktor lambdas that R8 lifted into static `$r8$lambda$…` methods of the ktor
 * classes (default `{}` configurations and close hooks, their unused parameter dropped), which
 * `dev.chrisbanes.haze.ExternalLambda` calls: each does what `{}` does; and the other ktor lambda
 * bodies that `io.ktor.http.Url$$ExternalSyntheticLambda1` calls.
 */
object HttpClientConfig {
  /** `HttpClientConfig.engineConfig`'s default `{}`. */
  @JvmStatic fun `$r8$lambda$R3ewz_xYctjb_T5__xE7qwOVQ7s`() = Unit
}

object OkHttpEngine {
  /** The engine's empty client-cache close hook. */
  @JvmStatic fun `$r8$lambda$hwpfKBjy3KPdQOWEzR_Os3kBm_U`() = Unit
}

object ClientPluginBuilder {
  /** `ClientPluginBuilder.onClose`'s default `{}`. */
  @JvmStatic fun `$r8$lambda$opdbSbwfgWlLGlmGoi_Y5QVLua8`() = Unit
}

object ClientPluginInstance {
  /** `ClientPluginInstance.onClose`'s default `{}`. */
  @JvmStatic fun `$r8$lambda$TN68LgbhJ18DxH3kUPgF1qvd9Xc`() = Unit
}

/** `createClientPlugin(name, body)`'s empty configuration `{}`. */
fun `$r8$lambda$QmKUVrpUCNgdymthzR8S8xpGVJQ`() = Unit

/**
 * The OkHttp engine's body for a `WriteChannelContent` (`convertToOkHttpBody`'s lambda): a channel
 * that a writer coroutine in [callContext] fills with the content.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun `$r8$lambda$1RufMI7w_BvZOWxKZLwi5nt_xVU`(
  callContext: kotlin.coroutines.CoroutineContext,
  content: io.ktor.http.content.OutgoingContent,
): io.ktor.utils.io.ByteReadChannel =
  GlobalScope.writer(callContext) {
    (content as io.ktor.http.content.OutgoingContent.WriteChannelContent).writeTo(channel)
  }.channel

object WebSocketExtensionsConfig {
  /** `WebSocketExtensionsConfig.install`'s installer: the extension [factory] builds with [config]. */
  @Suppress("UNCHECKED_CAST")
  @JvmStatic fun `$r8$lambda$gbLO_WWOSoaT5r84MSsBkgK_IvQ`(
    factory: io.ktor.websocket.WebSocketExtensionFactory<*, *>,
    config: (Any?) -> Any?,
  ): io.ktor.websocket.WebSocketExtension<*> =
    (factory as io.ktor.websocket.WebSocketExtensionFactory<Any, *>).install(config as Any.() -> Unit)
}
