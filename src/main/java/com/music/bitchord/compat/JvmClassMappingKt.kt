/*
 * Resolves Compose Resources strings, with optional format arguments, for callers that pass the
 * Composer explicitly.
 */
@file:Suppress("UNCHECKED_CAST")

package com.music.bitchord.compat

import androidx.compose.runtime.Composer
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource as resourcesStringResource

/** The compiled members that files call on `kotlin.jvm.JvmClassMappingKt`: Compose Resources strings. */
object JvmClassMappingKt {
  @JvmStatic
  fun stringResource(resource: StringResource, composer: Composer): String =
    composer.call { resourcesStringResource(resource) }

  /**
   * formatArgs is cast to Array<out Any> and spread, so each element fills one placeholder in
   * order.
   */
  @JvmStatic
  fun stringResource(resource: StringResource, formatArgs: Array<*>, composer: Composer): String =
    composer.call { resourcesStringResource(resource, *(formatArgs as Array<out Any>)) }
}
