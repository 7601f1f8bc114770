/*
 * Builds the search bar's decoration on the Material outlined decoration box and fills each slot
 * from this package's helpers. The same enabled, isError, interactionSource and colors values go
 * to the label, placeholder, icons and border, so every part reacts to the same focus and error
 * state.
 */
package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Decoration box of the Search Bar
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun AlloyEditTextSearchBarDecoration(
    value: TextFieldValue,
    label: String?,
    placeholder: String?,
    leadingIcon: Painter?,
    trailingIcon: Painter?,
    enabled: Boolean,
    visualTransformation: VisualTransformation,
    interactionSource: MutableInteractionSource,
    isError: Boolean,
    colors: AlloyEditTextColors,
    onLeadingIconClick: (() -> Unit)?,
    onTrailingIconClick: (() -> Unit)?,
    innerTextField: @Composable () -> Unit
) {
    // Only value.text is passed, and the box uses it to decide how the label and placeholder show.
    // singleLine is fixed to true, so callers cannot make a multi-line search bar.
    TextFieldDefaults.OutlinedTextFieldDecorationBox(
        value = value.text,
        innerTextField = innerTextField,
        enabled = enabled,
        singleLine = true,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        isError = isError,
        label = if (label != null) {
            { AlloyEditTextSearchBarLabel(label, enabled)() }
        } else {
            // A null label yields a null slot, so the box reserves no room for it. The placeholder
            // and both icons follow the same rule below.
            null
        },
        placeholder = if (placeholder != null) {
            { SearchBarPlaceholder(colors, placeholder, enabled)() }
        } else {
            null
        },
        leadingIcon = if (leadingIcon != null) {
            {
                // The click callback may be null and is passed through unchanged, so the icon may
                // have no click action.
                AlloyEditTextSearchBarLeadingIcon(
                    leadingIcon,
                    onLeadingIconClick,
                    colors,
                    isError,
                    interactionSource,
                    enabled
                )
            }
        } else {
            null
        },
        trailingIcon = if (trailingIcon != null) {
            {
                // Mirrors the leading slot but uses the trailing icon's own colour getters and
                // callback.
                AlloyEditTextSearchBarTrailingIcon(
                    trailingIcon,
                    onTrailingIconClick,
                    colors,
                    isError,
                    interactionSource,
                    enabled
                )
            }
        } else {
            null
        },
        colors = colors,
        border = { AlloyEditTextSearchBarBorder(enabled, isError, interactionSource, colors) }
    )
}
