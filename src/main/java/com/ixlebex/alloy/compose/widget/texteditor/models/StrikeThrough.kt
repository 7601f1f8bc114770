/*
 * Style bar item for strike-through, holding only the composable icon it passes up.
 */
package com.ixlebex.alloy.compose.widget.texteditor.models

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.runtime.Composable

data class StrikeThrough(override val icon: @Composable () -> Painter): AlloyTextEditorStyleBarItem(icon)
