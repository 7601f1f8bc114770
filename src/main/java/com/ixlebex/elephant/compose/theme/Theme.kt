/*
 * Gives composables one entry point to the theme: each property reads its composition local at the
 * call site, so values follow the nearest provider.
 */
package com.ixlebex.elephant.compose.theme

import androidx.compose.runtime.Composable

object Theme {
  val colors: Colors
    @Composable
    get() = LocalColors.current
  val dimensions: Dimensions
    @Composable
    get() = LocalDimensions.current
  val typography: Typography
    @Composable
    get() = LocalTypography.current
  val components: Components
    @Composable
    get() = LocalComponents.current
  val strings: Strings
    @Composable
    get() = LocalStrings.current
  val icons: Icons
    @Composable
    get() = LocalIcons.current
}
