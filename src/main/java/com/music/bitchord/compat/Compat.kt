package com.music.bitchord.compat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

// Shared by the objects in this package. The files call library functions in their compiled form
// (explicit composer, changed flags and default masks); these helpers run the library's own
// composable with that composer and read the values the compiled form passes.

/** Runs [content] in [composer], as a compiled composable call with that composer does. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Composer.call(content: @Composable () -> T): T = (content as (Composer, Int) -> T).invoke(this, 0)

/** True when bit [index] of a compiled default mask is set: that parameter takes its default. */
internal fun Int.isDefault(index: Int): Boolean = this and (1 shl index) != 0

/** A color passed either as a [Color] or in its compiled form, the packed Long. */
internal fun color(value: Any?): Color = when (value) {
  is Color -> value
  is Long -> Color(value.toULong())
  else -> Color.Unspecified
}

/** A Dp passed either as a [Dp] or in its compiled form, a Float. */
internal fun dp(value: Any?): Dp = when (value) {
  is Dp -> value
  is Number -> Dp(value.toFloat())
  else -> Dp.Unspecified
}

/** A TextUnit passed either as a [TextUnit] or in its compiled form, the packed Long. */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal fun sp(value: Any?): TextUnit = when (value) {
  is TextUnit -> value
  is Long -> TextUnit(value)
  else -> TextUnit.Unspecified
}

/** The packed Long of a color or text unit passed either as the value class or as its Long. */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal fun packed(value: Any?): Long = when (value) {
  is Long -> value
  is Color -> value.value.toLong()
  is TextUnit -> value.packedValue
  else -> 0L
}

/**
 * Calls a library function by its compiled name (as `Text--4IGK_g`), with the composer, changed
 * flags and default mask the caller passes, so the library applies its own defaults. Functions
 * that the library keeps file-private are reached the same way, so they keep the library's behaviour.
 */
internal object Compiled {
  private val methods = java.util.concurrent.ConcurrentHashMap<String, java.lang.reflect.Method>()

  private fun fits(type: Class<*>, arg: Any?): Boolean = when {
    arg == null -> !type.isPrimitive
    type.isPrimitive -> java.lang.invoke.MethodType.methodType(type).wrap().returnType().isInstance(arg)
    else -> type.isInstance(arg)
  }

  fun call(owner: String, name: String, vararg args: Any?): Any? {
    val key = owner + '.' + name + '/' + args.map { it?.javaClass?.name }
    val method = methods.getOrPut(key) {
      Class.forName(owner).declaredMethods.first { m ->
        java.lang.reflect.Modifier.isStatic(m.modifiers) && m.name == name && m.parameterCount == args.size &&
          m.parameterTypes.withIndex().all { (i, t) -> fits(t, args[i]) }
      }.apply { isAccessible = true }
    }
    try {
      return method.invoke(null, *args)
    } catch (e: java.lang.reflect.InvocationTargetException) {
      throw e.cause ?: e
    }
  }
}
