package com.ixlebex.alloy.compose.widget.segmentcontrol

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Sealed, so implementations must live in this module and package; callers obtain one from
 * AlloySegmentControlColorsDefault.colors(). Each function returns State so color changes can
 * animate.
 */
sealed interface AlloySegmentControlColors {

	/**
	 * Representing the background color of the [AlloySegmentControl].
	 *
	 * The color is determined by whether the item is selected.
	 */
	@Composable
	fun backgroundColor(selected: Boolean): State<Color>

	/**
	 * Representing the border color of the [AlloySegmentControl].
	 *
	 * The color is determined by whether the item is selected.
	 */
	@Composable
	fun borderColor(selected: Boolean): State<Color>

	/**
	 * Representing the content color of the [AlloySegmentControl].
	 *
	 * The color is determined by whether the item is selected.
	 */
	@Composable
	fun contentColor(selected: Boolean): State<Color>
}
