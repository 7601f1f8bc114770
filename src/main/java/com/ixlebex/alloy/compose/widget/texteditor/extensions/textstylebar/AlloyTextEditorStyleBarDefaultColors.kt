package com.ixlebex.alloy.compose.widget.texteditor.extensions.textstylebar

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * Default colors are read from AlloyTheme, so this must be called from composition.
 * pressedContentColor defaults to contentColor, so by default a press changes only the background.
 * That default only works because contentColor is declared earlier in the list. Pressed and
 * checked backgrounds both default to primary. The disabled background is surface drawn at
 * ContentAlpha.disabled alpha.
 */
object AlloyTextEditorStyleBarDefaultColors {
  /**
   * Returns the default [AlloyTextEditorStyleBarColors] for this component.
   *
   * @param backgroundColor The default color of the background
   * @param pressedBackgroundColor The color of the background when pressed
   * @param checkedBackgroundColor The color of the background when checked
   * @param disabledBackgroundColor The color of the background when disabled
   * @param contentColor The default color of the content icon
   * @param pressedContentColor The color of the content icon when pressed
   * @param checkedContentColor The color of the content icon when checked
   * @param disabledContentColor The color of the content icon when disabled
   */
  @Composable
  fun textEditorStyleBarItemColors(
    backgroundColor: Color = AlloyTheme.colors.surface,
    pressedBackgroundColor: Color = AlloyTheme.colors.primary,
    checkedBackgroundColor: Color = AlloyTheme.colors.primary,
    disabledBackgroundColor: Color = AlloyTheme.colors.surface.copy(alpha = ContentAlpha.disabled),
    contentColor: Color = AlloyTheme.colors.primaryVariant,
    pressedContentColor: Color = contentColor,
    checkedContentColor: Color = AlloyTheme.colors.onPrimary,
    disabledContentColor: Color = AlloyTheme.colors.iconInactive,
  ): AlloyTextEditorStyleBarColors {
    // Every call builds a new instance. Nothing here is remembered between recompositions.
    return AlloyDefaultTextEditorStyleBarColors(
      backgroundColor = backgroundColor,
      pressedBackgroundColor = pressedBackgroundColor,
      checkedBackgroundColor = checkedBackgroundColor,
      disabledBackgroundColor = disabledBackgroundColor,
      contentColor = contentColor,
      pressedContentColor = pressedContentColor,
      checkedContentColor = checkedContentColor,
      disabledContentColor = disabledContentColor
    )
  }
}
