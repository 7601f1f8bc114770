package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Alloy edit texts: the public entry points of [AlloyEditTextFoundation], whose functions document
 * every parameter.
 */
object AlloyEditText {

    /**
     * Outlined edit text holding a [TextFieldValue], so the caller also controls the selection.
     */
    @Composable
    fun AlloyEditTextOutline(
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        modifier: Modifier = Modifier,
        label: String? = null,
        placeholder: String? = null,
        helperText: String? = null,
        leadingIcon: Painter? = null,
        trailingIcon: Painter? = null,
        onLeadingIconClick: (() -> Unit)? = null,
        onTrailingIconClick: (() -> Unit)? = null,
        colors: AlloyEditTextColors = AlloyEditTextColorsDefault.outlinedTextFieldColors(),
        visualTransformation: VisualTransformation = VisualTransformation.None,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        singleLine: Boolean = true,
        maxLines: Int = 1,
        readOnly: Boolean = false,
        enabled: Boolean = true,
        isError: Boolean = false
    ) = AlloyEditTextFoundation.AlloyEditTextOutline(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        placeholder = placeholder,
        helperText = helperText,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onLeadingIconClick = onLeadingIconClick,
        onTrailingIconClick = onTrailingIconClick,
        colors = colors,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        singleLine = singleLine,
        maxLines = maxLines,
        readOnly = readOnly,
        enabled = enabled,
        isError = isError
    )

    /**
     * Outlined edit text holding a plain String.
     */
    @Composable
    fun AlloyEditTextOutline(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        label: String? = null,
        placeholder: String? = null,
        helperText: String? = null,
        leadingIcon: Painter? = null,
        trailingIcon: Painter? = null,
        onLeadingIconClick: (() -> Unit)? = null,
        onTrailingIconClick: (() -> Unit)? = null,
        colors: AlloyEditTextColors = AlloyEditTextColorsDefault.outlinedTextFieldColors(),
        visualTransformation: VisualTransformation = VisualTransformation.None,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        singleLine: Boolean = true,
        maxLines: Int = 1,
        readOnly: Boolean = false,
        enabled: Boolean = true,
        isError: Boolean = false
    ) = AlloyEditTextFoundation.AlloyEditTextOutline(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        placeholder = placeholder,
        helperText = helperText,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onLeadingIconClick = onLeadingIconClick,
        onTrailingIconClick = onTrailingIconClick,
        colors = colors,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        readOnly = readOnly,
        enabled = enabled,
        isError = isError
    )

    /**
     * Edit text with a solid background, holding a plain String.
     */
    @Composable
    fun AlloyEditTextSolid(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        label: String? = null,
        placeholder: String? = null,
        helperText: String? = null,
        leadingIcon: Painter? = null,
        trailingIcon: Painter? = null,
        onLeadingIconClick: (() -> Unit)? = null,
        onTrailingIconClick: (() -> Unit)? = null,
        colors: AlloyEditTextColors = AlloyEditTextColorsDefault.textFieldColors(),
        visualTransformation: VisualTransformation = VisualTransformation.None,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        singleLine: Boolean = true,
        maxLines: Int = 1,
        readOnly: Boolean = false,
        enabled: Boolean = true,
        isError: Boolean = false,
    ) = AlloyEditTextFoundation.AlloyEditTextSolid(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        placeholder = placeholder,
        helperText = helperText,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onLeadingIconClick = onLeadingIconClick,
        onTrailingIconClick = onTrailingIconClick,
        colors = colors,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        readOnly = readOnly,
        enabled = enabled,
        isError = isError
    )

    /**
     * Search bar holding a plain String.
     */
    @Composable
    fun AlloyEditTextSearchBar(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        isError: Boolean = false,
        readOnly: Boolean = false,
        enabled: Boolean = true,
        label: String? = null,
        placeholder: String? = null,
        contentPadding: PaddingValues? = null,
        leadingIcon: Painter? = null,
        trailingIcon: Painter? = null,
        onLeadingIconClick: (() -> Unit)? = null,
        onTrailingIconClick: (() -> Unit)? = null,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        colors: AlloyEditTextColors = AlloyEditTextColorsDefault.search
    ) = AlloyEditTextFoundation.AlloyEditTextSearchBar(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        isError = isError,
        readOnly = readOnly,
        enabled = enabled,
        label = label,
        placeholder = placeholder,
        contentPadding = contentPadding,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onLeadingIconClick = onLeadingIconClick,
        onTrailingIconClick = onTrailingIconClick,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        colors = colors
    )
}
