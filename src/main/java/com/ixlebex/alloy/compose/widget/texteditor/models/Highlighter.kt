/*
 * Style bar item for highlighting; data class equality and copying cover only its icon.
 */
package com.ixlebex.alloy.compose.widget.texteditor.models

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.runtime.Composable

data class Highlighter(override val icon: @Composable () -> Painter): AlloyTextEditorStyleBarItem(icon)
