/*
 * Builds the segment control color set from theme colors, any of which a caller may override. It
 * keeps one instance per combination of the six colors.
 */
package com.ixlebex.alloy.compose.widget.segmentcontrol

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

object AlloySegmentControlColorsDefault {

	/**
	 * Default arguments read AlloyTheme.colors when colors() is composed, so they follow the theme
	 * in effect at that point.
	 */
	@Composable
	fun colors(
		backgroundColor: Color = AlloyTheme.colors.surface,
		selectedBackgroundColor: Color = AlloyTheme.colors.primary,
		borderColor: Color = AlloyTheme.colors.tertiary_07_300,
		selectedBorderColor: Color = AlloyTheme.colors.borderPrimary,
		contentColor: Color = AlloyTheme.colors.textSecondary,
		selectedContentColor: Color = AlloyTheme.colors.tertiary
	): AlloySegmentControlColors = remember(
		backgroundColor,
		selectedBackgroundColor,
		borderColor,
		selectedBorderColor,
		contentColor,
		selectedContentColor
	) {
		// Runs only when one of the six keys changes, so recompositions with the same colors reuse
		// the object. The caller sees only the sealed interface type.
		AlloyDefaultSegmentControlColors(
			backgroundColor = backgroundColor,
			selectedBackgroundColor = selectedBackgroundColor,
			borderColor = borderColor,
			selectedBorderColor = selectedBorderColor,
			contentColor = contentColor,
			selectedContentColor = selectedContentColor
		)
	}
}
