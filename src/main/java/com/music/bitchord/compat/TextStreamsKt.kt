@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.compat

import com.music.bitchord.ui.components.backdrop.effects.blur
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media3.datasource.cache.SimpleCache
import java.util.Locale
import kotlin.collections.builders.ListBuilder

/**
 * The members that files call on `kotlin.io.TextStreamsKt`: stdlib list helpers, and the app's own
 * canvas cache and status-bar composable, which R8 merged there.
 */
object TextStreamsKt {
  /** The canvas videos' cache, apart from the audio cache; set once at start. */
  @JvmStatic
  var cache: SimpleCache? = null

  @JvmStatic
  fun <T> listOf(element: T): List<T> = kotlin.collections.listOf(element)

  @JvmStatic
  fun createListBuilder(): ListBuilder<Any?> = ListBuilder()

  @JvmStatic
  fun build(builder: ListBuilder<*>): List<*> = builder.build()

  /** Hides the status bar while [hide] is true and this is in the composition; shows it again after. */
  @JvmStatic
  fun HideStatusBar(changed: Int, composer: Composer, hide: Boolean) {
    val context = composer.consume(LocalContext)
    composer.call {
      DisposableEffect(hide) {
        val window = context.activity()?.window
        val controller = window?.let { WindowCompat.getInsetsController(it, it.decorView) }
        if (hide) controller?.hide(WindowInsetsCompat.Type.statusBars())
        onDispose { if (hide) controller?.show(WindowInsetsCompat.Type.statusBars()) }
      }
    }
  }

  private tailrec fun Context.activity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.activity()
    else -> null
  }
}

/** The app's member that files call on `kotlin.io.CloseableKt`, where R8 merged it. */
object CloseableKt {
  /**
   * A language tag in the form the app stores and compares: BCP 47 with '-' ("pt_BR" and "pt-br"
   * give "pt-BR"); the empty tag (follow the system) stays empty.
   */
  @JvmStatic
  fun normalizeAppTag(tag: String): String =
    if (tag.isBlank()) "" else Locale.forLanguageTag(tag.trim().replace('_', '-')).toLanguageTag()
}

/** The stdlib members that Java files call on `kotlin.collections.ArraysKt___ArraysKt` (a class Java cannot see). */
object ArraysKt___ArraysKt {
  @JvmStatic
  fun <T> toSet(elements: Array<out T>): Set<T> = elements.toSet()

  @JvmStatic
  fun <T> asList(elements: Array<out T>): List<T> = elements.asList()
}

/** The stdlib member that Java files call on `kotlin.random.RandomKt`, where R8 merged `setOf`. */
object RandomKt {
  @JvmStatic
  fun <T> setOf(element: T): Set<T> = kotlin.collections.setOf(element)

  /** The backdrop blur effect R8 merged here: a blur of [radius] px on the effect scope. */
  @JvmStatic
  fun blur(scope: com.music.bitchord.ui.components.backdrop.BackdropEffectScope, radius: Float) {
    scope.blur(radius)
  }
}
