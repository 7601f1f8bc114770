/*
 * List item for check lists, holding just the composable icon it shows.
 */
package com.ixlebex.alloy.compose.widget.texteditor.models

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.runtime.Composable

data class CheckList(override val icon: @Composable () -> Painter): AlloyTextEditorListItem(icon)
