/*
 * Renders the style bar section: AlloyTextEditorStyleBar with the stored items, selected indices
 * and callback, followed by a full-width horizontal divider.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions

import androidx.compose.runtime.Composable

import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.texteditor.extensions.textstylebar.AlloyTextEditorStyleBar
import com.ixlebex.alloy.compose.widget.texteditor.models.AlloyTextEditorStyleBarItem

internal class FormatBodyStyleBar(
  private val styleBarItems: List<AlloyTextEditorStyleBarItem>,
  private val onStyleBarItemSelected: (Int, Boolean) -> Unit,
  private val styleBarSelectedIndices: List<Int>
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // A new FormatBodyStyleBarShapes is created on every invoke. It maps per-item selection flags
    // to the ShapeValues used for drawing.
    AlloyTextEditorStyleBar.AlloyTextEditorStyleBar(
      styleBarItems = styleBarItems,
      onStyleBarItemSelected = onStyleBarItemSelected,
      styleBarSelectedIndices = styleBarSelectedIndices,
      shapeProvider = FormatBodyStyleBarShapes()
    )
    AlloyDivider.AlloyHorizontalDivider(fullWidth = true)
  }
}
