package com.ixlebex.alloy.compose.widget.segmentcontrol

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
	fun <T : Any> AlloySegmentControlText(
		items: ImmutableList<T>,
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
	fun <T : Icons.Bundle> AlloySegmentControlIcon(
		items: ImmutableList<T>,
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
