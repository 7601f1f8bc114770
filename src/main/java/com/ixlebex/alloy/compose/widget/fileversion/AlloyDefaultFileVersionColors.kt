package com.ixlebex.alloy.compose.widget.fileversion

import androidx.compose.ui.graphics.Color

/**
 * Default color properties for [AlloyFileVersion].
 *
 * @param borderColor The color of the border when enabled.
 * @param disabledBorderColor The color of the border when disabled.
 * @param contentColor The content color when enabled.
 * @param pressedContentColor The content color when pressed.
 * @param disabledContentColor The content color when disabled.
 * @param backgroundColor The background color when enabled.
 * @param pressedBackgroundColor The background color when pressed.
 * @param disabledBackgroundColor The background color when disabled.
 * @param indicatorDotColor The color of the indicator dot when enabled.
 * @param disabledIndicatorDotColor The color of the indicator dot when disabled.
 * @param indicatorDotBackgroundColor The color of the indicator dot background when enabled.
 * @param disabledIndicatorDotBackgroundColor The color of the indicator dot background
 * when disabled.
 */
internal class AlloyDefaultFileVersionColors(
  borderColor: Color,
  disabledBorderColor: Color,
  contentColor: Color,
  pressedContentColor: Color,
  disabledContentColor: Color,
  backgroundColor: Color,
  pressedBackgroundColor: Color,
  disabledBackgroundColor: Color,
  indicatorDotColor: Color,
  disabledIndicatorDotColor: Color,
  indicatorDotBackgroundColor: Color,
  disabledIndicatorDotBackgroundColor: Color
) : AlloyAbsDefaultFileVersionColors(
  borderColor = borderColor,
  disabledBorderColor = disabledBorderColor,
  contentColor = contentColor,
  pressedContentColor = pressedContentColor,
  disabledContentColor = disabledContentColor,
  backgroundColor = backgroundColor,
  pressedBackgroundColor = pressedBackgroundColor,
  disabledBackgroundColor = disabledBackgroundColor,
  indicatorDotColor = indicatorDotColor,
  disabledIndicatorDotColor = disabledIndicatorDotColor,
  indicatorDotBackgroundColor = indicatorDotBackgroundColor,
  disabledIndicatorDotBackgroundColor = disabledIndicatorDotBackgroundColor
)
