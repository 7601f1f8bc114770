/*
 * Holds the text editor color picker state and reports each selection as a ColorSelected event.
 */
package com.ixlebex.pgfoundation.texteditor.components.color

import com.ixlebex.pgfoundation.decompose_utils.base.ComponentStateBaseHandler
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorColorModel
import com.ixlebex.pgfoundation.texteditor.mappers.TextEditorColorMapper

class TextEditorColorHandler(
  initialState: TextEditorColorState,
  colorMapper: TextEditorColorMapper,
  currentColor: TextEditorColorModel? = null
) : ComponentStateBaseHandler<TextEditorColorState, ColorSelected>(initialState) {

  /**
   * On construction, the color list comes from the mapper and the selection from currentColor,
   * replacing whatever initialState held; without currentColor, nothing is selected.
   */
  init {
    setState {
      copy(
        colors = colorMapper.loadColors(),
        selectedColor = currentColor
      )
    }
  }

  /**
   * The state is updated first, and then the event is produced for the same color.
   */
  fun onColorSelectedItem(color: TextEditorColorModel) {
    setState { copy(selectedColor = color) }
    produce(ColorSelected(color))
  }
}
