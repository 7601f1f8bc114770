/*
 * List item for bullet lists; its only data is the composable icon shown.
 */
package com.ixlebex.alloy.compose.widget.texteditor.models

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.runtime.Composable

data class BulletList(override val icon: @Composable () -> Painter): AlloyTextEditorListItem(icon)
