package com.ixlebex.alloy.compose.widget.fileversion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Default color properties for [AlloyFileVersion].
 *
 * To customise these values, extend this class and provide the values.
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
abstract class AlloyAbsDefaultFileVersionColors(
  private val borderColor: Color,
  private val disabledBorderColor: Color,
  private val contentColor: Color,
  private val pressedContentColor: Color,
  private val disabledContentColor: Color,
  private val backgroundColor: Color,
  private val pressedBackgroundColor: Color,
  private val disabledBackgroundColor: Color,
  private val indicatorDotColor: Color,
  private val disabledIndicatorDotColor: Color,
  private val indicatorDotBackgroundColor: Color,
  private val disabledIndicatorDotBackgroundColor: Color
) : AlloyFileVersionColors {

  @Composable
  override fun borderColor(enabled: Boolean): State<Color> {
    // rememberUpdatedState keeps one State object across recompositions and writes the newly
    // chosen color into it, so readers see the change when enabled flips.
    return rememberUpdatedState(
      newValue = when {
        enabled -> borderColor
        else -> disabledBorderColor
      }
    )
  }

  @Composable
  override fun contentColor(enabled: Boolean, pressed: Boolean): State<Color> {
    return rememberUpdatedState(
      newValue = when {
        // Disabled is checked before pressed, so a pressed but disabled item still gets
        // disabledContentColor. Swapping these branches would show the pressed color on a disabled
        // item.
        !enabled -> disabledContentColor
        pressed -> pressedContentColor
        else -> contentColor
      }
    )
  }

  @Composable
  override fun backgroundColor(enabled: Boolean, pressed: Boolean): State<Color> {
    return rememberUpdatedState(
      newValue = when {
        // Disabled takes precedence over pressed here too, matching contentColor.
        !enabled -> disabledBackgroundColor
        pressed -> pressedBackgroundColor
        else -> backgroundColor
      }
    )
  }

  /**
   * Dot colors depend only on enabled, so pressing never changes the indicator dot.
   */
  @Composable
  override fun dotColor(enabled: Boolean): State<Color> {
    return rememberUpdatedState(
      newValue = when {
        enabled -> indicatorDotColor
        else -> disabledIndicatorDotColor
      }
    )
  }

  @Composable
  override fun dotBackgroundColor(enabled: Boolean): State<Color> {
    return rememberUpdatedState(
      newValue = when {
        enabled -> indicatorDotBackgroundColor
        else -> disabledIndicatorDotBackgroundColor
      }
    )
  }
}
