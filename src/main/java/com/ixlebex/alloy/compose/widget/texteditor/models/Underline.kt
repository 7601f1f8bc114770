/*
 * Style bar item for underline; equality compares only the icon lambda it wraps.
 */
package com.ixlebex.alloy.compose.widget.texteditor.models

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.runtime.Composable

data class Underline(override val icon: @Composable () -> Painter): AlloyTextEditorStyleBarItem(icon)
