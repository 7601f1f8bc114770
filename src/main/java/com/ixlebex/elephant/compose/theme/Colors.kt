/*
 * Holds the app's color palette as one immutable value, where each slot defaults either to a
 * Compose built-in color or to a same-named color defined at package level, so a theme can
 * override just the slots it needs through copy or named arguments.
 */
package com.ixlebex.elephant.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Defaults use fully qualified names so that each one resolves to the package-level color rather
 * than to the parameter of the same name, which would otherwise refer to itself.
 */
data class Colors(
    val foregroundPrimary: Color = Color.Black,
    val foregroundSecondary: Color = Color.Gray,
    val backgroundPrimary: Color = Color.White,
    val backgroundSecondary: Color = Color.LightGray,

    val selectedForeground: Color = Color.White,
    val selectedBackground: Color = com.ixlebex.elephant.compose.theme.autodeskBlue500,

    val highlightForeground: Color = com.ixlebex.elephant.compose.theme.autodeskBlue,
    val highlightBackground: Color = Color.White,

    val viewerBackground: Color = Color.LightGray,

    val autodeskBlue: Color = com.ixlebex.elephant.compose.theme.autodeskBlue,
    val autodeskBlue100: Color = com.ixlebex.elephant.compose.theme.autodeskBlue100,
    val autodeskBlue500: Color = com.ixlebex.elephant.compose.theme.autodeskBlue500,
    val autodeskBlue700: Color = com.ixlebex.elephant.compose.theme.autodeskBlue700,

    val autodeskGrey100: Color = com.ixlebex.elephant.compose.theme.autodeskGrey100,

    val yellowOrange300: Color = com.ixlebex.elephant.compose.theme.yellowOrange300,

    val charcoal200: Color = com.ixlebex.elephant.compose.theme.charcoal200,
    val charcoal700: Color = com.ixlebex.elephant.compose.theme.charcoal700,
    val charcoal900: Color = com.ixlebex.elephant.compose.theme.charcoal900,

    val ceruleanBlueAlpha400: Color = com.ixlebex.elephant.compose.theme.ceruleanBlueAlpha400
)
