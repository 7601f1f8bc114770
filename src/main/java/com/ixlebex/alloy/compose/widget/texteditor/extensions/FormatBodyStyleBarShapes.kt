/*
 * Function-value adapter that turns per-item selection flags into ShapeValues by delegating wholly
 * to AlloyTextEditorStyleBarShapeBuilder.build.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions

import com.ixlebex.alloy.compose.widget.texteditor.utils.AlloyTextEditorStyleBarShapeBuilder
import com.ixlebex.alloy.compose.widget.texteditor.utils.ShapeValues

internal class FormatBodyStyleBarShapes : (List<Boolean>) -> List<ShapeValues> {
  override fun invoke(selected: List<Boolean>) =
    AlloyTextEditorStyleBarShapeBuilder.build(selected)
}
