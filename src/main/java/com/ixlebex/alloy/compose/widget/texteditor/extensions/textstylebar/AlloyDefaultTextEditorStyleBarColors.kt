/*
 * Picks background and content colors for a style-bar item from its enabled, pressed and checked
 * status, each returned as a Compose State. The press-aware pair reads the interaction source, and
 * disabled outranks pressed. The checked pair ignores presses and falls back to the disabled
 * colors when unchecked.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions.textstylebar

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

internal class AlloyDefaultTextEditorStyleBarColors(
  private val backgroundColor: Color,
  private val pressedBackgroundColor: Color,
  private val checkedBackgroundColor: Color,
  private val disabledBackgroundColor: Color,
  private val contentColor: Color,
  private val pressedContentColor: Color,
  private val checkedContentColor: Color,
  private val disabledContentColor: Color,
) : AlloyTextEditorStyleBarColors {
  @Composable
  override fun backgroundColor(
    enabled: Boolean,
    interactionSource: MutableInteractionSource
  ): State<Color> {
    // Subscribes to the source's press interactions, so each press or release recomposes this call
    // and re-picks the color.
    val isPressed by interactionSource.collectIsPressedAsState()
    // Keeps one State object across recompositions and writes the latest choice into it.
    return rememberUpdatedState(
      newValue = when {
        // Checked first, so a disabled item keeps its disabled color even while pressed.
        !enabled -> disabledBackgroundColor
        isPressed -> pressedBackgroundColor
        else -> backgroundColor
      }
    )
  }

  @Composable
  override fun contentColor(
    enabled: Boolean,
    interactionSource: MutableInteractionSource
  ): State<Color> {
    val isPressed by interactionSource.collectIsPressedAsState()
    return rememberUpdatedState(
      newValue = when {
        !enabled -> disabledContentColor
        isPressed -> pressedContentColor
        else -> contentColor
      }
    )
  }

  @Composable
  override fun checkedBackgroundColor(checked: Boolean): State<Color> {
    // Unchecked yields disabledBackgroundColor, not backgroundColor.
    return rememberUpdatedState(
      newValue = if (checked) checkedBackgroundColor else disabledBackgroundColor
    )
  }

  @Composable
  override fun checkedContentColor(checked: Boolean): State<Color> {
    return rememberUpdatedState(
      newValue = if (checked) checkedContentColor else disabledContentColor
    )
  }
}
