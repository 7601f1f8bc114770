package com.ixlebex.alloy.compose.widget.segmentcontrol

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import kotlinx.collections.immutable.ImmutableList

/** Offering for users to select one option from several mutually exclusive options. */
object AlloySegmentControl {

	/**
	 * Segmented control with text items.
	 *
	 * @param selectedIndex The index of the selected item.
	 * @param onItemSelected Invoked when an item is selected.
	 * @param items Items to render.
	 * @param colors [AlloySegmentControlColors] for changing colors.
	 * @param enabled Whether the buttons are enabled.
	 */
	@Composable
	fun AlloySegmentControlText(
		items: ImmutableList<String>,
		selectedIndex: Int,
		onItemSelected: (Int) -> Unit,
		modifier: Modifier = Modifier,
		colors: AlloySegmentControlColors = AlloySegmentControlColorsDefault.colors(),
		enabled: Boolean = true
	) = AlloySegmentControlFoundation.AlloySegmentControlText(
		selectedIndex = selectedIndex,
		onItemSelected = onItemSelected,
		items = items,
		modifier = modifier,
		colors = colors,
		enabled = enabled
	)

	/**
	 * Segmented control with icon items.
	 *
	 * @param selectedIndex The index of the selected item.
	 * @param onItemSelected Invoked when an item is selected.
	 * @param items Items to render.
	 * @param colors [AlloySegmentControlColors] for changing colors.
	 * @param enabled Whether the buttons are enabled.
	 */
	@Composable
	fun AlloySegmentControlIcon(
		items: ImmutableList<Painter>,
		selectedIndex: Int,
		onItemSelected: (Int) -> Unit,
		modifier: Modifier = Modifier,
		colors: AlloySegmentControlColors = AlloySegmentControlColorsDefault.colors(),
		enabled: Boolean = true
	) = AlloySegmentControlFoundation.AlloySegmentControlIcon(
		selectedIndex = selectedIndex,
		onItemSelected = onItemSelected,
		items = items,
		modifier = modifier,
		colors = colors,
		enabled = enabled
	)
}
