/*
 * Holds the six fixed colors of a segment control and turns a selected flag into an animated color
 * state. Each of the three composable methods picks the selected or unselected color and passes it
 * to animateColorAsState, so a change of selection fades between the two colors instead of
 * jumping.
 */
package com.ixlebex.alloy.compose.widget.segmentcontrol

import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

@Stable
internal class AlloyDefaultSegmentControlColors(
	private val backgroundColor: Color,
	private val selectedBackgroundColor: Color,
	private val borderColor: Color,
	private val selectedBorderColor: Color,
	private val contentColor: Color,
	private val selectedContentColor: Color
) : AlloySegmentControlColors {

	@Composable
	override fun backgroundColor(selected: Boolean): State<Color> {
		// animateColorAsState keeps its progress in the composition at this call site, so callers
		// should invoke these methods unconditionally on each recomposition of an item.
		return animateColorAsState(
			targetValue = if (selected) selectedBackgroundColor else backgroundColor
		)
	}

	@Composable
	override fun borderColor(selected: Boolean): State<Color> {
		return animateColorAsState(
			targetValue = if (selected) selectedBorderColor else borderColor
		)
	}

	@Composable
	override fun contentColor(selected: Boolean): State<Color> {
		return animateColorAsState(
			targetValue = if (selected) selectedContentColor else contentColor
		)
	}
}
