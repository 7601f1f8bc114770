/*
 * List item for numbered lists; it adds nothing beyond the inherited icon lambda.
 */
package com.ixlebex.alloy.compose.widget.texteditor.models

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.runtime.Composable

data class NumberedList(override val icon: @Composable () -> Painter): AlloyTextEditorListItem(icon)
