package com.ixlebex.alloy.compose.widget.texteditor.extensions.textstylebar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

import com.ixlebex.alloy.compose.widget.button.AlloyButtonColors

/**
 * Adds toggle colors to AlloyButtonColors. The inherited colors follow the enabled and pressed
 * states, while these two follow only the checked flag.
 */
interface AlloyTextEditorStyleBarColors : AlloyButtonColors {
  /**
   * Returns a [State] containing the background color to be used for this extension toggle
   * item according to selection state.
   *
   * @param checked whether or not this extension toggle item is checked
   */
  @Composable
  fun checkedBackgroundColor(checked: Boolean): State<Color>

  /**
   * Returns a [State] containing the foreground color to be used for this extension toggle
   * item according to selection state.
   *
   * @param checked whether or not this extension toggle item is checked
   */
  @Composable
  fun checkedContentColor(checked: Boolean): State<Color>
}
