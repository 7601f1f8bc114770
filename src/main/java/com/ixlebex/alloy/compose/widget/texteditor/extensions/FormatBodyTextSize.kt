/*
 * Renders the text size row: AlloyTextEditorControlSize shows the label and the integer value with
 * a fixed "sp" unit, with minus and plus icons on either side, then a full-width divider.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter

import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.texteditor.extensions.textsize.AlloyTextEditorControlSize

internal class FormatBodyTextSize(
  private val textSizeLabel: String,
  private val textSizeValue: Int,
  private val onTextSizeChange: (Int) -> Unit
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // rememberVectorPainter keeps the icon painters across recompositions. The size value is only
    // read here, and onTextSizeChange is handed through untouched.
    AlloyTextEditorControlSize.AlloyTextEditorSize(
      textSizeLabel = textSizeLabel,
      textSizeValue = textSizeValue,
      sizeLabel = "sp",
      leftIcon = rememberVectorPainter(Icons.Rounded.Remove),
      rightIcon = rememberVectorPainter(Icons.Rounded.Add),
      onTextSizeChange = onTextSizeChange
    )
    AlloyDivider.AlloyHorizontalDivider(fullWidth = true)
  }
}
