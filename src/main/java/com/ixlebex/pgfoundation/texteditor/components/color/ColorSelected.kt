/*
 * Event from the text editor color handler that carries the newly selected color.
 */
package com.ixlebex.pgfoundation.texteditor.components.color

import com.ixlebex.pgfoundation.decompose_utils.base.HandlerEvent
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorColorModel

data class ColorSelected(val selectedColor: TextEditorColorModel) : HandlerEvent
