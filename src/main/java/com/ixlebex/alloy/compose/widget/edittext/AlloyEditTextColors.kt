package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Represents the color used by a [AlloyEditText](text field) in different states.
 *
 * - See [AlloyEditTextColorsDefault.textFieldColors] for the default implementation that follows Alloy
 * design.
 * - See [TextFieldDefaults.textFieldColors] for Android's guidelines.
 */
@Stable
interface AlloyEditTextColors : TextFieldColors {

    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color>

    @Composable
    override fun cursorColor(isError: Boolean): State<Color>

    @Composable
    override fun indicatorColor(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: InteractionSource
    ): State<Color>

    /**
     * The flag is named error here, not isError; callers using named arguments must use this name.
     */
    @Composable
    override fun labelColor(
        enabled: Boolean,
        error: Boolean,
        interactionSource: InteractionSource
    ): State<Color>

    @Composable
    override fun leadingIconColor(enabled: Boolean, isError: Boolean): State<Color>

    @Composable
    override fun textColor(enabled: Boolean): State<Color>

    @Composable
    override fun trailingIconColor(enabled: Boolean, isError: Boolean): State<Color>

    /**
     * Represents the color used for the placeholder inside this text field, depending on [enabled].
     *
     * @param enabled whether the text field is enabled or not
     */
    @Composable
    override fun placeholderColor(enabled: Boolean): State<Color>

    /**
     * Represents the color used for the helper text displayed inside this text field,
     * depending on [enabled].
     *
     * This color is also used for error text.
     *
     * @param enabled whether the text field is enabled or not
     * @param isError whether the text field's current value is in error
     */
    @Composable
    fun helperTextColor(enabled: Boolean, isError: Boolean): State<Color>
}
