package com.ixlebex.alloy.compose.widget.edittext.exposed

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Interface to provide colors for [AlloyExposedFieldFoundation].
 */
interface AlloyExposedFieldColors {
    /**
     * Returns the text color for the text field, depending on the [enabled] state.
     */
    @Composable
    fun contentColor(enabled: Boolean): State<Color>

    /**
     * Returns the background color of the exposed field.
     */
    @Composable
    fun backgroundColor(): State<Color>

    /**
     * Returns the indicator color of the exposed field, depending on the [enabled] state and the
     * [interactionSource].
     */
    @Composable
    fun indicatorColor(
        enabled: Boolean,
        interactionSource: InteractionSource
    ): State<Color>

    /**
     * Returns the label color, depending on the [enabled] state and the [interactionSource].
     */
    @Composable
    fun labelColor(
        enabled: Boolean,
        interactionSource: InteractionSource
    ): State<Color>

    /**
     * Returns color for the trailing icon, depending on the [enabled] state and the [interactionSource].
     */
    @Composable
    fun trailingIconColor(
        enabled: Boolean,
        interactionSource: InteractionSource
    ): State<Color>
}
