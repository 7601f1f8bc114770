/*
 * Renders the text color row: AlloyTextEditorControlColor shows the label and the current color
 * item, then a full-width divider is drawn beneath it.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions

import androidx.compose.runtime.Composable

import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.texteditor.extensions.textcolor.AlloyTextEditorControlColor
import com.ixlebex.alloy.compose.widget.texteditor.models.AlloyTextEditorColorItem

internal class FormatBodyTextColor(
  private val textColorLabel: String,
  private val currentColor: AlloyTextEditorColorItem,
  private val onColorActionClick: () -> Unit
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // Clicks are not handled here; onColorActionClick is passed through untouched.
    AlloyTextEditorControlColor.AlloyTextEditorControlColor(
      textColorLabel = textColorLabel,
      currentColor = currentColor,
      onColorActionClick = onColorActionClick
    )
    AlloyDivider.AlloyHorizontalDivider(fullWidth = true)
  }
}
