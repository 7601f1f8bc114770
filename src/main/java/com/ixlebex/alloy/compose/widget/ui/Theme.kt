/*
 * Supplies the Alloy color palette to composable content and bridges it into a Material theme.
 * AlloyTheme picks the dark or light palette, and ProvideAlloyColors exposes it through
 * LocalAlloyColors. Inside that provider, debugColors reads AlloyTheme.colors to build the
 * Material Colors, so it has to be called within the provided scope.
 */
package com.ixlebex.alloy.compose.widget.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import com.ixlebex.alloy.compose.widget.ui.dark.AlloyDarkTheme
import com.ixlebex.alloy.compose.widget.ui.light.AlloyLightTheme

/**
 * Both palettes are top-level lazy values, so each is resolved on first access and then shared by
 * every caller.
 */
val LightThemeColors by lazy { AlloyLightTheme }
val DarkThemeColors by lazy { AlloyDarkTheme }

/**
 * There is no default palette, so reading this local outside ProvideAlloyColors throws the error
 * below.
 */
internal val LocalAlloyColors = staticCompositionLocalOf<AlloyColors> {
    error("No AlloyColors provided")
}

@Composable
fun ProvideAlloyColors(
  colors: AlloyColors,
  content: @Composable () -> Unit
) {
  // A copy of the first palette is remembered and updated in place, so the provided object stays
  // the same across recompositions and the shared light and dark palettes are never overwritten.
  val currentColors = remember { colors.copy() }.apply {
    update(colors)
  }
  CompositionLocalProvider(
      LocalAlloyColors provides currentColors,
      content = content
  )
}

@Composable
fun AlloyTheme(
  darkTheme: Boolean = isSystemInDarkTheme(),
  content: @Composable () -> Unit
) {
  // darkTheme defaults to the system setting. The chosen palette is provided before MaterialTheme
  // runs, so debugColors can read it.
  ProvideAlloyColors(if (darkTheme) DarkThemeColors else LightThemeColors) {
    MaterialTheme(
        colors = debugColors(darkTheme),
        typography = Typography,
        shapes = shapes,
        content = content
    )
  }
}

/**
 * Copies each Alloy color into the Material slot with the same name. isLight is the inverse of
 * darkTheme, so a dark theme reports isLight = false.
 */
@Composable
fun debugColors(darkTheme: Boolean) = Colors(
    primary = AlloyTheme.colors.primary,
    primaryVariant = AlloyTheme.colors.primaryVariant,
    secondary = AlloyTheme.colors.secondary,
    secondaryVariant = AlloyTheme.colors.secondaryVariant,
    background = AlloyTheme.colors.background,
    surface = AlloyTheme.colors.surface,
    error = AlloyTheme.colors.error,
    onPrimary = AlloyTheme.colors.onPrimary,
    onSecondary = AlloyTheme.colors.onSecondary,
    onBackground = AlloyTheme.colors.onBackground,
    onSurface = AlloyTheme.colors.onSurface,
    onError = AlloyTheme.colors.onError,
    isLight = !darkTheme
)
