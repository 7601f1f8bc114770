/*
 * Style bar item for bold that only carries the composable icon to show.
 */
package com.ixlebex.alloy.compose.widget.texteditor.models

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.runtime.Composable

data class Bold(override val icon: @Composable () -> Painter): AlloyTextEditorStyleBarItem(icon)
