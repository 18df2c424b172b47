@file:JvmName("ThemeSchemes")

package com.music.bitchord.ui.theme

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.core.view.WindowCompat
import com.music.bitchord.data.settings.AppFont

private val DarkColors: ColorScheme = darkColorScheme(
    primary = Color(0xFFFA2D48),
    // Top bar actions are tinted onPrimary over the page, so it follows the page's ink.
    onPrimary = Color.White,
    secondary = Color(0xFF8E8E93),
    onSecondary = Color.White,
    background = Color.Black,
    onBackground = Color.White,
    surface = Color(0xFF1C1C1E),
    onSurface = Color.White,
    surfaceVariant = Color(0xFF2C2C2E),
    onSurfaceVariant = Color(0xFFAEAEB2),
    surfaceContainerHigh = Color(0xFF2C2C2E),
    outline = Color(0xFF48484A),
    outlineVariant = Color(0xFF3A3A3C),
    error = Color(0xFFFF453A),
)

private val LightColors: ColorScheme = lightColorScheme(
    primary = Color(0xFFFA2D48),
    onPrimary = Color.Black,
    secondary = Color(0xFF8E8E93),
    onSecondary = Color.White,
    background = Color.White,
    onBackground = Color.Black,
    surface = Color(0xFFF6F6F7),
    onSurface = Color.Black,
    surfaceVariant = Color(0xFFE5E5EA),
    onSurfaceVariant = Color(0xFF6C6C70),
    surfaceContainerHigh = Color(0xFFEBEBF0),
    outline = Color(0xFFC7C7CC),
    outlineVariant = Color(0xFFD1D1D6),
    error = Color(0xFFFF3B30),
)

/** The typeface each [AppFont] choice stands for. */
private fun fontFamilyOf(appFont: AppFont): FontFamily = when (appFont) {
    AppFont.Default -> FontFamily.Default
    AppFont.Legacy -> FontFamily.SansSerif
}

/** The Material typography with every style set in [family]. */
private fun typographyOf(family: FontFamily): Typography {
    val base = Typography()
    fun TextStyle.inFamily() = copy(fontFamily = family)
    return Typography(
        displayLarge = base.displayLarge.inFamily(),
        displayMedium = base.displayMedium.inFamily(),
        displaySmall = base.displaySmall.inFamily(),
        headlineLarge = base.headlineLarge.inFamily(),
        headlineMedium = base.headlineMedium.inFamily(),
        headlineSmall = base.headlineSmall.inFamily(),
        titleLarge = base.titleLarge.inFamily(),
        titleMedium = base.titleMedium.inFamily(),
        titleSmall = base.titleSmall.inFamily(),
        bodyLarge = base.bodyLarge.inFamily(),
        bodyMedium = base.bodyMedium.inFamily(),
        bodySmall = base.bodySmall.inFamily(),
        labelLarge = base.labelLarge.inFamily(),
        labelMedium = base.labelMedium.inFamily(),
        labelSmall = base.labelSmall.inFamily(),
    )
}

private fun View.activity(): Activity? {
    var context = context
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/**
 * The app theme and the status/navigation bar icons that go with it. The root content calls these
 * in their compiled form (explicit composer and changed flags), so each runs its composable body
 * with the composer it is given.
 */
object ThemeKt {

    /**
     * Material theme in the dark or light scheme ([darkTheme] comes from the ThemeMode setting,
     * resolved by the caller) with every text style in the [appFont] typeface; [content] is the
     * compiled form of a `@Composable () -> Unit`.
     */
    @JvmStatic
    fun BitChordTheme(
        darkTheme: Boolean,
        appFont: AppFont,
        content: Function2<*, *, *>,
        composer: Composer,
        changed: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val body = content as (Composer, Int) -> Any?
        val theme: @Composable () -> Unit = {
            MaterialTheme(
                colorScheme = if (darkTheme) DarkColors else LightColors,
                typography = typographyOf(fontFamilyOf(appFont)),
            ) {
                SystemBarIconsContent(darkTheme)
                body(androidx.compose.runtime.currentComposer, 0)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (theme as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }

    /** Light bar icons over a dark theme, dark icons over a light one. */
    @JvmStatic
    fun SystemBarIcons(changed: Int, composer: Composer, darkTheme: Boolean) {
        val icons: @Composable () -> Unit = { SystemBarIconsContent(darkTheme) }
        @Suppress("UNCHECKED_CAST")
        (icons as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }

    @Composable
    private fun SystemBarIconsContent(darkTheme: Boolean) {
        val view = LocalView.current
        if (view.isInEditMode) return
        SideEffect {
            val window = view.activity()?.window ?: return@SideEffect
            val controller = WindowCompat.getInsetsController(window, view)
            controller.isAppearanceLightStatusBars = !darkTheme
            controller.isAppearanceLightNavigationBars = !darkTheme
        }
    }
}
