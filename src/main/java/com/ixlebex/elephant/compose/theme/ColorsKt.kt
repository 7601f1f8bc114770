@file:JvmName("ColorsKt")

package com.ixlebex.elephant.compose.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The palette that the [Colors] defaults name. The values are the app's colour resources of the
 * same names (autodesk_blue*, charcoal_*, yellow_orange_300).
 */
val autodeskBlue = Color(0xFF0066CC)
val autodeskBlue100 = Color(0xFFADCEEE)
val autodeskBlue500 = Color(0xFF0066CC)
val autodeskBlue700 = Color(0xFF004992)

/** Pressed-row background: the app's light grey (gray_light). */
val autodeskGrey100 = Color(0xFFEEEEEE)

val yellowOrange300 = Color(0xFFFFBB56)

val charcoal200 = Color(0xFF9FA1A2)
val charcoal700 = Color(0xFF2B2E30)
val charcoal900 = Color(0xFF1A1C1D)

/** Preview backdrop: a cerulean blue at 40% alpha. */
val ceruleanBlueAlpha400 = Color(0x66007BA7)

/**
 * Reads with no provider get default Colors(); providing a new value recomposes the whole subtree.
 */
val LocalColors: ProvidableCompositionLocal<Colors> =
    staticCompositionLocalOf { Colors() }
