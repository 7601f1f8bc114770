/*
 * Style bar item for italic; the icon lambda is forwarded to the base class.
 */
package com.ixlebex.alloy.compose.widget.texteditor.models

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.runtime.Composable

data class Italic(override val icon: @Composable () -> Painter): AlloyTextEditorStyleBarItem(icon)
