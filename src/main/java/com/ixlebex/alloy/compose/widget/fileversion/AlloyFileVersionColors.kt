package com.ixlebex.alloy.compose.widget.fileversion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Represents the colors used by a file version indicator in different states.
 */
interface AlloyFileVersionColors {
    /**
     * Represents the background color for the File Version Indicator, depending on enabled and selected status.
     *
     * @param enabled [Boolean] controls the enabled state of the File Version Indicator.
     * @param selected [Boolean] controls whether or not the File Version Indicator is selected.
     */
    @Composable
    fun backgroundColor(enabled: Boolean, selected: Boolean): State<Color>

    /**
     * Represents the border color around the File Version Indicator indicator, depending on enabled status.
     *
     * @param enabled [Boolean] controls the enabled state of the File Version Indicator.
     */
    @Composable
    fun borderColor(enabled: Boolean): State<Color>

    /**
     * Represents the content color (text or icon) inside the File Version Indicator indicator, depending on
     * enabled and selected status.
     *
     * @param enabled [Boolean] controls the enabled state of the File Version Indicator.
     * @param selected [Boolean] controls whether or not the File Version Indicator is selected.
     */
    @Composable
    fun contentColor(enabled: Boolean, selected: Boolean): State<Color>

    /**
     * Represents the color of the Dot inside the File Version Indicator indicator, depending on
     * enabled status.
     *
     * @param enabled [Boolean] controls the enabled state of the File Version Indicator.
     */
    @Composable
    fun dotColor(enabled: Boolean): State<Color>

    /**
     * Represents the background color of the Dot inside the File Version Indicator indicator, depending
     * on enabled status.
     *
     * @param enabled [Boolean] controls the enabled state of the File Version Indicator.
     */
    @Composable
    fun dotBackgroundColor(enabled: Boolean): State<Color>
}
