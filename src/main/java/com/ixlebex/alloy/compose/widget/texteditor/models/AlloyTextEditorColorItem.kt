package com.ixlebex.alloy.compose.widget.texteditor.models

import androidx.compose.ui.graphics.Color

/**
 * A model for a color item in the color picker.
 *
 * @param name The name of the color.
 * @param value The color.
 */
data class AlloyTextEditorColorItem(
    val name: String,
    val value: Color
)
