/*
 * Holds one font size per text style, named like the TextLineHeight fields.
 */
package com.ixlebex.alloy.compose.widget.ui

import androidx.compose.ui.unit.TextUnit

class TextSize(
    val h1: TextUnit,
    val h2: TextUnit,
    val headlineMedium: TextUnit,
    val headlineBook: TextUnit,
    val bodyBold: TextUnit,
    val bodyBook: TextUnit,
    val caption: TextUnit
)
