/*
 * Exposes the color picker's observable state and takes color selections from the UI.
 */
package com.ixlebex.pgfoundation.texteditor.components.color

import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorColorModel
import kotlinx.coroutines.flow.StateFlow

interface TextEditorColorComponent {
  val state: StateFlow<TextEditorColorState>
  fun onColorItemSelected(color: TextEditorColorModel)
}
