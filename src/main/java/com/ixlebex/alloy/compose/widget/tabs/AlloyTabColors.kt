package com.ixlebex.alloy.compose.widget.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Colors come back as State, so a selection change updates tab content without rebuilding the
 * colors object.
 */
public interface AlloyTabColors {
    /**
     * Represents the color used for the icon and label content of a tab, depending on its
     * [selected] state.
     *
     * @param selected whether the tab is currently selected
     */
    @Composable
    public fun contentColor(selected: Boolean): State<Color>
}
