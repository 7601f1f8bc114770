/*
 * Holds one line height per text style, field for field parallel to TextSize.
 */
package com.ixlebex.alloy.compose.widget.ui

import androidx.compose.ui.unit.TextUnit

class TextLineHeight(
    val h1: TextUnit,
    val h2: TextUnit,
    val headlineMedium: TextUnit,
    val headlineBook: TextUnit,
    val bodyBold: TextUnit,
    val bodyBook: TextUnit,
    val caption: TextUnit
)
