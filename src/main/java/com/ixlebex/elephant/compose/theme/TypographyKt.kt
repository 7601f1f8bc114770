/*
 * Supplies the typography composition local; reading it with no provider above yields a default
 * Typography().
 */
@file:JvmName("TypographyKt")

package com.ixlebex.elephant.compose.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalTypography: ProvidableCompositionLocal<Typography> =
  staticCompositionLocalOf { Typography() }
