package com.music.bitchord.compat

import io.ktor.client.plugins.HttpRetryDelayContext

/**
 * The compiled member that files call on `io.ktor.client.plugins.HttpRequestRetryConfig`: the delay
 * lambda `delayMillis(respectRetryAfter, block)` installs, which the library keeps private.
 */
object HttpRequestRetryConfig {
  @JvmStatic
  fun `$r8$lambda$qcZcTUSWPz_F8QDi4Y73AhDtAH8`(
    respectRetryAfter: Boolean, block: Function2<*, *, *>, context: HttpRetryDelayContext, retry: Int,
  ): Long = Compiled.call(
    "io.ktor.client.plugins.HttpRequestRetryConfig", "delayMillis\$lambda\$0", respectRetryAfter, block, context, retry,
  ) as Long
}
