package com.music.bitchord.compat

/**
 * Bodies of empty ktor lambdas that R8 lifted into static `$r8$lambda$…` methods of the ktor
 * classes (default `{}` configurations and close hooks, their unused parameter dropped), which
 * `dev.chrisbanes.haze.ExternalLambda` calls: each does what `{}` does.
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
