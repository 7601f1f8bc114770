package com.ixlebex.alloy.compose.widget.fileversion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Default color properties for [AlloyFileVersionFull].
 *
 * @param badgeBorderColor The badge border color when enabled.
 * @param disabledBadgeBorderColor The badge border color when disabled.
 * @param badgeContentColor The badge content color when enabled.
 * @param disabledBadgeContentColor The badge content color when disabled.
 * @param badgeBackgroundColor The badge background color when enabled.
 * @param disabledBadgeBackgroundColor The badge background color when disabled.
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
internal class AlloyDefaultFileVersionFullColors(
  private val badgeBorderColor: Color,
  private val disabledBadgeBorderColor: Color,
  private val badgeContentColor: Color,
  private val disabledBadgeContentColor: Color,
  private val badgeBackgroundColor: Color,
  private val disabledBadgeBackgroundColor: Color,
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
) : AlloyFileVersionFullColors, AlloyAbsDefaultFileVersionColors(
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
) {

  /**
   * Only the badge colors are defined here. Border, content, background and dot colors come from
   * AlloyAbsDefaultFileVersionColors through the constructor arguments passed up to it.
   */
  @Composable
  override fun badgeBorderColor(enabled: Boolean): State<Color> {
    // As in the base class, rememberUpdatedState returns the same State across recompositions,
    // updated to the color chosen for the current enabled value.
    return rememberUpdatedState(
      newValue = when {
        // Badge colors take only enabled. Unlike content and background, they have no pressed
        // variant.
        enabled -> badgeBorderColor
        else -> disabledBadgeBorderColor
      }
    )
  }

  @Composable
  override fun badgeContentColor(enabled: Boolean): State<Color> {
    return rememberUpdatedState(
      newValue = when {
        enabled -> badgeContentColor
        else -> disabledBadgeContentColor
      }
    )
  }

  /**
   * Badge background, border and content are chosen from the same enabled flag, so they always
   * switch together.
   */
  @Composable
  override fun badgeBackgroundColor(enabled: Boolean): State<Color> {
    return rememberUpdatedState(
      newValue = when {
        enabled -> badgeBackgroundColor
        else -> disabledBadgeBackgroundColor
      }
    )
  }
}
